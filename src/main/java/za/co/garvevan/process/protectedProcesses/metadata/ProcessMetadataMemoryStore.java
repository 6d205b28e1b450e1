/*
 * Holds an in-memory store of authorisation metadata for protected processes, reached through a
 * single eagerly created instance. A lookup by process name first checks a map cache. On a miss,
 * one of three private builders assembles a ProcessMetadata tree for a recognised name, and the
 * result is cached under that name. Each tree holds action profiles, which hold role profiles,
 * which hold agreement kind sets and named rule entries with string attributes. The cache map is
 * the only mutable shared state, and it is read and written only inside the synchronized lookup.
 */
package za.co.garvevan.process.protectedProcesses.metadata;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import za.co.garvevan.agreement.common.enums.PropertyKindEnumeration;
import za.co.garvevan.common.process.metadata.ActionProfile;
import za.co.garvevan.common.process.metadata.ActionProfileImpl;
import za.co.garvevan.common.process.metadata.ProcessMetadata;
import za.co.garvevan.common.process.metadata.ProcessMetadataImp;
import za.co.garvevan.common.process.metadata.ProcessRuleMetadata;
import za.co.garvevan.common.process.metadata.ProcessRuleMetadataImpl;
import za.co.garvevan.common.process.metadata.RoleProfile;
import za.co.garvevan.common.process.metadata.RoleProfileImpl;
import za.co.garvevan.rules.factory.RuleFactory;

/**
 * Implements the store interface but never throws ServiceNotFoundException; an unrecognised
 * process name gives a null result instead.
 */
public class ProcessMetadataMemoryStore implements ProcessMetadataStore {
    /**
     * Maps a process name (String key) to its built ProcessMetadata. Entries are only ever added,
     * never removed or replaced. It is a plain HashMap, so it relies on getProcessMetadata being
     * synchronized for safe access from several threads.
     */
    private Map processMetadataMap;
    /**
     * The single shared instance, typed as the interface so callers depend only on
     * getProcessMetadata.
     */
    private static ProcessMetadataStore inst;

    static {
        // Runs once while the class initialises, and the JVM makes class initialisation
        // thread-safe, so no extra locking is needed to publish the instance.
        inst = new ProcessMetadataMemoryStore();
    }

    /**
     * Private so that no code outside this class can create a second store with its own separate
     * cache.
     */
    private ProcessMetadataMemoryStore() {
        processMetadataMap = new HashMap();
    }

    /**
     * Singleton implementation for the store.
     * Never returns null, since the instance is assigned while the class is loaded.
     */
    public static ProcessMetadataStore getInstance() {
        return inst;
    }

    /**
     * Functionality for retrieving the process meta data from the store based
     * on the process name. Known processes are built and cached on first request.
     * The same object is returned on every later call for a given name, so a change any caller
     * makes to it is seen by all later callers. An unknown or null name yields null and nothing is
     * stored, so the name is compared again on each such call.
     */
    public synchronized ProcessMetadata getProcessMetadata(String pi_processName) {
        // A cache hit returns at once. For example, a second call with "RecordPolicyInfo" finds
        // the object stored by the first call and skips the builder.
        ProcessMetadata procMetadata = (ProcessMetadata) processMetadataMap.get(pi_processName);
        if (procMetadata != null) {
            return procMetadata;
        } else {
            // Each branch both builds and caches, using the same string it compared against as the
            // key, so the next get for that name hits the cache.
            if (ProcessMetadataFactory.DPE_PROCESS.equals(pi_processName)) {
                procMetadata = this.getDPEProcessMetaData();
                // The put happens inside the synchronized method, so two threads asking for the
                // same new name cannot both build and store different objects.
                processMetadataMap.put(ProcessMetadataFactory.DPE_PROCESS, procMetadata);
            } else if ("ProcessVariableEarningsOrDeductions".equals(pi_processName)) {
                procMetadata = this.getEarningsMetaData();
                processMetadataMap.put("ProcessVariableEarningsOrDeductions", procMetadata);
            } else if ("RecordPolicyInfo".equals(pi_processName)) {
                procMetadata = this.getRecordPolicyInfoProcessMetaData();
                processMetadataMap.put("RecordPolicyInfo", procMetadata);
            }

            // On a miss for a recognised name this is the freshly cached object. For any other
            // name no branch runs and procMetadata is still the null from the failed get.
            return procMetadata;
        }
    }

    /**
     * Private functionality to build the DPE process meta data.
     * Builds a new object tree on each call. It has a "RequestAction" profile for roles R4, R8 and
     * R9, and an "AuthoriseAction" profile for R3 and R5, with two authorisers required.
     */
    private ProcessMetadata getDPEProcessMetaData() {
        // Local variables are reused for each profile or rule in turn. Every value is read into a
        // new object before the variable is reassigned, so reuse does not link objects together.
        ProcessMetadata procMetadata = new ProcessMetadataImp();
        ActionProfile actionProfile = null;
        RoleProfile roleProfile = null;
        ProcessRuleMetadata ruleMetadata = null;
        Set<Long> agreementKindSet = null;
        procMetadata.setProcessName(ProcessMetadataFactory.DPE_PROCESS);
        // Stored as a Long value; this store sets the same count of two for all three processes.
        procMetadata.setNumberOfAuthorisers(2L);
        actionProfile = new ActionProfileImpl();
        actionProfile.setActionName("RequestAction");
        roleProfile = new RoleProfileImpl();
        roleProfile.setRoleName("R4");
        // A new HashSet is made for each role, so editing one role's agreement kinds never changes
        // another role's set.
        agreementKindSet = new HashSet<Long>();
        agreementKindSet.add(new Long(71L));
        agreementKindSet.add(new Long(2L));
        roleProfile.setAgreementKindSet(agreementKindSet);
        ruleMetadata = new ProcessRuleMetadataImpl();
        ruleMetadata.setRuleName(RuleFactory.OWN_AGREEMENT_RULE);
        roleProfile.addRuleMetadata(ruleMetadata);
        ruleMetadata = new ProcessRuleMetadataImpl();
        ruleMetadata.setRuleName(RuleFactory.PAYMENT_AMOUNT_RULE);
        // The attribute key is the property kind's value turned into a String by concatenation
        // with "", and the limit is also a String. Any code reading it must look it up with the
        // same String form.
        ruleMetadata.addAttributeValue("" + PropertyKindEnumeration.PAIDAMOUNT.getValue(), "20");
        roleProfile.addRuleMetadata(ruleMetadata);
        ruleMetadata = new ProcessRuleMetadataImpl();
        ruleMetadata.setRuleName(RuleFactory.REQUEST_LIMITS_RULE);
        // This request-limit rule carries two attributes, keyed by AMOUNT and PAIDAMOUNT, with
        // values "200" and "201".
        ruleMetadata.addAttributeValue("" + PropertyKindEnumeration.AMOUNT.getValue(), "200");
        ruleMetadata.addAttributeValue("" + PropertyKindEnumeration.PAIDAMOUNT.getValue(), "201");
        roleProfile.addRuleMetadata(ruleMetadata);
        ruleMetadata = new ProcessRuleMetadataImpl();
        ruleMetadata.setRuleName(RuleFactory.NOT_OWN_AGREEMENT_RULE);
        roleProfile.addRuleMetadata(ruleMetadata);
        ruleMetadata = new ProcessRuleMetadataImpl();
        ruleMetadata.setRuleName(RuleFactory.AGREEMENT_LIST_RULE);
        roleProfile.addRuleMetadata(ruleMetadata);
        ruleMetadata = new ProcessRuleMetadataImpl();
        ruleMetadata.setRuleName(RuleFactory.AGREEMENT_KIND_RULE);
        roleProfile.addRuleMetadata(ruleMetadata);
        ruleMetadata = new ProcessRuleMetadataImpl();
        ruleMetadata.setRuleName(RuleFactory.AUTHORISE_DECLINE_AUTHORITY_RULE);
        roleProfile.addRuleMetadata(ruleMetadata);
        // The R4 profile is attached only after its agreement kinds and seven rule entries are
        // set.
        actionProfile.addRoleProfile(roleProfile);
        roleProfile = new RoleProfileImpl();
        roleProfile.setRoleName("R8");
        agreementKindSet = new HashSet<Long>();
        agreementKindSet.add(new Long(71L));
        agreementKindSet.add(new Long(2L));
        // R8 gets the same two agreement kinds as R4 but only three rule entries.
        roleProfile.setAgreementKindSet(agreementKindSet);
        ruleMetadata = new ProcessRuleMetadataImpl();
        ruleMetadata.setRuleName(RuleFactory.OWN_AGREEMENT_RULE);
        roleProfile.addRuleMetadata(ruleMetadata);
        ruleMetadata = new ProcessRuleMetadataImpl();
        ruleMetadata.setRuleName(RuleFactory.REQUEST_LIMITS_RULE);
        // R8's request limit under the AMOUNT key is "100", compared with "200" for R4 and "102"
        // for R9.
        ruleMetadata.addAttributeValue("" + PropertyKindEnumeration.AMOUNT.getValue(), "100");
        roleProfile.addRuleMetadata(ruleMetadata);
        ruleMetadata = new ProcessRuleMetadataImpl();
        ruleMetadata.setRuleName(RuleFactory.AGREEMENT_KIND_RULE);
        roleProfile.addRuleMetadata(ruleMetadata);
        actionProfile.addRoleProfile(roleProfile);
        roleProfile = new RoleProfileImpl();
        roleProfile.setRoleName("R9");
        agreementKindSet = new HashSet<Long>();
        agreementKindSet.add(new Long(1L));
        agreementKindSet.add(new Long(2L));
        // R9's agreement kind set holds 1 and 2 rather than the 71 and 2 used by R4 and R8.
        roleProfile.setAgreementKindSet(agreementKindSet);
        ruleMetadata = new ProcessRuleMetadataImpl();
        ruleMetadata.setRuleName(RuleFactory.OWN_AGREEMENT_RULE);
        roleProfile.addRuleMetadata(ruleMetadata);
        ruleMetadata = new ProcessRuleMetadataImpl();
        ruleMetadata.setRuleName(RuleFactory.REQUEST_LIMITS_RULE);
        ruleMetadata.addAttributeValue("" + PropertyKindEnumeration.AMOUNT.getValue(), "102");
        roleProfile.addRuleMetadata(ruleMetadata);
        ruleMetadata = new ProcessRuleMetadataImpl();
        ruleMetadata.setRuleName(RuleFactory.AGREEMENT_KIND_RULE);
        roleProfile.addRuleMetadata(ruleMetadata);
        actionProfile.addRoleProfile(roleProfile);
        // Attaches the completed request action before actionProfile is reassigned to the
        // authorise action.
        procMetadata.addActionProfile(actionProfile);
        actionProfile = new ActionProfileImpl();
        actionProfile.setActionName("AuthoriseAction");
        roleProfile = new RoleProfileImpl();
        roleProfile.setRoleName("R3");
        agreementKindSet = new HashSet<Long>();
        agreementKindSet.add(new Long(1L));
        agreementKindSet.add(new Long(2L));
        roleProfile.setAgreementKindSet(agreementKindSet);
        ruleMetadata = new ProcessRuleMetadataImpl();
        ruleMetadata.setRuleName(RuleFactory.OWN_AGREEMENT_RULE);
        roleProfile.addRuleMetadata(ruleMetadata);
        ruleMetadata = new ProcessRuleMetadataImpl();
        ruleMetadata.setRuleName(RuleFactory.REQUEST_LIMITS_RULE);
        // The authorise roles carry higher AMOUNT limits: "30000" for R3 and "60000" for R5.
        ruleMetadata.addAttributeValue("" + PropertyKindEnumeration.AMOUNT.getValue(), "30000");
        roleProfile.addRuleMetadata(ruleMetadata);
        actionProfile.addRoleProfile(roleProfile);
        roleProfile = new RoleProfileImpl();
        // R5 gets no setAgreementKindSet call, so its profile holds whatever default
        // RoleProfileImpl supplies.
        roleProfile.setRoleName("R5");
        ruleMetadata = new ProcessRuleMetadataImpl();
        ruleMetadata.setRuleName(RuleFactory.OWN_AGREEMENT_RULE);
        roleProfile.addRuleMetadata(ruleMetadata);
        ruleMetadata = new ProcessRuleMetadataImpl();
        ruleMetadata.setRuleName(RuleFactory.REQUEST_LIMITS_RULE);
        ruleMetadata.addAttributeValue("" + PropertyKindEnumeration.AMOUNT.getValue(), "60000");
        roleProfile.addRuleMetadata(ruleMetadata);
        actionProfile.addRoleProfile(roleProfile);
        // Adds the authorise action as the second action profile of this process.
        procMetadata.addActionProfile(actionProfile);
        roleProfile = new RoleProfileImpl();
        roleProfile.setRoleName("R3");
        agreementKindSet = new HashSet<Long>();
        agreementKindSet.add(new Long(1L));
        agreementKindSet.add(new Long(2L));
        roleProfile.setAgreementKindSet(agreementKindSet);
        ruleMetadata = new ProcessRuleMetadataImpl();
        ruleMetadata.setRuleName(RuleFactory.OWN_AGREEMENT_RULE);
        roleProfile.addRuleMetadata(ruleMetadata);
        ruleMetadata = new ProcessRuleMetadataImpl();
        ruleMetadata.setRuleName(RuleFactory.REQUEST_LIMITS_RULE);
        ruleMetadata.addAttributeValue("" + PropertyKindEnumeration.AMOUNT.getValue(), "30001");
        roleProfile.addRuleMetadata(ruleMetadata);
        // The built tree is returned to getProcessMetadata, which caches it under the DPE name.
        return procMetadata;
    }

    /**
     * Private functionality to build the RecordPolicyInfo process meta data.
     * Builds the same actions, roles, rule names and limits as getDPEProcessMetaData, but from
     * separate objects. The two cached entries therefore share nothing, and a value changed in one
     * method must be changed in the other to keep them alike.
     */
    private ProcessMetadata getRecordPolicyInfoProcessMetaData() {
        ProcessMetadata procMetadata = new ProcessMetadataImp();
        ActionProfile actionProfile = null;
        RoleProfile roleProfile = null;
        ProcessRuleMetadata ruleMetadata = null;
        Set<Long> agreementKindSet = null;
        // This literal must match the string that getProcessMetadata compares and uses as its
        // cache key.
        procMetadata.setProcessName("RecordPolicyInfo");
        // Two authorisers, as in the DPE metadata.
        procMetadata.setNumberOfAuthorisers(2L);
        actionProfile = new ActionProfileImpl();
        actionProfile.setActionName("RequestAction");
        roleProfile = new RoleProfileImpl();
        roleProfile.setRoleName("R4");
        // Agreement kinds 71 and 2, as for R4 in the DPE metadata.
        agreementKindSet = new HashSet<Long>();
        agreementKindSet.add(new Long(71L));
        agreementKindSet.add(new Long(2L));
        roleProfile.setAgreementKindSet(agreementKindSet);
        ruleMetadata = new ProcessRuleMetadataImpl();
        ruleMetadata.setRuleName(RuleFactory.OWN_AGREEMENT_RULE);
        roleProfile.addRuleMetadata(ruleMetadata);
        ruleMetadata = new ProcessRuleMetadataImpl();
        ruleMetadata.setRuleName(RuleFactory.PAYMENT_AMOUNT_RULE);
        ruleMetadata.addAttributeValue("" + PropertyKindEnumeration.PAIDAMOUNT.getValue(), "20");
        roleProfile.addRuleMetadata(ruleMetadata);
        ruleMetadata = new ProcessRuleMetadataImpl();
        // The same two-attribute request limit as DPE's R4: "200" under AMOUNT and "201" under
        // PAIDAMOUNT.
        ruleMetadata.setRuleName(RuleFactory.REQUEST_LIMITS_RULE);
        ruleMetadata.addAttributeValue("" + PropertyKindEnumeration.AMOUNT.getValue(), "200");
        ruleMetadata.addAttributeValue("" + PropertyKindEnumeration.PAIDAMOUNT.getValue(), "201");
        roleProfile.addRuleMetadata(ruleMetadata);
        ruleMetadata = new ProcessRuleMetadataImpl();
        ruleMetadata.setRuleName(RuleFactory.NOT_OWN_AGREEMENT_RULE);
        roleProfile.addRuleMetadata(ruleMetadata);
        ruleMetadata = new ProcessRuleMetadataImpl();
        ruleMetadata.setRuleName(RuleFactory.AGREEMENT_LIST_RULE);
        roleProfile.addRuleMetadata(ruleMetadata);
        ruleMetadata = new ProcessRuleMetadataImpl();
        ruleMetadata.setRuleName(RuleFactory.AGREEMENT_KIND_RULE);
        roleProfile.addRuleMetadata(ruleMetadata);
        ruleMetadata = new ProcessRuleMetadataImpl();
        ruleMetadata.setRuleName(RuleFactory.AUTHORISE_DECLINE_AUTHORITY_RULE);
        roleProfile.addRuleMetadata(ruleMetadata);
        // R4 is added to the request action with all seven rule entries in the same order as in
        // the DPE builder.
        actionProfile.addRoleProfile(roleProfile);
        roleProfile = new RoleProfileImpl();
        roleProfile.setRoleName("R8");
        agreementKindSet = new HashSet<Long>();
        agreementKindSet.add(new Long(71L));
        agreementKindSet.add(new Long(2L));
        roleProfile.setAgreementKindSet(agreementKindSet);
        ruleMetadata = new ProcessRuleMetadataImpl();
        ruleMetadata.setRuleName(RuleFactory.OWN_AGREEMENT_RULE);
        roleProfile.addRuleMetadata(ruleMetadata);
        ruleMetadata = new ProcessRuleMetadataImpl();
        ruleMetadata.setRuleName(RuleFactory.REQUEST_LIMITS_RULE);
        // R8's AMOUNT limit is "100", the same as in the DPE builder.
        ruleMetadata.addAttributeValue("" + PropertyKindEnumeration.AMOUNT.getValue(), "100");
        roleProfile.addRuleMetadata(ruleMetadata);
        ruleMetadata = new ProcessRuleMetadataImpl();
        ruleMetadata.setRuleName(RuleFactory.AGREEMENT_KIND_RULE);
        roleProfile.addRuleMetadata(ruleMetadata);
        actionProfile.addRoleProfile(roleProfile);
        roleProfile = new RoleProfileImpl();
        roleProfile.setRoleName("R9");
        agreementKindSet = new HashSet<Long>();
        agreementKindSet.add(new Long(1L));
        agreementKindSet.add(new Long(2L));
        roleProfile.setAgreementKindSet(agreementKindSet);
        ruleMetadata = new ProcessRuleMetadataImpl();
        ruleMetadata.setRuleName(RuleFactory.OWN_AGREEMENT_RULE);
        roleProfile.addRuleMetadata(ruleMetadata);
        ruleMetadata = new ProcessRuleMetadataImpl();
        ruleMetadata.setRuleName(RuleFactory.REQUEST_LIMITS_RULE);
        // R9's AMOUNT limit is "102", the same as in the DPE builder.
        ruleMetadata.addAttributeValue("" + PropertyKindEnumeration.AMOUNT.getValue(), "102");
        roleProfile.addRuleMetadata(ruleMetadata);
        ruleMetadata = new ProcessRuleMetadataImpl();
        ruleMetadata.setRuleName(RuleFactory.AGREEMENT_KIND_RULE);
        roleProfile.addRuleMetadata(ruleMetadata);
        actionProfile.addRoleProfile(roleProfile);
        // The request action is attached before actionProfile is reused for the authorise action.
        procMetadata.addActionProfile(actionProfile);
        actionProfile = new ActionProfileImpl();
        actionProfile.setActionName("AuthoriseAction");
        roleProfile = new RoleProfileImpl();
        roleProfile.setRoleName("R3");
        agreementKindSet = new HashSet<Long>();
        agreementKindSet.add(new Long(1L));
        agreementKindSet.add(new Long(2L));
        roleProfile.setAgreementKindSet(agreementKindSet);
        ruleMetadata = new ProcessRuleMetadataImpl();
        ruleMetadata.setRuleName(RuleFactory.OWN_AGREEMENT_RULE);
        roleProfile.addRuleMetadata(ruleMetadata);
        ruleMetadata = new ProcessRuleMetadataImpl();
        ruleMetadata.setRuleName(RuleFactory.REQUEST_LIMITS_RULE);
        // R3 under the authorise action has an AMOUNT limit of "30000", matching DPE.
        ruleMetadata.addAttributeValue("" + PropertyKindEnumeration.AMOUNT.getValue(), "30000");
        roleProfile.addRuleMetadata(ruleMetadata);
        actionProfile.addRoleProfile(roleProfile);
        roleProfile = new RoleProfileImpl();
        // As in DPE, R5 has rule entries but no agreement kind set is assigned.
        roleProfile.setRoleName("R5");
        ruleMetadata = new ProcessRuleMetadataImpl();
        ruleMetadata.setRuleName(RuleFactory.OWN_AGREEMENT_RULE);
        roleProfile.addRuleMetadata(ruleMetadata);
        ruleMetadata = new ProcessRuleMetadataImpl();
        ruleMetadata.setRuleName(RuleFactory.REQUEST_LIMITS_RULE);
        ruleMetadata.addAttributeValue("" + PropertyKindEnumeration.AMOUNT.getValue(), "60000");
        roleProfile.addRuleMetadata(ruleMetadata);
        actionProfile.addRoleProfile(roleProfile);
        // The authorise action becomes the second action profile of this process.
        procMetadata.addActionProfile(actionProfile);
        roleProfile = new RoleProfileImpl();
        roleProfile.setRoleName("R3");
        agreementKindSet = new HashSet<Long>();
        agreementKindSet.add(new Long(1L));
        agreementKindSet.add(new Long(2L));
        roleProfile.setAgreementKindSet(agreementKindSet);
        ruleMetadata = new ProcessRuleMetadataImpl();
        ruleMetadata.setRuleName(RuleFactory.OWN_AGREEMENT_RULE);
        roleProfile.addRuleMetadata(ruleMetadata);
        ruleMetadata = new ProcessRuleMetadataImpl();
        ruleMetadata.setRuleName(RuleFactory.REQUEST_LIMITS_RULE);
        ruleMetadata.addAttributeValue("" + PropertyKindEnumeration.AMOUNT.getValue(), "30001");
        roleProfile.addRuleMetadata(ruleMetadata);
        // The tree is returned for getProcessMetadata to cache under "RecordPolicyInfo".
        return procMetadata;
    }

    /**
     * Private functionality to build the Earnings process meta data.
     * Only a "RequestAction" profile with role R4 is built. That role carries a not-own-agreement
     * rule and a request limit keyed by AMOUNT, and it is given no agreement kind set.
     */
    private ProcessMetadata getEarningsMetaData() {
        ProcessMetadata procMetadata = new ProcessMetadataImp();
        ActionProfile actionProfile = null;
        RoleProfile roleProfile = null;
        ProcessRuleMetadata ruleMetadata = null;
        // This literal is both the process name on the metadata and the key getProcessMetadata
        // matches and caches under.
        procMetadata.setProcessName("ProcessVariableEarningsOrDeductions");
        // Two authorisers are set here too, although this process defines no authorise action
        // profile.
        procMetadata.setNumberOfAuthorisers(2L);
        actionProfile = new ActionProfileImpl();
        actionProfile.setActionName("RequestAction");
        roleProfile = new RoleProfileImpl();
        roleProfile.setRoleName("R4");
        ruleMetadata = new ProcessRuleMetadataImpl();
        // Unlike R4 in the other two processes, this R4 has no own-agreement rule entry.
        ruleMetadata.setRuleName(RuleFactory.NOT_OWN_AGREEMENT_RULE);
        roleProfile.addRuleMetadata(ruleMetadata);
        ruleMetadata = new ProcessRuleMetadataImpl();
        ruleMetadata.setRuleName(RuleFactory.REQUEST_LIMITS_RULE);
        // A single AMOUNT limit of "200", with no PAIDAMOUNT attribute.
        ruleMetadata.addAttributeValue("" + PropertyKindEnumeration.AMOUNT.getValue(), "200");
        roleProfile.addRuleMetadata(ruleMetadata);
        actionProfile.addRoleProfile(roleProfile);
        // The request action is the only action profile attached to this process.
        procMetadata.addActionProfile(actionProfile);
        return procMetadata;
    }
}
