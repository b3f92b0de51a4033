/*
 * Classifies sewer network locations into sensor kinds and expands configured sensor counts into
 * measurement specs. findSensorType tests the sub unit operation text of a LocationSpec against
 * keywords in a fixed order and returns the first match. findInputTypes walks the sensor map of
 * each configured Location, whose keys are enum constant names and whose values are counts. For
 * each numbered element it emits one LocationSpec per measurement that kind provides, all under
 * the catchment unit operation, and names each spec from getNameViola, the kind and the element
 * number, joined by spaces.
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
     * Set once in the static block and passed as the unit operation of every spec that
     * findInputTypes builds.
     */
    private static final UnitOperationEnum catchment;

    static {
        catchment = UnitOperationEnum.CATCHMENT;
    }

    /**
     * The checks use substring matching and run in a fixed order, so the first hit wins: a sub
     * unit operation of "PUMP OVERFLOW" returns PUMP, because PUMP is tested before OVERFLOW. This
     * method never returns RAIN or ACTIFLO.
     */
    public static SensorTypeEnum findSensorType(LocationSpec location) {

        if (location.getSubUnitOperation().contains("BASIN")) {

            return BASIN;
        }
        if (location.getSubUnitOperation().contains("PUMP")) {

            return PUMP;

        }
        if (location.getSubUnitOperation().contains("OVERFLOW")) {
            // An overflow becomes OVERFLOWSTATE only when getType() equals the string "STATE"; in
            // every other case it stays OVERFLOW.
            if (location.getType().equals("STATE")){
                return OVERFLOWSTATE;
            }

            return OVERFLOW;
        }
        if (location.getSubUnitOperation().contains("MANHOLE")) {

            return MANHOLE;
        }
        // The surrounding spaces mean FLOW matches only as a word with text on both sides. "INLET
        // FLOW METER" matches, but "INLET FLOW" does not. Text containing OVERFLOW was already
        // caught by the earlier check.
        if (location.getSubUnitOperation().contains(" FLOW ")) {

            return FLOW;

        }
        if (location.getSubUnitOperation().contains("GATE")) {

            return GATE;
        }

        if (location.getSubUnitOperation().contains("RECIPIENT")) {

            return RECIPIENT;

        }
        if (location.getSubUnitOperation().contains("SENSOR")) {

            return SENSOR;

        }
        // A type containing "RAIN" also gives GAUGE, but only after every earlier sub unit check
        // has failed.
        if (location.getSubUnitOperation().contains("GAUGE") || location.getType().contains("RAIN")) {

            return GAUGE;

        }
        return UNKNOWN;
    }

    /**
     * Builds one flat list across all locations. Its order follows the iteration order of the
     * given maps, which depends on their implementation.
     */
    public static List<LocationSpec> findInputTypes(Map<String, Location> locationMap) {

        List<dk.elrirex.commons.cloud.LocationSpec> locations = new ArrayList<>();
        for (Location location : locationMap.values()) {
            Map<String, Integer> sensorMap = location.getSensorMap();

            for (String enumType : sensorMap.keySet()) {

                // The count is unboxed from Integer, so a key mapped to null throws
                // NullPointerException. A count of zero or below skips the element loop.
                int numberElements = sensorMap.get(enumType);

                // Elements are numbered from 1. A PUMP count of 2 at a location produces "<name>
                // PUMP 1" and "<name> PUMP 2" with five specs each, ten in total.
                for (int element = 1; element <= numberElements; element++) {

                    // Keys must equal the constant names exactly, including case. A key that
                    // matches no branch, such as "RAIN" or "UNKNOWN", adds nothing here.
                    if (enumType.equals(SensorTypeEnum.BASIN.toString())) {
                        LocationSpec locationBasin = new LocationSpec(
                                catchment,
                                location.getNameViola() + " " + SensorTypeEnum.BASIN + " " + element,
                                TypeEnum.LEVEL, "");
                        locations.add(locationBasin);
                    } else if (enumType.equals(SensorTypeEnum.PUMP.toString())) {
                        // All five pump specs share one name. They differ by measurement type and
                        // by the last argument, which separates the plain flow reading from the
                        // flow counter and adds the operation-counter time and the energy counter.
                        locations.add(new LocationSpec(catchment,
                                location.getNameViola() + " " + SensorTypeEnum.PUMP + " " + element,
                                TypeEnum.Q, ""));
                        locations.add(new LocationSpec(catchment,
                                location.getNameViola() + " " + SensorTypeEnum.PUMP + " " + element,
                                TypeEnum.STATE, ""));
                        locations.add(new LocationSpec(catchment,
                                location.getNameViola() + " " + SensorTypeEnum.PUMP + " " + element,
                                TypeEnum.TIME, "OPERATION COUNTER"));
                        locations.add(new LocationSpec(catchment,
                                location.getNameViola() + " " + SensorTypeEnum.PUMP + " " + element,
                                TypeEnum.Q, "COUNTER"));
                        locations.add(new LocationSpec(catchment,
                                location.getNameViola() + " " + SensorTypeEnum.PUMP + " " + element,
                                TypeEnum.ENERGY, "COUNTER"));
                    } else if (enumType.equals(SensorTypeEnum.OVERFLOW.toString())) {
                        // An overflow yields four specs: flow, level, state, and a second state
                        // tagged "NONUNIFORM".
                        LocationSpec overflowQ = new LocationSpec(catchment,
                                location.getNameViola() + " " + SensorTypeEnum.OVERFLOW + " " + element,
                                TypeEnum.Q, "");
                        locations.add(overflowQ);
                        LocationSpec overflowLevel = new LocationSpec(catchment,
                                location.getNameViola() + " " + SensorTypeEnum.OVERFLOW + " " + element,
                                TypeEnum.LEVEL, "");
                        locations.add(overflowLevel);
                        LocationSpec overflowState = new LocationSpec(catchment,
                                location.getNameViola() + " " + SensorTypeEnum.OVERFLOW + " " + element,
                                TypeEnum.STATE, "");
                        locations.add(overflowState);
                        LocationSpec overflowStateNonUni = new LocationSpec(catchment,
                                location.getNameViola() + " " + SensorTypeEnum.OVERFLOW + " " + element,
                                TypeEnum.STATE, "NONUNIFORM");
                        locations.add(overflowStateNonUni);
                    } else if (enumType.equals(SensorTypeEnum.FLOW.toString())) {
                        locations.add(new LocationSpec(catchment,
                                location.getNameViola() + " " + SensorTypeEnum.FLOW + " " + element,
                                TypeEnum.Q, ""));
                    } else if (enumType.equals(SensorTypeEnum.GATE.toString())) {
                        // A gate yields position, state and flow specs under the same name.
                        locations.add(new LocationSpec(catchment,
                                location.getNameViola() + " " + SensorTypeEnum.GATE + " " + element,
                                TypeEnum.POSITION, ""));
                        locations.add(new LocationSpec(catchment,
                                location.getNameViola() + " " + SensorTypeEnum.GATE + " " + element,
                                TypeEnum.STATE, ""));
                        locations.add(new LocationSpec(catchment,
                                location.getNameViola() + " " + SensorTypeEnum.GATE + " " + element,
                                TypeEnum.Q, ""));
                    } else if (enumType.equals(SensorTypeEnum.GAUGE.toString())) {
                        // A gauge yields a single accumulated spec per element.
                        locations.add(new LocationSpec(catchment,
                                location.getNameViola() + " " + SensorTypeEnum.GAUGE + " " + element,
                                TypeEnum.ACCUMULATED, ""));
                    } else if (enumType.equals(SensorTypeEnum.MANHOLE.toString())) {
                        LocationSpec locationManhole = new LocationSpec(
                                catchment,
                                location.getNameViola() + " " + SensorTypeEnum.MANHOLE + " " + element,
                                TypeEnum.LEVEL, "");
                        locations.add(locationManhole);
                    } else if (enumType.equals(SensorTypeEnum.RECIPIENT.toString())) {

                        locations.add(new LocationSpec(catchment,
                                location.getNameViola() + " " + SensorTypeEnum.RECIPIENT + " " + element,
                                TypeEnum.LEVEL, ""));

                    }else if (enumType.equals(SensorTypeEnum.ACTIFLO.toString())) {
                    }

                }

                // SENSOR is handled once per location, outside the element loop. A count of 3
                // still gives just one set of eight specs, and their names carry no element
                // number.
                if (enumType.equals(SensorTypeEnum.SENSOR.toString()) &&
                        numberElements > 0) {
                    locations.add(new LocationSpec(catchment,
                            location.getNameViola() + " " + SensorTypeEnum.SENSOR,
                            TypeEnum.PH, ""));
                    // These specs pass an explicit Unit as a fifth argument, while the others use
                    // the four-argument constructor.
                    locations.add(new LocationSpec(catchment,
                            location.getNameViola() + " " + SensorTypeEnum.SENSOR,
                            TypeEnum.NH4, "", Unit.MG_PR_LITER));
                    locations.add(new LocationSpec(catchment,
                            location.getNameViola() + " " + SensorTypeEnum.SENSOR,
                            TypeEnum.CL, "", Unit.MG_PR_LITER));
                    locations.add(new LocationSpec(catchment,
                            location.getNameViola() + " " + SensorTypeEnum.SENSOR,
                            TypeEnum.CONDUCTIVITY, "", Unit.MU_S_PER_CM));
                    locations.add(new LocationSpec(catchment,
                            location.getNameViola() + " " + SensorTypeEnum.SENSOR,
                            TypeEnum.SS, ""));
                    // The two H2S specs differ only by the "LIQUID" and "GAS" tags.
                    locations.add(new LocationSpec(catchment,
                            location.getNameViola() + " " + SensorTypeEnum.SENSOR,
                            TypeEnum.H2S, "LIQUID"));
                    locations.add(new LocationSpec(catchment,
                            location.getNameViola() + " " + SensorTypeEnum.SENSOR,
                            TypeEnum.H2S, "GAS"));
                    locations.add(new LocationSpec(catchment,
                            location.getNameViola() + " " + SensorTypeEnum.SENSOR,
                            TypeEnum.TURB, "", Unit.NTU));
                }
            }
        }

        // The list is empty when locationMap is empty or when no key matches a handled kind with a
        // positive count.
        return locations;
    }

}
