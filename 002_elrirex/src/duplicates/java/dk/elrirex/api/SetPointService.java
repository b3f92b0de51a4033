/*
 * Declares how setpoints are overridden per LocationSpec: start an override, set its value, stop
 * it, and list current overrides as TestValues. findSetpoints reads all setpoints and can fail
 * with a DatabaseException or OpcIoListException.
 */
package dk.elrirex.api;

import dk.elrirex.commons.DatabaseException;
import dk.elrirex.commons.cloud.Data;
import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.dto.setpoint.SetPointsDto;
import dk.elrirex.commons.dto.setpoint.TestValue;
import dk.elrirex.commons.iolist.OpcIoListException;

import java.util.Map;
import java.util.Optional;

/**
 * The Interface is used to change setpoints.
 */
public interface SetPointService {

    Optional<Data> overrideSetPoint(LocationSpec key);

    boolean addOverwrittenSetPoint(LocationSpec key, double setPoint);

    boolean stopOverwritingSetPoint(LocationSpec key);

    Map<LocationSpec, TestValue> getOverwrittenSetPoints();

    SetPointsDto findSetpoints() throws DatabaseException, OpcIoListException;

}
