/*
 * Rule engine logger whose only addition to its base class is returning the shared
 * RuleEngineContext as its component context.
 */
package za.co.garvevan.rules.config;

import za.co.garvevan.common.context.ComponentContextI;
import za.co.garvevan.common.logging.AbstractLogger;
import za.co.garvevan.common.logging.LoggerI;

public class RuleEngineLogger extends AbstractLogger implements LoggerI {


	/**
	 * @return ComponentContextI
	 */
	protected ComponentContextI getComponentContext() {
		return RuleEngineContext.getContext();
	}
		
}
