/*
 * Describes one station built from a Location: its name, position, gauge, feature flags and set of
 * sensors, and derives pump groups from those sensors. generatePumpGroups reads the pump sensor
 * locations and collects distinct pump names under indices 0 to n-1. It then counts through every
 * non-empty subset of those indices and stores one PumpGroup per subset. findCombinedPumpFlow
 * looks up the group whose pumps match a given list, so it finds nothing until generatePumpGroups
 * has run. The remaining methods map the sensors onto their LocationSpec views.
 */
package dk.elrirex.commons.modules.sewerviewV2;

import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.configs.Location;
import dk.elrirex.commons.modules.sewerview.PumpGroup;
import dk.elrirex.commons.modules.sewerview.RainfallRunoff;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class StationV2 {
    private String name;
    private String nameViola;
    private double lat;
    private double lon;
    private LocationSpec gaugeLocation;
    private Set<StationSensorV2> sensors = new HashSet<>();
    private RainfallRunoff rainfallRunoff;
    private Boolean infiltration = false;
    private Boolean rainfallForecast = false;
    private Boolean dynamicVolume = false; // There are several reasons why this would be turned on
    private List<PumpGroup> pumpGroups= new ArrayList<>();

    public StationV2(Location location) {
        this.nameViola = location.createLocationInternalName();
        this.name = location.getName();
        this.lat = location.getLat();
        this.lon = location.getLon();
        this.gaugeLocation = location.getGaugeLocation();
        this.infiltration = location.isInfiltrationActive();
        this.rainfallForecast = location.isRainFallForecastActive();
        // Dynamic volume is true when any one of these five features is active on the location.
        this.dynamicVolume = location.isSewerflexActive() || location.isCustomActive() || location.isEqualizationActive() || location.isSmartGridSpotActive() || location.isSmartGridDrActive();
    }

    public void generatePumpGroups() {
        // Clearing first makes the call repeatable, so groups from an earlier sensor set are
        // dropped.
        pumpGroups.clear();

        Map<Integer, String> pumps = findRelevantPumps();

        List<BitSet> bitSets = findUniqueCombinations(pumps);
        for (var bs : bitSets) {
            List<String> pumpGroup = new ArrayList<>();
            // Bit i of the mask selects pump index i. The last mask from the counter has only bit
            // n set, so it selects nothing and the empty check below drops it.
            for (int i = 0; i < pumps.size(); i++) {
                if (bs.get(i)) pumpGroup.add(pumps.get(i));
            }

            if (!pumpGroup.isEmpty()) {
                PumpGroup newPumpGroup = new PumpGroup();
                newPumpGroup.setPumps(pumpGroup);
                pumpGroups.add(newPumpGroup);
            }
        }
    }

    private Map<Integer, String> findRelevantPumps() {
        Map<Integer, String> pumps = new HashMap<>();
        List<LocationSpec> locations = findPumpLocationSpecs();
        for (var location : locations) {
            // A sensor counts as a pump if its type contains STATE or its subtype contains TIME
            // COUNTER.
            if (location.getType().contains("STATE") || location.getSubType().contains("TIME COUNTER")) {
                var subUnitOpsComponents = location.getSubUnitOperation().split(" ");
                // The pump name is the third and fourth space-separated tokens, e.g. "A B P 1"
                // gives "P 1". Fewer than four tokens throws an index exception.
                var pump = subUnitOpsComponents[2] + " " + subUnitOpsComponents[3];
                // Keys are assigned 0, 1, 2 in order of first sight, so a duplicate name keeps its
                // first index and the keys stay contiguous for the bit loop.
                if (!pumps.containsValue(pump)) pumps.put(pumps.size(), pump);
            }
        }
        return pumps;
    }

    // Counts up in binary so every subset of the pumps is produced once
    private List<BitSet> findUniqueCombinations(Map<Integer, String> pumps) {
        BitSet bitSet = new BitSet();
        List<BitSet> bitSets = new ArrayList<>();
        while (bitSet.length() <= pumps.size()) {
            int pos = bitSet.nextClearBit(0);
            // Flipping bits 0 through the lowest clear bit adds one in binary, so 011 becomes 100.
            // For two pumps this yields 1, 2, 3 and then 4, whose length of 3 ends the loop. Zero
            // pumps yield only 1.
            bitSet.flip(0, pos + 1);
            // The clone is needed because the same BitSet keeps changing on each pass.
            bitSets.add((BitSet) bitSet.clone());
        }
        return bitSets;
    }

    // Find the combined flow for a list of active pumps
    public Double findCombinedPumpFlow(List<String> activePumps) {
        for (var group : pumpGroups)
            if (group.getPumps().containsAll(activePumps) && activePumps.containsAll(group.getPumps())) return group.getCombinedFlow();
        return null;
    }

    public List<LocationSpec> findLocationSpecs() {
        return sensors.stream().map(StationSensorV2::getLocation).toList();
    }

    public List<LocationSpec> findPumpLocationSpecs() {
        return sensors.stream().map(StationSensorV2::getLocation).filter(l -> l.getSubUnitOperation().contains("PUMP")).toList();
    }

    public Set<LocationSpec> getDisplaySensors() {
        // Unlike the two variants below, null results are not filtered out here.
        return sensors.stream().map(StationSensorV2::getLocationSpecResult).collect(Collectors.toSet());
    }

    public Set<LocationSpec> getDisplaySensorsReport() {
        return sensors.stream().map(StationSensorV2::getLocationSpecResultReport).filter(Objects::nonNull).collect(Collectors.toSet());
    }

    public Set<LocationSpec> getDisplaySensorsBasins() {
        return sensors.stream().map(StationSensorV2::getLocationSpecWdBasins).filter(Objects::nonNull).collect(Collectors.toSet());
    }
}
