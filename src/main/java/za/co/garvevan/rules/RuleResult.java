package za.co.garvevan.rules;

import java.io.Serializable;

/**
 * <P>
 * The outcome of one rule evaluation: whether the rule passed and the message the rule gave.
 * </P>
 * @see RuleResultCollection
 */
public class RuleResult
    implements Serializable {

    /** Whether the rule passed */
    private boolean success;

    /** The message the rule gave */
    private String message;

    /** Constructs a new RuleResult
     * @param success boolean
     * @param message java.lang.String
     */
    public RuleResult(boolean success, String message)
    {
        this.success = success;
        this.message = message;
    }

    /** Answers true if the rule passed
     * @return boolean
     */
    public boolean isSuccess()
    {
        return success;
    }

    /** Returns the message the rule gave
     * @return java.lang.String
     */
    public String getMessage()
    {
        return message;
    }

    /** Returns a String representation of itself
     * @return java.lang.String
     */
    public String toString()
    {
        return "Success ==> " + success + " : " + message;
    }
}
