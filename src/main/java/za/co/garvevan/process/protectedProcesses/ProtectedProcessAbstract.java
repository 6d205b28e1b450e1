/*
 * Gives protected processes a shared evaluate, with subclasses supplying the process name and the
 * rules manager. evaluate stamps the process name and the requested action into the caller's
 * attribute map, then delegates to that manager.
 */
package za.co.garvevan.process.protectedProcesses;

import java.util.Map;

import za.co.garvevan.common.ejb.AbstractStatelessSessionBean;
import za.co.garvevan.rules.RuleResultCollection;
import za.co.garvevan.rules.RulesManager;
import za.co.garvevan.rules.exceptions.RuleException;
import za.co.garvevan.security.UserSecurityProfile;

public abstract class ProtectedProcessAbstract extends AbstractStatelessSessionBean
		implements ProtectedProcess {
	/**
	 *
	 * @return Returns the name of the process
	 */
	public abstract String getProcessName();

	@Override
	public RuleResultCollection evaluate(String actionName, UserSecurityProfile userProfile,
			Map ruleAttributeMap) throws IllegalArgumentException, RuleException {
		// The caller's map is changed in place, so it must be mutable and non-null. Any existing
		// processName or actionName entries are overwritten, and the caller still sees them after
		// the call.
		ruleAttributeMap.put(ProtectedProcess.PROCESS_NAME, getProcessName());
		ruleAttributeMap.put(ProtectedProcess.ACTION_NAME, actionName);

		// getRuleManagerBD is called again on every evaluation and receives the same map the
		// caller passed in.
		return getRuleManagerBD().evaluate(userProfile,
				ruleAttributeMap);
	}

	/**
	 *
	 * @return Returns the rules manager used to evaluate the process rules
	 */
	public abstract RulesManager getRuleManagerBD();
}
