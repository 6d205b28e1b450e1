/*
 * Runs each rule by name through RuleFactory.evaluate against the user profile and a map of inputs
 * built for that test. bindAgreementServices runs once before any test: it links three agreements
 * and three requests and binds in-memory agreement services through Host. Each test then builds
 * its map with agreementMap, limitsMap or authorityMap. Tests check the RuleResult's success flag
 * and message, or use assertFailure to check the exact exception class and a fragment of its
 * message. The static fixtures are shared by all tests, so a test that needs other agreements
 * builds its own locally.
 */
package za.co.garvevan.rules.processRules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;

import za.co.garvevan.agreement.client.vo.AgreementRoleVO;
import za.co.garvevan.agreement.client.vo.AgreementVO;
import za.co.garvevan.agreement.client.vo.OnlyActualVO;
import za.co.garvevan.agreement.client.vo.PropertyVO;
import za.co.garvevan.agreement.client.vo.RequestVO;
import za.co.garvevan.agreement.common.AgreementObjectReference;
import za.co.garvevan.agreement.common.enums.ComponentKindEnumeration;
import za.co.garvevan.agreement.common.enums.PropertyKindEnumeration;
import za.co.garvevan.agreement.common.enums.RoleKindEnumeration;
import za.co.garvevan.agreement.common.exceptions.KindNotFoundException;
import za.co.garvevan.agreement.process.InMemoryAgreementBPO;
import za.co.garvevan.agreement.process.InMemoryAgreementManagerBPO;
import za.co.garvevan.common.domain.ApplicationContext;
import za.co.garvevan.common.domain.CurrencyAmount;
import za.co.garvevan.example.Host;
import za.co.garvevan.process.protectedProcesses.ProtectedProcess;
import za.co.garvevan.process.protectedProcesses.metadata.ProcessMetadataFactory;
import za.co.garvevan.process.protectedProcesses.metadata.ProcessMetadataMemoryStore;
import za.co.garvevan.rules.RuleResult;
import za.co.garvevan.rules.exceptions.RuleException;
import za.co.garvevan.rules.exceptions.RuleLimitArgumentRuntimeException;
import za.co.garvevan.rules.factory.RuleFactory;
import za.co.garvevan.rules.util.RuleUtils;
import za.co.garvevan.security.UserLimit;
import za.co.garvevan.security.UserSecurityProfile;
import za.co.garvevan.srs.util.gui.RequestValuesVO;

/**
 * The eight rules through RuleFactory, as the rules manager bean calls them, with the agreement
 * services bound in the naming service where the rule engine looks them up.
 */
public class RulesTest {

	/**
	 * Property kinds used as request property keys and, turned into strings by limitsMap, as keys
	 * of the limit attributes.
	 */
	static final int AMOUNT = PropertyKindEnumeration.AMOUNT.getValue();
	static final int PAIDAMOUNT = PropertyKindEnumeration.PAIDAMOUNT.getValue();
	/**
	 * Used as the PROCESS_NAME entry, as the key for the process metadata, and as the process of
	 * the user limits in userLimitRaisesTheDefault.
	 */
	static final String DPE = ProcessMetadataFactory.DPE_PROCESS;

	/** Owned by the user, kind 2 */
	static AgreementVO own = agreement(1001, 2);
	/** In the user's access list only, kind 71 */
	static AgreementVO managed = agreement(1002, 71);
	/** A policy count component of the own agreement */
	static AgreementVO component = agreement(1003, ComponentKindEnumeration.POLICYCOUNT.getValue());
	/** A request on the component, targeting the own agreement, requested by party 600 */
	static RequestVO request = new RequestVO(new AgreementObjectReference(2001), 9);
	/** A request that two authorisers already authorised */
	static RequestVO authorised = new RequestVO(new AgreementObjectReference(2002), 9);
	/** A request the agreement service answers null roles for */
	static RequestVO unrecorded = new RequestVO(new AgreementObjectReference(2003), 9);

	/**
	 * JUnit 4 creates a new instance for each test method, so every test starts with a fresh
	 * party-500 profile; limits added or reassignments made in one test don't reach another.
	 */
	UserSecurityProfile user = new UserSecurityProfile("user1", 500);

	static AgreementVO agreement(long oid, long kind) {
		return new AgreementVO(new AgreementObjectReference(oid), kind);
	}

	/**
	 * The links between agreements and requests, and the two request properties, are set before
	 * the objects are added to the services that the rules query.
	 */
	@BeforeClass
	public static void bindAgreementServices() throws Exception {
		component.setCompositeAOR(own.getObjectReference());
		request.setAgreementObjectReference(component.getObjectReference());
		request.setTargetActual(own.getObjectReference());
		// The values the limit tests compare against: amount 150 against limits such as "149",
		// "150" and "200", and paid amount 10.50 against "10.49" and "10.50".
		request.addProperty(new PropertyVO(AMOUNT, new Integer(150)));
		request.addProperty(new PropertyVO(PAIDAMOUNT, new BigDecimal("10.50")));
		InMemoryAgreementManagerBPO agreementManager = new InMemoryAgreementManagerBPO();
		agreementManager.addAgreement(own);
		agreementManager.addAgreement(managed);
		agreementManager.addAgreement(component);
		// Answers null roles for the unrecorded request only, so a test can tell a null answer
		// apart from a request with no roles at all, such as 2998.
		InMemoryAgreementBPO agreementBPO = new InMemoryAgreementBPO() {
			public AgreementRoleVO[] getRolesOfKind(ApplicationContext context, int kind, RequestVO requestVO) throws KindNotFoundException {
				return unrecorded.equals(requestVO) ? null : super.getRolesOfKind(context, kind, requestVO);
			}
		};
		// The request has requestor 600 and one authoriser, 700; the authorised request below has
		// two authorisers, which the tests expect to count as fully authorised.
		agreementBPO.addRole(request.getObjectReference(), role(RoleKindEnumeration.REQUESTOR, 600));
		agreementBPO.addRole(request.getObjectReference(), role(RoleKindEnumeration.AUTHORISOR, 700));
		agreementBPO.addRole(authorised.getObjectReference(), role(RoleKindEnumeration.REQUESTOR, 600));
		agreementBPO.addRole(authorised.getObjectReference(), role(RoleKindEnumeration.AUTHORISOR, 700));
		agreementBPO.addRole(authorised.getObjectReference(), role(RoleKindEnumeration.AUTHORISOR, 701));
		// Binds the two services where the rule engine looks them up; without this, every rule
		// that loads an agreement or roles has nothing to find.
		Host.bindAgreementServices(agreementManager, agreementBPO);
	}

	static AgreementRoleVO role(RoleKindEnumeration kind, long partyOid) {
		return new AgreementRoleVO(kind.getValue(), new AgreementObjectReference(partyOid));
	}

	{
		// 1001 is both own and listed, 1002 is listed only, and component 1003 is in neither,
		// which agreementListRule expects to fail.
		user.addOwnAgreement(1001);
		user.addAgreement(1002);
	}

	/** A map for the agreement context with the agreement as the only actual */
	Map agreementMap(int context, OnlyActualVO onlyActual) {
		Map map = new HashMap();
		// The context tells the rules how to reach the agreement: used directly, via the
		// component's composite, via the request, or not at all for the specification context, as
		// the tests below show.
		map.put(ProtectedProcess.ONLY_ACTUAL_CONTEXT, new Integer(context));
		map.put(OnlyActualVO.class.getName(), onlyActual);
		return map;
	}

	/** A map for the limits rules: the request, the action and the limits */
	Map limitsMap(String actionName, Object[] limits) {
		Map map = new HashMap();
		map.put(ProtectedProcess.PROCESS_NAME, DPE);
		map.put(ProtectedProcess.ACTION_NAME, actionName);
		map.put(RequestVO.class.getName(), request);
		Map attributes = new HashMap();
		// Reads the array as key and value pairs, turning each key into a string. For example,
		// {new Integer(AMOUNT), "200"} becomes the attribute map {String.valueOf(AMOUNT): "200"}.
		// An odd-length array throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < limits.length; i += 2) {
			attributes.put("" + limits[i], limits[i + 1]);
		}
		map.put(ProtectedProcess.RULE_ATTRIBUTE_MAP, attributes);
		return map;
	}

	RuleResult evaluate(String ruleName, Map map) throws Exception {
		return RuleFactory.getInstance().evaluate(ruleName, user, map);
	}

	/**
	 * Expects evaluate to throw. The AssertionError from fail is an Error, not an Exception, so
	 * the catch does not swallow it and a rule that wrongly succeeds fails the test.
	 */
	void assertFailure(String ruleName, Map map, Class expected, String message) throws Exception {
		try {
			evaluate(ruleName, map);
			fail(ruleName + " should have failed");
		} catch (Exception e) {
			// assertSame on the class means a subclass of the expected exception does not match.
			assertSame(expected, e.getClass());
			assertTrue(e.getMessage(), e.getMessage().indexOf(message) >= 0);
		}
	}

	@Test
	public void ownAgreementRule() throws Exception {
		// Own agreement 1001 is in the user's own list, so the rule succeeds with its success
		// message.
		RuleResult result = evaluate(RuleFactory.OWN_AGREEMENT_RULE, agreementMap(ProtectedProcess.AGREEMENT_CONTEXT, own));
		assertTrue(result.isSuccess());
		assertEquals("OwnAgreementRule Success - Target is own agreement", result.getMessage());
	}

	@Test
	public void notOwnAgreementRule() throws Exception {
		assertTrue(evaluate(RuleFactory.NOT_OWN_AGREEMENT_RULE, agreementMap(ProtectedProcess.AGREEMENT_CONTEXT, managed)).isSuccess());
	}

	@Test
	public void agreementKindRule() throws Exception {
		Map map = agreementMap(ProtectedProcess.AGREEMENT_CONTEXT, own);
		Set kinds = new HashSet();
		// The rule checks set membership by equals, so Long(2) matches kind 2. After the swap,
		// Integer(2) does not equal Long(2), and the same agreement fails.
		kinds.add(new Long(2));
		map.put(ProtectedProcess.AGREEMENT_KIND_SET, kinds);
		assertTrue(evaluate(RuleFactory.AGREEMENT_KIND_RULE, map).isSuccess());
		kinds.clear();
		kinds.add(new Integer(2));
		assertFailure(RuleFactory.AGREEMENT_KIND_RULE, map, IllegalArgumentException.class, "not in agreement kind list");
	}

	@Test
	public void agreementListRule() throws Exception {
		assertTrue(evaluate(RuleFactory.AGREEMENT_LIST_RULE, agreementMap(ProtectedProcess.AGREEMENT_CONTEXT, managed)).isSuccess());
		assertTrue(evaluate(RuleFactory.AGREEMENT_LIST_RULE, agreementMap(ProtectedProcess.AGREEMENT_CONTEXT, own)).isSuccess());
		assertFailure(RuleFactory.AGREEMENT_LIST_RULE, agreementMap(ProtectedProcess.AGREEMENT_CONTEXT, component),
				IllegalArgumentException.class, "not in agreeement access list");
		// An empty map lacks the OnlyActualVO entry altogether, which gives a different message
		// from an entry that is present but null.
		assertFailure(RuleFactory.AGREEMENT_LIST_RULE, new HashMap(), IllegalArgumentException.class, "must contain a " + OnlyActualVO.class.getName());
	}

	@Test
	public void requiredEntriesMustNotBeNull() throws Exception {
		assertFailure(RuleFactory.AGREEMENT_LIST_RULE, agreementMap(ProtectedProcess.AGREEMENT_CONTEXT, null),
				IllegalArgumentException.class, "The " + OnlyActualVO.class.getName() + " map entry can not be null");
		Map map = new HashMap();
		map.put(new Integer(AMOUNT), null);
		try {
			// The message names the key by its string form, here the value of AMOUNT.
			RuleUtils.validateMapValue(map, new Integer(AMOUNT), false);
			fail("a null value should have failed");
		} catch (IllegalArgumentException e) {
			assertEquals("The " + AMOUNT + " map entry can not be null", e.getMessage());
		}
	}

	@Test
	public void requestLimitsRuleLoadsTheTargetActual() throws Exception {
		// Limit "200" is at least the requested 150, so the rule passes. The map had no
		// OnlyActualVO entry, and the test then finds the request's target actual, own, placed
		// there by the rule.
		Map map = limitsMap(ProtectedProcess.AUTHORISE_ACTION, new Object[] {new Integer(AMOUNT), "200"});
		RuleResult result = evaluate(RuleFactory.REQUEST_LIMITS_RULE, map);
		assertTrue(result.isSuccess());
		assertEquals("RequestLimitsRule Success - Requested amount is <= role/user amount", result.getMessage());
		assertEquals(own.getObjectReference(), ((OnlyActualVO) map.get(OnlyActualVO.class.getName())).getObjectReference());
	}

	@Test
	public void paymentAmountRule() throws Exception {
		RequestValuesVO values = new RequestValuesVO();
		// The rule reads the paid amount from the RequestValuesVO entry, not from the request: 20
		// against limit "20" passes because equal is allowed, and 20.01 fails.
		values.setProperty(PAIDAMOUNT, new BigDecimal("20"));
		Map map = limitsMap(ProtectedProcess.REQUEST_ACTION, new Object[] {new Integer(PAIDAMOUNT), "20"});
		map.put(RequestValuesVO.class.getName(), values);
		assertTrue(evaluate(RuleFactory.PAYMENT_AMOUNT_RULE, map).isSuccess());
		values.setProperty(PAIDAMOUNT, new BigDecimal("20.01"));
		assertFailure(RuleFactory.PAYMENT_AMOUNT_RULE, map, RuleLimitArgumentRuntimeException.class, "Payment amount is > role/user amount");
	}

	Map authorityMap(RequestVO requestVO) throws Exception {
		Map map = new HashMap();
		map.put(RequestVO.class.getName(), requestVO);
		// The authority rule reads the DPE process metadata from the in-memory store as well as
		// the request.
		map.put(ProtectedProcess.PROCESS_META_DATA, ProcessMetadataMemoryStore.getInstance().getProcessMetadata(DPE));
		return map;
	}

	@Test
	public void authoriseDeclineAuthorityRule() throws Exception {
		// User 500 is neither the requestor (600) nor the authoriser (700) of the request, so the
		// rule reports it as not previously requested.
		RuleResult result = evaluate(RuleFactory.AUTHORISE_DECLINE_AUTHORITY_RULE, authorityMap(request));
		assertTrue(result.isSuccess());
		assertEquals("AuthoriseDeclineAuthorityRule Success - Not Previously Requested", result.getMessage());
	}

	@Test
	public void paymentSchedulerRule() throws Exception {
		// Built locally with a requestor and a payment scheduler so the shared fixtures stay
		// unchanged.
		AgreementVO scheduled = agreement(1004, 2);
		scheduled.addRole(role(RoleKindEnumeration.REQUESTOR, 600));
		scheduled.addRole(role(RoleKindEnumeration.PAYMENTSCHEDULER, 900));
		assertTrue(evaluate(RuleFactory.PAYMENT_SCHEDULER_RULE, agreementMap(ProtectedProcess.AGREEMENT_CONTEXT, scheduled)).isSuccess());
	}

	@Test
	public void onlyActualContextsFindTheAgreement() throws Exception {
		// 2: the component's composite agreement is loaded
		assertTrue(evaluate(RuleFactory.OWN_AGREEMENT_RULE, agreementMap(ProtectedProcess.COMPONENT_CONTEXT, component)).isSuccess());
		// 3: the top-level agreement of the request's agreement is loaded
		Map map = new HashMap();
		// The request is given in its own entry; the next case gives it only as the only actual.
		map.put(ProtectedProcess.ONLY_ACTUAL_CONTEXT, new Integer(ProtectedProcess.REQUEST_CONTEXT));
		map.put(RequestVO.class.getName(), request);
		assertTrue(evaluate(RuleFactory.OWN_AGREEMENT_RULE, map).isSuccess());
		// 3: a request given as the only actual is used when the request entry is missing
		assertTrue(evaluate(RuleFactory.OWN_AGREEMENT_RULE, agreementMap(ProtectedProcess.REQUEST_CONTEXT, request)).isSuccess());
		// 5: the specification context passes without an agreement
		RuleResult result = evaluate(RuleFactory.NOT_OWN_AGREEMENT_RULE, agreementMap(ProtectedProcess.SPECIFICATION_CONTEXT, null));
		assertTrue(result.isSuccess());
		assertEquals("NotOwnAgreementRule Success - Target is specification", result.getMessage());
	}

	@Test
	public void onlyActualContextErrors() throws Exception {
		assertFailure(RuleFactory.OWN_AGREEMENT_RULE, new HashMap(), IllegalArgumentException.class, "ONLY_ACTUAL_CONTEXT");
		AgreementVO unknown = agreement(1999, 2);
		// Agreement 1999 was never added to the manager, and its composite points at itself, so
		// the lookup in the component context finds nothing.
		unknown.setCompositeAOR(unknown.getObjectReference());
		assertFailure(RuleFactory.OWN_AGREEMENT_RULE, agreementMap(ProtectedProcess.COMPONENT_CONTEXT, unknown), RuleException.class, "not found");
		RequestVO onUnknown = new RequestVO(new AgreementObjectReference(2999), 9);
		// A request on the unknown agreement gives a different error in the request context than a
		// missing agreement does in the component context.
		onUnknown.setAgreementObjectReference(unknown.getObjectReference());
		assertFailure(RuleFactory.OWN_AGREEMENT_RULE, agreementMap(ProtectedProcess.REQUEST_CONTEXT, onUnknown), RuleException.class,
				"Composite Agreement Object Reference is null");
		// Own is an AgreementVO, not a RequestVO, so the request context fails with a
		// ClassCastException rather than a rule exception.
		assertFailure(RuleFactory.OWN_AGREEMENT_RULE, agreementMap(ProtectedProcess.REQUEST_CONTEXT, own), ClassCastException.class, "RequestVO");
	}

	@Test
	public void nullAgreementGivesFalseResult() throws Exception {
		// A null agreement in the null context gives a false result, not an exception.
		RuleResult result = evaluate(RuleFactory.OWN_AGREEMENT_RULE, agreementMap(ProtectedProcess.NULL_CONTEXT, null));
		assertFalse(result.isSuccess());
		assertEquals("OwnAgreementRule Failed - Target agreement is null", result.getMessage());
		// The payment scheduler rule also returns false in the specification context, even though
		// an agreement is given.
		assertFalse(evaluate(RuleFactory.PAYMENT_SCHEDULER_RULE, agreementMap(ProtectedProcess.SPECIFICATION_CONTEXT, own)).isSuccess());
	}

	@Test
	public void failingRulesThrowAsTheCheckedExceptionSwitchSays() throws Exception {
		// Without CHECKED_EXCEPTION, a failing rule throws a runtime exception:
		// IllegalArgumentException for the agreement rules, RuleLimitArgumentRuntimeException for
		// the limits.
		assertFailure(RuleFactory.OWN_AGREEMENT_RULE, agreementMap(ProtectedProcess.AGREEMENT_CONTEXT, managed),
				IllegalArgumentException.class, "Failed - Target is not own agreement");
		Map map = agreementMap(ProtectedProcess.AGREEMENT_CONTEXT, own);
		assertFailure(RuleFactory.NOT_OWN_AGREEMENT_RULE, map, IllegalArgumentException.class, "Failed - Target is own agreement");
		// With CHECKED_EXCEPTION set to TRUE, the same failure is thrown as a RuleException.
		map.put(ProtectedProcess.CHECKED_EXCEPTION, Boolean.TRUE);
		assertFailure(RuleFactory.NOT_OWN_AGREEMENT_RULE, map, RuleException.class, "Failed - Target is own agreement");
		// Amount 150 is over limit "149", so the rule fails by 1.
		map = limitsMap(ProtectedProcess.AUTHORISE_ACTION, new Object[] {new Integer(AMOUNT), "149"});
		assertFailure(RuleFactory.REQUEST_LIMITS_RULE, map, RuleLimitArgumentRuntimeException.class, "Requested amount is > role/user amount");
		map.put(ProtectedProcess.CHECKED_EXCEPTION, Boolean.TRUE);
		assertFailure(RuleFactory.REQUEST_LIMITS_RULE, map, RuleException.class, "Requested amount is > role/user amount");
		// An unknown rule name still throws IllegalArgumentException, even with the checked flag
		// set in the map.
		assertFailure("NoSuchRule", map, IllegalArgumentException.class, "Rule NoSuchRule does not exist");
	}

	@Test
	public void requestLimitsRulePassesStatisticalComponents() throws Exception {
		// Limit "1" is far below 150, but the component has the policy count kind and passes as a
		// statistical request; with own in its place, the same limit fails.
		Map map = limitsMap(ProtectedProcess.AUTHORISE_ACTION, new Object[] {new Integer(AMOUNT), "1"});
		map.put(OnlyActualVO.class.getName(), component);
		RuleResult result = evaluate(RuleFactory.REQUEST_LIMITS_RULE, map);
		assertTrue(result.isSuccess());
		assertEquals("Success - Request is statistical request", result.getMessage());
		map.put(OnlyActualVO.class.getName(), own);
		assertFailure(RuleFactory.REQUEST_LIMITS_RULE, map, RuleLimitArgumentRuntimeException.class, "> role/user amount");
	}

	@Test
	public void limitsCompareEachValueKind() throws Exception {
		// BigDecimal: 10.50 against a limit of 10.49 and 10.50
		Map map = limitsMap(ProtectedProcess.AUTHORISE_ACTION, new Object[] {new Integer(PAIDAMOUNT), "10.50"});
		assertTrue(evaluate(RuleFactory.REQUEST_LIMITS_RULE, map).isSuccess());
		map = limitsMap(ProtectedProcess.AUTHORISE_ACTION, new Object[] {new Integer(PAIDAMOUNT), "10.49"});
		assertFailure(RuleFactory.REQUEST_LIMITS_RULE, map, RuleLimitArgumentRuntimeException.class, "> role/user amount");
		// CurrencyAmount: the limit takes the request's currency
		RequestValuesVO values = new RequestValuesVO();
		// 300 against limit "300" passes, and 300.01 fails, so equal amounts are allowed here too.
		values.setProperty(AMOUNT, new CurrencyAmount(new BigDecimal("300"), "ZAR"));
		map = limitsMap(ProtectedProcess.REQUEST_ACTION, new Object[] {new Integer(AMOUNT), "300"});
		map.put(RequestValuesVO.class.getName(), values);
		assertTrue(evaluate(RuleFactory.PAYMENT_AMOUNT_RULE, map).isSuccess());
		values.setProperty(AMOUNT, new CurrencyAmount(new BigDecimal("300.01"), "ZAR"));
		assertFailure(RuleFactory.PAYMENT_AMOUNT_RULE, map, RuleLimitArgumentRuntimeException.class, "> role/user amount");
		// a limit that is not a number, and a property the request lacks
		map = limitsMap(ProtectedProcess.AUTHORISE_ACTION, new Object[] {new Integer(AMOUNT), "many"});
		// A limit that does not parse fails with IllegalArgumentException rather than a limit
		// exception.
		assertFailure(RuleFactory.REQUEST_LIMITS_RULE, map, IllegalArgumentException.class, "does not contain a valid integer value many");
		// A property set to null counts as having no value, so the rule fails before any
		// comparison.
		values.setProperty(AMOUNT, null);
		map = limitsMap(ProtectedProcess.REQUEST_ACTION, new Object[] {new Integer(AMOUNT), "1"});
		map.put(RequestValuesVO.class.getName(), values);
		assertFailure(RuleFactory.PAYMENT_AMOUNT_RULE, map, IllegalArgumentException.class, "Request property " + AMOUNT + " does not have a value");
	}

	@Test
	public void userLimitRaisesTheDefault() throws Exception {
		// The default limit "100" is under 150. Neither the 99 limit nor the 1000 limit for
		// another process lets 150 through; only the 150 limit for DPE and AUTHORISE_ACTION makes
		// 150 <= 150 pass.
		Map map = limitsMap(ProtectedProcess.AUTHORISE_ACTION, new Object[] {new Integer(AMOUNT), "100"});
		user.addLimit(new UserLimit(DPE, "authoriseaction", "" + AMOUNT, "99"));
		assertFailure(RuleFactory.REQUEST_LIMITS_RULE, map, RuleLimitArgumentRuntimeException.class, "> role/user amount");
		user.addLimit(new UserLimit("OtherProcess", ProtectedProcess.AUTHORISE_ACTION, "" + AMOUNT, "1000"));
		assertFailure(RuleFactory.REQUEST_LIMITS_RULE, map, RuleLimitArgumentRuntimeException.class, "> role/user amount");
		user.addLimit(new UserLimit(DPE, ProtectedProcess.AUTHORISE_ACTION, "" + AMOUNT, "150"));
		assertTrue(evaluate(RuleFactory.REQUEST_LIMITS_RULE, map).isSuccess());
	}

	@Test
	public void authoriseDeclineAuthorityFailures() throws Exception {
		// Keeps the party-500 profile so it can be restored after trying the requestor and the
		// authoriser.
		UserSecurityProfile requestor = user;
		user = new UserSecurityProfile("requestor", 600);
		// Party 600 is the request's requestor, so it may not authorise the request.
		assertEquals("AuthoriseDeclineAuthorityRule Failed - Can't authorise own request",
				evaluate(RuleFactory.AUTHORISE_DECLINE_AUTHORITY_RULE, authorityMap(request)).getMessage());
		user = new UserSecurityProfile("authoriser", 700);
		// Party 700 already authorised the request, so the result is false rather than an
		// exception.
		RuleResult result = evaluate(RuleFactory.AUTHORISE_DECLINE_AUTHORITY_RULE, authorityMap(request));
		assertFalse(result.isSuccess());
		assertEquals("AuthoriseDeclineAuthorityRule Failed - Prior authorisation by user", result.getMessage());
		user = requestor;
		// The authorised request already has two authorisers, so even party 500 is refused.
		result = evaluate(RuleFactory.AUTHORISE_DECLINE_AUTHORITY_RULE, authorityMap(authorised));
		assertFalse(result.isSuccess());
		assertEquals("AuthoriseDeclineAuthorityRule Failed - Request fully authorised", result.getMessage());
		// Request 2998 has no roles added, and the unrecorded request gets null roles; both give
		// the same requestor-not-defined message.
		result = evaluate(RuleFactory.AUTHORISE_DECLINE_AUTHORITY_RULE, authorityMap(new RequestVO(new AgreementObjectReference(2998), 9)));
		assertEquals("AuthoriseDeclineAuthorityRule Failed - Requestor role not defined", result.getMessage());
		result = evaluate(RuleFactory.AUTHORISE_DECLINE_AUTHORITY_RULE, authorityMap(unrecorded));
		assertEquals("AuthoriseDeclineAuthorityRule Failed - Requestor role not defined", result.getMessage());
	}

	@Test
	public void paymentSchedulerWithoutRolePlayer() throws Exception {
		AgreementVO unscheduled = agreement(1005, 2);
		// A payment scheduler role with a null role player counts as no scheduler, and the rule
		// throws IllegalArgumentException.
		unscheduled.addRole(new AgreementRoleVO(RoleKindEnumeration.PAYMENTSCHEDULER.getValue(), null));
		assertFailure(RuleFactory.PAYMENT_SCHEDULER_RULE, agreementMap(ProtectedProcess.AGREEMENT_CONTEXT, unscheduled),
				IllegalArgumentException.class, "Failed - PaymentScheduler does not exist");
	}
}
