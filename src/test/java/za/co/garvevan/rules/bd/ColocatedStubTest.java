/*
 * Deploys the rules manager on an ORB that allows local optimisation and gets its BPO through the
 * factory. The test checks that the stub is local, then makes one named evaluation and one
 * collective evaluation across it. The expected success message and the RuleException message show
 * that results and checked exceptions come back through the colocated path unchanged.
 */
package za.co.garvevan.rules.bd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.rmi.CORBA.Util;

import org.junit.Test;

import za.co.garvevan.example.Host;
import za.co.garvevan.process.protectedProcesses.ProtectedProcess;
import za.co.garvevan.rules.bpo.RulesManagerBPO;
import za.co.garvevan.rules.bpo.RulesManagerBPOBean;
import za.co.garvevan.rules.exceptions.RuleException;
import za.co.garvevan.rules.factory.RuleFactory;
import za.co.garvevan.security.UserSecurityProfile;

/**
 * Remote access with the ORB's local optimisation: the stubs take their colocated branch and call
 * the servant directly, with copied arguments, results and exceptions.
 */
public class ColocatedStubTest {

	@Test
	public void colocatedStubsReachTheBean() throws Exception {
		Properties properties = new Properties();
		// Without this property, the stub would marshal every call even though the servant lives
		// in the same ORB.
		properties.setProperty("com.sun.corba.ee.ORBAllowLocalOptimization", "true");
		Host.deployRulesManager(Host.startOrb(properties), RulesManagerBPOBean.class);
		RulesManagerBPO bpo = WebSphereRulesManagerBPOFactory.getInstance().getRulesManagerBPO();
		// The BPO is cast to its CORBA stub type because Util.isLocal only accepts a stub.
		assertTrue(Util.isLocal((javax.rmi.CORBA.Stub) bpo));
		Map map = new HashMap();
		// The specification context lets OwnAgreementRule succeed with no agreement in the map.
		map.put(ProtectedProcess.ONLY_ACTUAL_CONTEXT, new Integer(ProtectedProcess.SPECIFICATION_CONTEXT));
		assertEquals("OwnAgreementRule Success - Target is specification",
				bpo.evaluate(RuleFactory.OWN_AGREEMENT_RULE, new UserSecurityProfile("u", 1), map).getMessage());
		// With the checked-exception switch on, the collective evaluation throws RuleException. No
		// process name has been put in the map, so the message reads "process null".
		map.put(ProtectedProcess.CHECKED_EXCEPTION, Boolean.TRUE);
		try {
			bpo.evaluate(new UserSecurityProfile("u", 1), map);
			fail("RuleException expected");
		} catch (RuleException e) {
			assertEquals("The specified process null has not been defined in the process metadata store", e.getMessage());
		}
	}
}
