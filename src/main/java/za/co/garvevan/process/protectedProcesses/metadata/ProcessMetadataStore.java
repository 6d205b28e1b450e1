package za.co.garvevan.process.protectedProcesses.metadata;

import za.co.garvevan.common.exceptions.ServiceNotFoundException;
import za.co.garvevan.common.process.metadata.ProcessMetadata;

/**
 * Looks up authorisation metadata by process name. The in-memory implementation never throws
 * ServiceNotFoundException.
 */
public interface ProcessMetadataStore {
    /**
     * This method is used to retrieve the authorisation data needed to process
     * a protected process.
     *
     * @param pi_processName - the name of the process for which the data is
     *                      needed
     * @return - the ProcessMetadata object
     *
     */
    ProcessMetadata getProcessMetadata(String pi_processName) throws ServiceNotFoundException;
}
