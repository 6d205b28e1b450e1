/*
 * Stand-in for the agreement component, a server that can't be had: looks the
 * AgreementBPO up once in JNDI, under the name the context's home metadata gives, and keeps it.
 */
package za.co.garvevan.srs.util.agreement;

import za.co.garvevan.agreement.process.AgreementBPO;
import za.co.garvevan.common.context.ComponentContextI;

public class CachingAgreementBPO {

	private static AgreementBPO agreementBPO = null;

	public static synchronized AgreementBPO getAgreementBPO(ComponentContextI context, String homeName) {
		if (agreementBPO == null) {
			agreementBPO = (AgreementBPO) CachingAgreementManagerBPO.lookup(context, homeName);
		}
		return agreementBPO;
	}
}
