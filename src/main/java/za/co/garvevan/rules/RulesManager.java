package za.co.garvevan.rules;

import java.util.Map;

import za.co.garvevan.rules.exceptions.RuleException;
import za.co.garvevan.security.UserSecurityProfile;

/**
 * <P>
 * This interface defines what the RuleManager can do.
 * Typically the RulesManager i  responsible for rule management and execution of rules.
 * </P>
 * @see RuleResult
 * @see RuleResultCollection
 */
public interface RulesManager
{


    /**
     * <P>The rule manager provides a bridge between the surrounding code and the actual rule, the
     * rule should be instantiated and executed and the result returned to the front-end code.
     * </P>
     * @return za.co.garvevan.rules.RuleResult
     * @param ruleName java.lang.String
     * @param userSecurityProfile UserSecurityProfile - the user for which the rule must be executed
     * @param ruleDataMap java.util.Map - the map containing the working data
     * @throws IllegalArgumentException if an invalid value is found in the ruleDataMap
     * @throws RuleException for anything else
     */
    RuleResult evaluate ( String ruleName, UserSecurityProfile userSecurityProfile, Map ruleDataMap )
            throws IllegalArgumentException,
                       RuleException;


    /**
     * <P>
     * A collective rule evaluation exposure, when developers maintain the rules, they might want to execute them as a set, this interface method
     * will provide this feature. the method takes in the same parameters as the RulesManager.evaluate(RuleName,...), the only difference is that here the rule
     * name is absent.
     * </P>
     * @return za.co.garvevan.rules.RuleResultCollection
     * @param userSecurityProfile za.co.garvevan.security.UserSecurityProfile
     * @param ruleDataMap java.util.Map
     * @throws IllegalArgumentException if an invalid value is found in the ruleDataMap
     * @throws RuleException for any other problems.
     */
    RuleResultCollection evaluate ( UserSecurityProfile userSecurityProfile, Map ruleDataMap )
            throws IllegalArgumentException,
                       RuleException;


}
