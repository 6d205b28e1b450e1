/*
 * Exercises the rule engine context: a parameter read from RuleEngineConfig, a default data source
 * looked up by its configured name, loggers chosen by name, and the console, file and queue
 * appenders. Each logger name maps to a class through a "logger.<name>.class" key, and an unknown
 * name fails on that key. One audit event, made unique by the test instance's hash code, must
 * reach all three appenders.
 */
package za.co.garvevan.rules.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.StringWriter;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.MissingResourceException;

import javax.jms.QueueConnection;
import javax.jms.QueueReceiver;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.naming.InitialContext;
import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.junit.Test;

import za.co.garvevan.common.context.ComponentContextI;
import za.co.garvevan.common.exceptions.ServiceNotFoundException;
import za.co.garvevan.common.factory.parameter.ParameterFactoryI;
import za.co.garvevan.example.Host;

/**
 * The rule engine context with its factories reading RuleEngineConfig, and the
 * rule engine's log4j appenders.
 */
public class RuleEngineContextTest {

	ComponentContextI context = RuleEngineContext.getContext();

	@Test
	public void parameterIsReadFromTheBundle() {
		// SYSTEM_ID is read from the bundle as "SECURITY".
		assertEquals("SECURITY", context.getParameterFactory().getParameter(ParameterFactoryI.SYSTEM_ID));
	}

	@Test
	public void defaultDataSourceIsLookedUpUnderTheConfiguredName() throws Exception {
		// Before anything is bound, the lookup fails, and the message names the configured data
		// source name.
		try {
			RuleEngineResourceFactory.getInstance().getDefaultDataSource();
			fail("ServiceNotFoundException expected");
		} catch (ServiceNotFoundException e) {
			assertTrue(e.getMessage(), e.getMessage().indexOf(RuleEngineResourceFactory.COMMON_DATASOURCE_NAME) >= 0);
		}
		Host.bindDataSource();
		DataSource dataSource = context.getResourceFactory().getDefaultDataSource();
		Connection connection = dataSource.getConnection();
		// The query proves that the bound data source gives a working connection: 41 + 1 must come
		// back as 42.
		ResultSet result = connection.createStatement().executeQuery("select 41 + 1");
		result.next();
		assertEquals(42, result.getInt(1));
		connection.close();
	}

	@Test
	public void loggersByName() {
		assertSame(RuleEngineLogger.class, context.getLoggerFactory().getLogger(context.getDefaultLoggerName()).getClass());
		assertSame(RuleEngineLogger.class, context.getLoggerFactory().getLogger(RuleEngineLoggerFactory.RULE_ENGINE_SECURITY_COMPONENT_LOGGER).getClass());
		assertSame(RuleEngineAuditLogger.class, context.getLoggerFactory().getLogger(RuleEngineLoggerFactory.RULE_ENGINE_AUDIT_LOGGER).getClass());
		// Asking for the same name twice returns the same logger instance.
		assertSame(context.getLoggerFactory().getLogger("exceptionLogger"), context.getLoggerFactory().getLogger("exceptionLogger"));
		try {
			context.getLoggerFactory().getLogger("noSuchLogger");
			fail("MissingResourceException expected");
		} catch (MissingResourceException e) {
			// The missing key follows the "logger.<name>.class" pattern.
			assertEquals("logger.noSuchLogger.class", e.getKey());
		}
	}

	@Test
	public void eventsReachTheConsoleTheFileAndTheQueue() throws Exception {
		QueueConnection connection = Host.bindLogQueue();
		Session session = connection.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
		QueueReceiver receiver = ((javax.jms.QueueSession) session).createReceiver((javax.jms.Queue) new InitialContext().lookup(Host.LOG_QUEUE));
		RuleEngineConsoleAppender console = (RuleEngineConsoleAppender) Logger.getRootLogger().getAppender("console");
		StringWriter consoleOutput = new StringWriter();
		// The console output is redirected into a string so it can be searched.
		console.setWriter(consoleOutput);

		// The test instance's hash code makes this message distinct from other runs' output
		// already in the log file.
		context.getLoggerFactory().getLogger(RuleEngineLoggerFactory.RULE_ENGINE_AUDIT_LOGGER).error("audit " + hashCode(), new Exception("cause"));

		assertTrue(consoleOutput.toString(), consoleOutput.toString().indexOf("ERROR [ruleEngineAuditLogger] audit " + hashCode()) >= 0);
		RuleEngineFileAppender file = (RuleEngineFileAppender) Logger.getRootLogger().getAppender("file");
		String fileOutput = new String(Files.readAllBytes(new File(file.getFile()).toPath()));
		assertTrue(fileOutput.indexOf("ERROR [ruleEngineAuditLogger] audit " + hashCode()) >= 0);
		// The queue receives only the formatted line, without the stack trace. The receive call
		// waits up to 5000 ms, and a timeout returns null, which makes the cast step fail.
		assertEquals("ERROR [ruleEngineAuditLogger] audit " + hashCode(), ((TextMessage) receiver.receive(5000)).getText());
		connection.close();
	}
}
