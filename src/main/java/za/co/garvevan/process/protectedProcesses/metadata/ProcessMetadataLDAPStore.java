/*
 * Looks up process metadata by name through JndiObjectFactory, using the component configuration
 * of the current rule engine context. Each result is cached in a map, so a name found once is
 * served from memory afterwards. One eagerly created instance is shared by all callers. The lookup
 * method is synchronized, so one thread at a time touches the cache.
 */
package za.co.garvevan.process.protectedProcesses.metadata;

import java.util.HashMap;
import java.util.Map;

import za.co.garvevan.common.exceptions.ServiceNotFoundException;
import za.co.garvevan.common.process.metadata.ProcessMetadata;
import za.co.garvevan.jndi.JndiObjectFactory;
import za.co.garvevan.rules.config.RuleEngineContext;

public class ProcessMetadataLDAPStore implements ProcessMetadataStore {
	private Map processMetadataMap = new HashMap();
	private static ProcessMetadataStore instance = new ProcessMetadataLDAPStore();

	private ProcessMetadataLDAPStore() {
        super();
	}

	public static ProcessMetadataStore getInstance() {
		return instance;
	}

	public synchronized ProcessMetadata getProcessMetadata(String processName) throws ServiceNotFoundException {
		ProcessMetadata metadata = (ProcessMetadata) processMetadataMap.get(processName);
		// A null result is stored but still reads as a miss, so such names are looked up again on
		// every call. If the lookup throws, nothing is cached.
		if (metadata == null) {
			// Not cached yet: look it up and remember it
			metadata = JndiObjectFactory.getProcessMetadata(processName, RuleEngineContext.getContext().getComponentConfig());
			processMetadataMap.put(processName, metadata);
		}

		return metadata;
	}

	/**
	 * Manual check: fetches the metadata for the DPE_PROCESS name and prints it, or prints the
	 * stack trace if it is not found.
	 */
	public static void main(String[] args) {
		ProcessMetadataStore processMetadataStore = getInstance();

		try {
			ProcessMetadata metadata = processMetadataStore.getProcessMetadata(ProcessMetadataFactory.DPE_PROCESS);
			System.out.println(metadata);
		} catch (ServiceNotFoundException e) {
			e.printStackTrace();
		}
	}
}
