/*
 * Stand-in for the agreement component, a server that can't be had: the service that
 * loads agreements.
 */
package za.co.garvevan.agreement.process;

import java.rmi.RemoteException;

import za.co.garvevan.agreement.client.vo.AgreementVO;
import za.co.garvevan.agreement.common.AgreementObjectReference;
import za.co.garvevan.agreement.common.exceptions.OnlyActualNotFoundException;
import za.co.garvevan.common.domain.ApplicationContext;

public interface AgreementManagerBPO {

	/**
	 * @throws OnlyActualNotFoundException if the service holds no such agreement
	 */
	public AgreementVO getAgreement(ApplicationContext context, AgreementObjectReference reference, boolean withComponents,
			boolean withHistory) throws OnlyActualNotFoundException, RemoteException;

	/**
	 * @return for each reference, the top-level agreement it belongs to (itself when it belongs to
	 *         no composite), or null when the service holds no such agreement
	 */
	public AgreementObjectReference[] getTopLevelOnlyActualReferencesForRequests(ApplicationContext context,
			AgreementObjectReference[] references) throws RemoteException;
}
