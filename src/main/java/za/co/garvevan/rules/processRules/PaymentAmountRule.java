/*
 * Supplies the rule name and the success, failure and null-request messages for a limits rule
 * whose checking logic lives in AbstractLimitsRule; the messages compare a payment amount with a
 * role or user amount.
 */
package za.co.garvevan.rules.processRules;

import za.co.garvevan.rules.factory.RuleFactory;

public class PaymentAmountRule extends AbstractLimitsRule

{

   /*
    * Constants
    */

   public static String RULE_NAME = RuleFactory.PAYMENT_AMOUNT_RULE;

   /**
    * Constructor
    */

   public PaymentAmountRule()
   {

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

   protected String getSuccessMsg()
   {
      return "Success - Payment amount is <= role/user amount";
   }

   protected String getFailedMsg()
   {
      return "Failed - Payment amount is > role/user amount";
   }



   protected String getNullMsg()
   {
      return "Failed - Request is null";
   }

}
