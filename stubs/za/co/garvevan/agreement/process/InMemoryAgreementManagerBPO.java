/*
 * Stand-in for the agreement component, a server that can't be had: an AgreementManagerBPO
 * that answers from the agreements put into it.
 */
package za.co.garvevan.agreement.process;

import java.util.HashMap;
import java.util.Map;

import za.co.garvevan.agreement.client.vo.AgreementVO;
import za.co.garvevan.agreement.common.AgreementObjectReference;
import za.co.garvevan.agreement.common.exceptions.OnlyActualNotFoundException;
import za.co.garvevan.common.domain.ApplicationContext;

public class InMemoryAgreementManagerBPO implements AgreementManagerBPO {

	private Map agreementMap = new HashMap();

	public synchronized void addAgreement(AgreementVO agreement) {
		agreementMap.put(agreement.getObjectReference(), agreement);
	}

	public synchronized AgreementVO getAgreement(ApplicationContext context, AgreementObjectReference reference,
			boolean withComponents, boolean withHistory) throws OnlyActualNotFoundException {
		AgreementVO agreement = (AgreementVO) agreementMap.get(reference);
		if (agreement == null) {
			throw new OnlyActualNotFoundException("Agreement " + reference + " not found");
		}
		return agreement;
	}

	public synchronized AgreementObjectReference[] getTopLevelOnlyActualReferencesForRequests(ApplicationContext context,
			AgreementObjectReference[] references) {
		AgreementObjectReference[] topLevel = new AgreementObjectReference[references.length];
		for (int i = 0; i < references.length; i++) {
			AgreementVO agreement = (AgreementVO) agreementMap.get(references[i]);
			if (agreement != null) {
				topLevel[i] = agreement.getCompositeAOR() != null ? agreement.getCompositeAOR() : references[i];
			}
		}
		return topLevel;
	}
}
