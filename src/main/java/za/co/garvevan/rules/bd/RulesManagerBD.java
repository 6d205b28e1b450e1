/*
 * Implements RulesManager as a delegate that forwards both evaluate variants to a RulesManagerBPO
 * obtained from an injected RulesManagerBPOFactory. The factory is the only state: it is set once
 * by the constructor, and each evaluate call asks it for a BPO through getRuleManagerBPO. Checked
 * failures from the remote side are translated with RulesExceptionUtils. ServiceNotFoundException
 * becomes a ServiceNotAvailableChainedException, while EjbCreateSystemException and
 * RemoteException become a RuleException, each carrying the original exception as its cause.
 */
package za.co.garvevan.rules.bd;

import java.rmi.RemoteException;
import java.util.Map;

import za.co.garvevan.common.exceptions.ServiceNotFoundException;
import za.co.garvevan.exceptions.system.EjbCreateSystemException;
import za.co.garvevan.exceptions.system.ServiceNotAvailableChainedException;
import za.co.garvevan.rules.RuleResult;
import za.co.garvevan.rules.RuleResultCollection;
import za.co.garvevan.rules.RulesManager;
import za.co.garvevan.rules.bpo.RulesManagerBPO;
import za.co.garvevan.rules.exceptions.RuleException;
import za.co.garvevan.rules.util.RulesExceptionUtils;
import za.co.garvevan.security.UserSecurityProfile;

/**
 * <P>
 * Please refer to the interface which this class wraps
 * @see RulesManager
 * </P>
 */
public class RulesManagerBD
        implements RulesManager {
    /**
     * RulesManagerBD factory
     */
    protected RulesManagerBPOFactory factory = null;

    /**
     * This constructor enables injection of the BPO factory.
     * @param aFactory RulesManagerBPOFactory
     */
    public RulesManagerBD(RulesManagerBPOFactory aFactory) {
        // The factory must be non-null; a null one is only detected as a NullPointerException when
        // an evaluate call reaches getRuleManagerBPO.
        this.factory = aFactory;
    }

    /**
     * Returns an rule manager bpo BPO
     */
    protected RulesManagerBPO getRuleManagerBPO()
            throws ServiceNotAvailableChainedException {
        // The evaluate methods have no catch clause for ServiceNotAvailableChainedException, so
        // one raised by the factory propagates to the caller unchanged.
        return factory.getRulesManagerBPO();
    }

    /**
     * Implements RulesManager#evaluate(ruleName, user, ruleDataMap)
     */
    public RuleResult evaluate(String ruleName, UserSecurityProfile userSecurityProfile,
                               Map ruleDataMap)
            throws IllegalArgumentException,
                   RuleException {
        RuleResult ruleResult = null;

        // The catch clauses only handle the remote interface's checked exceptions, so a
        // RuleException thrown by the BPO passes through to the caller unwrapped.
        try {
            // Evaluate the rule.
            ruleResult = getRuleManagerBPO().evaluate(ruleName, userSecurityProfile, ruleDataMap);
        }
        catch (ServiceNotFoundException snfe) {
        	// The helper returns the exception rather than throwing it, so this throw is what ends
        	// the method; the rule name is put in the message so the failing rule can be
        	// identified.
        	throw RulesExceptionUtils.getServiceNotAvailableChainedException(
        			"Evaluation of " +ruleName+ " failed, could not obtain the rules engine service",
                    snfe);
        }
        catch (EjbCreateSystemException bpoe) {
        	throw RulesExceptionUtils.getRuleException(
        			"Evaluation of " +ruleName+ " failed due to a problem experienced during the BPO creation process",
                    bpoe);
        }
        catch (RemoteException bpoe) {
        	throw RulesExceptionUtils.getRuleException(
        			"Evaluation of " +ruleName+ " failed due to a problem experienced during the BPO process",
                    bpoe);
        }
        // Whatever the BPO returned is passed back as is, including null.
        return ruleResult;
    }

    /**
     * Implements RulesManager#evaluate(user, ruleDataMap)
     */
    public RuleResultCollection evaluate(UserSecurityProfile userSecurityProfile, Map ruleDataMap)
            throws IllegalArgumentException,
                   RuleException {
        RuleResultCollection ruleResultCollection = null;

        // Uses the same translation as the single-rule variant, but the messages carry no rule
        // name because the BPO evaluates the whole set.
        try {
            // Evaluate the rules.
            ruleResultCollection = getRuleManagerBPO().evaluate(userSecurityProfile, ruleDataMap);
        }
        catch (EjbCreateSystemException bpoe) {
        	throw RulesExceptionUtils.getRuleException(
        			"Evaluation of failed due to a problem experienced during the BPO creation process",
        			bpoe);
        }
        catch (RemoteException bpoe) {
        	throw RulesExceptionUtils.getRuleException(
        			"Evaluation of failed due to a problem experienced during the BPO execution process",
        			bpoe);
        }
        catch (ServiceNotFoundException snfe) {

        	// A missing service is reported as service-not-available rather than as a rule
        	// failure, which keeps it distinct from the BPO creation and remote errors above.
        	throw RulesExceptionUtils.getServiceNotAvailableChainedException(
        			"Evaluation failed", snfe);
        }
        // The collection from the BPO is returned as is; its isSuccess treats an empty collection
        // as success.
        return ruleResultCollection;
    }

}
