/*
 * Stand-in for the agreement component, a server that can't be had: the reference of an
 * agreement, a request or a party by its oid.
 */
package za.co.garvevan.agreement.common;

import java.io.Serializable;

public class AgreementObjectReference implements Serializable {

	private long objectOid;

	public AgreementObjectReference(long objectOid) {
		this.objectOid = objectOid;
	}

	public long getObjectOid() {
		return objectOid;
	}

	public boolean equals(Object other) {
		return other instanceof AgreementObjectReference && ((AgreementObjectReference) other).objectOid == objectOid;
	}

	public int hashCode() {
		return (int) objectOid;
	}

	public String toString() {
		return "AOR " + objectOid;
	}
}
