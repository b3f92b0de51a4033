/*
 * Models a station built from a Location config. It also derives pump groups from the station's
 * sensors: pump names are read from pump sensor specs, each non-empty combination of them becomes
 * a PumpGroup, and combined flow is found by matching the active pumps exactly. generatePumpGroups
 * reads the sensors list, so sensors must be loaded first, through updateSensors or the Lombok
 * setter.
 */
package dk.elrirex.commons.modules.sewerview;

import dk.elrirex.api.SewerConfigService;
import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.configs.Location;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class Station {
    private String name;
    private String nameViola;
    private double lat;
    private double lon;
    private LocationSpec gaugeLocation;
    private List<StationSensor>  sensors = new ArrayList<>();
    private RainfallRunoff rainfallRunoff;
    private Boolean infiltration;
    private Boolean rainfallForecast;
    private Boolean dynamicVolume;
    private List<PumpGroup> pumpGroups = new ArrayList<>();
    public Station(Location location){
        this.nameViola = location.createLocationInternalName();
        this.name = location.getName();
        this.lat = location.getLat();
        this.lon = location.getLon();
        this.gaugeLocation = location.getGaugeLocation();
        // The flag is only set when the feature is active, so an inactive feature leaves it null
        // rather than false.
        if(location.isInfiltrationActive()){
            this.infiltration=location.isInfiltrationActive();
        }
        if (location.isRainFallForecastActive()){
            this.rainfallForecast=location.isRainFallForecastActive();
        }
        if
            (location.isSewerflexActive() || location.isCustomActive() ||
            location.isEqualizationActive() || location.isSmartGridSpotActive() || location.isSmartGridDrActive()
            ){
            // The same five-way check as the condition, so the field is either true or left null.
            this.dynamicVolume= location.isSewerflexActive() || location.isCustomActive()
                    || location.isEqualizationActive() || location.isSmartGridSpotActive() || location.isSmartGridDrActive();
        }
    }

    public boolean isForecastModesAvailable(Location location) {
        return !(location.getForecastModes()==null || location.getForecastModes().isEmpty() );
    }

    public void updateSensors(SewerConfigService configService){
        Map<String, Set<StationSensor>> stationMap = configService.findSensors();
        // Replaces the list with the sensors mapped to this station's internal name; the list
        // returned by toList is unmodifiable.
        this.sensors = stationMap.get(this.nameViola).stream().toList();
    }
    public void generatePumpGroups() {
        // Clearing first keeps repeated calls from adding duplicate groups.
        pumpGroups.clear();
        Map<Integer, String> pumps = findRelevantPumps();
        List<BitSet> bitSets = findUniqueCombinations(pumps);
        for (BitSet bs : bitSets) {
            List<String> pumpGroup = new ArrayList<>();
            // Bit i matches pump index i, because findRelevantPumps numbers pumps densely from 0.
            for (int i = 0; i < pumps.size(); i++) {
                if (bs.get(i)) {
                    pumpGroup.add(pumps.get(i));
                }
            }
            // With zero pumps the only bit set is {0}, and the loop reads no bits, so the group is
            // empty and skipped. With two pumps the last bit set is {2}, which lies past the pumps
            // and is also dropped here.
            if (!pumpGroup.isEmpty()) {
                PumpGroup newPumpGroup = new PumpGroup();
                newPumpGroup.setPumps(pumpGroup);
                pumpGroups.add(newPumpGroup);
            }
        }
    }

    // Indexes pump names, taken from the third and fourth words of the sub unit operation
    private Map<Integer, String> findRelevantPumps() {
        Map<Integer, String> pumps = new HashMap<>();
        List<LocationSpec> locations = findPumpLocationSpecs();

        for (LocationSpec location : locations) {
            // The sub unit operation must have at least four space-separated words; for example,
            // "A B P 1" gives the pump "P 1".
            if (location.getType().contains("STATE") || location.getSubType().contains("TIME COUNTER")) {
                String[] subUnitOpsComponents = location.getSubUnitOperation().split(" ");
                String pump = subUnitOpsComponents[2] + " " + subUnitOpsComponents[3];
                if (!pumps.containsValue(pump)) {
                    // Using the current size as the key gives indexes 0..n-1 in first-seen order,
                    // and a repeated name keeps its first index.
                    pumps.put(pumps.size(), pump);
                }
            }
        }

        return pumps;
    }

    // Counts the bit set up in binary, yielding every non-empty subset of the pump indexes
    private List<BitSet> findUniqueCombinations(Map<Integer, String> pumps) {
        BitSet bitSet = new BitSet();
        List<BitSet> bitSets = new ArrayList<>();

        // Tracing two pumps gives {0}, {1}, {0,1}, then {2}; that last set ends the loop because
        // its length is 3.
        while (bitSet.length() <= pumps.size()) {
            int pos = bitSet.nextClearBit(0);
            bitSet.flip(0, pos + 1);
            bitSets.add((BitSet) bitSet.clone());
        }

        return bitSets;
    }

    public Double findCombinedPumpFlow(List<String> activePumps){
        for(PumpGroup group : pumpGroups){
            // Two-way containsAll compares the lists as sets, ignoring order and repeats; null
            // means no group matched.
            if(group.getPumps().containsAll(activePumps) && activePumps.containsAll(group.getPumps())) return group.getCombinedFlow();
        }
        return null;
    }

    public List<LocationSpec> findLocationSpecs(){
        return sensors.stream().map(StationSensor::getLocation).toList();
    }

    public List<LocationSpec> findPumpLocationSpecs(){
        return sensors.stream()
                .map(StationSensor::getLocation)
                .filter(l -> l.getSubUnitOperation().contains("PUMP"))
                .toList();
    }
    public Set<LocationSpec> getDisplaySensors(){
        return sensors.stream().map(StationSensor::getLocationSpecResult).collect(Collectors.toSet());
    }
    public Set<LocationSpec> getDisplaySensorsReport(){
        // Null results are dropped here, unlike in getDisplaySensors, and the Set removes specs
        // that are equal.
        return sensors.stream().map(StationSensor::getLocationSpecResultReport).filter(Objects::nonNull).collect(Collectors.toSet());
    }
    public Set<LocationSpec> getDisplaySensorsBasins(){
        return sensors.stream().map(StationSensor::getLocationSpecWdBasins).filter(Objects::nonNull).collect(Collectors.toSet());
    }
}
