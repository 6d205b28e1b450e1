package za.co.garvevan.common.process.metadata;

import java.io.Serializable;
import java.util.Map;

/**
 * A rule a role must pass, with the attributes (for example limits) the rule reads.
 */
public interface ProcessRuleMetadata extends Serializable {

	public String getRuleName();

	public void setRuleName(String ruleName);

	/**
	 * Adds an attribute, replacing any value of the same name.
	 */
	public void addAttributeValue(String attributeName, String attributeValue);

	/**
	 * @return java.util.Map - <key=attributeName, value=attributeValue>
	 */
	public Map getAttributeMap();
}
