/*
 * Checks the process metadata that the memory store serves through ProcessMetadataFactory: which
 * processes, actions and roles exist, the order of roles and rules, and the attribute limits of
 * each rule. Undefined processes and actions come back as null rather than throwing. Every test
 * shares one factory, bound to the memory store when the test instance is built.
 */
package za.co.garvevan.process.protectedProcesses.metadata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.junit.Test;

import za.co.garvevan.agreement.common.enums.PropertyKindEnumeration;
import za.co.garvevan.common.process.metadata.ActionProfile;
import za.co.garvevan.common.process.metadata.ProcessMetadata;
import za.co.garvevan.common.process.metadata.RoleProfile;
import za.co.garvevan.rules.factory.RuleFactory;

/**
 * The process metadata of the memory store through ProcessMetadataFactory.
 */
public class ProcessMetadataMemoryStoreTest {

	/**
	 * Passing the store to getInstance makes the factory read from memory, so no directory server
	 * is needed.
	 */
	ProcessMetadataFactory factory = ProcessMetadataFactory.getInstance(ProcessMetadataMemoryStore.getInstance());
	/**
	 * The AMOUNT kind's value as decimal text, which is the key form the attribute maps use.
	 */
	String amount = "" + PropertyKindEnumeration.AMOUNT.getValue();

	/**
	 * Builds a map from alternating key and value entries. For example, {amount, "200", paid,
	 * "201"} gives two entries. An odd-length array throws ArrayIndexOutOfBoundsException on the
	 * last key.
	 */
	Map limits(String[] keysAndValues) {
		Map map = new HashMap();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			map.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		return map;
	}

	@Test
	public void distributePolicyEarning() throws Exception {
		ProcessMetadata metadata = factory.getProcessMetadata(ProcessMetadataFactory.DPE_PROCESS);
		// Repeated lookups of the same process return the identical instance.
		assertSame(metadata, factory.getProcessMetadata(ProcessMetadataFactory.DPE_PROCESS));
		assertEquals(2L, metadata.getNumberOfAuthorisers());
		ActionProfile request = metadata.getActionProfile("RequestAction");
		// The roles are compared as a list, so the role profile map must keep the order in which
		// roles were defined.
		assertEquals(Arrays.asList(new String[] {"R4", "R8", "R9"}), Arrays.asList(request.getRoleProfileMap().keySet().toArray()));
		RoleProfile r4 = request.getRoleProfile("R4");
		// The agreement kinds are held as Long values, 71 and 2.
		assertEquals(new HashSet(Arrays.asList(new Long[] {new Long(71), new Long(2)})), r4.getAgreementKindSet());
		// R4 carries seven rules, and their order is part of the expected result.
		assertEquals(Arrays.asList(new String[] {RuleFactory.OWN_AGREEMENT_RULE, RuleFactory.PAYMENT_AMOUNT_RULE,
				RuleFactory.REQUEST_LIMITS_RULE, RuleFactory.NOT_OWN_AGREEMENT_RULE, RuleFactory.AGREEMENT_LIST_RULE,
				RuleFactory.AGREEMENT_KIND_RULE, RuleFactory.AUTHORISE_DECLINE_AUTHORITY_RULE}), Arrays.asList(r4.getRuleMap().keySet().toArray()));
		String paid = "" + PropertyKindEnumeration.PAIDAMOUNT.getValue();
		assertEquals(limits(new String[] {amount, "200", paid, "201"}), r4.getRuleMetadata(RuleFactory.REQUEST_LIMITS_RULE).getAttributeMap());
		assertEquals(limits(new String[] {paid, "20"}), r4.getRuleMetadata(RuleFactory.PAYMENT_AMOUNT_RULE).getAttributeMap());
		ActionProfile authorise = metadata.getActionProfile("AuthoriseAction");
		assertEquals(2, authorise.getRoleProfileMap().size());
		assertEquals(limits(new String[] {amount, "30000"}), authorise.getRoleProfile("R3").getRuleMetadata(RuleFactory.REQUEST_LIMITS_RULE).getAttributeMap());
		// A role with no agreement kinds has a null set, not an empty one.
		assertNull(authorise.getRoleProfile("R5").getAgreementKindSet());
		// An action the process doesn't define gives null.
		assertNull(metadata.getActionProfile("DeclineAction"));
	}

	@Test
	public void recordPolicyInfoAndEarnings() throws Exception {
		ProcessMetadata record = factory.getProcessMetadata(ProcessMetadataFactory.RECORD_PROCESS_INFO_PROCESS);
		assertEquals(limits(new String[] {amount, "102"}),
				record.getActionProfile("RequestAction").getRoleProfile("R9").getRuleMetadata(RuleFactory.REQUEST_LIMITS_RULE).getAttributeMap());
		assertEquals(limits(new String[] {amount, "60000"}),
				record.getActionProfile("AuthoriseAction").getRoleProfile("R5").getRuleMetadata(RuleFactory.REQUEST_LIMITS_RULE).getAttributeMap());
		ProcessMetadata earnings = factory.getProcessMetadata(ProcessMetadataFactory.EARNING_DEDUCTION_PROCESS);
		RoleProfile r4 = earnings.getActionProfile("RequestAction").getRoleProfile("R4");
		// The earnings process gives R4 only two rules, in this order. It defines no authorise
		// action.
		assertEquals(Arrays.asList(new String[] {RuleFactory.NOT_OWN_AGREEMENT_RULE, RuleFactory.REQUEST_LIMITS_RULE}),
				Arrays.asList(r4.getRuleMap().keySet().toArray()));
		assertNull(earnings.getActionProfile("AuthoriseAction"));
	}

	@Test
	public void unknownProcessGivesNull() throws Exception {
		assertNull(factory.getProcessMetadata("NoSuchProcess"));
		// A null process name also gives null instead of an exception.
		assertNull(factory.getProcessMetadata(null));
	}
}
