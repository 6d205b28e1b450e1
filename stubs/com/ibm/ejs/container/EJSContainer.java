/*
 * Stand-in for the WebSphere EJB container, a host program that can't be had. A plain container: it deploys
 * a session bean (home wrapper, home bean, wrapper, bean) and exports each wrapper through its own
 * RMI-IIOP tie on the ORB it is given, hands each wrapper its bean on preInvoke, and answers
 * isCallerInRole from the roles the host grants the caller. It runs no transactions and no
 * security checks.
 */
package com.ibm.ejs.container;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.ejb.SessionContext;
import javax.rmi.PortableRemoteObject;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.ORB;

public class EJSContainer {

	private ORB orb;
	private Set callerRoles = new HashSet();

	/**
	 * @param orb the ORB the wrappers are exported on
	 */
	public EJSContainer(ORB orb) {
		this.orb = orb;
	}

	/**
	 * Grants the caller the roles, in place of any granted before.
	 */
	public void setCallerRoles(String[] roles) {
		callerRoles = new HashSet(Arrays.asList(roles));
	}

	/**
	 * Deploys a stateless session bean.
	 *
	 * @return the exported home wrapper
	 */
	public EJSWrapper deploy(Class homeWrapperClass, Class homeBeanClass, Class wrapperClass, Class beanClass) throws Exception {
		EJSWrapper homeWrapper = (EJSWrapper) homeWrapperClass.newInstance();
		EJSHome homeBean = (EJSHome) homeBeanClass.newInstance();
		homeBean.init(this, homeWrapper, wrapperClass, beanClass);
		export(homeWrapper, new BeanO(homeBean), homeWrapper);
		return homeWrapper;
	}

	/**
	 * Binds the wrapper to its bean and its home and exports it through its tie.
	 */
	void export(EJSWrapper wrapper, BeanO beanO, EJSWrapper homeWrapper) throws RemoteException {
		wrapper.container = this;
		wrapper.beanO = beanO;
		wrapper.homeWrapper = homeWrapper;
		PortableRemoteObject.exportObject(wrapper);
		Util.getTie(wrapper).orb(orb);
	}

	/**
	 * @return a SessionContext that answers isCallerInRole from the granted roles and
	 *         getEJBObject with the wrapper
	 */
	SessionContext createSessionContext(final EJSWrapper wrapper) {
		return (SessionContext) Proxy.newProxyInstance(SessionContext.class.getClassLoader(),
				new Class[] {SessionContext.class}, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
						if (method.getDeclaringClass() == Object.class) {
							return method.invoke(this, args);
						}
						if (method.getName().equals("isCallerInRole") && args[0] instanceof String) {
							return Boolean.valueOf(callerRoles.contains(args[0]));
						}
						if (method.getName().equals("getEJBObject")) {
							return wrapper;
						}
						throw new IllegalStateException(method.getName() + " is not provided by the container stand-in");
					}
				});
	}

	public EJSDeployedSupport getEJSDeployedSupport(EJSWrapper wrapper) {
		return new EJSDeployedSupport();
	}

	public boolean doesJaccNeedsEJBArguments(EJSWrapper wrapper) {
		return false;
	}

	/**
	 * @return the bean (or home bean) the wrapper is bound to
	 */
	public Object preInvoke(EJSWrapper wrapper, int methodId, EJSDeployedSupport support, Object[] args) throws RemoteException {
		return wrapper.beanO.getBeanInstance();
	}

	public void postInvoke(EJSWrapper wrapper, int methodId, EJSDeployedSupport support) throws RemoteException {
	}

	public void putEJSDeployedSupport(EJSDeployedSupport support) {
	}
}
