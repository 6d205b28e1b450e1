/*
 * Stand-in for the agreement component, a server that can't be had: looks the
 * AgreementManagerBPO up once in JNDI, under the name the context's home metadata gives, and keeps
 * it.
 */
package za.co.garvevan.srs.util.agreement;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import za.co.garvevan.agreement.process.AgreementManagerBPO;
import za.co.garvevan.common.context.ComponentContextI;
import za.co.garvevan.exceptions.ExceptionUtils;
import za.co.garvevan.exceptions.system.ServiceNotAvailableChainedException;

public class CachingAgreementManagerBPO {

	private static AgreementManagerBPO agreementManagerBPO = null;

	public static synchronized AgreementManagerBPO getAgreementManagerBPO(ComponentContextI context, String homeName) {
		if (agreementManagerBPO == null) {
			agreementManagerBPO = (AgreementManagerBPO) lookup(context, homeName);
		}
		return agreementManagerBPO;
	}

	/**
	 * @throws ServiceNotAvailableChainedException if nothing is bound under the home's name
	 */
	static Object lookup(ComponentContextI context, String homeName) {
		String jndiName = context.getHomeMetaDataFactory().getJndiName(homeName);
		try {
			return new InitialContext().lookup(jndiName);
		} catch (NamingException e) {
			throw new ServiceNotAvailableChainedException(homeName + " not found at " + jndiName, 0, ExceptionUtils.FATAL, e);
		}
	}
}
