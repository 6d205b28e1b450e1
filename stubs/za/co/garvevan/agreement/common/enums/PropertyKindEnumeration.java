/*
 * Stand-in for the agreement component, a server that can't be had: the kinds of a
 * request's properties.
 */
package za.co.garvevan.agreement.common.enums;

import za.co.garvevan.agreement.common.exceptions.KindNotFoundException;

public enum PropertyKindEnumeration {
	AMOUNT(12), PAIDAMOUNT(13);

	private final int value;

	private PropertyKindEnumeration(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	/**
	 * @throws KindNotFoundException if no property kind has the value
	 */
	public static PropertyKindEnumeration valueOf(int value) throws KindNotFoundException {
		PropertyKindEnumeration[] kinds = values();
		for (int i = 0; i < kinds.length; i++) {
			if (kinds[i].value == value) {
				return kinds[i];
			}
		}
		throw new KindNotFoundException("Property kind " + value + " not found");
	}
}
