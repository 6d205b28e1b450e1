package za.co.garvevan.rules.factory;

import java.util.HashMap;
import java.util.Map;

import za.co.garvevan.common.exceptions.ServiceNotFoundException;
import za.co.garvevan.rules.Rule;
import za.co.garvevan.rules.RuleResult;
import za.co.garvevan.rules.exceptions.RuleException;
import za.co.garvevan.security.UserSecurityProfile;

/**
 * This is the rule factory. It looks up the metadata of a named rule in a
 * RuleMetadataStore, instantiates the implementation class of that rule once,
 * caches it and evaluates it on request.
 */
public class RuleFactory {

	/**
	 * These are the keys under which RuleMetadataMemoryStore registers each rule. evaluate only
	 * finds names that appear there.
	 */
	public static String OWN_AGREEMENT_RULE = "OwnAgreementRule";
	public static String NOT_OWN_AGREEMENT_RULE = "NotOwnAgreementRule";
	public static String AGREEMENT_KIND_RULE = "AgreementKindRule";
	public static String AGREEMENT_LIST_RULE = "AgreementListRule";
	public static String REQUEST_LIMITS_RULE = "RequestLimitsRule";
	public static String PAYMENT_AMOUNT_RULE = "PaymentAmountRule";
	public static String AUTHORISE_DECLINE_AUTHORITY_RULE = "AuthoriseDeclineAuthorityRule";
	public static String PAYMENT_SCHEDULER_RULE = "PaymentSchedulerRule";	

	// The one and only instance of the RuleFactory
	private static RuleFactory instance = null;
	// The map of rule name to instantiated Rule
	private Map ruleMap = new HashMap();
	// The store that supplies the rule metadata
	private RuleMetadataStore store = null;

	/**
	 * Construct a RuleFactory instance (private)
	 * 
	 * @param store
	 *            the store that supplies the rule metadata
	 */
	private RuleFactory(RuleMetadataStore store) {
		this.store = store;
	}

	/**
	 * Get the one and only instance of the RuleFactory, using the default
	 * store if it does not exist yet
	 * 
	 * @return the one and only instance of the RuleFactory
	 */
	public static RuleFactory getInstance() {

		// On the first call, lazily creates the factory with the memory store. Later calls reuse
		// it, whatever store was used.
		if (RuleFactory.instance == null)
			RuleFactory.instance = new RuleFactory(getDefaultStore());
		return instance;
	}

	/**
	 * Get the one and only instance of the RuleFactory specific
	 * of the given RuleMetadataStore. It's only possible to change the
	 * RuleMetadataStore in the first call to this method.
	 * 
	 * @param store
	 *            the given RuleMetadataStore
	 * 
	 * @return the one and only instance of the RuleFactory
	 *         specific to the given RuleMetadataStore
	 */
	public static RuleFactory getInstance(RuleMetadataStore store) {
		// The store argument is used only if no instance exists yet. Afterwards it is ignored,
		// including when getInstance() already created one with the default store.
		if (RuleFactory.instance == null)
			RuleFactory.instance = new RuleFactory(store);
		return RuleFactory.instance;
	}

	/**
	 * Get the default system RuleMetadataStore
	 * 
	 * @return the default system RuleMetadataStore
	 */
	protected static RuleMetadataStore getDefaultStore() {
		return RuleMetadataMemoryStore.getInstance();
	}

	/**
	 * Returns a rule identified by a given name.
	 * 
	 * @throws ServiceNotFoundException
	 */
	protected synchronized Rule getRule(String name) throws IllegalArgumentException,
			ServiceNotFoundException {

		// Check for illegal null name
		if (name == null)
			throw new IllegalArgumentException("Illegal null rule name");

		// Rules are instantiated once per name and shared by every later evaluate call, so a rule
		// class must not keep per-call state.
		Rule rule = (Rule) this.ruleMap.get(name);

		if (rule == null) {
			// Only a cache miss reaches the store. Its ServiceNotFoundException propagates
			// unchanged.
			RuleMetadata metadata = this.store.getRuleMetadata(name);
			if (metadata == null) {
				throw new IllegalArgumentException("Rule " + name
						+ " does not exist");
			}
			// Safely instantiate a Rule
			try {
				// Needs an accessible no-argument constructor. The reflection failures below print
				// their stack trace and are rethrown as IllegalArgumentException, and nothing is
				// cached.
				rule = (Rule) Class.forName(metadata.getRuleClassName())
						.newInstance();
			} catch (InstantiationException ie) {
				ie.printStackTrace();
				throw new IllegalArgumentException(
						"The implementation class "
								+ metadata.getRuleClassName()
								+ " associated with Rule " + name
								+ "could not be instantiated");
			} catch (IllegalAccessException iae) {
				iae.printStackTrace();
				throw new IllegalArgumentException(
						"The user does not have the required authority to instantiate "
								+ metadata.getRuleClassName()
								+ " associated with Rule " + name);
			} catch (ClassNotFoundException cnfe) {
				cnfe.printStackTrace();
				throw new IllegalArgumentException(
						"The implementation class "
								+ metadata.getRuleClassName()
								+ " associated with Rule " + name
								+ "could not be found");
			}
			this.ruleMap.put(name, rule);
		}

		return rule;
	}

	public RuleResult evaluate(String ruleName, UserSecurityProfile securityProfile, Map dataMap)
			throws IllegalArgumentException, ServiceNotFoundException,
			RuleException {
		// Unknown or uninstantiable names surface as IllegalArgumentException from getRule.
		Rule rule = getRule(ruleName);
		return rule.evaluate(securityProfile, dataMap);
	}
}
