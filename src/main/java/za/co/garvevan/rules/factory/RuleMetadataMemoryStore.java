package za.co.garvevan.rules.factory;

import java.util.HashMap;
import java.util.Map;

import za.co.garvevan.rules.processRules.AgreementKindRule;
import za.co.garvevan.rules.processRules.AgreementListRule;
import za.co.garvevan.rules.processRules.AuthoriseDeclineAuthorityRule;
import za.co.garvevan.rules.processRules.NotOwnAgreementRule;
import za.co.garvevan.rules.processRules.OwnAgreementRule;
import za.co.garvevan.rules.processRules.PaymentAmountRule;
import za.co.garvevan.rules.processRules.PaymentSchedulerRule;
import za.co.garvevan.rules.processRules.RequestLimitsRule;

/**
 * This store is retrieved from an internal memory map
 */
public class RuleMetadataMemoryStore implements RuleMetadataStore {

	private Map ruleMetadataMap = null;

	/**
	 * Built when the class loads, so the map is complete before any lookup.
	 */
	private static RuleMetadataStore instance = new RuleMetadataMemoryStore();

	/**
	 * Construct the RuleMetadataMemoryStore instance (private).
	 */
	private RuleMetadataMemoryStore() {
		this.initialiseMap();
	}

	/**
	 * Get the one and only instance of the RuleMetadataMemoryStore
	 * 
	 * @return the one an only instance of the RuleMetadataMemoryStore
	 */
	public static RuleMetadataStore getInstance() {
		return RuleMetadataMemoryStore.instance;
	}

	/**
	 * Get the rule metadata for a given rule name from this store
	 * 
	 * @param name
	 *            the given rule name
	 * @return the RuleMetadata
	 */
	@Override
	public RuleMetadata getRuleMetadata(String name) {
		// Returns null for an unknown name. RuleFactory turns that into IllegalArgumentException.
		return (RuleMetadata) this.ruleMetadataMap.get(name);
	}

	/**
	 * Build the rule metadata map (private).
	 * 
	 */
	private void initialiseMap() {

		// Each entry pairs a RuleFactory name constant with the rule's own RULE_NAME and
		// implementation class name. RuleFactory instantiates that class by name.
		this.ruleMetadataMap = new HashMap();

		// A repeated key would replace the earlier entry, so each constant must be distinct.
		this.ruleMetadataMap.put(RuleFactory.AGREEMENT_KIND_RULE,
				new RuleMetadata(AgreementKindRule.RULE_NAME,
						AgreementKindRule.class.getName()));
		
		this.ruleMetadataMap.put(RuleFactory.AGREEMENT_LIST_RULE,
				new RuleMetadata(AgreementListRule.RULE_NAME,
						AgreementListRule.class.getName()));
		
		this.ruleMetadataMap.put(RuleFactory.OWN_AGREEMENT_RULE,
				new RuleMetadata(OwnAgreementRule.RULE_NAME,
						OwnAgreementRule.class.getName()));
		
		this.ruleMetadataMap.put(RuleFactory.NOT_OWN_AGREEMENT_RULE,
				new RuleMetadata(NotOwnAgreementRule.RULE_NAME,
						NotOwnAgreementRule.class.getName()));
		
		this.ruleMetadataMap.put(RuleFactory.REQUEST_LIMITS_RULE,
				new RuleMetadata(RequestLimitsRule.RULE_NAME,
						RequestLimitsRule.class.getName()));
		
		this.ruleMetadataMap.put(RuleFactory.PAYMENT_AMOUNT_RULE,
				new RuleMetadata(PaymentAmountRule.RULE_NAME,
						PaymentAmountRule.class.getName()));
		
		this.ruleMetadataMap.put(RuleFactory.AUTHORISE_DECLINE_AUTHORITY_RULE,
				new RuleMetadata(AuthoriseDeclineAuthorityRule.RULE_NAME,
						AuthoriseDeclineAuthorityRule.class.getName()));
		
		// A new rule needs a RuleFactory constant and a matching entry here before evaluate can
		// find it.
		this.ruleMetadataMap.put(RuleFactory.PAYMENT_SCHEDULER_RULE,
				new RuleMetadata(PaymentSchedulerRule.RULE_NAME,
						PaymentSchedulerRule.class.getName()));
		
	}
}
