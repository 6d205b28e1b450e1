/*
 * Runs the whole setup in one JVM. main first has Host start the directory, bind the DataSource
 * and the log queue, start the ORB, deploy the rules manager and bind the agreement services. It
 * then builds one attribute map and uses it for two evaluations. The single rule goes through the
 * business delegate, which reaches the deployed home through JNDI. The process evaluation adds its
 * metadata to the same map. Host's steps must run before either evaluation, since both look up
 * what Host bound.
 */
package za.co.garvevan.example;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import javax.jms.Message;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueReceiver;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.naming.InitialContext;

import org.omg.CORBA.ORB;

import com.ibm.ejs.container.EJSContainer;

import za.co.garvevan.agreement.client.vo.AgreementVO;
import za.co.garvevan.agreement.client.vo.OnlyActualVO;
import za.co.garvevan.agreement.common.AgreementObjectReference;
import za.co.garvevan.agreement.common.enums.PropertyKindEnumeration;
import za.co.garvevan.agreement.process.InMemoryAgreementBPO;
import za.co.garvevan.agreement.process.InMemoryAgreementManagerBPO;
import za.co.garvevan.process.protectedProcesses.ProtectedProcess;
import za.co.garvevan.process.protectedProcesses.metadata.ProcessMetadataFactory;
import za.co.garvevan.rules.RuleResult;
import za.co.garvevan.rules.RuleResultCollection;
import za.co.garvevan.rules.bd.WebSphereRulesManagerBDFactory;
import za.co.garvevan.rules.bpo.RulesManagerBPOBean;
import za.co.garvevan.rules.factory.RuleFactory;
import za.co.garvevan.security.UserSecurityProfile;
import za.co.garvevan.srs.util.gui.RequestValuesVO;

/**
 * Does the host's part, then, as a caller, evaluates one named rule through the business delegate
 * and the request action of a protected process for a sample user and agreement, prints the
 * results and the log lines the rule engine sent to the log queue, and keeps serving until
 * stopped.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		// Set before Host.startOrb, so the ORB uses the rules manager's own stubs and ties rather
		// than dynamic ones.
		System.setProperty("com.sun.corba.ee.ORBUseDynamicStub", "false");
		// Lets the JNDI LDAP provider turn serialized Java objects back into objects, which
		// reading the process metadata that startDirectory stores in serialized form needs.
		System.setProperty("com.sun.jndi.ldap.object.trustSerialData", "true");

		// The host's part
		Host.startDirectory();
		Host.bindDataSource();
		// The connection is kept so the embedded broker stays up and the log queue can be drained
		// at the end.
		QueueConnection connection = Host.bindLogQueue();
		ORB orb = Host.startOrb(new Properties());
		EJSContainer container = Host.deployRulesManager(orb, RulesManagerBPOBean.class);
		container.setCallerRoles(new String[] {"R8", "R9"});
		AgreementVO agreement = new AgreementVO(new AgreementObjectReference(1001), 2);
		InMemoryAgreementManagerBPO agreementManager = new InMemoryAgreementManagerBPO();
		agreementManager.addAgreement(agreement);
		Host.bindAgreementServices(agreementManager, new InMemoryAgreementBPO());

		// The caller: user jsmith owns agreement 1001 and requests 101 on it
		UserSecurityProfile user = new UserSecurityProfile("jsmith", 500);
		user.addOwnAgreement(1001);
		Map map = new HashMap();
		map.put(ProtectedProcess.ONLY_ACTUAL_CONTEXT, new Integer(ProtectedProcess.AGREEMENT_CONTEXT));
		map.put(OnlyActualVO.class.getName(), agreement);
		RequestValuesVO values = new RequestValuesVO();
		values.setProperty(PropertyKindEnumeration.AMOUNT.getValue(), new Integer(101));
		map.put(RequestValuesVO.class.getName(), values);
		map.put(ProtectedProcess.CHECKED_EXCEPTION, Boolean.TRUE);

		// The delegate finds the home that deployRulesManager bound, so this call fails if that
		// step has not run.
		RuleResult result = WebSphereRulesManagerBDFactory.getInstance().getRulesManagerBD()
				.evaluate(RuleFactory.OWN_AGREEMENT_RULE, user, map);
		System.out.println("Rule " + RuleFactory.OWN_AGREEMENT_RULE + ": " + result);

		// evaluate puts the process metadata into map, so after this call the same map holds one
		// more entry.
		RuleResultCollection results = new DistributePolicyEarningProcess().evaluate(ProtectedProcess.REQUEST_ACTION, user, map);
		System.out.println("Process " + ProcessMetadataFactory.DPE_PROCESS + " action " + ProtectedProcess.REQUEST_ACTION + ": " + results);
		for (Iterator it = results.getResultMap().entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			System.out.println("  " + entry.getKey() + ": " + entry.getValue());
		}

		QueueReceiver receiver = connection.createQueueSession(false, Session.AUTO_ACKNOWLEDGE)
				.createReceiver((Queue) new InitialContext().lookup(Host.LOG_QUEUE));
		// Each receive waits up to 1000 ms. The loop stops at the first wait that yields no
		// message, so lines logged later are not printed.
		for (Message message = receiver.receive(1000); message != null; message = receiver.receive(1000)) {
			System.out.println("On queue " + Host.LOG_QUEUE + ": " + ((TextMessage) message).getText());
		}

		System.out.println("Serving until stopped (Ctrl-C)");
		// Blocks the main thread, serving the deployed rules manager, until the ORB is shut down.
		orb.run();
	}
}
