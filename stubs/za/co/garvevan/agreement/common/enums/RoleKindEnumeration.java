/*
 * Stand-in for the agreement component, a server that can't be had: the kinds of the
 * roles played on an agreement or a request.
 */
package za.co.garvevan.agreement.common.enums;

import za.co.garvevan.agreement.common.exceptions.KindNotFoundException;

public enum RoleKindEnumeration {
	REQUESTOR(21), AUTHORISOR(22), PAYMENTSCHEDULER(23);

	private final int value;

	private RoleKindEnumeration(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	/**
	 * @throws KindNotFoundException if no role kind has the value
	 */
	public static RoleKindEnumeration valueOf(int value) throws KindNotFoundException {
		RoleKindEnumeration[] kinds = values();
		for (int i = 0; i < kinds.length; i++) {
			if (kinds[i].value == value) {
				return kinds[i];
			}
		}
		throw new KindNotFoundException("Role kind " + value + " not found");
	}
}
