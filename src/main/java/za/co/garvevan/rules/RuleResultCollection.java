package za.co.garvevan.rules;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * <P>
 * The rule result is much simpler and easier to deal with. It is just a true or false wrapper for a collection (empty or populated) of RuleResult objects.
 * Why populated? In certain instances is makes developers job easier especially when someone needs to analyse the result without treating it as
 * black any white.
 * </P>
 */
public class RuleResultCollection
    implements Serializable {

    /** The result Map containing the rule name and the result object
     */
    private Map resultMap;

    /** Constructs a new RuleResultCollection
     */
    public RuleResultCollection()
    {
        resultMap = new HashMap();
    }

    /** Determines whether the evaluation of a collection of rules is successful or not. Returns a boolean value.
     * @return boolean
     */
    public boolean isSuccess()
    {
        // The collection succeeds only when every stored result is non-null and successful, and an
        // empty collection counts as success. The loop stops at the first failing entry, so later
        // entries are not inspected.
        boolean success = false, resultSuccess = false;
        Iterator it = null;
        RuleResult ruleResult = null;

        if(!resultMap.isEmpty())
        {
            it = resultMap.entrySet().iterator();
            if(it.hasNext())
            {
                do
                {
                    // Reset for each entry so that a null value or a failed result ends the loop
                    // with a false outcome.
                    resultSuccess = false;

                    Map.Entry entry = (Map.Entry) it.next();

                    ruleResult = (RuleResult) entry.getValue();
                    if(ruleResult != null && ruleResult.isSuccess()) resultSuccess = true;

                }while(it.hasNext() && resultSuccess);
            }

            if(resultSuccess) success = true;
        }
        else
        {
            success = true;
        }

        return success;

    }


    /** Adds a RuleRersult to the collection of rule results.
     * @param ruleName java.lang.String
     * @param ruleResult za.co.garvevan.rules.RuleResult
     */
    public void addRuleResult(String ruleName, RuleResult ruleResult) throws IllegalArgumentException
    {
        if(ruleName == null || ruleResult == null || "".equals(ruleName))
        {
            throw new IllegalArgumentException("Rule name can't be null or empty and ruleResult can't be null");
        }

        // An existing result under the same rule name is replaced, so the collection holds at most
        // one result per name.
        resultMap.put(ruleName,ruleResult);

    }


    /** Adds a RuleResult by creating a RuleResult implicitley
     * @param ruleName java.lang.String
     * @param success boolean
     * @param message java.lang.String
     */
    public void addRuleResult(String ruleName, boolean success, String message)
            throws IllegalArgumentException
    {
        if(ruleName == null || "".equals(ruleName))
        {
            // The name is checked here so that this message, not the one from the other overload,
            // reports a bad name.
            throw new IllegalArgumentException("Rule name can't be null or empty");
        }

        RuleResult ruleResult = new RuleResult(success, message);
        addRuleResult(ruleName, ruleResult);

    }


    /** Returns a RuleResult object of a particular rule specified by rule name. The value returned, if available, is determined by execution of the rule.
     * @return za.co.garvevan.rules.RuleResult
     * @param ruleName java.lang.String
     */
    public RuleResult getRuleResult(String ruleName) throws IllegalArgumentException
    {
        if(ruleName == null || "".equals(ruleName))
        {
            throw new IllegalArgumentException("Rule name can't be null or empty");
        }

        // Returns null when no result is stored under the name.
        return (RuleResult) resultMap.get(ruleName);

    }


    /** Returns the value or the result for a rule specified by the rule name. Returns false if the rule result could not be found.
     * @return boolean
     * @param ruleName java.lang.String
     */
    public boolean getRuleResultSuccess(String ruleName) throws IllegalArgumentException
    {
        if(ruleName == null || "".equals(ruleName))
        {
            throw new IllegalArgumentException("Rule name can't be null or empty");
        }

        boolean success = false;
        RuleResult ruleResult = getRuleResult(ruleName);

        // An unknown rule name reads as a failure, not as an exception.
        if(ruleResult != null)
        {
            success = ruleResult.isSuccess();
        }

        return success;
    }


    /** Return the message for a specified rule result
     * @return java.lang.String
     * @param ruleName java.lang.String
     */
    public String getRuleResultMessage(String ruleName) throws IllegalArgumentException
    {
        if(ruleName == null || "".equals(ruleName))
        {
            throw new IllegalArgumentException("Rule name can't be null or empty");
        }

        String message = null;
        RuleResult ruleResult = getRuleResult(ruleName);

        // For an unknown rule name the message stays null.
        if(ruleResult != null)
        {
            message = ruleResult.getMessage();
        }

        return message;

    }


    /** Answers true is and only if the rule result collection is empty.
     * @return boolean
     */
    public boolean isEmpty()
    {
        return resultMap.isEmpty();
    }


    /** Returns a String representation of itself
     * @return java.lang.String
     */
    public String toString()
    {
        // Only the overall outcome is shown, not the individual rule results or messages.
        return "Success ==> " + isSuccess();
    }


    /** Obtains the inner map of rule results, which should contain no duplicates.
     *
     * @return java.util.Map - <key=ruleName, value=RuleResult>
     */
    public Map getResultMap() {
        // This is the live internal map, not a copy. Entries put here skip the checks in
        // addRuleResult, and a null value stored this way makes isSuccess false.
        return resultMap;
    }
}
