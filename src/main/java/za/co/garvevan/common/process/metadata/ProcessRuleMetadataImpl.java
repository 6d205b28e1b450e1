/*
 * Holds a rule name and its attributes in a LinkedHashMap, which toString prints in the order each
 * name was first added.
 */
package za.co.garvevan.common.process.metadata;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The rule metadata, with its attributes kept in the order they were added.
 */
public class ProcessRuleMetadataImpl implements ProcessRuleMetadata {

	private String ruleName;
	private Map attributeMap = new LinkedHashMap();

	public String getRuleName() {
		return ruleName;
	}

	public void setRuleName(String ruleName) {
		this.ruleName = ruleName;
	}

	public void addAttributeValue(String attributeName, String attributeValue) {
		// A repeated name takes the new value but keeps its place.
		attributeMap.put(attributeName, attributeValue);
	}

	public Map getAttributeMap() {
		return attributeMap;
	}

	public String toString() {
		return "      Rule " + ruleName + " attributes " + attributeMap;
	}
}
