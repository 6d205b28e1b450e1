package za.co.garvevan.rules;

import java.util.Map;

import za.co.garvevan.rules.exceptions.RuleException;
import za.co.garvevan.security.UserSecurityProfile;

/**
 * <P>
 * This interface defines what an implementing rule class needs to do
 * @see RulesManager
 */
public interface Rule
{

    /**
     * <P>The contract is clear in that the rule needs to be uniquely named</P>
     * @return java.lang.String
     */
    String getRuleName();


    /**
     * <P>
     * This contract defines how a rule should behave, in fact the rule only
     * needs to know one method.
     * </P>
     * @return RuleResult
     * @see RuleResult
     * @param userSecurityProfile za.co.garvevan.security.UserSecurityProfile
     * @param ruleDataMap java.util.Map
     */
    RuleResult evaluate ( UserSecurityProfile userSecurityProfile, Map ruleDataMap )
            throws IllegalArgumentException,
                       RuleException;




}
