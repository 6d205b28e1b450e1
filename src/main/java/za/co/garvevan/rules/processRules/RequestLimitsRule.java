/*
 * Applies role or user limits to a request, except on statistical components. execute loads the
 * target actual through RuleUtils.getTargetActualVO. When its kind is annualised premium income,
 * policy count or production credits, execute returns success at once. Otherwise it hands the same
 * profile and map to the AbstractLimitsRule check, which uses the message getters below.
 */
package za.co.garvevan.rules.processRules;

import java.util.Map;

import org.apache.log4j.Logger;

import za.co.garvevan.agreement.client.vo.OnlyActualVO;
import za.co.garvevan.agreement.common.enums.ComponentKindEnumeration;
import za.co.garvevan.rules.RuleResult;
import za.co.garvevan.rules.exceptions.RuleException;
import za.co.garvevan.rules.factory.RuleFactory;
import za.co.garvevan.rules.util.RuleUtils;
import za.co.garvevan.security.UserSecurityProfile;

/**
 * The Request  limits rule checks the request amount against the role/ user limits.
 * Requests on statistical components (annualised premium income, policy count,
 * production credits) always succeed.
 *
 *
 */

public class RequestLimitsRule extends AbstractLimitsRule

{

   /*
    * Constants
    */

   public static String RULE_NAME = RuleFactory.REQUEST_LIMITS_RULE;

   /**
    * Constructor
    */

   public RequestLimitsRule()
   {
      super();
   }

   /**
    * Gets the rule's name
    *
    * @return the rule name
    */

   public String getRuleName()
   {
      return RULE_NAME;
   }

   public RuleResult execute(UserSecurityProfile profile, Map ruleDataMap)

                      throws IllegalArgumentException, RuleException
   {

      // Logs getUacfId of the profile, or an empty string when profile is null.
      Logger.getLogger(getClass()).info("In Request Limits Rule! - "
                                       + ((profile != null) ? profile.getUacfId() : "")
                                       + " - execute");

      // When the map has no OnlyActualVO, this loads the request's target actual and stores it in
      // the map for later rules; a null agreement throws RuleException.
      OnlyActualVO onlyActualVO = RuleUtils.getTargetActualVO(ruleDataMap);

      if ( onlyActualVO.getKind() == ComponentKindEnumeration.ANNUALISEDPREMIUMINCOME.getValue() ||
                 onlyActualVO.getKind() == ComponentKindEnumeration.POLICYCOUNT.getValue() ||
                 onlyActualVO.getKind() == ComponentKindEnumeration.PRODUCTIONCREDITS.getValue()) {
            return new RuleResult(true, "Success - Request is statistical request");
      } else {
          return super.execute(profile,ruleDataMap);
      }
    }

   protected String getSuccessMsg()
   {
      return "Success - Requested amount is <= role/user amount";
   }

   protected String getFailedMsg()
   {
      return "Failed - Requested amount is > role/user amount";
   }



   protected String getNullMsg()
   {
      return "Failed - Request is null";
   }

}
