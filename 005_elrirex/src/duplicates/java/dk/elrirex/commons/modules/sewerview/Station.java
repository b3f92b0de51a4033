/*
 * Models a station built from a Location, holding its sensors and the pump groups derived from
 * them. generatePumpGroups reads the pump sensors through findPumpLocationSpecs, gives each
 * distinct pump name an index, enumerates every subset of those indices as a binary counter and
 * stores one PumpGroup per non-empty subset. findCombinedPumpFlow then looks up a group by its
 * exact pump set, so it only finds anything after generatePumpGroups has run and the groups have
 * flows set. The remaining methods project each sensor to one of its LocationSpec views.
 */
package dk.elrirex.commons.modules.sewerview;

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
    private List<StationSensor> sensors = new ArrayList<>();
    private RainfallRunoff rainfallRunoff;
    private Boolean infiltration;
    private List<PumpGroup> pumpGroups = new ArrayList<>();

    public Station(Location location) {
        this.nameViola = location.createLocationInternalName();
        this.name = location.getName();
        this.lat = location.getLat();
        this.lon = location.getLon();
        this.gaugeLocation = location.getGaugeLocation();
        // Infiltration is only set when active, so an inactive location leaves it null rather than
        // false.
        if (location.isInfiltrationActive()) {
            this.infiltration = location.isInfiltrationActive();
        }
    }

    public void generatePumpGroups() {
        // Clearing first makes repeated calls rebuild the groups instead of appending duplicates.
        pumpGroups.clear();
        Map<Integer, String> pumps = findRelevantPumps();
        List<BitSet> bitSets = findUniqueCombinations(pumps);

        // The last combination only has a bit beyond the pumps set and yields an empty group, which is skipped
        for (BitSet bs : bitSets) {
            List<String> pumpGroup = new ArrayList<>();
            // Bit i selects the pump stored under key i; with pumps A and B, the bitsets {0}, {1},
            // {0,1} give groups [A], [B], [A, B].
            for (int i = 0; i < pumps.size(); i++) {
                if (bs.get(i)) {
                    pumpGroup.add(pumps.get(i));
                }
            }
            if (!pumpGroup.isEmpty()) {
                PumpGroup newPumpGroup = new PumpGroup();
                newPumpGroup.setPumps(pumpGroup);
                pumpGroups.add(newPumpGroup);
            }
        }
    }

    private Map<Integer, String> findRelevantPumps() {
        // List of relevant pumps, lookup constructed from the sensors
        Map<Integer, String> pumps = new HashMap<>();
        // Make a list of the pump sensors
        List<LocationSpec> locations = findPumpLocationSpecs();
        for (LocationSpec location : locations) {
            if (location.getType().contains("STATE") || location.getSubType().contains("TIME COUNTER")) {
                String[] subUnitOpsComponents = location.getSubUnitOperation().split(" ");
                // The pump name is the third and fourth space-separated words of the sub-unit
                // operation, so an operation with fewer than four words throws
                // ArrayIndexOutOfBoundsException.
                String pumpName = subUnitOpsComponents[2] + " " + subUnitOpsComponents[3];
                if (!pumps.values().contains(pumpName)) {
                    // Keys follow first appearance, 0 to n-1, which generatePumpGroups relies on
                    // when it tests bits 0 to pumps.size() - 1.
                    pumps.put(pumps.size(), pumpName);
                }
            }
        }
        return pumps;
    }

    // Counts upwards in binary; each set bit marks a pump in the combination
    private List<BitSet> findUniqueCombinations(Map<Integer, String> pumps) {
        BitSet bitSet = new BitSet();
        List<BitSet> bitSets = new ArrayList<>();
        // The loop stops once the highest set bit reaches index n, so n pumps give 2^n bitsets;
        // with no pumps it yields just {0}, whose group is empty.
        while (bitSet.length() <= pumps.size()) {
            int pos = bitSet.nextClearBit(0);
            // Flipping bits 0 through the lowest clear bit adds one: {0,1} (3) becomes {2} (4).
            bitSet.flip(0, pos + 1);
            bitSets.add((BitSet) bitSet.clone());
        }
        return bitSets;
    }

    public Double findCombinedPumpFlow(List<String> activePumps) {
        for (PumpGroup group : pumpGroups) {
            // Mutual containsAll compares the names as sets, ignoring order and duplicates; an
            // empty list matches no group that generatePumpGroups built, since it stores no empty
            // group.
            if (group.getPumps().containsAll(activePumps) && activePumps.containsAll(group.getPumps())) {
                return group.getCombinedFlow();
            }
        }

        // Null means no group has exactly this pump set.
        return null;
    }

    public List<LocationSpec> findLocationSpecs() {
        return sensors.stream()
                .map(StationSensor::getLocation)
                .toList();
    }

    public List<LocationSpec> findPumpLocationSpecs() {
        return sensors.stream()
                .map(StationSensor::getLocation)
                .filter(l -> l.getSubUnitOperation().contains("PUMP"))
                .toList();
    }

    public Set<LocationSpec> getDisplaySensors() {
        // Unlike the report and basin views, null results are not filtered out here.
        return sensors.stream().map(StationSensor::getLocationSpecResult).collect(Collectors.toSet());
    }

    public Set<LocationSpec> getDisplaySensorsReport() {
        return sensors.stream().map(StationSensor::getLocationSpecResultReport).filter(Objects::nonNull).collect(Collectors.toSet());
    }

    public Set<LocationSpec> getDisplaySensorsBasins() {
        return sensors.stream().map(StationSensor::getLocationSpecWdBasins).filter(Objects::nonNull).collect(Collectors.toSet());
    }
}
