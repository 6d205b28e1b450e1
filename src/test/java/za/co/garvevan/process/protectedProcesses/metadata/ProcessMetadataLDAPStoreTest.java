/*
 * Starts an in-memory LDAP server and reads process metadata through the factory's default store.
 * The result must be a different object from the memory store's copy but must print the same text,
 * so both stores hold the same data. An unknown process name gives null. After the server is shut
 * down, a further lookup must fail with ServiceNotFoundException, whose cause is the JNDI
 * CommunicationException.
 */
package za.co.garvevan.process.protectedProcesses.metadata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.junit.Test;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;

import za.co.garvevan.common.exceptions.ServiceNotFoundException;
import za.co.garvevan.common.process.metadata.ProcessMetadata;
import za.co.garvevan.example.Host;

/**
 * The process metadata from the directory, through ProcessMetadataFactory's default
 * store, against an in-memory LDAP server at the configured address.
 */
public class ProcessMetadataLDAPStoreTest {

	@Test
	public void readsTheDirectory() throws Exception {
		// The server is started before the try block so that the finally block always has a server
		// to shut down, even when an assertion fails.
		InMemoryDirectoryServer server = Host.startDirectory();
		try {
			ProcessMetadata metadata = ProcessMetadataFactory.getInstance().getProcessMetadata(ProcessMetadataFactory.DPE_PROCESS);
			// Two separate reads must give separate objects. The text comparison on the next line
			// is what shows the content is equal.
			assertNotSame(ProcessMetadataMemoryStore.getInstance().getProcessMetadata(ProcessMetadataFactory.DPE_PROCESS), metadata);
			assertEquals(ProcessMetadataMemoryStore.getInstance().getProcessMetadata(ProcessMetadataFactory.DPE_PROCESS).toString(), metadata.toString());
			// Attribute maps are keyed by the property kind value as text. R8's request limit
			// therefore prints as one entry.
			assertEquals("{12=100}", metadata.getActionProfile("RequestAction").getRoleProfile("R8").getRuleMetadata("RequestLimitsRule").getAttributeMap().toString());
			assertNull(ProcessMetadataFactory.getInstance().getProcessMetadata("NoSuchProcess"));
		} finally {
			server.shutDown(true);
		}
		// This lookup runs after the shutdown, so it has to meet the stopped server.
		try {
			ProcessMetadataFactory.getInstance().getProcessMetadata(ProcessMetadataFactory.RECORD_PROCESS_INFO_PROCESS);
			fail("ServiceNotFoundException expected");
		} catch (ServiceNotFoundException e) {
			// The factory wraps the naming failure instead of returning null, which sets it apart
			// from the unknown-process case above.
			assertEquals(javax.naming.CommunicationException.class, e.getCause().getClass());
		}
	}
}
