/*
 * Stand-in for the agreement component, a server that can't be had: the base of the
 * "only actual" value objects (agreements and requests): a reference, a kind and, for a
 * component, the reference of the composite agreement it belongs to.
 */
package za.co.garvevan.agreement.client.vo;

import java.io.Serializable;

import za.co.garvevan.agreement.common.AgreementObjectReference;

public abstract class OnlyActualVO implements Serializable {

	private AgreementObjectReference objectReference;
	private long kind;
	private AgreementObjectReference compositeAOR = null;

	protected OnlyActualVO(AgreementObjectReference objectReference, long kind) {
		this.objectReference = objectReference;
		this.kind = kind;
	}

	public AgreementObjectReference getObjectReference() {
		return objectReference;
	}

	public long getKind() {
		return kind;
	}

	/**
	 * @return the composite agreement this one belongs to, or null if it is top level
	 */
	public AgreementObjectReference getCompositeAOR() {
		return compositeAOR;
	}

	public void setCompositeAOR(AgreementObjectReference compositeAOR) {
		this.compositeAOR = compositeAOR;
	}
}
