package za.co.garvevan.example;

import java.util.Properties;
import java.util.ResourceBundle;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

import org.omg.CORBA.ORB;

import com.ibm.ejs.container.EJSContainer;
import com.ibm.ejs.container.EJSWrapper;

import za.co.garvevan.agreement.process.AgreementBPO;
import za.co.garvevan.agreement.process.AgreementManagerBPO;
import za.co.garvevan.rules.bd.WebSphereRulesManagerBPOFactory;
import za.co.garvevan.rules.bpo.EJSRemoteStatelessRulesManagerBPOHome_aaf14209;
import za.co.garvevan.rules.bpo.EJSRemoteStatelessRulesManagerBPO_aaf14209;
import za.co.garvevan.rules.bpo.EJSStatelessRulesManagerBPOHomeBean_aaf14209;
import za.co.garvevan.rules.config.RuleEngineContext;
import za.co.garvevan.rules.config.RuleEngineHomeMetaDataFactory;

/**
 * The host's part, as the application server does it: the naming service (the JVM's default
 * InitialContext), the ORB and the EJB container the rules manager is deployed into, and the
 * agreement services bound where the rule engine looks them up.
 */
public class Host {

	/**
	 * Binds the object in the default naming service, creating each missing path element.
	 */
	public static void bind(String name, Object object) throws NamingException {
		Context context = new InitialContext();
		String[] elements = name.split("/");
		for (int i = 0; i < elements.length - 1; i++) {
			try {
				context = (Context) context.lookup(elements[i]);
			} catch (NameNotFoundException e) {
				context = context.createSubcontext(elements[i]);
			}
		}
		context.rebind(elements[elements.length - 1], object);
	}

	/**
	 * @return the JNDI name the rule engine context gives for the home
	 */
	public static String getJndiName(String homeName) {
		return RuleEngineContext.getContext().getHomeMetaDataFactory().getJndiName(homeName);
	}

	/**
	 * Binds the agreement services under the names the rule engine's home metadata gives.
	 */
	public static void bindAgreementServices(AgreementManagerBPO agreementManager, AgreementBPO agreementBPO) throws NamingException {
		bind(getJndiName(RuleEngineHomeMetaDataFactory.AGREEMENT_MANAGER_BPO), agreementManager);
		bind(getJndiName(RuleEngineHomeMetaDataFactory.AGREEMENT_BPO), agreementBPO);
	}

	/**
	 * Starts an ORB; the JVM must run with com.sun.corba.ee.ORBUseDynamicStub=false so that the
	 * rules manager's own stubs and ties are used.
	 */
	public static ORB startOrb(Properties properties) {
		return ORB.init(new String[0], properties);
	}

	/**
	 * Deploys the rules manager with the bean class into a new container on the ORB, and binds
	 * the home's stub where the rules manager BPO factory looks it up.
	 */
	public static EJSContainer deployRulesManager(ORB orb, Class beanClass) throws Exception {
		EJSContainer container = new EJSContainer(orb);
		EJSWrapper homeWrapper = container.deploy(EJSRemoteStatelessRulesManagerBPOHome_aaf14209.class,
				EJSStatelessRulesManagerBPOHomeBean_aaf14209.class, EJSRemoteStatelessRulesManagerBPO_aaf14209.class, beanClass);
		bind(getJndiName(WebSphereRulesManagerBPOFactory.RULES_MANAGER_BPO), PortableRemoteObject.toStub(homeWrapper));
		return container;
	}

	/**
	 * @return the rule engine's configuration bundle
	 */
	public static ResourceBundle getConfig() {
		return RuleEngineContext.getContext().getComponentConfig();
	}
}
