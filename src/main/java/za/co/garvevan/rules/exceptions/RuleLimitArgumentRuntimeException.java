package za.co.garvevan.rules.exceptions;

/**
 * Base Rule Exception used when we want to throw a message specific to an invalid argument in a map that
 * should contain specific values for the request for a rule.
 */


public class RuleLimitArgumentRuntimeException extends IllegalArgumentException  {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Unchecked. Callers catching IllegalArgumentException, as RuleFactory.evaluate declares, also
	 * catch this.
	 */
	public RuleLimitArgumentRuntimeException(String message) {
		super(message);
		
	}
}
