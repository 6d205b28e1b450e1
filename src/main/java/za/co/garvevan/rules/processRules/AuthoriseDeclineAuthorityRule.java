/*
 * Decides whether the current user may authorise a request. The user must not be the requestor,
 * the request must still need authorisers, and the user must not already have authorised it.
 * Requestor and authoriser roles on the request are read through an agreement business object. The
 * required authoriser count comes from the process metadata. Lookup failures become a false result
 * carrying the exception's message.
 */
package za.co.garvevan.rules.processRules;

import java.rmi.RemoteException;
import java.util.Map;

import za.co.garvevan.agreement.client.vo.AgreementRoleVO;
import za.co.garvevan.agreement.client.vo.RequestVO;
import za.co.garvevan.agreement.common.enums.RoleKindEnumeration;
import za.co.garvevan.agreement.process.AgreementBPO;
import za.co.garvevan.common.domain.ApplicationContext;
import za.co.garvevan.exceptions.ApplicationException;
import za.co.garvevan.rules.AbstractRule;
import za.co.garvevan.rules.RuleResult;
import za.co.garvevan.rules.config.RuleEngineContext;
import za.co.garvevan.rules.factory.RuleFactory;
import za.co.garvevan.rules.util.RuleUtils;
import za.co.garvevan.security.UserSecurityProfile;
import za.co.garvevan.srs.util.agreement.CachingAgreementBPO;

public class AuthoriseDeclineAuthorityRule extends AbstractRule {
	public static String RULE_NAME = RuleFactory.AUTHORISE_DECLINE_AUTHORITY_RULE;
	
	public String getRuleName() {
		return RULE_NAME;
	}
	
	/**
	 * Unlike the agreement rules, there is no specification shortcut here. Every path ends in a
	 * returned result and none throws for a business failure.
	 */
	protected RuleResult execute(UserSecurityProfile profile, Map ruleDataMap) throws IllegalArgumentException {
		String message = "";
		boolean isValid = false;
		 try {
			AgreementBPO agreementBPO = getAgreementBPO();
			 
			RequestVO requestVO = RuleUtils.getRequestVO(ruleDataMap);
			int requestorKind = RoleKindEnumeration.REQUESTOR.getValue();
			// A fresh ApplicationContext is built for each call and used for both role lookups.
			ApplicationContext appContext = new ApplicationContext();
			AgreementRoleVO[] requestorRoles = agreementBPO.getRolesOfKind(appContext, requestorKind, requestVO);
			System.out.println("Number of requestor Roles  = " + (requestorRoles != null ? requestorRoles.length : 0));
			
			if(requestorRoles != null && requestorRoles.length > 0)
			{
				// Only the first requestor role is compared with the user's party OID.
				AgreementRoleVO requestorAgreementRoleVO = requestorRoles[0];
				long requestorOID = requestorAgreementRoleVO.getRolePlayerRef().getObjectOid();
				if(requestorOID == profile.getPartyOid()){
					message = "Failed - Can't authorise own request";
				}else{
					long numAuthorisers = RuleUtils.getProcessMetadata(ruleDataMap).getNumberOfAuthorisers();
					System.out.println("numAuthorisers = " + numAuthorisers);
					
					int authKind = RoleKindEnumeration.AUTHORISOR.getValue();
					AgreementRoleVO[] authRoles = agreementBPO.getRolesOfKind(appContext, authKind, requestVO);
					int numAuthRoles = 0;
					if(authRoles != null){
						numAuthRoles = authRoles.length;
					}
					System.out.println("Number of authoriser Roles  = " + numAuthRoles);
					// Example: with 2 authorisers required and 1 authoriser role present, 1 < 2,
					// so the user may authorise unless they hold that role. With 2 roles present,
					// the request counts as fully authorised.
					if(numAuthRoles < numAuthorisers){
						message = getSuccessMsg();
						isValid = true;
						//make sure its not a prior approver
						for(int i = 0; i < numAuthRoles; i++){
							AgreementRoleVO  authoriserRole =  authRoles[i];
							long authoriserOID = authoriserRole.getRolePlayerRef().getObjectOid();
							if(authoriserOID == profile.getPartyOid()){
								message = "Failed - Prior authorisation by user";
								isValid = false;
								break;
							}
						}
					}else{
						message = "Failed - Request fully authorised";
					}
					
				}
				
			}else
			{
				message = "Failed - Requestor role not defined";
			}
			
		} catch (ApplicationException e) {
			// The message is whatever the exception reports, which may be null.
			message = e.getMessage();
			isValid = false;
			e.printStackTrace();
		} catch (RemoteException e) {
			message = e.getMessage();
			isValid = false;
			e.printStackTrace();
		}
		return new RuleResult(isValid, getMessage(message));
	}

	protected void validateParameters(Map ruleDataMap) throws IllegalArgumentException {
		RuleUtils.validateRequestVO(ruleDataMap);
	}

	protected String getSuccessMsg() {
		return "Success - Not Previously Requested";
	}

	protected String getNullMsg() {
		return "Failed - Request is null";
	}
	
	/**
	 * Fetched on each call through CachingAgreementBPO under the name "AgreementBPO" with the rule
	 * engine's context.
	 */
	private AgreementBPO getAgreementBPO() {
		return CachingAgreementBPO.getAgreementBPO(RuleEngineContext.getContext(), "AgreementBPO");
	}
}
