package za.co.garvevan.rules.util;

import java.rmi.RemoteException;
import java.util.Map;
import java.util.Set;

import za.co.garvevan.agreement.client.vo.AgreementVO;
import za.co.garvevan.agreement.client.vo.OnlyActualVO;
import za.co.garvevan.agreement.client.vo.RequestVO;
import za.co.garvevan.agreement.common.AgreementObjectReference;
import za.co.garvevan.agreement.common.exceptions.KindNotFoundException;
import za.co.garvevan.agreement.common.exceptions.OnlyActualNotFoundException;
import za.co.garvevan.agreement.process.AgreementManagerBPO;
import za.co.garvevan.common.domain.ApplicationContext;
import za.co.garvevan.common.process.metadata.ActionProfile;
import za.co.garvevan.common.process.metadata.ProcessMetadata;
import za.co.garvevan.exceptions.ExceptionUtils;
import za.co.garvevan.process.protectedProcesses.ProtectedProcess;
import za.co.garvevan.rules.config.RuleEngineContext;
import za.co.garvevan.rules.exceptions.RuleException;
import za.co.garvevan.srs.util.agreement.CachingAgreementManagerBPO;
import za.co.garvevan.srs.util.gui.RequestValuesVO;

/**
 * Static accessors for the rule data map. Keys are either fixed strings or a class's fully
 * qualified name, for example OnlyActualVO.class.getName(). Callers must store values under
 * exactly these keys.
 */
public class RuleUtils

{

   /**
    * Validates the process name in the rule data map
    * <p>
    *
    * @param ruleDataMap the rule data map
    *
    * @throws IllegalArgumentException if the map has no such entry
    */

   public static void validateProcessName(Map ruleDataMap) throws IllegalArgumentException
   {
      validateMapValue(ruleDataMap, "processName", false);
   }

   /**
    * Validates the action name in the rule data map
    * <p>
    *
    * @param ruleDataMap the rule data map
    *
    * @throws IllegalArgumentException if the map has no such entry
    */

   public static void validateActionName(Map ruleDataMap) throws IllegalArgumentException
   {
      validateMapValue(ruleDataMap, "actionName", false);
   }

   /**
    * Validates the rule attribute map in the rule data map
    * <p>
    *
    * @param ruleDataMap the rule data map
    *
    * @throws IllegalArgumentException if the map has no such entry
    */

   public static void validateRuleAttributeMap(Map ruleDataMap) throws IllegalArgumentException
   {
      validateMapValue(ruleDataMap, "ruleAttributeMap", false);
   }

   /**
    * Validates the onlyActualVO in the rule data map
    * <p>
    *
    * @param ruleDataMap the rule data map
    *
    * @throws IllegalArgumentException if the map has no such entry
    */

   public static void validateOnlyActualVO(Map ruleDataMap) throws IllegalArgumentException
   {
      validateMapValue(ruleDataMap, OnlyActualVO.class.getName(), false);
   }

   /**
    * Validates the requestVO in the rule data map
    * <p>
    *
    * @param ruleDataMap the rule data map
    *
    * @throws IllegalArgumentException if the map has no such entry
    */

   public static void validateRequestVO(Map ruleDataMap) throws IllegalArgumentException
   {    System.out.println("In rule utils validaterequestvo!");
      validateMapValue(ruleDataMap, RequestVO.class.getName(), false);
   }

   /**
    * Validates the requestValuesVO in the rule data map
    * <p>
    *
    * @param ruleDataMap the rule data map
    *
    * @throws IllegalArgumentException if the map has no such entry
    */

   public static void validateRequestValuesVO(Map ruleDataMap) throws IllegalArgumentException
   {   System.out.println("In ruleUtils validate requestvaluesvo");
      validateMapValue(ruleDataMap, RequestValuesVO.class.getName(), false);
   }

   /**
    * Validates the processActionProfile in the rule data map
    * <p>
    *
    * @param ruleDataMap the rule data map
    *
    * @throws IllegalArgumentException if the map has no such entry
    */

   public static void validateProcessActionProfile(Map ruleDataMap) throws IllegalArgumentException
   {
      validateMapValue(ruleDataMap, "processActionProfile", false);
   }

   /**
    * Validates a string value in the rule data map
    * <p>
    *
    * @param ruleDataMap the rule data map
    * @param keyName the key in the map
    * @param allowNull indicates whether the value in the map can be null or not
    *
    * @throws IllegalArgumentException if the map has no such entry
    */

   public static void validateMapValue(Map ruleDataMap, String keyName, boolean allowNull)

                      throws IllegalArgumentException

   {
    System.out.println("In RuleUtils - validateMapValue!");
      // Presence is tested with containsKey, so a key mapped to null still passes this check.
      if (!ruleDataMap.containsKey(keyName))
      {
         throw new IllegalArgumentException("The rules map must contain a " + keyName + " entry");
      }
    System.out.println("tHROUGH THE FIRST ONE");
      if (!allowNull)
      {
         if (ruleDataMap.get(keyName) == null)
         {
            throw new IllegalArgumentException("The " + keyName + " map entry can not be null");
         }
      }
      System.out.println("And validated map value!!!!");
   }

   /**
    * Validates an Integer value in the rule data map
    * <p>
    *
    * @param ruleDataMap the rule data map
    * @param keyName the key in the map
    * @param allowNull indicates whether the value in the map can be null or not
    *
    * @throws IllegalArgumentException if the map has no such entry
    */

   public static void validateMapValue(Map ruleDataMap, Integer keyName, boolean allowNull)

                      throws IllegalArgumentException

   {
      // Same checks as the String overload, for maps keyed by Integer.
      if (!ruleDataMap.containsKey(keyName))
      {
         throw new IllegalArgumentException("The rules map must contain a " + keyName + " entry");
      }

      if (!allowNull)
      {
         if (ruleDataMap.get(keyName) == null)
         {
            throw new IllegalArgumentException("The " + keyName + " map entry can not be null");
         }
      }
   }

   /**
    * Gets the process name  from the rule data map
    * <p>
    *
    * @param ruleDataMap the rule data map
    *
    * @return returns the process name
    *
    * @throws IllegalArgumentException if the rule data map is null
    */

   public static String getProcessName(Map ruleDataMap)

   {
      if (ruleDataMap == null)
      {
         throw new IllegalArgumentException("Invalid null in rule data map");
      }

      return (String) ruleDataMap.get("processName");

   }

   /**
    * Gets the action name args from the rule data map
    * <p>
    *
    * @param ruleDataMap the rule data map
    *
    * @return returns the action name
    *
    * @throws IllegalArgumentException if the rule data map is null
    */

   public static String getActionName(Map ruleDataMap) throws IllegalArgumentException
   {
      if (ruleDataMap == null)
      {
         throw new IllegalArgumentException("Invalid null in rule data map");
      }

      return (String) ruleDataMap.get("actionName");
   }

   /**
    * Gets whether to throw a dispatch exception for invalid rule validation
    * <p>
    *
    * @param ruleDataMap the rule data map
    *
    * @return returns whether to throw a dispatch exception for invalid rule validation
    */

   public static boolean isThrowRuleException(Map ruleDataMap)

   {
      if (ruleDataMap != null)
      {
         Object obj = ruleDataMap.get("checkedException");
         // Anything other than a Boolean, including a missing entry, counts as false.
         return (obj != null && obj instanceof Boolean) ? ((Boolean) obj).booleanValue() : false;
      }

      return false;
   }

   /**
    * Gets the rule attribute map from the rule data map
    * <p>
    *
    * @param ruleDataMap the rule data map
    *
    * @return returns the rule attribute map
    *
    * @throws IllegalArgumentException if the rule data map is null
    *         This map may be populated with any data required by a  rule.
    *         Could be used to make decisions on complex rules or to pass an onlyactualvo object reference
    */

   public static Map getRuleAttributeMap(Map ruleDataMap) throws IllegalArgumentException
   {
      if (ruleDataMap == null)
      {
         throw new IllegalArgumentException("Invalid null in rule data map");
      }

      return (Map) ruleDataMap.get("ruleAttributeMap");
   }

   /**
    * Gets the agreement vo from the rule data map
    * <p>
    *
    * @param ruleDataMap the rule data map
    *
    * @return returns the agreementVO
    *
    * @throws RuleException if there is a problem obtaining the agreement VO
    * @throws IllegalArgumentException if the rule data map is null or has no onlyActualContext entry
    */

   public static AgreementVO getAgreementVO(final Map ruleDataMap) throws RuleException

   {

      AgreementVO agreementVO = null;

      try
      {
         // The IllegalArgumentExceptions thrown in this block are not caught below. Only lookup
         // and remote failures are wrapped as RuleException.
         if (ruleDataMap == null)
         {
            throw new IllegalArgumentException("Invalid null in rule data map");
         }

         // The context code selects how the agreement is found. 1 uses the OnlyActualVO entry
         // directly, 2 loads it from the entry's composite reference, and 3 resolves it from a
         // request. 5 and any other code give null.
         Integer context = (Integer) ruleDataMap.get("onlyActualContext");

         if (context == null)
         {
            throw new IllegalArgumentException("Invalid null in rule data map for key ONLY_ACTUAL_CONTEXT");
         }

         OnlyActualVO onlyActualVO = (OnlyActualVO) ruleDataMap.get(OnlyActualVO.class.getName());

         AgreementObjectReference agmObjRef = null;

         AgreementManagerBPO agreementManager = null;

         ApplicationContext appContext = new ApplicationContext();

         switch (context.intValue())
         {
            case ProtectedProcess.AGREEMENT_CONTEXT: // Agreement is the onlyActualVO

               // The OnlyActualVO entry must itself be an AgreementVO. If the entry is absent, the
               // result is null.
               agreementVO = (AgreementVO) onlyActualVO;

               break;

            case ProtectedProcess.COMPONENT_CONTEXT: // onlyActualVO may be a BMO VO

               // Obtain the compositeAOR and construct the corresponding agreement

               agmObjRef = onlyActualVO.getCompositeAOR();

               agreementManager = CachingAgreementManagerBPO.getAgreementManagerBPO(RuleEngineContext.getContext(),
                                                                                   "AgreementManagerBPO");

               // Loads the agreement named by the composite reference through AgreementManagerBPO.
               agreementVO = agreementManager.getAgreement(appContext, agmObjRef, false, false);

               break;

            case ProtectedProcess.REQUEST_CONTEXT: // request is the requestvo


            {
                RequestVO requestVO = (RequestVO) ruleDataMap.get(RequestVO.class.getName());

                // Prefers the entry stored under the RequestVO key. If that entry is missing or
                // has no agreement reference, it falls back to the entry under the OnlyActualVO
                // key, read as a RequestVO.
                if (requestVO == null || requestVO.getAgreementObjectReference() == null) {

                     requestVO = (RequestVO) ruleDataMap.get(OnlyActualVO.class.getName());

                }

               if (requestVO != null && requestVO.getAgreementObjectReference() != null) {

                  agreementManager = CachingAgreementManagerBPO.getAgreementManagerBPO(RuleEngineContext.getContext(),
                                                                                      "AgreementManagerBPO");

                  // request may be for a non-BMO agreement - need to check whether there is a composite aor

                  AgreementObjectReference[] agmObjRefs = agreementManager.getTopLevelOnlyActualReferencesForRequests(

                                                                            appContext,

                                                                            new AgreementObjectReference[] { requestVO.getAgreementObjectReference() });

                  // Exactly one reference is passed in, so only the first result is read. A null
                  // there means no top-level agreement was found, which is reported as a
                  // RuleException.
                  agmObjRef = agmObjRefs[0];

                  if (agmObjRef != null) {

                     agreementVO = agreementManager.getAgreement(new ApplicationContext(),

                                                                        agmObjRef,

                                                                        false,

                                                                        false);

                  } else {

                     throw new RuleException("Composite Agreement Object Reference is null", 0, ExceptionUtils.ERROR);

                  }

               }
                    else
               {
                  throw new RuleException("Target Request is null", 0, ExceptionUtils.ERROR);
               }
               }
               break;

            case ProtectedProcess.SPECIFICATION_CONTEXT: // No agreement exists

               agreementVO = null;

               break;

            default:

               agreementVO = null;

               break;
         }
      }
      catch (OnlyActualNotFoundException e)
      {
         // Both lookup failures become a RuleException with severity ERROR and keep the original
         // as the cause.
         throw new RuleException(e.getMessage(), 0, ExceptionUtils.ERROR, e);
      }
      catch (RemoteException e)
      {
         throw new RuleException(e.getMessage(), 0, ExceptionUtils.ERROR, e);
      }

      return agreementVO;

   }

   /**
    * Gets the request vo from the rule data map
    * <p>
    *
    * @param ruleDataMap the rule data map
    *
    * @return returns the requestVO
    *
    * @throws IllegalArgumentException if the rule data map is null
    */

   public static RequestVO getRequestVO(Map ruleDataMap)

   {
      if (ruleDataMap == null)
      {
         throw new IllegalArgumentException("Invalid null in rule data map");
      }

      return (RequestVO) ruleDataMap.get(RequestVO.class.getName());
      }

   /**
    * Gets the request values vo from the rule data map
    * <p>
    *
    * @param ruleDataMap the rule data map
    *
    * @return returns the request valuesvo
    *
    * @throws IllegalArgumentException if the rule data map is null
    */

   public static  RequestValuesVO getRequestValuesVO(Map ruleDataMap)

   {
      if (ruleDataMap == null)
      {
         throw new IllegalArgumentException("Invalid null in rule data map");
      }

      return (RequestValuesVO) ruleDataMap.get(RequestValuesVO.class.getName());
   }

   /**
    * Get the action profile from the rule data map
    * <p>
    *
    * @param ruleDataMap the rule data map
    *
    * @return returns the action profile
    *
    * @throws IllegalArgumentException if the rule data map is null
    */

   public static ActionProfile getActionProfile(Map ruleDataMap) throws IllegalArgumentException
   {
      if (ruleDataMap == null)
      {
         throw new IllegalArgumentException("Invalid null in rule data map");
      }

      return (ActionProfile) ruleDataMap.get("processActionProfile");
   }

   /**
    * Gets the property value from the request values vo
    * <p>
    *
    * @param ruleDataMap the rule data map
    * @param propertyKind the kind of the property value in the request VO
    *
    * @return returns the property value from the request VO
    */

    public static  Object getPropertyValue(Map ruleDataMap, int propertyKind) {

     Object requestPropertyValue = null;
     // The action "RequestAction" reads from the RequestValuesVO entry; every other action reads
     // from the RequestVO entry. The action name must be present, because equals is called on it.
     if(getActionName(ruleDataMap).equals("RequestAction")) {
       RequestValuesVO requestValuesVO =  RuleUtils.getRequestValuesVO(ruleDataMap);
       requestPropertyValue = requestValuesVO.getProperty(propertyKind);
     } else {
      try {
        RequestVO requestVO = RuleUtils.getRequestVO(ruleDataMap);
        requestPropertyValue = requestVO.getPropertyOfKind(propertyKind);
      } catch (KindNotFoundException e1) {
         // An unknown property kind becomes an IllegalArgumentException naming the kind. The
         // KindNotFoundException is not chained.
         throw new IllegalArgumentException("Request property kind " + propertyKind + " does not exist");
      }
    }
      return requestPropertyValue;
  }

   /**
    * Get the agreement kind set from the rule data map
    * <p>
    *
    * @param ruleDataMap the rule data map
    *
    * @return returns the agreement kind set
    *
    * @throws IllegalArgumentException if the rule data map is null
    */

   public static Set getAgreementKindSet(Map ruleDataMap) throws IllegalArgumentException
   {
      if (ruleDataMap == null)
      {
         throw new IllegalArgumentException("Invalid null in rule data map");
      }

      return (Set) ruleDataMap.get("agreementKindSet");
   }

   /**
    * Get the target actual vo from the rule data map
    * <p>
    *
    * @param ruleDataMap the rule data map
    *
    * @return returns the target actual vo
    *
    * @throws RuleException if there is a problem obtaining the target actual vO
    */

   public static OnlyActualVO getTargetActualVO(final Map ruleDataMap) throws RuleException
   {
      try
      {
          // An existing entry under the OnlyActualVO key skips the remote lookup.
          Object o = ruleDataMap.get(OnlyActualVO.class.getName());

         if (o == null)
         {

            // Without that entry a RequestVO is required. Its target actual reference is loaded
            // through AgreementManagerBPO.
            RequestVO requestVO = RuleUtils.getRequestVO(ruleDataMap);

            AgreementObjectReference agmObjRef = requestVO.getTargetActual();

            ApplicationContext appContext = new ApplicationContext();

            AgreementManagerBPO agreementManager = CachingAgreementManagerBPO.getAgreementManagerBPO(RuleEngineContext.getContext(),
                                                                                                    "AgreementManagerBPO");

            o = agreementManager.getAgreement( appContext,agmObjRef, false, false);

            if (o == null) {
                 throw new RuleException("Target Actual is null", 0, ExceptionUtils.ERROR);
            }

            OnlyActualVO existingOnlyActualVO = (OnlyActualVO) ruleDataMap.get(OnlyActualVO.class.getName());

            if (existingOnlyActualVO == null) {
               // This writes into the caller's map, so later rules run on the same map reuse this
               // agreement instead of reloading it.
               ruleDataMap.put(OnlyActualVO.class.getName(), o); // cache so that rules executed on same Onlyactual will not have to reload agreement
            }

            return (OnlyActualVO) o;

           }

         return (OnlyActualVO) o;

      }
      catch (OnlyActualNotFoundException e)
      {
         throw new RuleException(e.getMessage(), 0, ExceptionUtils.ERROR, e);
      }
      catch (RemoteException e)
      {
         throw new RuleException(e.getMessage(), 0, ExceptionUtils.ERROR, e);
      }
   }

   /**
    * Gets the process meta data  from the rule data map
    * <p>
    *
    * @param ruleDataMap the rule data map
    *
    * @return returns the process meta data
    *
    * @throws IllegalArgumentException if the rule data map is null
    */

   public static ProcessMetadata getProcessMetadata(Map ruleDataMap) throws IllegalArgumentException

   {
      if (ruleDataMap == null)
      {
         // The condition is the same null map as in the other getters; only the message differs.
         throw new IllegalArgumentException("Process Meta Data is null in rule data map");
      }

      return (ProcessMetadata) ruleDataMap.get("processMetadata");

   }

}
