/*
 * Stand-in for the shared framework of the component's maker, which can't be had: reads objects a
 * component keeps in the LDAP directory through the JDK's LDAP provider, at the URL and base the
 * component's configuration bundle gives ("ldap.url", "ldap.baseDn").
 */
package za.co.garvevan.jndi;

import java.util.Hashtable;
import java.util.ResourceBundle;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

import za.co.garvevan.common.exceptions.ServiceNotFoundException;
import za.co.garvevan.common.process.metadata.ProcessMetadata;

public class JndiObjectFactory {

	/**
	 * Reads the metadata of a process, stored under "cn=<processName>" below the base.
	 *
	 * @return the metadata, or null if the directory holds no such process
	 * @throws ServiceNotFoundException if the directory can't be read
	 */
	public static ProcessMetadata getProcessMetadata(String processName, ResourceBundle componentConfig) throws ServiceNotFoundException {
		Hashtable environment = new Hashtable();
		environment.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
		environment.put(Context.PROVIDER_URL, componentConfig.getString("ldap.url"));
		try {
			DirContext directory = new InitialDirContext(environment);
			try {
				return (ProcessMetadata) directory.lookup("cn=" + processName + "," + componentConfig.getString("ldap.baseDn"));
			} finally {
				directory.close();
			}
		} catch (NameNotFoundException e) {
			return null;
		} catch (NamingException e) {
			throw new ServiceNotFoundException("Process metadata of " + processName + " could not be read: " + e, e);
		}
	}
}
