/*
 * Stand-in for the agreement component, a server that can't be had: an agreement with the
 * roles played on it.
 */
package za.co.garvevan.agreement.client.vo;

import java.util.ArrayList;
import java.util.List;

import za.co.garvevan.agreement.common.AgreementObjectReference;
import za.co.garvevan.agreement.common.enums.RoleKindEnumeration;
import za.co.garvevan.agreement.common.exceptions.KindNotFoundException;

public class AgreementVO extends OnlyActualVO {

	private List roles = new ArrayList();

	public AgreementVO(AgreementObjectReference objectReference, long kind) {
		super(objectReference, kind);
	}

	public void addRole(AgreementRoleVO role) {
		roles.add(role);
	}

	/**
	 * @throws KindNotFoundException if no role kind has the value
	 */
	public AgreementRoleVO[] getRolesOfKind(int kind) throws KindNotFoundException {
		return AgreementRoleVO.ofKind(RoleKindEnumeration.valueOf(kind), roles);
	}
}
