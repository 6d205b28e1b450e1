/*
 * Stand-in for the shared framework of the component's maker, which can't be had: the header that
 * names where a logged exception came from.
 */
package za.co.garvevan.common.logging;

import java.io.Serializable;

public class HeaderVO implements Serializable {

	private String source;

	/**
	 * @param source where the logged event came from
	 */
	public HeaderVO(String source) {
		this.source = source;
	}

	public String toString() {
		return source;
	}
}
