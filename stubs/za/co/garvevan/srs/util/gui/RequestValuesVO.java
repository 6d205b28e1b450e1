/*
 * Stand-in for the agreement component, a server that can't be had: the values a user
 * enters for a new request, by property kind.
 */
package za.co.garvevan.srs.util.gui;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class RequestValuesVO implements Serializable {

	private Map properties = new HashMap();

	public void setProperty(int kind, Object value) {
		properties.put(new Integer(kind), value);
	}

	/**
	 * @return the value of the kind, or null if none was entered
	 */
	public Object getProperty(int kind) {
		return properties.get(new Integer(kind));
	}
}
