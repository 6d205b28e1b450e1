package za.co.garvevan.rules;

import java.util.Map;

import za.co.garvevan.process.protectedProcesses.ProtectedProcess;
import za.co.garvevan.rules.exceptions.RuleException;
import za.co.garvevan.security.UserSecurityProfile;

/**
 * <P> This class ensures that all parameters are validated before executing the rule, also does
 * a check for a security specification context and returns the appropriate message.
 */
public abstract class AbstractRule implements Rule
{
    /**
     * <P>Evaluates the rule</P>
     * @throws IllegalArgumentException if the rule data map contains invalid data
     * @throws RuleException for any other problems experienced.
     * @return RuleResult
     * @param userSecurityProfile UserSecurityProfile
     * @param ruleDataMap java.util.Map
     */
    public RuleResult evaluate ( UserSecurityProfile userSecurityProfile, Map ruleDataMap )
            throws IllegalArgumentException,
                       RuleException
    {
        // Validation runs first, so execute only ever sees a map that passed validateParameters;
        // an IllegalArgumentException from it propagates and execute is not called.
        validateParameters( ruleDataMap );
        return execute( userSecurityProfile, ruleDataMap );
    }
    /**
     * <P> Ensures that all required rule data are in place and valid.
     * @param ruleDataMap java.util.Map
     * @throws IllegalArgumentException if any problems are found with the rule data
     */
    protected abstract void validateParameters ( Map ruleDataMap )
            throws IllegalArgumentException;

    /**
     * <P>
     * This method hides the implementation of rules from rule developers, it is called by the
     * evaluate method and invokes the actual rule work.
     * @throws RuleException for any problems which affect the rule execution
     * @return RuleResult - a result object representing the outcome of the rule evaluation
     * @param userSecurityProfile za.co.garvevan.security.UserSecurityProfile
     * @param ruleDataMap java.util.Map
     */
    protected abstract RuleResult execute ( UserSecurityProfile userSecurityProfile, Map ruleDataMap )
            throws IllegalArgumentException, RuleException;


    /**
     * <P>This method returns the message for the result the rule found, usually
     * pass or fail, prefixed with the rule name</P>
     * @param message
     * @return java.lang.String
     */
    protected String getMessage(String message) {

        if(message == null) { message = ""; }

        // A null message becomes empty, so the result still starts with the rule name and keeps
        // the trailing space; a rule named "AgeRule" with message "Pass" gives "AgeRule Pass", and
        // with null gives "AgeRule ".
        return getRuleName() + " " + message;
    }


    /**
     * <P>This method returns the success message of the rule.</P>
     * @return java.lang.String
     */
    protected abstract String getSuccessMsg();

	/**
	 * Gets the message to be returned if execute() should return null.
	 * Defined by the implementing rule.
	 *
	 * @return String
	 */
	protected abstract String getNullMsg();


	/**
     * <P>This method returns the specification message which is to be used
     * when the onlyActualContext is the specification context.</P>
     * @return java.lang.String
     */

	protected String getSuccessSpecificationMsg()
	{
		return "Success - Target is specification";
	}

	/**
	 * <p>
	 * Returns either null or a proper success RuleResult & message when the
	 * specification security context is indicated by the ONLY_ACTUAL_CONTEXT
	 * variable.
	 * Implementing rules should break out and return the object returned by
	 * this method, if it is not null.
	 * </p>
	 * <p>
	 * This method is a convenience method put in place to automate the check
	 * of the onlyActualContext indicational for specification security and to
	 * provide a generic message to be return in such a case.
	 * </p>
	 */
	protected RuleResult getRuleResultForSpecification(Map ruleDataMap)
	{
		// The value must be an Integer, and any other type fails here with a ClassCastException. A
		// null map fails with a NullPointerException.
		Integer onlyActual = (Integer)ruleDataMap.get("onlyActualContext");
		if (onlyActual == null) {
			// A missing key is treated as invalid input, not as a non-specification context.
			throw new IllegalArgumentException("Invalid null in rule data " +
				"map for key ONLY_ACTUAL_CONTEXT");
		}
		else {
			if (onlyActual.intValue() == ProtectedProcess.SPECIFICATION_CONTEXT) {
				return new RuleResult(true, getMessage(getSuccessSpecificationMsg()));
			}
		}
		// Null means the context is not specification, and the calling rule should go on with its
		// own checks.
		return null;
	}

}
