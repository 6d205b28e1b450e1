/*
 * Passes when the target agreement's kind is among the allowed kinds held in the rule data. A
 * missing kind set or a kind not in the set throws IllegalArgumentException. A null agreement
 * gives a false result with the null message.
 */
package za.co.garvevan.rules.processRules;

import java.util.Map;
import java.util.Set;

import za.co.garvevan.agreement.client.vo.AgreementVO;
import za.co.garvevan.rules.AbstractRule;
import za.co.garvevan.rules.RuleResult;
import za.co.garvevan.rules.exceptions.RuleException;
import za.co.garvevan.rules.factory.RuleFactory;
import za.co.garvevan.rules.util.RuleUtils;
import za.co.garvevan.security.UserSecurityProfile;

public class AgreementKindRule extends AbstractRule {
	public static String RULE_NAME = RuleFactory.AGREEMENT_KIND_RULE;
	
	public String getRuleName() {
		return RULE_NAME;
	}
	
	/**
	 * A non-null result from getRuleResultForSpecification is returned as is, and the kind check
	 * is skipped.
	 */
	protected RuleResult execute(UserSecurityProfile profile, Map ruleDataMap) throws IllegalArgumentException, RuleException {
		String message = "";
		boolean isValid = false;
		RuleResult specRuleResult = getRuleResultForSpecification(ruleDataMap);
		if(specRuleResult != null) {
			return specRuleResult;
		}
		
		AgreementVO agreementVO = RuleUtils.getAgreementVO(ruleDataMap);
		if(agreementVO != null) {
			Set agreementKindSet = RuleUtils.getAgreementKindSet(ruleDataMap);
			// The kind is boxed as a Long, so the set must hold Long values. A kind of 3 matches
			// Long 3 but not Integer 3.
			if(agreementKindSet == null || !agreementKindSet.contains(new Long(agreementVO.getKind()))) {
				message = getFailedMsg();
				System.out.println(message);
				throw new IllegalArgumentException(message);
			} else {
				message = getSuccessMsg();
				isValid = true;
			}
		} else {
			// With no agreement, the rule reports failure through the result and does not throw.
			message = getNullMsg();
		}
		return new RuleResult(isValid, getMessage(message));
	}

	protected void validateParameters(Map ruleDataMap) throws IllegalArgumentException {
	}

	protected String getSuccessMsg() {
		return "Success - Target kind is in agreement kind list";
	}

	protected String getFailedMsg() {
		return "Failed - Target kind is not in agreement kind list";
	}

	protected String getNullMsg() {
		return "Failed - Target agreement is null";
	}
}
