/*
 * Stand-in for the agreement component, a server that can't be had: the kinds of an
 * agreement's statistical components.
 */
package za.co.garvevan.agreement.common.enums;

public enum ComponentKindEnumeration {
	ANNUALISEDPREMIUMINCOME(51), POLICYCOUNT(52), PRODUCTIONCREDITS(53);

	private final int value;

	private ComponentKindEnumeration(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
