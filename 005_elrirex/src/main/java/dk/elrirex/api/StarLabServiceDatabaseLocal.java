/*
 * Local database contract that adds an access counter, a per-call item limit and a disable switch.
 */
package dk.elrirex.api;

public interface StarLabServiceDatabaseLocal extends StarLabDatabaseInterface {

    void incrementDatabaseAccessCounter(String message);

    int getMaxDatabaseItemsPerCall();

    boolean disableStarlabDatabase(boolean disable);

}
