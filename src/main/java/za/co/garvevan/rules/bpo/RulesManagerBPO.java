package za.co.garvevan.rules.bpo;

import java.rmi.RemoteException;
import java.util.Map;

import javax.ejb.EJBObject;

import za.co.garvevan.common.exceptions.ServiceNotFoundException;
import za.co.garvevan.rules.RuleResult;
import za.co.garvevan.rules.RuleResultCollection;
import za.co.garvevan.rules.exceptions.RuleException;
import za.co.garvevan.security.UserSecurityProfile;

/**
 * <P>
 * Remote interface of the rules manager BPO.
 * @see za.co.garvevan.rules.RulesManager
 * </P>
 */
public interface RulesManagerBPO extends EJBObject {
    /**
     * <P>The rule manager provides a bridge between the surrounding code and the actual rule, the
     * rule should be instantiated and executed and the result returned to the front-end code.
     * </P>
     * @return za.co.garvevan.rules.RuleResult
     * @param ruleName java.lang.String
     * @param userSecurityProfile UserSecurityProfile - the user for which the rule must be executed
     * @param ruleDataMap java.util.Map - the map containing the working data
     * @throws RuleException for anything else
     * @throws ServiceNotFoundException if the service cannot be obtained
     */


    RuleResult evaluate(String ruleName,
                        UserSecurityProfile userSecurityProfile,
                        Map ruleDataMap)
            throws ServiceNotFoundException,
                       RuleException,
                       RemoteException;


    /**
     * <P>
     * A collective rule evaluation exposure, when developers maintain the rules, they might want to execute them as a set, this interface method
     * will provide this feature. the method takes in the same parameters as the RulesManager.evaluate(RuleName,...), the only difference is that here the rule
     * name is absent.
     * </P>
     * @return za.co.garvevan.rules.RuleResultCollection
     * @param userSecurityProfile za.co.garvevan.security.UserSecurityProfile
     * @param ruleDataMap java.util.Map
     * @throws RuleException for anything else
     * @throws ServiceNotFoundException if the service cannot be obtained
     */

    RuleResultCollection evaluate(UserSecurityProfile userSecurityProfile,
                                  Map ruleDataMap)
            throws RuleException,
                       ServiceNotFoundException,
                       RemoteException;

}
