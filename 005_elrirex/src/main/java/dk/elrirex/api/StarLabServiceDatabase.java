/*
 * Database service contract that adds a per-call item limit and a disable switch to
 * StarLabDatabaseInterface.
 */
package dk.elrirex.api;

import dk.elrirex.commons.cloud.LocationSpec;

public interface StarLabServiceDatabase extends StarLabDatabaseInterface {

    int getMaxDatabaseItemsPerCall();

    boolean disableStarlabDatabase(boolean disable);

    @Override
    boolean isMeasurement(LocationSpec location);

}
