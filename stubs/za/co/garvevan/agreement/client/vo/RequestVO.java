/*
 * Stand-in for the agreement component, a server that can't be had: a request made on an
 * agreement, with the agreement it is made on, its target actual and its properties.
 */
package za.co.garvevan.agreement.client.vo;

import java.util.Iterator;
import java.util.ArrayList;
import java.util.List;

import za.co.garvevan.agreement.common.AgreementObjectReference;
import za.co.garvevan.agreement.common.enums.PropertyKindEnumeration;
import za.co.garvevan.agreement.common.exceptions.KindNotFoundException;

public class RequestVO extends OnlyActualVO {

	private AgreementObjectReference agreementObjectReference = null;
	private AgreementObjectReference targetActual = null;
	private List properties = new ArrayList();

	public RequestVO(AgreementObjectReference objectReference, long kind) {
		super(objectReference, kind);
	}

	public AgreementObjectReference getAgreementObjectReference() {
		return agreementObjectReference;
	}

	public void setAgreementObjectReference(AgreementObjectReference agreementObjectReference) {
		this.agreementObjectReference = agreementObjectReference;
	}

	public AgreementObjectReference getTargetActual() {
		return targetActual;
	}

	public void setTargetActual(AgreementObjectReference targetActual) {
		this.targetActual = targetActual;
	}

	public void addProperty(PropertyVO property) {
		properties.add(property);
	}

	/**
	 * @return the request's property of the kind, or null if it has none
	 * @throws KindNotFoundException if no property kind has the value
	 */
	public PropertyVO getPropertyOfKind(int kind) throws KindNotFoundException {
		PropertyKindEnumeration.valueOf(kind);
		for (Iterator it = properties.iterator(); it.hasNext();) {
			PropertyVO property = (PropertyVO) it.next();
			if (property.getKind() == kind) {
				return property;
			}
		}
		return null;
	}
}
