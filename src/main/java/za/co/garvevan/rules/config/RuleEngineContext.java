/*
 * Holds the single rule engine component context, built when the class is initialised, and
 * registers the singleton home, logger, message, logger metadata, parameter and resource factories
 * with it. The other config classes reach it through getContext.
 */
package za.co.garvevan.rules.config;

import za.co.garvevan.common.context.ComponentContext;
import za.co.garvevan.common.context.ComponentContextI;

/**
 * This class is responsible for making metadata factories available to the
 * application server
 */
public class RuleEngineContext extends ComponentContext implements ComponentContextI {

	/**
	 * Declared before context, so the static initialiser has already set it when the constructor
	 * runs during class loading.
	 */
	private static String bundleName = "RuleEngineConfig";
	private static ComponentContextI context = new RuleEngineContext();

	private RuleEngineContext() {
		setHomeMetaDataFactory(RuleEngineHomeMetaDataFactory.getInstance());
		setLoggerFactory(RuleEngineLoggerFactory.getInstance());
		setMessageContextFactory(RuleEngineMessageContextFactory.getInstance());
		setLoggerMetaDataFactory(RuleEngineLoggerMetadataFactory.getInstance());
		setParameterFactory(RuleEngineParameterFactory.getInstance());
		setResourceFactory(RuleEngineResourceFactory.getInstance());
	}

	public static ComponentContextI getContext() {
		return context;
	}

	protected String getResourceBundleName() {
		return bundleName;
	}
	
	public String getDefaultLoggerName() {
		return "exceptionLogger";
	}
}
