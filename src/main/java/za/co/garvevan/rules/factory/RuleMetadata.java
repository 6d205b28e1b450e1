package za.co.garvevan.rules.factory;

/**
 * The metadata of one rule: its name and the name of the class that implements it.
 */
public class RuleMetadata {

	// The name of the rule
	private String ruleName = null;
	// The fully qualified name of the implementation class
	private String ruleClassName = null;

	/**
	 * Construct a RuleMetadata
	 * 
	 * @param ruleName
	 *            the name of the rule
	 * @param ruleClassName
	 *            the fully qualified name of the implementation class
	 */
	public RuleMetadata(String ruleName, String ruleClassName) {
		this.ruleName = ruleName;
		this.ruleClassName = ruleClassName;
	}

	/**
	 * Get the fully qualified name of the implementation class
	 * 
	 * @return the implementation class name
	 */
	public String getRuleClassName() {
		return this.ruleClassName;
	}
}
