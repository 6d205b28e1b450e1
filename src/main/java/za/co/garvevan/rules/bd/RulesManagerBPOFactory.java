package za.co.garvevan.rules.bd;

import za.co.garvevan.exceptions.system.ServiceNotAvailableChainedException;
import za.co.garvevan.rules.bpo.RulesManagerBPO;
import za.co.garvevan.rules.util.RulesExceptionUtils;

/**
 * <P>
 * Factory for the rules manager BPO. This implementation is generic; vendor specific
 * rules manager BPO factories subclass it.
 * <HR>
 */
public abstract class RulesManagerBPOFactory {
    /**
     * Protected constructor.
     */
    protected RulesManagerBPOFactory() {}

    /**
     * Factory method; this generic implementation returns null.
     */

    public static RulesManagerBPOFactory getInstance() {
        // Yields null here, so a concrete subclass instance must be obtained some other way before
        // getRulesManagerBPO can be called.
        return null;
    }

    /**
     * Gets the rules manager BPO.
     */

    public abstract RulesManagerBPO getRulesManagerBPO()
            throws ServiceNotAvailableChainedException;

    /**
     * Builds a service not available exception
     * @return ServiceNotAvailableChainedException
     * @param message java.lang.String
     * @param exception Exception
     */
    protected ServiceNotAvailableChainedException getServiceNotAvailableException(
            String message, Exception exception) {
        // Subclasses build service-not-available exceptions through the same utility as the
        // delegate factory.
        return RulesExceptionUtils.getServiceNotAvailableChainedException(message, exception);
    }

}
