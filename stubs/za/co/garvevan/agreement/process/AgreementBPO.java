/*
 * Stand-in for the agreement component, a server that can't be had: the service that
 * answers for the roles played on requests.
 */
package za.co.garvevan.agreement.process;

import java.rmi.RemoteException;

import za.co.garvevan.agreement.client.vo.AgreementRoleVO;
import za.co.garvevan.agreement.client.vo.RequestVO;
import za.co.garvevan.common.domain.ApplicationContext;
import za.co.garvevan.exceptions.ApplicationException;

public interface AgreementBPO {

	/**
	 * @return the roles of the kind played on the request
	 * @throws ApplicationException if no role kind has the value
	 */
	public AgreementRoleVO[] getRolesOfKind(ApplicationContext context, int kind, RequestVO request)
			throws ApplicationException, RemoteException;
}
