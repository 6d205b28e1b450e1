/*
 * Stand-in for the WebSphere EJB container, a host program that can't be had: the base of the generated
 * home beans. createWrapper creates a bean with its SessionContext, calls ejbCreate and returns a
 * wrapper bound to it, exported.
 */
package com.ibm.ejs.container;

import java.lang.reflect.InvocationTargetException;
import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBMetaData;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;
import javax.ejb.SessionBean;

public abstract class EJSHome {

	private EJSContainer container;
	private EJSWrapper homeWrapper;
	private Class wrapperClass;
	private Class beanClass;

	void init(EJSContainer container, EJSWrapper homeWrapper, Class wrapperClass, Class beanClass) {
		this.container = container;
		this.homeWrapper = homeWrapper;
		this.wrapperClass = wrapperClass;
		this.beanClass = beanClass;
	}

	protected EJSWrapper createWrapper(Object primaryKey) throws CreateException, RemoteException {
		try {
			EJSWrapper wrapper = (EJSWrapper) wrapperClass.newInstance();
			SessionBean bean = (SessionBean) beanClass.newInstance();
			bean.setSessionContext(container.createSessionContext(wrapper));
			beanClass.getMethod("ejbCreate").invoke(bean);
			container.export(wrapper, new BeanO(bean), homeWrapper);
			return wrapper;
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof CreateException) {
				throw (CreateException) e.getCause();
			}
			throw new CreateFailureException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new CreateFailureException(e);
		}
	}

	/**
	 * Nothing to discard: a bean whose creation failed was never handed out.
	 */
	protected void createFailure(BeanO beanO) {
	}

	public EJBMetaData getEJBMetaData() throws RemoteException {
		throw new RemoteException("EJBMetaData is not provided by the container stand-in");
	}

	public HomeHandle getHomeHandle() throws RemoteException {
		throw new RemoteException("Home handles are not provided by the container stand-in");
	}

	public void remove(Object primaryKey) throws RemoteException, RemoveException {
		throw new RemoveException("A session bean has no primary key");
	}

	public void remove(Handle handle) throws RemoteException, RemoveException {
		handle.getEJBObject().remove();
	}
}
