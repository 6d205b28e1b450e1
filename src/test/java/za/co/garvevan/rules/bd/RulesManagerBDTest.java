/*
 * Drives the rules manager through the business delegate against one deployed container. It covers
 * a single named rule, an unknown rule, role-based collective evaluation, rule attributes that
 * must not leak between rules, callers outside every role, undefined processes and actions, and a
 * protected process that fills in its own name. Class setup binds the memory metadata store,
 * deploys the bean and binds in-memory agreement services holding one agreement. The caller roles
 * are set on the shared static container, so a role set by one test remains for later tests unless
 * that test sets its own.
 */
package za.co.garvevan.rules.bd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.ejs.container.EJSContainer;

import za.co.garvevan.agreement.client.vo.AgreementVO;
import za.co.garvevan.agreement.client.vo.OnlyActualVO;
import za.co.garvevan.agreement.common.AgreementObjectReference;
import za.co.garvevan.agreement.common.enums.PropertyKindEnumeration;
import za.co.garvevan.agreement.process.InMemoryAgreementBPO;
import za.co.garvevan.agreement.process.InMemoryAgreementManagerBPO;
import za.co.garvevan.common.process.metadata.ActionProfileImpl;
import za.co.garvevan.common.process.metadata.ProcessMetadataImp;
import za.co.garvevan.common.process.metadata.ProcessRuleMetadataImpl;
import za.co.garvevan.common.process.metadata.RoleProfileImpl;
import za.co.garvevan.example.DistributePolicyEarningProcess;
import za.co.garvevan.example.Host;
import za.co.garvevan.process.protectedProcesses.ProtectedProcess;
import za.co.garvevan.process.protectedProcesses.metadata.ProcessMetadataFactory;
import za.co.garvevan.process.protectedProcesses.metadata.ProcessMetadataMemoryStore;
import za.co.garvevan.rules.RuleResult;
import za.co.garvevan.rules.RuleResultCollection;
import za.co.garvevan.rules.RulesManager;
import za.co.garvevan.rules.bpo.RulesManagerBPOBean;
import za.co.garvevan.rules.exceptions.RuleException;
import za.co.garvevan.rules.factory.RuleFactory;
import za.co.garvevan.security.UserSecurityProfile;
import za.co.garvevan.srs.util.gui.RequestValuesVO;

/**
 * The single and collective evaluations and the protected process, through the business delegate
 * as callers use it: each call crosses the home stub and tie, the BPO stub and tie, the wrapper
 * and the container to the bean.
 */
public class RulesManagerBDTest {

	/**
	 * Kept static so tests can change the caller roles the container reports.
	 */
	static EJSContainer container;
	static AgreementVO agreement = new AgreementVO(new AgreementObjectReference(1001), 2);
	/**
	 * A new user is built for each test, and the instance initialiser below marks agreement 1001
	 * as owned.
	 */
	UserSecurityProfile user = new UserSecurityProfile("user1", 500);

	@BeforeClass
	public static void deploy() throws Exception {
		// The factory is bound to the memory store before deployment, so lookups inside the bean
		// read from memory.
		ProcessMetadataFactory.getInstance(ProcessMetadataMemoryStore.getInstance());
		container = Host.deployRulesManager(Host.startOrb(new Properties()), RulesManagerBPOBean.class);
		InMemoryAgreementManagerBPO agreementManager = new InMemoryAgreementManagerBPO();
		agreementManager.addAgreement(agreement);
		Host.bindAgreementServices(agreementManager, new InMemoryAgreementBPO());
	}

	{
		// Owning agreement 1001 is what makes OwnAgreementRule report "own agreement" for the
		// request map's target.
		user.addOwnAgreement(1001);
	}

	RulesManager rulesManager() {
		return WebSphereRulesManagerBDFactory.getInstance().getRulesManagerBD();
	}

	/** A request for an amount on the own agreement, with failing rules thrown as RuleException */
	Map requestMap(int amount) throws Exception {
		// The map uses the agreement context and puts the agreement under OnlyActualVO's class
		// name as the target. The amount goes under the AMOUNT property kind, and checked
		// exceptions are switched on. The process, action and metadata are DPE's request action.
		Map map = new HashMap();
		map.put(ProtectedProcess.ONLY_ACTUAL_CONTEXT, new Integer(ProtectedProcess.AGREEMENT_CONTEXT));
		map.put(OnlyActualVO.class.getName(), agreement);
		RequestValuesVO values = new RequestValuesVO();
		values.setProperty(PropertyKindEnumeration.AMOUNT.getValue(), new Integer(amount));
		map.put(RequestValuesVO.class.getName(), values);
		map.put(ProtectedProcess.CHECKED_EXCEPTION, Boolean.TRUE);
		map.put(ProtectedProcess.PROCESS_NAME, ProcessMetadataFactory.DPE_PROCESS);
		map.put(ProtectedProcess.ACTION_NAME, ProtectedProcess.REQUEST_ACTION);
		map.put(ProtectedProcess.PROCESS_META_DATA, ProcessMetadataFactory.getInstance().getProcessMetadata(ProcessMetadataFactory.DPE_PROCESS));
		return map;
	}

	void assertRuleException(Map map, String message) throws Exception {
		try {
			rulesManager().evaluate(user, map);
			fail("RuleException expected");
		} catch (RuleException e) {
			assertEquals(message, e.getMessage());
		}
	}

	@Test
	public void evaluatesOneNamedRule() throws Exception {
		// This names a single rule, so no role lookup is needed and the test works whatever roles
		// are set.
		RuleResult result = rulesManager().evaluate(RuleFactory.OWN_AGREEMENT_RULE, user, requestMap(1));
		assertTrue(result.isSuccess());
		assertEquals("OwnAgreementRule Success - Target is own agreement", result.getMessage());
	}

	@Test
	public void unknownRuleReachesTheCallerAsRuleException() throws Exception {
		try {
			rulesManager().evaluate("NoSuchRule", user, requestMap(1));
			fail("RuleException expected");
		} catch (RuleException e) {
			// The delegate replaces the message with its own. The engine's "does not exist" text
			// survives only in the cause.
			assertEquals("Evaluation of NoSuchRule failed due to a problem experienced during the BPO process", e.getMessage());
			assertTrue(String.valueOf(e.getCause()), String.valueOf(e.getCause()).indexOf("Rule NoSuchRule does not exist") >= 0);
		}
	}

	@Test
	public void aLaterRoleWinsWhenTheFirstFails() throws Exception {
		// R8 allows 100, R9 allows 102
		container.setCallerRoles(new String[] {"R8", "R9"});
		// The amount 101 is above R8's limit of 100 but within R9's 102. Because R9 passes, the
		// whole collection succeeds with three results.
		RuleResultCollection results = rulesManager().evaluate(user, requestMap(101));
		assertTrue(results.isSuccess());
		assertEquals("RequestLimitsRule Success - Requested amount is <= role/user amount",
				results.getRuleResultMessage(RuleFactory.REQUEST_LIMITS_RULE));
		assertEquals(3, results.getResultMap().size());
		container.setCallerRoles(new String[] {"R8"});
		// With R8 alone, the limit rule fails and so does the collection. The other rules are
		// still evaluated, as the agreement kind check shows.
		results = rulesManager().evaluate(user, requestMap(101));
		assertFalse(results.isSuccess());
		assertEquals("Failed - Requested amount is > role/user amount", results.getRuleResultMessage(RuleFactory.REQUEST_LIMITS_RULE));
		assertTrue(results.getRuleResultSuccess(RuleFactory.AGREEMENT_KIND_RULE));
	}

	@Test
	public void aRuleWithoutAttributesGetsNoneOfTheRuleBefore() throws Exception {
		// R9's own agreement rule carries a limit of 100, its request limits rule none
		ProcessRuleMetadataImpl own = new ProcessRuleMetadataImpl();
		own.setRuleName(RuleFactory.OWN_AGREEMENT_RULE);
		own.addAttributeValue("" + PropertyKindEnumeration.AMOUNT.getValue(), "100");
		ProcessRuleMetadataImpl limits = new ProcessRuleMetadataImpl();
		limits.setRuleName(RuleFactory.REQUEST_LIMITS_RULE);
		RoleProfileImpl role = new RoleProfileImpl();
		role.setRoleName("R9");
		role.addRuleMetadata(own);
		role.addRuleMetadata(limits);
		ActionProfileImpl action = new ActionProfileImpl();
		action.setActionName(ProtectedProcess.REQUEST_ACTION);
		action.addRoleProfile(role);
		ProcessMetadataImp process = new ProcessMetadataImp();
		process.addActionProfile(action);
		container.setCallerRoles(new String[] {"R9"});
		Map map = requestMap(101);
		// Replaces the store's metadata with the process built above, so only that one role and
		// its two rules apply.
		map.put(ProtectedProcess.PROCESS_META_DATA, process);
		// The amount 101 exceeds the 100 set on the own agreement rule. Success here shows the
		// limits rule did not take that attribute over.
		assertTrue(rulesManager().evaluate(user, map).getRuleResultSuccess(RuleFactory.REQUEST_LIMITS_RULE));
	}

	@Test
	public void callerInNoRoleGetsNoRules() throws Exception {
		// R1 appears in none of DPE's request roles, so the result is a single failed "No Rules"
		// entry rather than an exception.
		container.setCallerRoles(new String[] {"R1"});
		RuleResultCollection results = rulesManager().evaluate(user, requestMap(1));
		assertFalse(results.isSuccess());
		assertEquals("DistributePolicyEarning : RequestAction rules User does not belong to any of the user roles associated with the specified process and action",
				results.getRuleResultMessage("No Rules"));
	}

	@Test
	public void undefinedProcessOrActionFollowsTheCheckedExceptionSwitch() throws Exception {
		Map map = requestMap(1);
		// DPE defines no view action. With checked exceptions on, the message names the process
		// and the action.
		map.put(ProtectedProcess.ACTION_NAME, ProtectedProcess.VIEW_ACTION);
		assertRuleException(map, "The specified process action DistributePolicyEarning:ViewAction has not been defined in the process metadata store");
		map.put(ProtectedProcess.CHECKED_EXCEPTION, Boolean.FALSE);
		// With the switch off, the failure comes back wrapped as a BPO execution failure with an
		// empty rule name.
		assertRuleException(map, "Evaluation of failed due to a problem experienced during the BPO execution process");
		// Without supplied metadata, the failure is reported as the process itself not being
		// defined.
		map.remove(ProtectedProcess.PROCESS_META_DATA);
		map.put(ProtectedProcess.CHECKED_EXCEPTION, Boolean.TRUE);
		assertRuleException(map, "The specified process DistributePolicyEarning has not been defined in the process metadata store");
	}

	@Test
	public void protectedProcessEvaluatesAnAction() throws Exception {
		container.setCallerRoles(new String[] {"R9"});
		// The amount 102 is exactly R9's limit, which the limit rule accepts as "<=".
		Map map = requestMap(102);
		map.remove(ProtectedProcess.PROCESS_NAME);
		map.remove(ProtectedProcess.PROCESS_META_DATA);
		// The action is set to a value the process must replace with the one passed to evaluate.
		map.put(ProtectedProcess.ACTION_NAME, "ignored");
		RuleResultCollection results = new DistributePolicyEarningProcess().evaluate(ProtectedProcess.REQUEST_ACTION, user, map);
		assertTrue(results.isSuccess());
		assertEquals(3, results.getResultMap().size());
		// The process writes its own name into the caller's map, which was cleared above.
		assertEquals(ProcessMetadataFactory.DPE_PROCESS, map.get(ProtectedProcess.PROCESS_NAME));
	}
}
