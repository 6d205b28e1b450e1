/*
 * Passes only when the target agreement's object OID is in the user's own agreements. A
 * specification result, when present, is returned first.
 */
package za.co.garvevan.rules.processRules;

import java.util.Map;

import za.co.garvevan.agreement.client.vo.AgreementVO;
import za.co.garvevan.rules.AbstractRule;
import za.co.garvevan.rules.RuleResult;
import za.co.garvevan.rules.exceptions.RuleException;
import za.co.garvevan.rules.factory.RuleFactory;
import za.co.garvevan.rules.util.RuleUtils;
import za.co.garvevan.security.UserSecurityProfile;

public class OwnAgreementRule extends AbstractRule {
	public static String RULE_NAME = RuleFactory.OWN_AGREEMENT_RULE;
	
	public String getRuleName() {
		return RULE_NAME;
	}
	
	protected RuleResult execute(UserSecurityProfile profile, Map ruleDataMap) throws IllegalArgumentException, RuleException {
		String message = "";
		boolean isValid = false;
		RuleResult specRuleResult = getRuleResultForSpecification(ruleDataMap);
		if(specRuleResult != null) {
			return specRuleResult;
		}
		
		AgreementVO agreementVO = RuleUtils.getAgreementVO(ruleDataMap);
		if(agreementVO != null) {
			// Failure always throws IllegalArgumentException here, with no RuleException option as
			// in NotOwnAgreementRule.
			if(!profile.containOwnAgreement(agreementVO.getObjectReference().getObjectOid())) {
				message = getFailedMsg();
				System.out.println(message);
				throw new IllegalArgumentException(message);
			} else {
				message = getSuccessMsg();
				isValid = true;
			}
		} else {
			// A null agreement returns a false result instead of throwing.
			message = getNullMsg();
		}
		return new RuleResult(isValid, getMessage(message));
	}

	protected void validateParameters(Map ruleDataMap) throws IllegalArgumentException {
	}
	
	protected String getSuccessMsg() {
		return "Success - Target is own agreement";
	}

	protected String getFailedMsg() {
		return "Failed - Target is not own agreement";
	}

	protected String getNullMsg() {
		return "Failed - Target agreement is null";
	}
}
