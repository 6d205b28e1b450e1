/*
 * Checks that the agreement behind the rule data has at least one payment scheduler role with a
 * role player. execute gets the agreement through RuleUtils.getAgreementVO, scans its roles of
 * that kind and returns a RuleResult built from one of the message getters. A missing scheduler or
 * an unknown role kind is raised as IllegalArgumentException rather than returned as a failed
 * result.
 */
package za.co.garvevan.rules.processRules;

import java.util.Map;

import za.co.garvevan.agreement.client.vo.AgreementRoleVO;
import za.co.garvevan.agreement.client.vo.AgreementVO;
import za.co.garvevan.agreement.common.enums.RoleKindEnumeration;
import za.co.garvevan.agreement.common.exceptions.KindNotFoundException;
import za.co.garvevan.rules.AbstractRule;
import za.co.garvevan.rules.RuleResult;
import za.co.garvevan.rules.exceptions.RuleException;
import za.co.garvevan.rules.factory.RuleFactory;
import za.co.garvevan.rules.util.RuleUtils;
import za.co.garvevan.security.UserSecurityProfile;

/**
 * The PaymentScheduler rule validation.
 *
 */

public class PaymentSchedulerRule extends AbstractRule

{

   /*
    * Constants
    */

   public static String RULE_NAME = RuleFactory.PAYMENT_SCHEDULER_RULE;

   /**
    * Constructor
    */

   public PaymentSchedulerRule()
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

   /**
    * Executes the Rule
    * <p>
    * Valid when the agreement has a PaymentScheduler role with a role player
    */
   protected RuleResult execute(UserSecurityProfile profile, Map ruleDataMap) throws IllegalArgumentException, RuleException
   {

      String message = "";
      boolean isValid = false;

      // Returns null for the specification context or an unrecognised context, and throws
      // RuleException when the request or its agreement cannot be loaded.
      AgreementVO agreementVO = RuleUtils.getAgreementVO(ruleDataMap);

      if (agreementVO != null)  {
           try {

                 AgreementRoleVO roles[] = agreementVO.getRolesOfKind(RoleKindEnumeration.PAYMENTSCHEDULER.getValue());
                 if (roles !=  null) {
                 for (int i = 0; i < roles.length; i++) {
                             if (roles[i] != null) {
                                     if ( roles[i].getRolePlayerRef() != null) {
                                        // The first role with a player settles the check; null
                                        // entries and roles without a player are skipped, so a
                                        // null or empty array leaves isValid false.
                                        isValid = true;
                                        break;
                                     }
                            }
                     }
                 }
                 if (!isValid) {
                 message = getFailedMsg();
                 System.out.println(message);
                 // A failure is thrown rather than returned, so callers only see the failed
                 // message through the exception text.
                 throw new IllegalArgumentException(message);
                }

           message = getSuccessMsg();
         } catch ( KindNotFoundException e) {
         isValid = false;
         message = getKindNotFoundMsg();
         System.out.println(message);
         throw new IllegalArgumentException(message);
       }
      } else {
         // A null agreement, for example in the specification context, yields a false result with
         // this message and no exception.
         message = getNullMsg();
      }
      return new RuleResult(isValid, getMessage(message));
   }

   /**
    * Validates the rule data map parameters
    * <p>
    *
    * @param ruleDataMap the rule data map

    * @throws IllegalArgumentException if there are any problems with the required parameters
    */

   protected void validateParameters(Map ruleDataMap) throws IllegalArgumentException
   {
   }



   protected String getSuccessMsg()
   {
      return "Success - PaymentScheduler Exists";
   }


   protected String getNullMsg()
   {
           return "Failed - Target Agreement is null";
   }

   private String getFailedMsg()
   {
      return "Failed - PaymentScheduler does not exist";
   }

   private String getKindNotFoundMsg() {
          return "Failed - PaymentScheduler kind not found";
   }

}
