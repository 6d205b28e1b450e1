/*
 * Supplies logger metadata for the rule engine as a lazily created singleton tied to the shared
 * RuleEngineContext.
 */
package za.co.garvevan.rules.config;

import za.co.garvevan.common.context.ComponentContextI;
import za.co.garvevan.common.factory.logging.AbstractLoggerMetaDataFactory;
import za.co.garvevan.common.factory.logging.LoggerMetaDataFactoryI;

/**
*	This class is responsible for returning logger metadata for the RuleEngine
*/
public class RuleEngineLoggerMetadataFactory extends AbstractLoggerMetaDataFactory {

	private static RuleEngineLoggerMetadataFactory instance = null;
	/**
	 * Constructor for RuleEngineLoggerMetadataFactory.
	 */
	private RuleEngineLoggerMetadataFactory() 
	{
	}

	/**
	 * The first call builds the instance and later calls return it; RuleEngineContext calls this
	 * from its constructor and registers the result as its logger metadata factory.
	 */
	public static LoggerMetaDataFactoryI getInstance()	{
		if (RuleEngineLoggerMetadataFactory.instance == null) {
			RuleEngineLoggerMetadataFactory.instance = new RuleEngineLoggerMetadataFactory();
		}
		return RuleEngineLoggerMetadataFactory.instance;
	}

	/**
	 * @return ComponentContextI
	 */
	protected ComponentContextI getComponentContext() {
		return RuleEngineContext.getContext();
	}

}
