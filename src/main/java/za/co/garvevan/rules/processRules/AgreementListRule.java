/*
 * Passes when the target agreement is either in the user's own agreements or in the agreements the
 * user may access. Both checks use the agreement's object OID against the security profile. A
 * failed check throws IllegalArgumentException, and a null agreement gives a false result.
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

public class AgreementListRule extends AbstractRule {
	public static String RULE_NAME = RuleFactory.AGREEMENT_LIST_RULE;
	
	public String getRuleName() {
		return RULE_NAME;
	}
	
	protected RuleResult execute(UserSecurityProfile profile, Map ruleDataMap) throws IllegalArgumentException, RuleException {
		String message = "";
		boolean isValid = false;
		// A non-null specification result short-circuits the whole check.
		RuleResult specRuleResult = getRuleResultForSpecification(ruleDataMap);
		if(specRuleResult != null) {
			return specRuleResult;
		}
		
		AgreementVO agreementVO = RuleUtils.getAgreementVO(ruleDataMap);
		if(agreementVO != null) {
			if(!checkAgreement(profile, agreementVO)) {
				message = getFailedMsg();
				System.out.println(message);
				throw new IllegalArgumentException(message);
			} else {
				message = getSuccessMsg();
				isValid = true;
			}
		} else {
			message = getNullMsg();
		}
		return new RuleResult(isValid, getMessage(message));
	}

	protected void validateParameters(Map ruleDataMap) throws IllegalArgumentException {
		// The rule data is checked only for the actual value object before execute runs.
		RuleUtils.validateOnlyActualVO(ruleDataMap);
	}

	protected boolean checkAgreement(UserSecurityProfile profile, AgreementVO agreementVO) {
		// Uses a short-circuit or, so the access list is consulted only when the agreement is not
		// the user's own. Subclasses can override either check separately.
		return ownAgreement(profile, agreementVO) || manageAgreement(profile, agreementVO);
	}
	
	protected boolean ownAgreement(UserSecurityProfile profile, AgreementVO agreementVO) {
		return profile.containOwnAgreement(agreementVO.getObjectReference().getObjectOid());
	}
	
	protected boolean manageAgreement(UserSecurityProfile profile, AgreementVO agreementVO) {
		return profile.containAgreement(agreementVO.getObjectReference().getObjectOid());
	}
	
	protected String getSuccessMsg() {
		return "Success - Target is in agreement access list";
	}

	protected String getFailedMsg() {
		return "Failed - Target is not in agreeement access list";
	}

	protected String getNullMsg() {
		return "Failed - Target agreeement is null";
	}
}
