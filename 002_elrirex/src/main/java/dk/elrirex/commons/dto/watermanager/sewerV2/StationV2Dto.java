/*
 * Builds a flattened view of a StationV2. It copies the flags, names and coordinates, then
 * converts each sensor with getStationSensorDto and collapses the resulting sensor list before
 * storing it as a set. mergeBasins runs first and folds all volume sensors into one. mergePumps
 * then cuts the pump sensors down to one. Both helpers edit the same mutable list in place.
 */
package dk.elrirex.commons.dto.watermanager.sewerV2;

import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.cloud.location.SubUnitOperationEnum;
import dk.elrirex.commons.cloud.location.TypeEnum;
import dk.elrirex.commons.modules.sewerview.PumpGroup;
import dk.elrirex.commons.modules.sewerview.RainfallRunoff;
import dk.elrirex.commons.modules.sewerviewV2.StationSensorV2;
import dk.elrirex.commons.modules.sewerviewV2.StationV2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class StationV2Dto {
    private String name;
    private String nameViola;

    private double lat;
    private double lon;

    private LocationSpec gaugeLocation;

    private Set<StationSensorV2Dto> sensors = new HashSet<>();

    private RainfallRunoff rainfallRunoff;

    private Boolean infiltration;
    private Boolean rainfallForecast;
    private Boolean dynamicVolume;


    private List<PumpGroup> pumpGroups = new ArrayList<>();

    public StationV2Dto(StationV2 s) {
        this.infiltration = s.getInfiltration();
        this.rainfallForecast = s.getRainfallForecast();
        this.dynamicVolume = s.getDynamicVolume();

        this.name = s.getName();
        this.nameViola = s.getNameViola();
        this.lat = s.getLat();
        this.lon = s.getLon();
        // The sensors are collected into a list rather than a set so the merge helpers can remove
        // and re-add entries in place.
        List<StationSensorV2Dto> sensorList = s.getSensors().stream().map(StationSensorV2::getStationSensorDto).collect(Collectors.toList());
        mergeBasins(sensorList);
        mergePumps(sensorList);
        // The set is built only after merging. This keeps equals-based dedup in the HashSet from
        // dropping a volume sensor before its max volume has been added to the total.
        this.sensors = new HashSet<>(sensorList);
        this.pumpGroups = s.getPumpGroups();
    }

    // Replaces all volume sensors with the first one, carrying the summed max volume
    private static void mergeBasins(final List<StationSensorV2Dto> sensorList) {
        final List<StationSensorV2Dto> toRemove = new ArrayList<>();
        double totalVolume = 0d;
        for (StationSensorV2Dto sensor : sensorList) {
            // A sensor matches by its location type string. For example, basins with max volumes
            // 100 and 250 leave one sensor carrying 350.
            if (sensor.getLocation().getType().equals(TypeEnum.VOLUMEWATER.toString())) {
                totalVolume += sensor.getMaxVolume();
                toRemove.add(sensor);
            }
        }

        if (!toRemove.isEmpty()) {
            sensorList.removeAll(toRemove);
            // The first matched sensor survives, so its other fields stay as they were and only
            // maxVolume is overwritten. It is re-added at the end of the list.
            toRemove.get(0).setMaxVolume(totalVolume);
            sensorList.add(toRemove.get(0));
        }
    }

    // Keeps only the first pump sensor
    private static void mergePumps(final List<StationSensorV2Dto> sensorList) {
        final List<StationSensorV2Dto> toRemove = new ArrayList<>();
        for (StationSensorV2Dto sensor : sensorList) {
            // A sensor counts as a pump if its sub-unit operation contains the pump value. Every
            // match after the first is dropped, and no values are combined.
            if (sensor.getLocation().getSubUnitOperation().contains(SubUnitOperationEnum.PUMP.toString())) {
                toRemove.add(sensor);
            }
        }

        if (!toRemove.isEmpty()) {
            sensorList.removeAll(toRemove);
            sensorList.add(toRemove.get(0));
        }
    }

}
