package za.co.garvevan.rules.bpo;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home for RulesManagerBPO. Its create takes no arguments, as a stateless session bean's home
 * requires.
 */
public interface RulesManagerBPOHome extends EJBHome {
	/**
	 * Creates a default instance of Session Bean: RulesManagerBPO
	 */
	public RulesManagerBPO create() 
		throws CreateException, RemoteException;
}
