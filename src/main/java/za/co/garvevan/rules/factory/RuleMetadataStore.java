package za.co.garvevan.rules.factory;

import za.co.garvevan.common.exceptions.ServiceNotFoundException;

/**
* This describes an interface that has to be implemented by any Rule
* configuration entity
*/
public interface RuleMetadataStore {

	/**
	 * Retrieves the metadata for a rule.
	 * @param ruleName The name of the rule whose metadata has to be retrieved.
	 */
	public RuleMetadata getRuleMetadata(String ruleName) throws ServiceNotFoundException;
}
