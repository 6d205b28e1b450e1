package za.co.garvevan.example;

import java.util.Map;

import za.co.garvevan.common.exceptions.ServiceNotFoundException;
import za.co.garvevan.exceptions.ExceptionUtils;
import za.co.garvevan.process.protectedProcesses.ProtectedProcess;
import za.co.garvevan.process.protectedProcesses.ProtectedProcessAbstract;
import za.co.garvevan.process.protectedProcesses.metadata.ProcessMetadataFactory;
import za.co.garvevan.rules.RuleResultCollection;
import za.co.garvevan.rules.RulesManager;
import za.co.garvevan.rules.bd.WebSphereRulesManagerBDFactory;
import za.co.garvevan.rules.exceptions.RuleException;
import za.co.garvevan.security.UserSecurityProfile;

/**
 * A protected process of a caller's: the distribution of a policy earning. Its actions are
 * evaluated by the rules engine against the process metadata from ProcessMetadataFactory.
 */
public class DistributePolicyEarningProcess extends ProtectedProcessAbstract {

	public String getProcessName() {
		return ProcessMetadataFactory.DPE_PROCESS;
	}

	public RulesManager getRuleManagerBD() {
		return WebSphereRulesManagerBDFactory.getInstance().getRulesManagerBD();
	}

	/**
	 * Puts the process metadata into the map, then evaluates the action.
	 */
	public RuleResultCollection evaluate(String actionName, UserSecurityProfile userProfile, Map ruleAttributeMap)
			throws IllegalArgumentException, RuleException {
		try {
			ruleAttributeMap.put(ProtectedProcess.PROCESS_META_DATA,
					ProcessMetadataFactory.getInstance().getProcessMetadata(getProcessName()));
		} catch (ServiceNotFoundException e) {
			throw new RuleException(e.getMessage(), 0, ExceptionUtils.ERROR, e);
		}
		return super.evaluate(actionName, userProfile, ruleAttributeMap);
	}
}
