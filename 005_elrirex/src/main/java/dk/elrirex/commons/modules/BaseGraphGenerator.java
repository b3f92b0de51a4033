/*
 * Builds the set of charts shown for one plant from its configured units, then saves it to the
 * cloud database. makeGraph remembers the last non-empty unit lists, so an empty or null input
 * reuses the earlier layout. It then runs one pass per unit kind into an ordered map. Each pass
 * clears a shared per-kind map, seeds one empty list per unit key and calls a
 * create...ChartsForGraph hook that subclasses override. Those hooks call the matching add...Chart
 * method, which files the chart under the key it reports. Finally every curve's location is
 * registered as a unit before the Charts object is returned.
 */
package dk.elrirex.commons.modules;

import ch.qos.logback.classic.Logger;

import dk.elrirex.api.CloudDatabase;
import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.cloud.location.TypeEnum;
import dk.elrirex.commons.cloud.location.UnitOperationEnum;
import dk.elrirex.commons.cloud.web.graphs.Chart;
import dk.elrirex.commons.cloud.web.graphs.Charts;
import dk.elrirex.commons.cloud.web.graphs.Curve;
import dk.elrirex.commons.configs.BiologyLine;
import dk.elrirex.commons.configs.BiologyLineGroup;
import dk.elrirex.commons.configs.BlowerStation;
import dk.elrirex.commons.configs.GritChamberLine;
import dk.elrirex.commons.configs.HighRateLine;
import dk.elrirex.commons.configs.Location;
import dk.elrirex.commons.configs.MbrLine;
import dk.elrirex.commons.configs.PostDnLine;
import dk.elrirex.commons.configs.RejectLine;
import dk.elrirex.commons.configs.SettlingLine;
import dk.elrirex.commons.configs.TertiaryLine;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

import lombok.Data;

@Data
public class BaseGraphGenerator {

    /**
     * Curve style passed to each setpoint curve that createCurves builds; CURVE below is used for
     * all the other curves.
     */
    protected static final String CURVE_STEP = "curveStep";
    protected static final String CURVE = "curve";

    /**
     * Filled by the general and bypass hooks through addGeneralChart and addBypassChart, and
     * cleared at the start of each pass.
     */
    protected List<Chart> generalCharts = new ArrayList<>();
    protected List<Chart> bypassCharts = new ArrayList<>();
    /**
     * Each per-kind map is keyed by the LocationSpec string of one unit in the current input and
     * is rebuilt on every makeGraph call. A chart whose key is not present is dropped by
     * addGraphChart.
     */
    protected Map<String, List<Chart>> biologyLineCharts = new HashMap<>();
    protected Map<String, List<Chart>> biologyLineGroupCharts = new HashMap<>();
    protected Map<String, List<Chart>> rejectLineCharts = new HashMap<>();
    protected Map<String, List<Chart>> blowerStationCharts = new HashMap<>();
    protected Map<String, List<Chart>> settlingLineCharts = new HashMap<>();
    protected Map<String, List<Chart>> tertiaryLineCharts = new HashMap<>();
    protected Map<String, List<Chart>> gritChamberLineCharts = new HashMap<>();
    protected Map<String, List<Chart>> primaryLineCharts = new HashMap<>();
    protected Map<String, List<Chart>> locationCharts = new HashMap<>();
    protected Map<String, List<Chart>> highRateLineCharts = new HashMap<>();
    protected Map<String, List<Chart>> metalDosingGroupCharts = new HashMap<>();
    protected Map<String, List<Chart>> postDNLineCharts = new HashMap<>();
    protected Map<String, List<Chart>> mbrLineCharts = new HashMap<>();

    //Previous
    protected List<BiologyLine> prevBiologyLines = new ArrayList<>();
    protected List<BiologyLineGroup> prevGroups = new ArrayList<>();
    protected List<RejectLine> prevRejectLines = new ArrayList<>();
    protected List<SettlingLine> prevSettlingLines = new ArrayList<>();
    protected List<TertiaryLine> prevTertiaryLines = new ArrayList<>();
    protected List<GritChamberLine> prevGritChambers = new ArrayList<>();
    /**
     * Starts at 0, so no primary tank charts are built until a call passes a positive count.
     */
    protected int prevPrimaryTanks;
    protected List<Location> prevLocations = new ArrayList<>();
    protected List<BlowerStation> prevBlowerStations = new ArrayList<>();
    protected List<HighRateLine> prevHighRateLines = new ArrayList<>();
    protected List<BiologyLineGroup> prevMetalDosingGroups = new ArrayList<>();
    protected List<PostDnLine> prevPostDNLines = new ArrayList<>();
    protected List<MbrLine> prevMbrLines = new ArrayList<>();


    protected Logger logger;
    protected CloudDatabase cloudDatabase;
    /**
     * Parsed with Integer.parseInt when saving. A non-numeric id makes each updateGraph log a
     * warning and save nothing.
     */
    protected String id;

    /**
     * Passed unchanged into every Charts object that makeGraph returns.
     */
    protected double defaultPeriod = 6;

    public BaseGraphGenerator(Logger logger, CloudDatabase cloudDatabase, String id) {
        this.logger = logger;
        this.cloudDatabase = cloudDatabase;
        this.id = id;
    }

    /**
     * Builds the charts and saves them to the database
     */
    public void updateGraph(List<BiologyLine> biologyLines, List<BiologyLineGroup> groups,
                            List<RejectLine> rejectLines, List<SettlingLine> settlingLines, List<TertiaryLine> tertiaryLines,
                            List<GritChamberLine> gritChambers, int primaryTanks, List<Location> locations,
                            List<BlowerStation> blowerStations, List<HighRateLine> highRateLines, List<BiologyLineGroup> metalDosingGroups,
                            List<PostDnLine> postDNLines, List<MbrLine> mbrLines) {
        // Building and saving share one try, so a failure in either the chart passes, addUnits or
        // saveCharts ends up in the same warning.
        try {
            Charts charts = makeGraph(biologyLines, groups, rejectLines, settlingLines, tertiaryLines, gritChambers, primaryTanks,
                    locations, blowerStations, highRateLines, metalDosingGroups, postDNLines, mbrLines);
            cloudDatabase.saveCharts(Integer.parseInt(id), charts);
            logger.info("Charts json save in cache in DB");
        } catch (Exception e) {
            // The exception is only logged, so callers get no signal that nothing was saved.
            logger.warn("Could not write graphs.json to the database", e);
        }
    }

    public Charts makeGraph(List<BiologyLine> biologyLines, List<BiologyLineGroup> groups,
                            List<RejectLine> rejectLines, List<SettlingLine> settlingLines, List<TertiaryLine> tertiaryLines,
                            List<GritChamberLine> gritChambers, int primaryTanks, List<Location> locations,
                            List<BlowerStation> blowerStations, List<HighRateLine> highRateLines, List<BiologyLineGroup> metalDosingGroups,
                            List<PostDnLine> postDNLines, List<MbrLine> mbrLines) {
        // Insertion order is kept, so the saved map lists sections in the order of the add calls
        // below, and units within a section in input order.
        Map<String, List<Chart>> chartsMap = new LinkedHashMap<>();
        // A null or empty list keeps the previous one. For example, a first call with three
        // biology lines and a second call with an empty list still yields charts for those three
        // lines.
        if (biologyLines != null && !biologyLines.isEmpty()) {
            prevBiologyLines = biologyLines;
        }
        if (groups != null && !groups.isEmpty()) {
            prevGroups = groups;
        }
        if (rejectLines != null && !rejectLines.isEmpty()) {
            prevRejectLines = rejectLines;
        }
        if (settlingLines != null && !settlingLines.isEmpty()) {
            prevSettlingLines = settlingLines;
        }
        if (tertiaryLines != null && !tertiaryLines.isEmpty()) {
            prevTertiaryLines = tertiaryLines;
        }
        if (gritChambers != null && !gritChambers.isEmpty()) {
            prevGritChambers = gritChambers;
        }
        // Zero or a negative count keeps the previous tank count instead of removing the primary
        // tank charts.
        if (primaryTanks > 0) {
            prevPrimaryTanks = primaryTanks;
        }
        if (locations != null && !locations.isEmpty()) {
            // Sorts the caller's list in place, ascending by location number, before it is cached.
            // This fixes the order of the CATCHMENT charts.
            locations.sort((l1, l2) -> l1.getLocationNumber() - l2.getLocationNumber());
            prevLocations = locations;
        }
        if (blowerStations != null && !blowerStations.isEmpty()) {
            prevBlowerStations = blowerStations;
        }
        if (highRateLines != null && !highRateLines.isEmpty()) {
            prevHighRateLines = highRateLines;
        }
        if (metalDosingGroups != null && !metalDosingGroups.isEmpty()) {
            prevMetalDosingGroups = metalDosingGroups;
        }
        if (postDNLines != null && !postDNLines.isEmpty()) {
            prevPostDNLines = postDNLines;
        }
        if (mbrLines != null && !mbrLines.isEmpty()) {
            prevMbrLines = mbrLines;
        }

        // The order of these calls sets the order of keys in the saved map. A later pass that puts
        // an existing key would replace that section's charts.
        addGeneralToGraph(chartsMap);
        addBypassToGraph(chartsMap);
        addBiologyLinesToGraph(chartsMap, prevBiologyLines);
        addGroupsToGraph(chartsMap, prevGroups);
        addRejectLinesToGraph(chartsMap, prevRejectLines);
        addBlowerStationsToGraph(chartsMap, prevBlowerStations);
        addSettlingLinesToGraph(chartsMap, prevSettlingLines);
        addTertiaryLinesToGraph(chartsMap, prevTertiaryLines);
        addGritChambersToGraph(chartsMap, prevGritChambers);
        addPrimaryTanksToGraph(chartsMap, prevPrimaryTanks);
        addLocationsToGraph(chartsMap, prevLocations);
        addHighRateLinesToGraph(chartsMap, prevHighRateLines);
        addMetalGroupsToGraph(chartsMap, prevMetalDosingGroups);
        addPostDNLinesToGraph(chartsMap, prevPostDNLines);
        addMbrLinesToGraph(chartsMap, prevMbrLines);
        // Runs after every pass so that it sees the curves of all sections. Any exception from the
        // database call propagates out of makeGraph.
        addUnits(chartsMap);
        return new Charts(defaultPeriod, chartsMap);
    }

    /**
     * Flattens every chart in every section into one list of curves and sends each curve's
     * LocationSpec to the database. The list is not deduplicated, so a location shared by several
     * curves is sent once per curve.
     */
    private void addUnits(Map<String, List<Chart>> chartsMap) {
        List<Chart> allCharts = new ArrayList<>();
        chartsMap.values().stream().forEach(charts -> allCharts.addAll(charts));
        List<LocationSpec> locations = allCharts.stream().map(charts -> charts.getCurves()).flatMap(Collection::stream)
                .map(curve -> curve.getLocationSpec())
                .toList();
        cloudDatabase.addUnits(locations);
    }

    /**
     * Clears the list, lets the hook fill it, and adds a GENERAL section only when the hook
     * produced at least one chart.
     */
    protected void addGeneralToGraph(Map<String, List<Chart>> chartsMap) {
        generalCharts.clear();

        createGeneralChartsForGraph();

        if (!generalCharts.isEmpty()) {
            // Copies the list because generalCharts is cleared on the next call. Without the copy,
            // a previously returned Charts would lose its general charts.
            List<Chart> charts = new ArrayList<>(generalCharts);
            chartsMap.put("GENERAL", charts);
        }
    }

    /**
     * Empty by default; subclasses override it and call addGeneralChart for each chart they want
     * in the GENERAL section.
     */
    protected void createGeneralChartsForGraph() {
    }


    protected void addGeneralChart(Chart chart) {
        addGraphChart(chart, generalCharts);
    }


    /**
     * Same clear, fill and copy steps as the general pass, stored under BYPASS.
     */
    protected void addBypassToGraph(Map<String, List<Chart>> chartsMap) {
        bypassCharts.clear();

        createBypassChartsForGraph();

        if (!bypassCharts.isEmpty()) {
            List<Chart> charts = new ArrayList<>(bypassCharts);
            chartsMap.put("BYPASS", charts);
        }
    }

    /**
     * Empty by default; subclasses override it and call addBypassChart.
     */
    protected void createBypassChartsForGraph() {
    }

    protected void addBypassChart(Chart chart) {
        addGraphChart(chart, bypassCharts);
    }


    /**
     * Seeds one empty list per biology line, runs the hook, then copies each line's list into
     * chartsMap under the line's key. A line whose hook added nothing still gets an entry with an
     * empty list.
     */
    protected void addBiologyLinesToGraph(Map<String, List<Chart>> chartsMap, List<BiologyLine> lines) {
        biologyLineCharts.clear();
        if (lines != null && !lines.isEmpty()) {

            // Keys must exist before the hook runs, or addBiologyLineChart finds no list and drops
            // the chart. Lines with the same number collapse to one key and share a list.
            lines.forEach(line -> biologyLineCharts.put(LocationSpec.getBiologyLine(line.getLineNumber()), new ArrayList<>()));

            createBiologyLineChartsForGraph(lines);

            if (!biologyLineCharts.values().isEmpty()) {

                for (BiologyLine line : lines) {
                    List<Chart> charts = new ArrayList<>();
                    String lineString = LocationSpec.getBiologyLine(line.getLineNumber());
                    // Copies into a fresh list so that clearing biologyLineCharts on the next call
                    // leaves the returned map intact.
                    biologyLineCharts.get(lineString).forEach(charts::add);
                    chartsMap.put(lineString, charts);
                }
            }
        }
    }

    /**
     * Same seed, fill and copy steps as the biology line pass, keyed by group number through
     * LocationSpec.getGroup.
     */
    protected void addGroupsToGraph(Map<String, List<Chart>> chartsMap, List<BiologyLineGroup> groups) {
        biologyLineGroupCharts.clear();
        if (groups != null && !groups.isEmpty()) {

            groups.forEach(group -> biologyLineGroupCharts.put(LocationSpec.getGroup(group.getGroupNumber()), new ArrayList<>()));

            createGroupChartsForGraph(groups);

            if (!biologyLineGroupCharts.values().isEmpty()) {

                for (BiologyLineGroup group : groups) {
                    List<Chart> charts = new ArrayList<>();
                    String groupString = LocationSpec.getGroup(group.getGroupNumber());
                    biologyLineGroupCharts.get(groupString).forEach(charts::add);
                    chartsMap.put(groupString, charts);
                }
            }
        }
    }

    /**
     * Same seed, fill and copy steps, keyed by reject line number.
     */
    protected void addRejectLinesToGraph(Map<String, List<Chart>> chartsMap, List<RejectLine> lines) {
        rejectLineCharts.clear();
        if (lines != null && !lines.isEmpty()) {

            lines.forEach(line -> rejectLineCharts.put(LocationSpec.getRejectLine(line.getLineNumber()), new ArrayList<>()));

            createRejectLineChartsForGraph(lines);

            if (!rejectLineCharts.values().isEmpty()) {

                for (RejectLine line : lines) {
                    List<Chart> charts = new ArrayList<>();
                    String lineString = LocationSpec.getRejectLine(line.getLineNumber());
                    rejectLineCharts.get(lineString).forEach(charts::add);
                    chartsMap.put(lineString, charts);
                }
            }
        }
    }

    /**
     * Same seed, fill and copy steps, keyed by blower station number.
     */
    protected void addBlowerStationsToGraph(Map<String, List<Chart>> chartsMap, List<BlowerStation> stations) {
        blowerStationCharts.clear();
        if (stations != null && !stations.isEmpty()) {

            stations.forEach(line -> blowerStationCharts.put(LocationSpec.getBlowerStation(line.getStationNumber()), new ArrayList<>()));

            createBlowerStationChartsForGraph(stations);

            if (!blowerStationCharts.values().isEmpty()) {

                for (BlowerStation line : stations) {
                    List<Chart> charts = new ArrayList<>();
                    String lineString = LocationSpec.getBlowerStation(line.getStationNumber());
                    blowerStationCharts.get(lineString).forEach(charts::add);
                    chartsMap.put(lineString, charts);
                }
            }
        }
    }

    /**
     * Same seed, fill and copy steps, keyed by settling line number.
     */
    protected void addSettlingLinesToGraph(Map<String, List<Chart>> chartsMap, List<SettlingLine> lines) {
        settlingLineCharts.clear();
        if (lines != null && !lines.isEmpty()) {

            lines.forEach(line -> settlingLineCharts.put(LocationSpec.getSettlingLine(line.getLineNumber()), new ArrayList<>()));

            createSettlingLineChartsForGraph(lines);

            if (!settlingLineCharts.values().isEmpty()) {

                for (SettlingLine line : lines) {
                    List<Chart> charts = new ArrayList<>();
                    String lineString = LocationSpec.getSettlingLine(line.getLineNumber());
                    settlingLineCharts.get(lineString).forEach(charts::add);
                    chartsMap.put(lineString, charts);
                }
            }
        }
    }

    /**
     * Same seed, fill and copy steps, keyed by tertiary line number.
     */
    protected void addTertiaryLinesToGraph(Map<String, List<Chart>> chartsMap, List<TertiaryLine> lines) {
        tertiaryLineCharts.clear();
        if (lines != null && !lines.isEmpty()) {

            lines.forEach(line -> tertiaryLineCharts.put(LocationSpec.getTertiaryLine(line.getLineNumber()), new ArrayList<>()));

            createTertiaryLineChartsForGraph(lines);

            if (!tertiaryLineCharts.values().isEmpty()) {

                for (TertiaryLine line : lines) {
                    List<Chart> charts = new ArrayList<>();
                    String lineString = LocationSpec.getTertiaryLine(line.getLineNumber());
                    tertiaryLineCharts.get(lineString).forEach(charts::add);
                    chartsMap.put(lineString, charts);
                }
            }
        }
    }

    /**
     * Same seed, fill and copy steps, keyed by grit chamber line number.
     */
    protected void addGritChambersToGraph(Map<String, List<Chart>> chartsMap, List<GritChamberLine> lines) {
        gritChamberLineCharts.clear();
        if (lines != null && !lines.isEmpty()) {

            lines.forEach(line -> gritChamberLineCharts.put(LocationSpec.getGritChamber(line.getLineNumber()), new ArrayList<>()));

            createGritChamberChartsForGraph(lines);

            if (!gritChamberLineCharts.values().isEmpty()) {

                for (GritChamberLine line : lines) {
                    List<Chart> charts = new ArrayList<>();
                    String lineString = LocationSpec.getGritChamber(line.getLineNumber());
                    gritChamberLineCharts.get(lineString).forEach(charts::add);
                    chartsMap.put(lineString, charts);
                }
            }
        }
    }

    /**
     * Primary tanks have no list, only a count, and are numbered from 1. With tanks = 3, the keys
     * for tanks 1, 2 and 3 are seeded and each becomes its own section.
     */
    protected void addPrimaryTanksToGraph(Map<String, List<Chart>> chartsMap, int tanks) {
        primaryLineCharts.clear();
        if (tanks >= 1) {

            IntStream.rangeClosed(1, tanks).forEach(tank -> primaryLineCharts.put(LocationSpec.getPrimaryLine(tank), new ArrayList<>()));

            createPrimaryLineChartsForGraph(tanks);

            if (!primaryLineCharts.values().isEmpty()) {

                for (int i = 1; i <= tanks; i++) {
                    List<Chart> charts = new ArrayList<>();
                    String lineString = LocationSpec.getPrimaryLine(i);
                    primaryLineCharts.get(lineString).forEach(charts::add);
                    chartsMap.put(lineString, charts);
                }
            }
        }
    }

    /**
     * Unlike the other passes, all location charts are merged into a single CATCHMENT section
     * rather than one section per location.
     */
    protected void addLocationsToGraph(Map<String, List<Chart>> chartsMap,List<Location> locations) {
        locationCharts.clear();
        if (locations != null && !locations.isEmpty()) {

            // Seeding uses the location's internal name, while the merge below looks up
            // LocationSpec.getLocation of its number. The two must give the same string, or get
            // returns null and forEach throws.
            locations.forEach(location -> locationCharts.put(location.createLocationInternalName(), new ArrayList<>()));

            createLocationChartsForGraph(locations);

        if (!locationCharts.values().isEmpty()) {
            List<Chart> charts = new ArrayList<>();
            for (Location location : locations) {

                String locationString = LocationSpec.getLocation(location.getLocationNumber());
                locationCharts.get(locationString).forEach(charts::add);

            }
            // Charts appear in the order of the locations list, which makeGraph sorted by location
            // number.
            chartsMap.put("CATCHMENT", charts);
        }
        }
    }

    /**
     * Same seed, fill and copy steps, keyed by high rate line number.
     */
    protected void addHighRateLinesToGraph(Map<String, List<Chart>> chartsMap,List<HighRateLine> lines) {
        highRateLineCharts.clear();
        if (lines != null && !lines.isEmpty()) {

            lines.forEach(line -> highRateLineCharts.put(LocationSpec.getHighRateLine(line.getLineNumber()), new ArrayList<>()));

            createHighRateLineChartsForGraph(lines);

            if (!highRateLineCharts.values().isEmpty()) {

                for (HighRateLine line : lines) {
                    List<Chart> charts = new ArrayList<>();
                    String lineString = LocationSpec.getHighRateLine(line.getLineNumber());
                    highRateLineCharts.get(lineString).forEach(charts::add);
                    chartsMap.put(lineString, charts);
                }
            }
        }
    }
    /**
     * Uses BiologyLineGroup like addGroupsToGraph, but keys come from
     * LocationSpec.getMetalDosingGroup, so these charts go into separate sections from the group
     * charts.
     */
    protected void addMetalGroupsToGraph(Map<String, List<Chart>> chartsMap, List<BiologyLineGroup> groups) {
        metalDosingGroupCharts.clear();
        if (groups != null && !groups.isEmpty()) {

            groups.forEach(group -> metalDosingGroupCharts.put(LocationSpec.getMetalDosingGroup(group.getGroupNumber()), new ArrayList<>()));

            createMetalGroupChartsForGraph(groups);

            if (!metalDosingGroupCharts.values().isEmpty()) {

                for (BiologyLineGroup group : groups) {
                    List<Chart> charts = new ArrayList<>();
                    String groupString = LocationSpec.getMetalDosingGroup(group.getGroupNumber());
                    metalDosingGroupCharts.get(groupString).forEach(charts::add);
                    chartsMap.put(groupString, charts);
                }
            }
        }
    }
    /**
     * Same seed, fill and copy steps, keyed by post DN line number.
     */
    protected void addPostDNLinesToGraph(Map<String, List<Chart>> chartsMap, List<PostDnLine> lines) {
        postDNLineCharts.clear();
        if (lines != null && !lines.isEmpty()) {

            lines.forEach(line -> postDNLineCharts.put(LocationSpec.getPostDNLine(line.getLineNumber()), new ArrayList<>()));

            createPostDNLineChartsForGraph(lines);

            if (!postDNLineCharts.values().isEmpty()) {

                for (PostDnLine line : lines) {
                    List<Chart> charts = new ArrayList<>();
                    String lineString = LocationSpec.getPostDNLine(line.getLineNumber());
                    postDNLineCharts.get(lineString).forEach(charts::add);
                    chartsMap.put(lineString, charts);
                }
            }
        }
    }
    /**
     * Same seed, fill and copy steps, keyed by MBR line number.
     */
    protected void addMbrLinesToGraph(Map<String, List<Chart>> chartsMap,List<MbrLine> lines) {
        mbrLineCharts.clear();
        if (lines != null && !lines.isEmpty()) {

            lines.forEach(line -> mbrLineCharts.put(LocationSpec.getMbrLine(line.getLineNumber()), new ArrayList<>()));

            createMbrLineChartsForGraph(lines);

            if (!mbrLineCharts.values().isEmpty()) {

                for (MbrLine line : lines) {
                    List<Chart> charts = new ArrayList<>();
                    String lineString = LocationSpec.getMbrLine(line.getLineNumber());
                    mbrLineCharts.get(lineString).forEach(charts::add);
                    chartsMap.put(lineString, charts);
                }
            }
        }
    }

    /**
     * Each create hook is empty by default. A subclass overrides it and calls the matching
     * add...Chart method for every chart, and at that point the keys for the given units are
     * already seeded.
     */
    protected void createBiologyLineChartsForGraph(List<BiologyLine> lines) {
    }

    protected void createGroupChartsForGraph(List<BiologyLineGroup> lines) {
    }

    protected void createMetalGroupChartsForGraph(List<BiologyLineGroup> groups) {
    }

    protected void createRejectLineChartsForGraph(List<RejectLine> lines) {
    }

    protected void createBlowerStationChartsForGraph(List<BlowerStation> lines) {
    }

    protected void createSettlingLineChartsForGraph(List<SettlingLine> lines) {
    }

    protected void createTertiaryLineChartsForGraph(List<TertiaryLine> lines) {
    }

    protected void createGritChamberChartsForGraph(List<GritChamberLine> lines) {
    }

    /**
     * Receives the tank count; tanks are numbered 1 to tanks as in addPrimaryTanksToGraph.
     */
    protected void createPrimaryLineChartsForGraph(int tanks) {
    }

    protected void createLocationChartsForGraph(List<Location> locations) {
    }
    protected void createHighRateLineChartsForGraph(List<HighRateLine> lines) {
    }
    protected void createPostDNLineChartsForGraph(List<PostDnLine> lines) {
    }
    protected void createMbrLineChartsForGraph(List<MbrLine> lines) {
    }



    /**
     * Each router files the chart under the key returned by chart.getLine(). If that key was not
     * seeded for the current units, get returns null and the chart is dropped.
     */
    protected void addGroupChart(Chart chart) {
        addGraphChart(chart, biologyLineGroupCharts.get(chart.getLine()));
    }

    protected void addBiologyLineChart(Chart chart) {
        addGraphChart(chart, biologyLineCharts.get(chart.getLine()));
    }

    protected void addRejectLineChart(Chart chart) {
        addGraphChart(chart, rejectLineCharts.get(chart.getLine()));
    }

    protected void addBlowerStationChart(Chart chart) {
        addGraphChart(chart, blowerStationCharts.get(chart.getLine()));
    }

    protected void addSettlingLineChart(Chart chart) {
        addGraphChart(chart, settlingLineCharts.get(chart.getLine()));
    }

    protected void addTertiaryLineChart(Chart chart) {
        addGraphChart(chart, tertiaryLineCharts.get(chart.getLine()));
    }

    protected void addGritChamberChart(Chart chart) {
        addGraphChart(chart, gritChamberLineCharts.get(chart.getLine()));
    }

    protected void addPrimaryLineChart(Chart chart) {
        addGraphChart(chart, primaryLineCharts.get(chart.getLine()));
    }

    /**
     * Location charts are looked up by chart.getTap() rather than by line.
     */
    protected void addLocationChart(Chart chart) {
        addGraphChart(chart, locationCharts.get(chart.getTap()));
    }
    protected void addHighRateLineChart(Chart chart) {
        addGraphChart(chart, highRateLineCharts.get(chart.getLine()));
    }
    protected void addMetalGroupChart(Chart chart) {
        addGraphChart(chart, metalDosingGroupCharts.get(chart.getLine()));
    }
    protected void addPostDNLineChart(Chart chart) {
        addGraphChart(chart, postDNLineCharts.get(chart.getLine()));
    }
    protected void addMbrLineChart(Chart chart) {
        addGraphChart(chart, mbrLineCharts.get(chart.getLine()));
    }

    /**
     * A null list means the key was not seeded; the chart is then ignored without an error.
     */
    protected void addGraphChart(Chart chart, List<Chart> objects) {
        if (objects != null) {
            objects.add(chart);
        }
    }

    /**
     * Builds a state chart with the five curves from createCurves. subUnitOps must not be null,
     * because equals is called on it.
     */
    protected Chart createWdGraph(UnitOperationEnum unitOps, String subUnitOps, String line, String moduleName) {
        // An empty subUnitOps gives just the line. For example, subUnitOps "A" and line "1" give
        // "A 1".
        String chartLine = subUnitOps.equals("") ? line : (subUnitOps + " " + line);
        // The chart id is a fixed prefix followed by unitOps, subUnitOps, line and moduleName, so
        // two charts differing in any of these get different ids.
        return new Chart("a168d0eb-b67d-4892-a61d-b2847b172fff" + unitOps + subUnitOps + line + moduleName,
                "",
                chartLine,
                "null",
                "WDstatus",
                "State",
                createCurves(unitOps, line, moduleName),
                true);
    }

    /**
     * Variant that uses a different Chart constructor, taking a tap instead of the sub-unit and
     * line label. Its id joins a fixed prefix with unitOps, line and moduleName.
     */
    protected Chart createWdGraphSewer(UnitOperationEnum unitOps, String line, String moduleName, String tap) {
        return new Chart("9642c5d2-0500-4e34-b977-a85986a4b674" + unitOps + line + moduleName,
                createCurves(unitOps, line, moduleName),
                "WDstatus",
                "State",
                tap);
    }

    /**
     * Returns five curves in a fixed order. The first two are tied to the given unit and line, and
     * the remaining three use empty unit and line fields with a STATE type.
     */
    protected List<Curve> createCurves(UnitOperationEnum unitOps, String line, String moduleName) {
        List<Curve> curves = new ArrayList<>();

        // The setpoint curve's name is "SETPOINT " plus the module name, and it is drawn with
        // CURVE_STEP.
        Curve curve1 = new Curve(new LocationSpec(unitOps, line, TypeEnum.SETPOINTWD.toString(), "SETPOINT " + moduleName), CURVE_STEP, 1);
        curves.add(curve1);

        Curve curve2 = new Curve(new LocationSpec(unitOps, line, TypeEnum.SCADAWD.toString(), moduleName), CURVE, 1);
        curves.add(curve2);

        // These three state curves pass an extra false argument and use 2 as their last argument,
        // where the first two curves use 1.
        Curve curve3 = new Curve(new LocationSpec("", "", TypeEnum.STATE.toString(), "SWM SETPOINT"), false, CURVE, 2);
        curves.add(curve3);

        Curve curve4 = new Curve(new LocationSpec("", "", TypeEnum.STATE.toString(), "STANDBY SETPOINT"), false, CURVE, 2);
        curves.add(curve4);

        Curve curve5 = new Curve(new LocationSpec("", "", TypeEnum.STATE.toString(), "FIRST FLUSH"), false, CURVE, 2);
        curves.add(curve5);

        return curves;
    }

    /**
     * Maps SCADA values to labels, 0.0 to Bad and 1.0 to Good. Any other value gets null from get.
     */
    protected Map<Double, String> createValueDescriptionScadaWD() {
        Map<Double, String> result = new HashMap<>();
        result.put(0.0, "Bad");
        result.put(1.0, "Good");
        return result;
    }

    /**
     * Setpoint values use 2.0 for Good, so looking up 1.0 in this map returns null.
     */
    protected Map<Double, String> createValueDescriptionSetpointWD() {
        Map<Double, String> result = new HashMap<>();
        result.put(0.0, "Bad");
        result.put(2.0, "Good");
        return result;
    }
}
