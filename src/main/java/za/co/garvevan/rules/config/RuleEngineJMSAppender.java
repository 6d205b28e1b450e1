/*
 * Ties the JMS queue log appender to the rule engine by handing it the shared RuleEngineContext.
 */
package za.co.garvevan.rules.config;

import za.co.garvevan.common.context.ComponentContextI;
import za.co.garvevan.integration.logging.appender.JMSQueueAppender;

public class RuleEngineJMSAppender extends JMSQueueAppender {

 
	 public ComponentContextI getComponentContext() {
		 return RuleEngineContext.getContext();
	 }

}
