package za.co.garvevan.rules.config;

import za.co.garvevan.common.context.ComponentContextI;
import za.co.garvevan.common.factory.logging.AbstractLoggerFactory;
import za.co.garvevan.common.factory.logging.LoggerFactoryI;

/**
* This factory is responsible for returning information regarding all the different loggers
* available 
*/
public class RuleEngineLoggerFactory extends AbstractLoggerFactory implements LoggerFactoryI {

	public static String RULE_ENGINE_SECURITY_COMPONENT_LOGGER = "ruleEngineLogger";
	public static String RULE_ENGINE_AUDIT_LOGGER = "ruleEngineAuditLogger";
	/**
	 * Built eagerly when the class loads, so getInstance never returns null, unlike the lazily
	 * built sibling factories.
	 */
	public static RuleEngineLoggerFactory sitsLoggingFactory = new RuleEngineLoggerFactory();
		
	/**
	 * Private, so this field stays the only instance.
	 */
	private RuleEngineLoggerFactory()	{
		super();				
	}
	
	/**
	* Returns the one and only instance of the RuleEngineLoggerFactory
	* @return a reference to the one and only instance of the RuleEngineLoggerFactory
	*/
	public static LoggerFactoryI getInstance()	{
		return RuleEngineLoggerFactory.sitsLoggingFactory;
	}	

	/**
	 * @return ComponentContextI
	 */
	protected ComponentContextI getComponentContext() {
		return RuleEngineContext.getContext();
	}
}
