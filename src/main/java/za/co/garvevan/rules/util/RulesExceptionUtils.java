package za.co.garvevan.rules.util;

import za.co.garvevan.common.logging.HeaderVO;
import za.co.garvevan.exceptions.ExceptionUtils;
import za.co.garvevan.exceptions.system.EjbCreateSystemException;
import za.co.garvevan.exceptions.system.ServiceNotAvailableChainedException;
import za.co.garvevan.rules.config.RuleEngineContext;
import za.co.garvevan.rules.exceptions.RuleException;

/**
 * Basic exception utility for rules
 *
 */

public class RulesExceptionUtils

{

   /**
    * Creates and logs an EjbCreateSystemException
    * <p>
    *
    * @param message the message
    * @param e the cause exception
    * @param vo the corresponding HeaderVO
    *
    * @return returns the EjbCreateSystemException
    */

   public static EjbCreateSystemException createAndLogEjbCreateException(String message, Exception e, HeaderVO vo)
   {
      // All three factories here use severity FATAL with code 0, unlike RuleUtils, which wraps
      // failures as ERROR.
      EjbCreateSystemException createE = new EjbCreateSystemException(message, 0, ExceptionUtils.FATAL, e);
      // Only this factory logs. The exception is logged when created and then returned for the
      // caller to throw, so a caller that logs it again records it twice.
      createE.log(vo, RuleEngineContext.getContext());
      return createE;
   }

   /**
    * Creates an ServiceNotAvailableChainedException
    * <p>
    *
    * @param message the message
    * @param e the cause exception
    *
    * @return returns the ServiceNotAvailableChainedException
    */

   public static ServiceNotAvailableChainedException getServiceNotAvailableChainedException(String message, Exception e)
   {
      // Returned unlogged; logging is left to the caller.
      return new ServiceNotAvailableChainedException(message, 0, ExceptionUtils.FATAL, e);
   }

   /**
    * Creates an RuleException
    * <p>
    *
    * @param message the message
    * @param e the cause exception
    *
    * @return returns the RuleException
    */

   public static RuleException getRuleException(String message, Exception e)

   {
      return new RuleException(message, 0, ExceptionUtils.FATAL, e);
   }

}
