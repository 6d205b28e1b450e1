/*
 * Deploys a rules manager bean whose creation always fails and attaches a capturing appender to
 * the "exceptionLogger" log4j logger. The test then calls the business delegate. The caller must
 * receive a RuleException whose cause is an EjbCreateSystemException wrapping the original
 * CreateException, and that same EjbCreateSystemException instance must be the throwable of the
 * logged event.
 */
package za.co.garvevan.rules.bd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.util.HashMap;
import java.util.Properties;

import javax.ejb.CreateException;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.Test;

import za.co.garvevan.example.Host;
import za.co.garvevan.exceptions.system.EjbCreateSystemException;
import za.co.garvevan.rules.bpo.RulesManagerBPOBean;
import za.co.garvevan.rules.exceptions.RuleException;
import za.co.garvevan.security.UserSecurityProfile;

/**
 * A home create that fails is logged through the context's default logger and reaches the
 * caller of the business delegate as a RuleException.
 */
public class RulesManagerBDCreateFailureTest {

	/** A bean the container can't create */
	public static class UncreatableBean extends RulesManagerBPOBean {
		/**
		 * Every home create fails, so no BPO can ever be obtained.
		 */
		public void ejbCreate() throws CreateException {
			throw new CreateException("no rules engine today");
		}
	}

	/**
	 * Holds the last event the appender received. It stays null if nothing is logged.
	 */
	LoggingEvent logged = null;

	@Test
	public void failedCreateIsLoggedAndReachesTheCallerAsRuleException() throws Exception {
		Host.deployRulesManager(Host.startOrb(new Properties()), UncreatableBean.class);
		// The appender is added after deployment, so only events from the evaluation below are
		// captured.
		Logger.getLogger("exceptionLogger").addAppender(new AppenderSkeleton() {
			protected void append(LoggingEvent event) {
				logged = event;
			}
			public void close() {
			}
			// Returning false lets log4j pass the raw event without any layout being configured.
			public boolean requiresLayout() {
				return false;
			}
		});
		try {
			// Getting the BD does not fail by itself. The failure only surfaces when evaluate
			// needs the BPO.
			WebSphereRulesManagerBDFactory.getInstance().getRulesManagerBD().evaluate("OwnAgreementRule", new UserSecurityProfile("u", 1), new HashMap());
			fail("RuleException expected");
		} catch (RuleException e) {
			assertEquals("Evaluation of OwnAgreementRule failed due to a problem experienced during the BPO creation process", e.getMessage());
			assertSame(EjbCreateSystemException.class, e.getCause().getClass());
			assertEquals("no rules engine today", e.getCause().getCause().getMessage());
			// The identical exception instance is both logged and chained, so the log and the
			// caller see the same failure.
			assertSame(e.getCause(), logged.getThrowableInformation().getThrowable());
			// The logged message is prefixed with the BPO factory's class name.
			assertEquals(WebSphereRulesManagerBPOFactory.class.getName() + ": The rules manager BPO could not be created", logged.getMessage());
		}
	}
}
