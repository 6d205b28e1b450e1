/*
 * Stand-in for the agreement component, a server that can't be had: a role of a kind and
 * the reference of the party that plays it (null while nobody does).
 */
package za.co.garvevan.agreement.client.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import za.co.garvevan.agreement.common.AgreementObjectReference;
import za.co.garvevan.agreement.common.enums.RoleKindEnumeration;

public class AgreementRoleVO implements Serializable {

	private int kind;
	private AgreementObjectReference rolePlayerRef;

	public AgreementRoleVO(int kind, AgreementObjectReference rolePlayerRef) {
		this.kind = kind;
		this.rolePlayerRef = rolePlayerRef;
	}

	public AgreementObjectReference getRolePlayerRef() {
		return rolePlayerRef;
	}

	/**
	 * @return the roles (AgreementRoleVO) of the list that are of the kind
	 */
	public static AgreementRoleVO[] ofKind(RoleKindEnumeration kind, List roles) {
		List found = new ArrayList();
		for (Iterator it = roles.iterator(); it.hasNext();) {
			AgreementRoleVO role = (AgreementRoleVO) it.next();
			if (role.kind == kind.getValue()) {
				found.add(role);
			}
		}
		return (AgreementRoleVO[]) found.toArray(new AgreementRoleVO[found.size()]);
	}
}
