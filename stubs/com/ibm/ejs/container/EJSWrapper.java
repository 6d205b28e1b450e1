/*
 * Stand-in for the WebSphere EJB container, a host program that can't be had: the base of the generated
 * wrappers, bound to the container, the bean and the home; it also answers EJBObject's methods
 * for a stateless session object.
 */
package com.ibm.ejs.container;

import java.rmi.Remote;
import java.rmi.RemoteException;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;
import javax.rmi.PortableRemoteObject;

public class EJSWrapper implements Remote {

	protected EJSContainer container = null;
	BeanO beanO = null;
	EJSWrapper homeWrapper = null;

	public EJBHome getEJBHome() throws RemoteException {
		return (EJBHome) homeWrapper;
	}

	public Handle getHandle() throws RemoteException {
		throw new RemoteException("Handles are not provided by the container stand-in");
	}

	public Object getPrimaryKey() throws RemoteException {
		throw new RemoteException("A session object has no primary key");
	}

	/**
	 * Stateless session objects of one home are identical.
	 */
	public boolean isIdentical(EJBObject other) throws RemoteException {
		return other != null && getClass().getInterfaces()[0].isInstance(other);
	}

	public void remove() throws RemoteException, RemoveException {
		PortableRemoteObject.unexportObject(this);
	}
}
