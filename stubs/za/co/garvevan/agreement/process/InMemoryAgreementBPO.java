/*
 * Stand-in for the agreement component, a server that can't be had: an AgreementBPO that
 * answers from the roles put into it for each request.
 */
package za.co.garvevan.agreement.process;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import za.co.garvevan.agreement.client.vo.AgreementRoleVO;
import za.co.garvevan.agreement.client.vo.RequestVO;
import za.co.garvevan.agreement.common.AgreementObjectReference;
import za.co.garvevan.agreement.common.enums.RoleKindEnumeration;
import za.co.garvevan.agreement.common.exceptions.KindNotFoundException;
import za.co.garvevan.common.domain.ApplicationContext;

public class InMemoryAgreementBPO implements AgreementBPO {

	private Map requestRoleMap = new HashMap();

	/**
	 * Records a role played on a request.
	 */
	public synchronized void addRole(AgreementObjectReference request, AgreementRoleVO role) {
		List roles = (List) requestRoleMap.get(request);
		if (roles == null) {
			roles = new ArrayList();
			requestRoleMap.put(request, roles);
		}
		roles.add(role);
	}

	public synchronized AgreementRoleVO[] getRolesOfKind(ApplicationContext context, int kind, RequestVO request)
			throws KindNotFoundException {
		List roles = (List) requestRoleMap.get(request.getObjectReference());
		return AgreementRoleVO.ofKind(RoleKindEnumeration.valueOf(kind), roles != null ? roles : new ArrayList());
	}
}
