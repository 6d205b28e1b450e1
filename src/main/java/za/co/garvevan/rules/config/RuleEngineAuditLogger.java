package za.co.garvevan.rules.config;

import za.co.garvevan.common.context.ComponentContextI;
import za.co.garvevan.common.logging.AbstractLogger;
import za.co.garvevan.common.logging.LoggerI;

/**
* This class is responsible for logging audit information
*/

public class RuleEngineAuditLogger extends AbstractLogger implements LoggerI {

	/**
	 * @return ComponentContextI
	 */
	protected ComponentContextI getComponentContext() {
		// Same shared context as RuleEngineLogger; the two classes differ only in name.
		return RuleEngineContext.getContext();
	}

}
