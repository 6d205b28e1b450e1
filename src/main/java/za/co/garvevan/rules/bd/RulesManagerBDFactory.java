package za.co.garvevan.rules.bd;

import za.co.garvevan.exceptions.system.ServiceNotAvailableChainedException;
import za.co.garvevan.rules.RulesManager;
import za.co.garvevan.rules.util.RulesExceptionUtils;

/**
 * <P>
 * The business delegates are loaded using a factory pattern, the main reason why they may be
 * useful for anyone who wishes to use them is because they are cached.
 * This implementation is generic and takes in a vendor specific rules manager factory.
 * <HR>
 */
public abstract class RulesManagerBDFactory {
    /** A single instance */
    protected RulesManager rulesManager = null;

    /**
     * Protected constructor
     */
    protected RulesManagerBDFactory() {}
    /**
     * Factory method; this generic implementation returns null.
     */

    public static RulesManagerBDFactory getInstance() {
        // Calling this on the base class yields null, so the result must be null-checked or a
        // subclass instance obtained.
        return null;
    }
    /**
     * Returns the cached rules manager business delegate, creating it on first use.
     */
    public RulesManager getRulesManagerBD() throws ServiceNotAvailableChainedException {
        if (rulesManager == null) {
             // The delegate is built once per factory instance. getRulesManagerBPOFactory is
             // called only on the first request, and later calls return the same delegate.
             rulesManager = new RulesManagerBD(getRulesManagerBPOFactory());
        }

        return rulesManager;
    }
    /** Returns a rules manager BPO Factory used to create instances of the BPO, vendor specific rules manager BPO factories must
     * subclass RulesManagerBPOFactory.
     * @return za.co.garvevan.rules.bd.RulesManagerBPOFactory
     */
    protected abstract RulesManagerBPOFactory getRulesManagerBPOFactory();

    /** Builds a service not available exception
     * @return ServiceNotAvailableChainedException
     * @param message java.lang.String
     * @param throwable Exception
     */
    protected ServiceNotAvailableChainedException getServiceNotAvailableException(
            String message, Exception throwable) {
        return RulesExceptionUtils.getServiceNotAvailableChainedException(message, throwable);
    }


}
