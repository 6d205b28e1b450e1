package za.co.garvevan.rules.bd;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

import za.co.garvevan.common.logging.HeaderVO;
import za.co.garvevan.exceptions.system.ServiceNotAvailableChainedException;
import za.co.garvevan.rules.bpo.RulesManagerBPO;
import za.co.garvevan.rules.bpo.RulesManagerBPOHome;
import za.co.garvevan.rules.config.RuleEngineContext;
import za.co.garvevan.rules.util.RulesExceptionUtils;

/**
 * <P>
 * The WebSphere rules manager BPO factory. It looks the home up in JNDI, under the name the rule
 * engine context's home metadata gives, and creates a BPO from it.
 * <HR>
 */
public class WebSphereRulesManagerBPOFactory extends RulesManagerBPOFactory {
    /** The name of the rules manager BPO home in the home metadata */
    public static final String RULES_MANAGER_BPO = "RulesManagerBPO";

    /** The one and only instance */
    private static WebSphereRulesManagerBPOFactory instance = new WebSphereRulesManagerBPOFactory();

    /**
     * Private constructor
     */
    private WebSphereRulesManagerBPOFactory() {}

    /**
     * Returns the one and only instance of the factory.
     * @return za.co.garvevan.rules.bd.RulesManagerBPOFactory
     */
    public static RulesManagerBPOFactory getInstance() {
        return instance;
    }

    /**
     * Looks the home up, narrows it and creates a BPO.
     * @throws ServiceNotAvailableChainedException if the home can't be found or reached
     * @throws za.co.garvevan.exceptions.system.EjbCreateSystemException if the BPO can't be
     *         created; it is logged first
     */
    public RulesManagerBPO getRulesManagerBPO()
            throws ServiceNotAvailableChainedException {
        String jndiName = RuleEngineContext.getContext().getHomeMetaDataFactory().getJndiName(RULES_MANAGER_BPO);
        try {
            Object home = new InitialContext().lookup(jndiName);
            return ((RulesManagerBPOHome) PortableRemoteObject.narrow(home, RulesManagerBPOHome.class)).create();
        }
        catch (NamingException ne) {
            throw getServiceNotAvailableException("The rules manager home " + jndiName + " could not be found", ne);
        }
        catch (RemoteException re) {
            throw getServiceNotAvailableException("The rules manager home " + jndiName + " could not be reached", re);
        }
        catch (CreateException ce) {
            throw RulesExceptionUtils.createAndLogEjbCreateException(
                    "The rules manager BPO could not be created", ce, new HeaderVO(getClass().getName()));
        }
    }
}
