/*
 * Passes when the target agreement is not among the user's own agreements, which is the reverse of
 * OwnAgreementRule. A matching own agreement throws RuleException when the rule data asks for it,
 * and IllegalArgumentException otherwise. A null agreement gives a false result with the null
 * message. Debug checks wrap info-level calls, so these trace lines appear only when debug logging
 * is enabled.
 */
package za.co.garvevan.rules.processRules;

import java.util.Map;

import org.apache.log4j.Logger;

import za.co.garvevan.agreement.client.vo.AgreementVO;
import za.co.garvevan.rules.AbstractRule;
import za.co.garvevan.rules.RuleResult;
import za.co.garvevan.rules.exceptions.RuleException;
import za.co.garvevan.rules.factory.RuleFactory;
import za.co.garvevan.rules.util.RuleUtils;
import za.co.garvevan.security.UserSecurityProfile;

public class NotOwnAgreementRule extends AbstractRule {
	public static String RULE_NAME = RuleFactory.NOT_OWN_AGREEMENT_RULE;
	protected Logger logger;

	/**
	 * Set in the constructor so the logger is named after the runtime class, including subclasses.
	 */
	public  NotOwnAgreementRule() {
		logger = Logger.getLogger(getClass());
	}


	public String getRuleName() {
		return RULE_NAME;
	}
	
	protected RuleResult execute(UserSecurityProfile profile, Map ruleDataMap) throws IllegalArgumentException, RuleException {
		String message = "";
		boolean isValid = false;
		// A non-null specification result is returned directly, before any agreement lookup or
		// logging.
		RuleResult specRuleResult = getRuleResultForSpecification(ruleDataMap);
		if(specRuleResult != null) {
			return specRuleResult;
		}
		if(logger.isDebugEnabled()) {
			logger.info("NotOwnAgreement Check - get agreement");
		}
		AgreementVO agreementVO = RuleUtils.getAgreementVO(ruleDataMap);
		if(agreementVO != null) {
			if(logger.isDebugEnabled()) {
				logger.info("NotOwnAgreement Check - get agreement partyOid=" + profile.getPartyOid() + " ,uacfId=" + profile.getUacfId() + " ,agreement=" + agreementVO.getObjectReference().getObjectOid() + " ,ownAgreements=" + profile.getOwnAgreements());
			}
			// The agreement's object OID is the value matched against the profile's own-agreement
			// list.
			if(profile.containOwnAgreement(agreementVO.getObjectReference().getObjectOid())) {
				message = getFailedMsg();
				if(logger.isDebugEnabled()) {
					logger.info("NotOwnAgreement Check - isNotValid");
				}
				System.out.println(message);
				// RuleUtils.isThrowRuleException on the rule data chooses a checked RuleException
				// over the unchecked IllegalArgumentException.
				if(RuleUtils.isThrowRuleException(ruleDataMap)) {
					throw new RuleException(message, 0, 0);
				} else {
					throw new IllegalArgumentException(message);
				}
			} else {
				message = getSuccessMsg();
				isValid = true;
				if(logger.isDebugEnabled()) {
					logger.info("NotOwnAgreement Check - isValid");
				}
			}
		} else {
			if(logger.isDebugEnabled()) {
				logger.info("NotOwnAgreement Check - agreement is Null");
			}
			message = getNullMsg();
		}
		return new RuleResult(isValid, getMessage(message));
	}

	protected void validateParameters(Map ruleDataMap) throws IllegalArgumentException {
	}
	
	protected String getSuccessMsg() {
		return "Success - Target is not own agreement";
	}

	protected String getFailedMsg() {
		return "Failed - Target is own agreement";
	}

	protected String getNullMsg() {
		return "Failed - Target agreement is null";
	}
}
