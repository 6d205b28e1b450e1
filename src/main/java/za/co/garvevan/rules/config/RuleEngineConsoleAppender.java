/*
 * Ties the console log appender to the rule engine by handing it the shared RuleEngineContext.
 */
package za.co.garvevan.rules.config;

import za.co.garvevan.common.context.ComponentContextI;
import za.co.garvevan.common.logging.appender.AbstractConsoleAppender;

public class RuleEngineConsoleAppender extends AbstractConsoleAppender {

	public ComponentContextI getComponentContext() {
		return RuleEngineContext.getContext();
	}

}
