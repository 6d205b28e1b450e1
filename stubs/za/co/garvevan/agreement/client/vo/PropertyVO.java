/*
 * Stand-in for the agreement component, a server that can't be had: a property of a
 * request, with its kind and value.
 */
package za.co.garvevan.agreement.client.vo;

import java.io.Serializable;

public class PropertyVO implements Serializable {

	private int kind;
	private Object value;

	public PropertyVO(int kind, Object value) {
		this.kind = kind;
		this.value = value;
	}

	public int getKind() {
		return kind;
	}

	public Object getValue() {
		return value;
	}
}
