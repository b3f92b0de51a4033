/*
 * Converts a station into a flat DTO. Scalar fields are copied and each station sensor is mapped
 * to a sensor DTO. All basin sensors are then collapsed into one entry holding their summed
 * capacity, and all pump sensors into one entry. The result is stored as a hash set, whose
 * equality comes from the Lombok-generated equals and hashCode.
 */
package dk.elrirex.commons.dto.watermanager.sewer;

import dk.elrirex.commons.cloud.location.SubUnitOperationEnum;
import dk.elrirex.commons.cloud.location.TypeEnum;
import dk.elrirex.commons.modules.sewerview.PumpGroup;
import dk.elrirex.commons.modules.sewerview.Station;
import dk.elrirex.commons.modules.sewerview.StationSensor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@EqualsAndHashCode
@NoArgsConstructor
public class StationDto {

    private Boolean infiltration;
    private String name;
    private String nameViola;
    private double lat;
    private double lon;
    private Set<StationSensorDto> sensors = new HashSet<>();
    private List<PumpGroup> pumpGroups = new ArrayList<>();

    public StationDto(Station station) {
        this.infiltration = station.getInfiltration();
        this.name = station.getName();
        this.nameViola = station.getNameViola();
        this.lat = station.getLat();
        this.lon = station.getLon();

        // Kept as a list while merging, because both merge steps remove entries and append one
        // before the set is built.
        List<StationSensorDto> sensorList = station.getSensors()
                .stream().map(StationSensor::getStationSensorDto)
                .collect(Collectors.toList());

        mergeBasins(sensorList);
        mergePumps(sensorList);

        // Sensor DTOs that are equal by all fields collapse into one element here.
        this.sensors = new HashSet<>(sensorList);

        // Replaces the default empty list with the station's own pump group list.
        this.pumpGroups = station.getPumpGroups();
    }

    /**
     * Sums maxVolume over the sensors whose location type string equals VOLUMEWATER. For example,
     * basins of 100 and 50 become a single entry with 150. The first basin found carries the total
     * and is moved to the end of the list.
     */
    private static void mergeBasins(List<StationSensorDto> sensorList) {
        List<StationSensorDto> toRemove = new ArrayList<>();
        double totalVolume = 0;

        //Find basin sensors (type VOLUMEWATER)
        for(StationSensorDto sensor : sensorList) {
            if(sensor.getLocation().getType().equals(TypeEnum.VOLUMEWATER.toString())){
                totalVolume += sensor.getMaxVolume();
                toRemove.add(sensor);
            }
        }

        //Only merge basins if at least one basin is found
        if(!toRemove.isEmpty()) {
            sensorList.removeAll(toRemove);
            toRemove.get(0).setMaxVolume(totalVolume);
            sensorList.add(toRemove.get(0));
        }
    }

    /**
     * Keeps only the first sensor whose sub unit operation string contains PUMP's string form and
     * drops the other pump sensors; unlike basins, no values are combined.
     */
    private static void mergePumps(List<StationSensorDto> sensorList) {
        List<StationSensorDto> toRemove = new ArrayList<>();

        for(StationSensorDto sensor : sensorList) {
            if(sensor.getLocation().getSubUnitOperation().contains(SubUnitOperationEnum.PUMP.toString())){
                toRemove.add(sensor);
            }
        }

        //Only merge pumps if at least one pump is found
        if(!toRemove.isEmpty()) {
            sensorList.removeAll(toRemove);
            sensorList.add(toRemove.get(0));
        }
    }
}
