/*
 * Stand-in for the WebSphere EJB container, a host program that can't be had: the container's hold on one
 * bean instance.
 */
package com.ibm.ejs.container;

public class BeanO {

	private Object beanInstance;

	BeanO(Object beanInstance) {
		this.beanInstance = beanInstance;
	}

	public Object getBeanInstance() {
		return beanInstance;
	}
}
