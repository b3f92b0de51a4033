/*
 * Classifies a LocationSpec into a sensor category by substring tests on its sub-unit operation,
 * and expands per-location sensor counts into the catchment input specs the plant expects.
 * findSensorType works on a single spec. findInputTypes walks every Location's sensor map, which
 * maps a type name to a count. For each numbered element it emits a fixed set of LocationSpecs
 * whose names are built as "<nameViola> <TYPE> <n>". Every generated spec uses the CATCHMENT unit
 * operation held in the shared static field.
 */
package dk.elrirex.commons.sewer;

import dk.elrirex.commons.Unit;
import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.cloud.location.TypeEnum;
import dk.elrirex.commons.cloud.location.UnitOperationEnum;
import dk.elrirex.commons.configs.Location;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public enum SensorTypeEnum {
    BASIN,
    PUMP,
    GATE,
    OVERFLOW, 
    FLOW,
    OVERFLOWSTATE,
    MANHOLE,
    GAUGE,
    RAIN,
    UNKNOWN,
    RECIPIENT,
    ACTIFLO,
    SENSOR;   
    
    /**
     * Shared by every spec that findInputTypes builds, so all generated inputs belong to the
     * catchment unit operation.
     */
    private static final UnitOperationEnum catchment = UnitOperationEnum.CATCHMENT;

    /**
     * Tests run in order and the first match wins, so "X BASIN PUMP" gives BASIN. RAIN and ACTIFLO
     * are never returned here. Rain is reported as GAUGE through the type test on the last branch,
     * and anything unmatched is UNKNOWN. The sub-unit operation and type must be non-null, because
     * contains and equals are called on them directly.
     */
    public static SensorTypeEnum findSensorType(LocationSpec location) {
        if (location.getSubUnitOperation().contains("BASIN")) {
            return BASIN;
        } else if (location.getSubUnitOperation().contains("PUMP")) {
            return PUMP;
        } else if (location.getSubUnitOperation().contains("OVERFLOW")) {
            // The type must equal "STATE" exactly; any other type under an OVERFLOW sub-unit gives
            // plain OVERFLOW.
            if (location.getType().equals("STATE")) {
                return OVERFLOWSTATE;
            }
            return OVERFLOW;
        } else if (location.getSubUnitOperation().contains("MANHOLE")) {
            return MANHOLE;
        } else if (location.getSubUnitOperation().contains(" FLOW ")) {
            return FLOW;
        } else if (location.getSubUnitOperation().contains("GATE")) {
            return GATE;
        } else if(location.getSubUnitOperation().contains("RECIPIENT")) {
            return RECIPIENT;
        } else if(location.getSubUnitOperation().contains("SENSOR")) {
            return SENSOR;
        } else if (location.getSubUnitOperation().contains("GAUGE") || location.getType().contains("RAIN")) {
            return GAUGE;
        }
        return UNKNOWN;
    }

    /**
     * Output order follows the map's iteration order. For example, a location "X" with {"PUMP": 2}
     * yields 10 specs: "X PUMP 1" and "X PUMP 2", each with Q, STATE, TIME "OPERATION COUNTER", Q
     * "COUNTER" and ENERGY "COUNTER". Keys that match no branch, plus RAIN, UNKNOWN and ACTIFLO,
     * add nothing.
     */
    public static List<LocationSpec> findInputTypes(Map<String, Location> locationMap) {
        List<LocationSpec> locations = new ArrayList<>();

        for (Location location : locationMap.values()) {
            Map<String, Integer> sensorMap = location.getSensorMap();
            for (String enumType: sensorMap.keySet()) {
                // A count of zero or less skips the element loop entirely. Element numbers start
                // at 1.
                int numberElements = sensorMap.get(enumType);
                for (int element = 1; element <= numberElements; element++) {
                    // Keys are compared with the constant's toString, which here is the enum name,
                    // so map keys must be the exact upper-case names.
                    if (enumType.equals(SensorTypeEnum.BASIN.toString())) {
                        LocationSpec locationBasin = new LocationSpec(catchment,
                                location.getNameViola() + " " + BASIN + " " + element, TypeEnum.LEVEL, "");
                        locations.add(locationBasin);
                    } else if (enumType.equals(SensorTypeEnum.PUMP.toString())) {
                        locations.add(new LocationSpec(catchment, location.getNameViola() + " " + PUMP + " " + element, TypeEnum.Q, ""));
                        locations.add(new LocationSpec(catchment, location.getNameViola() + " " + PUMP + " " + element, TypeEnum.STATE, ""));
                        locations.add(new LocationSpec(catchment, location.getNameViola() + " " + PUMP + " "  + element, TypeEnum.TIME,"OPERATION COUNTER"));
                        locations.add(new LocationSpec(catchment, location.getNameViola() + " " + PUMP + " "  + element, TypeEnum.Q,"COUNTER"));
                        locations.add(new LocationSpec(catchment, location.getNameViola() + " " + PUMP + " "  + element, TypeEnum.ENERGY, "COUNTER"));
                    } else if (enumType.equals(SensorTypeEnum.OVERFLOW.toString())) {
                        LocationSpec overflowQ = new LocationSpec(catchment,
                                location.getNameViola() + " " + OVERFLOW + " "  + element, TypeEnum.Q, "");
                        locations.add(overflowQ);

                        LocationSpec overflowLevel = new LocationSpec(catchment,
                                location.getNameViola() + " " + OVERFLOW + " "  + element, TypeEnum.LEVEL, "");
                        locations.add(overflowLevel);

                        LocationSpec overflowState = new LocationSpec(catchment,
                                location.getNameViola() + " " + OVERFLOW + " "  + element, TypeEnum.STATE, "");
                        locations.add(overflowState);

                        // This spec differs from overflowState only in its "NONUNIFORM" qualifier,
                        // so each overflow element carries two STATE inputs.
                        LocationSpec overflowStateNonUni = new LocationSpec(catchment,
                                location.getNameViola() + " " + OVERFLOW + " "  + element, TypeEnum.STATE, "NONUNIFORM");
                        locations.add(overflowStateNonUni);
                    } else if (enumType.equals(SensorTypeEnum.FLOW.toString())) {
                        locations.add(new LocationSpec(catchment,
                                                       location.getNameViola() + " " + FLOW + " " + element, TypeEnum.Q, ""));
                    } else if (enumType.equals(SensorTypeEnum.GATE.toString())) {
                        locations.add(new LocationSpec(catchment, location.getNameViola() + " " + GATE + " " + element, TypeEnum.POSITION, ""));
                        locations.add(new LocationSpec(catchment, location.getNameViola() + " " + GATE + " "  + element, TypeEnum.STATE, ""));
                        locations.add(new LocationSpec(catchment, location.getNameViola() + " " + GATE + " "  + element, TypeEnum.Q, ""));
                    } else if (enumType.equals(SensorTypeEnum.GAUGE.toString())) {
                        locations.add(new LocationSpec(catchment, location.getNameViola() + " " + GAUGE + " "  + element, TypeEnum.ACCUMULATED, ""));
                    } else if (enumType.equals(SensorTypeEnum.MANHOLE.toString())) {
                        LocationSpec locationManhole = new LocationSpec(catchment,
                                location.getNameViola() + " " + MANHOLE + " "  + element, TypeEnum.LEVEL, "");
                        locations.add(locationManhole);
                    } else if (enumType.equals(SensorTypeEnum.RECIPIENT.toString())) {
                        locations.add(new LocationSpec(catchment,
                                                       location.getNameViola() + " " + RECIPIENT + " " + element, TypeEnum.LEVEL, ""));
                    } else if (enumType.equals(SensorTypeEnum.ACTIFLO.toString())) {
                        // no inputs are generated for ACTIFLO
                    }
                }
                // SENSOR is handled outside the element loop. It adds one fixed set of 8 specs per
                // location, named without an element number, whatever the count. A count of 3
                // still gives 8 specs, and a count of 0 gives none.
                if (enumType.equals(SensorTypeEnum.SENSOR.toString()) && numberElements > 0) {
                    locations.add(new LocationSpec(catchment, location.getNameViola() + " " + SENSOR, TypeEnum.PH,""));
                    locations.add(new LocationSpec(catchment, location.getNameViola() + " " + SENSOR, TypeEnum.NH4,""));
                    locations.add(new LocationSpec(catchment, location.getNameViola() + " " + SENSOR, TypeEnum.CL,""));
                    // Conductivity is the only spec here given an explicit unit; the others use
                    // the constructor without a unit.
                    locations.add(new LocationSpec(catchment, location.getNameViola() + " " + SENSOR, TypeEnum.CONDUCTIVITY, "", Unit.MU_S_PER_CM));
                    locations.add(new LocationSpec(catchment, location.getNameViola() + " " + SENSOR, TypeEnum.SS,""));
                    locations.add(new LocationSpec(catchment, location.getNameViola() + " " + SENSOR, TypeEnum.H2S,"LIQUID"));
                    locations.add(new LocationSpec(catchment, location.getNameViola() + " " + SENSOR, TypeEnum.H2S,"GAS"));
                    locations.add(new LocationSpec(catchment, location.getNameViola() + " " + SENSOR, TypeEnum.TURB,"")); 
                }
            }
        }
        return locations;
    }

}
