/*
 * Supplies message contexts for the rule engine as a lazily created singleton tied to
 * RuleEngineContext, and publishes three message names as string constants.
 */
package za.co.garvevan.rules.config;

import za.co.garvevan.common.context.ComponentContextI;
import za.co.garvevan.common.factory.integration.AbstractMessageContextFactory;
import za.co.garvevan.common.factory.integration.MessageContextFactoryI;

/**
 * This class is responsible for returning message consumer metadata
 */
public class RuleEngineMessageContextFactory extends AbstractMessageContextFactory implements MessageContextFactoryI {

	/**
	 * These are public and not final, so a reassignment here is seen by every class that reads
	 * them.
	 */
	public static String COMMAND_MESSAGE = "CommandMessage";
	public static String ASYNCHRONOUS_MESSAGE = "asynchronousMessage";
	public static String SYNCHRONOUS_MESSAGE = "synchronousMessage";
	
	private static RuleEngineMessageContextFactory instance = null;

	/**
	 * Constructor for RuleEngineMessageContextFactory.
	 */
	private RuleEngineMessageContextFactory() 
	{
	}

	/**
	 * Lazily builds the single instance; RuleEngineContext registers the result as its message
	 * context factory.
	 */
	public static MessageContextFactoryI getInstance() {
		if (RuleEngineMessageContextFactory.instance == null) {
			RuleEngineMessageContextFactory.instance = new RuleEngineMessageContextFactory();
		}
		
		return RuleEngineMessageContextFactory.instance;
	}

	/**
	 * @return ComponentContextI
	 */
	protected ComponentContextI getComponentContext() {
		return RuleEngineContext.getContext();
	}

}
