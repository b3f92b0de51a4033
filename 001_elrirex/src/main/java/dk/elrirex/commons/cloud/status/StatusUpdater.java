/*
 * Builds a per-line status for one module from its IO list. Driver items are grouped into lines by
 * parsing their unit and sub unit operation names, and database readings relative to the fixed
 * time decide online, quality, expected and watchdog values. Results accumulate in one shared
 * ModuleLineStatus. updateInputStatus adds lines directly, while the controlling and control level
 * updates reach lines through findLineStatus, which reuses a line already present with that id or
 * adds one.
 */
package dk.elrirex.commons.cloud.status;

import ch.qos.logback.classic.Logger;

import dk.elrirex.api.CloudDatabase;
import dk.elrirex.commons.cloud.Data;
import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.cloud.location.SubUnitOperationEnum;
import dk.elrirex.commons.cloud.location.TypeEnum;
import dk.elrirex.commons.iolist.DriverItem;
import dk.elrirex.commons.iolist.OpcIoList;
import dk.elrirex.commons.modules.parameter.ParameterIssuesCommon;
import dk.elrirex.commons.recentissues.ControlLevelRecentIssues;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import lombok.Setter;

/**
 * StatusUpdater collects the input, controlling and control level statuses
 * per line of a module.
 */

public class StatusUpdater {
    /**
     * Each pattern is anchored at the start of the trimmed sub unit operation and allows any
     * whitespace, or none, before the digits, so LINE2 and LINE  2 both match; text after the
     * digits is ignored.
     */
    private final Pattern patternLine = Pattern.compile("^(LINE)\\s*\\d+");
    /**
     * Multi-word prefixes like this one need exactly one space between their own words to match.
     */
    private final Pattern patternPostDn = Pattern.compile("^(POSTDN LINE)\\s*\\d+");
    private final Pattern patternStation = Pattern.compile("^(BLOWERSTATION)\\s*\\d+");
    private final Pattern patternGritChamber = Pattern.compile("^(GRITCHAMBER)\\s*\\d+");
    private final Pattern patternGroup = Pattern.compile("^(GROUP)\\s*\\d+");
    private final Pattern patternPPrecipitationGroup = Pattern.compile("^(P PRECIPITATION GROUP)\\s*\\d+");
    private final Pattern patternLocation = Pattern.compile("^(LOCATION)\\s*\\d+");
    private final CloudDatabase cloudDatabase;
    /**
     * Reference instant for every read: current input and watchdog values must be newer than ten
     * minutes before it, and expected looks back one week.
     */
    private final ZonedDateTime time;
    private final Logger logger;
    private final String id;

    private final ModuleLineStatus moduleLineStatus;
    private final Set<DriverItem> inputDriverItems;
    private final Set<DriverItem> outputDriverItems;
    /**
     * Passed unchanged to checkControlLevel, and stays null unless set before
     * updateControlLevelStatus.
     */
    @Setter
    private String unitOperation;
    @Setter
    private ParameterIssuesCommon parameters;

    public StatusUpdater(OpcIoList ioList, Logger logger, CloudDatabase cloudDatabase, String id, ZonedDateTime time) {
        this.cloudDatabase = cloudDatabase;
        this.time = time;
        this.logger = logger;
        this.id = id;
        this.moduleLineStatus = new ModuleLineStatus();
        this.inputDriverItems = ioList.getInputDriverItems();
        this.outputDriverItems = ioList.getOutputDriverItems();
    }

    /* Updating status for online and quality starts here */
    public void updateInputStatus() {
        Map<String, List<DriverItem>> lineMap = createLineMap(inputDriverItems);
        // One batched read covers every input location, and the per-item loop below only searches
        // this list.
        List<Data> inputData = readData(inputDriverItems);

        /* Prepare for tracking online and availability of measurements */
        for (Entry<String, List<DriverItem>> entry : lineMap.entrySet()) {
            LineStatus lineStatus = new LineStatus(entry.getKey());

            for (DriverItem driverItem : entry.getValue()) {
                MeasurementStatus measurementStatus = new MeasurementStatus(driverItem);
                updateOnlineAndQuality(inputData, measurementStatus);

                // Expected ends up true when the item is online or had any reading in the last
                // week. For example, a sensor silent for an hour but reporting two days ago is
                // offline yet expected.
                if (!measurementStatus.getDriverItem().isOnline()) {
                    updateExpected(measurementStatus);
                }
                lineStatus.addInput(measurementStatus);
            }

            moduleLineStatus.addLine(lineStatus);
        }
    }

    protected void updateExpected(MeasurementStatus measurementStatus) {
        Data data = cloudDatabase.readLatestData(measurementStatus.getDriverItem().getLocationSpec(),
                time.minusWeeks(1));
        // Any reading newer than one week before time counts, whatever its value or quality.
        boolean expected = data == null ? false : true;
        measurementStatus.getDriverItem().setExpected(expected);
    }

    protected void updateOnlineAndQuality(List<Data> inputData, MeasurementStatus measurementStatus) {
        LocationSpec locationSpec = measurementStatus.getDriverItem().getLocationSpec();
        boolean dataOnline = false;
        // The first non-null reading whose location spec equals the item's wins, and the break
        // ignores later readings for that location.
        for (Data data : inputData) {

            if (data == null || !data.getLocationSpec().equals(locationSpec)) {
                continue;
            }
            measurementStatus.getDriverItem().setOnline(true);
            measurementStatus.getDriverItem().setExpected(true);

            // Quality is only ever set to true here, when the quality value is exactly 0.0; any
            // other value leaves what MeasurementStatus already held.
            if (data.getQuality().equals(0D)) {
                measurementStatus.setQuality(true);
            }

            measurementStatus.setSource(data.getSource());
            dataOnline = true;
            break;
        }

        // With no match in the ten-minute batch, the item is offline and unexpected;
        // updateInputStatus may then restore expected.
        if (!dataOnline) {
            measurementStatus.getDriverItem().setOnline(false);
            measurementStatus.getDriverItem().setExpected(false);
        }

    }

    protected List<Data> readData(Set<DriverItem> inputDriverItems) {
        List<LocationSpec> locations = inputDriverItems.stream()
                .map(DriverItem::getLocationSpec)
                .collect(Collectors.toList());

        List<Data> inputData = cloudDatabase.readLatestData(locations, time.minusMinutes(10));
        return inputData;
    }

    protected Map<String, List<DriverItem>> createLineMap(Set<DriverItem> inputDriverItems) {

        Map<String, List<DriverItem>> lineMap = new HashMap<>();

        for (DriverItem driverItem : inputDriverItems) {

            String unitOps = driverItem.getLocationSpec().getUnitOperation();
            String subUnitOps = driverItem.getLocationSpec().getSubUnitOperation();
            // Both names are trimmed so the start-anchored patterns in determineLineId still match
            // despite leading spaces.
            String lineId = determineLineId(unitOps.trim(), subUnitOps.trim());

            lineMap.computeIfAbsent(lineId, s -> new ArrayList<>()).add(driverItem);
        }
        return new TreeMap<>(lineMap);
    }

    /**
     * Checks run in a fixed order, the first match wins, and all comparisons are case sensitive.
     */
    protected String determineLineId(String unitOps, String subUnitOps) {
        if (subUnitOps.startsWith(SubUnitOperationEnum.BYPASS.toString())) {
            return SubUnitOperationEnum.BYPASS.toString();
        }

        Matcher matcherLine = patternLine.matcher(subUnitOps);
        if (matcherLine.find()) {

            String lineId = getLineId(matcherLine, "LINE");
            String s = switch (unitOps) {
                case "BIOLOGY" -> "BIOLOGY " + lineId;
                case "SECONDARYSETTLER" -> "SETTLING " + lineId;
                case "TERTIARY" -> "TERTIARY " + lineId;
                case "PRIMARY" -> "PRIMARY " + lineId;
                case "REJECT" -> "REJECT " + lineId;
                case "HIGHRATE" -> "HIGHRATE " + lineId;
                case "MBR" -> "MBR " + lineId;
                default -> lineId;
            };
            return s;
        }
        // Metal
        Matcher matcherPostDn = patternPostDn.matcher(subUnitOps);
        if (matcherPostDn.find()) {
            return getLineId(matcherPostDn, "POSTDN LINE");
        }
        Matcher matcherStation = patternStation.matcher(subUnitOps);
        if (matcherStation.find()) {
            return getLineId(matcherStation, "BLOWERSTATION");
        }
        // Reject
        Matcher matcherGritChamber = patternGritChamber.matcher(subUnitOps);
        if (matcherGritChamber.find()) {

            return getLineId(matcherGritChamber, "GRITCHAMBER");
        }
        // Substation
        Matcher matcherGroup = patternGroup.matcher(subUnitOps);
        if (matcherGroup.find()) {

            return getLineId(matcherGroup, "GROUP");
        }
        // P-Fällning
        Matcher matcherPPrecipitationGroup = patternPPrecipitationGroup.matcher(subUnitOps);
        if (matcherPPrecipitationGroup.find()) {

            return getLineId(matcherPPrecipitationGroup, "P PRECIPITATION GROUP");
        }
        // Non-BNR
        Matcher matcherLocation = patternLocation.matcher(subUnitOps);
        if (matcherLocation.find()) {

            return getLineId(matcherLocation, "LOCATION");
        }
        // Items matching no pattern fall into one shared GENERAL line, which
        // updateControllingStatusMetalWithOneLine also writes to.
        return "GENERAL";
    }

    private static String getLineId(Matcher matcher, String prefix) {

        String lineId;
        lineId = matcher.group();
        String[] prefixParts = prefix.split(" ");
        String[] parts = lineId.split(" ");

        if (parts.length == prefixParts.length) {
            lineId = prefix + " " + lineId.substring(prefix.length());
        } else if (parts.length > prefixParts.length + 1) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < prefixParts.length; i++) {
                builder.append(parts[i]).append(" ");
            }
            builder.append(parts[parts.length - 1]);
            lineId = builder.toString();
        }
        return lineId;
    }

    public void updateControllingStatus() {
        // Both maps are keyed by line id and hold the first SCADAWD input item and the first
        // SETPOINTWD output item found on each line.
        Map<String, DriverItem> setInputWatchDog = findAllWatchDogs(inputDriverItems, TypeEnum.SCADAWD.toString());

        Map<String, DriverItem> setOutputWatchDog = findAllWatchDogs(outputDriverItems, TypeEnum.SETPOINTWD.toString());

        // Only lines with an output watchdog get a value. For example, input 1 and output 1 give
        // 2, and a missing input watchdog or reading counts as 0, giving 1.
        for (Entry<String, DriverItem> entry : setOutputWatchDog.entrySet()) {

            DriverItem inputWatchDog = setInputWatchDog.get(entry.getKey());
            double inputWdValue = inputWatchDog == null ? 0 : getWatchDogValue(inputWatchDog.getLocationSpec());
            double outputWdValue = getWatchDogValue(entry.getValue().getLocationSpec());

            LineStatus lineStatus = findLineStatus(entry.getKey());
            lineStatus.setControlWds(inputWdValue + outputWdValue);
        }
    }

    public void updateControllingStatusMetalWithOneLine(String activeLineId) {
        Map<String, DriverItem> setInputWatchDog = findAllWatchDogs(inputDriverItems, TypeEnum.SCADAWD.toString());

        Map<String, DriverItem> setOutputWatchDog = findAllWatchDogs(outputDriverItems, TypeEnum.SETPOINTWD.toString());

        for (Entry<String, DriverItem> entry : setOutputWatchDog.entrySet()) {

            if (entry.getKey().equals(activeLineId)) {
                DriverItem inputWatchDog = setInputWatchDog.get(entry.getKey());
                double inputWdValue = inputWatchDog == null ? 0 : getWatchDogValue(inputWatchDog.getLocationSpec());
                double outputWdValue = getWatchDogValue(entry.getValue().getLocationSpec());

                LineStatus lineStatus = findLineStatus("GENERAL");
                lineStatus.setControlWds(inputWdValue + outputWdValue);
            }
        }
    }

    /**
     * Regroups the items with createLineMap and keeps, for each line, the first item in set order
     * whose location type equals type; lines without one get no key.
     */
    public Map<String, DriverItem> findAllWatchDogs(Set<DriverItem> driverItems, String type) {
        Map<String, List<DriverItem>> lineMap = createLineMap(driverItems);
        Map<String, DriverItem> setWatchDog = new HashMap<>();
        for (Entry<String, List<DriverItem>> entry : lineMap.entrySet()) {
            for (DriverItem driverItem : entry.getValue()) {
                if (driverItem.getLocationSpec().getType().equals(type)) {
                    setWatchDog.put(entry.getKey(), driverItem);
                    break;
                }
            }
        }
        return setWatchDog;
    }

    public double getWatchDogValue(LocationSpec location) {
        // A missing reading within the last ten minutes yields 0, the same as a watchdog reading
        // of zero.
        Data dataWatchDog = cloudDatabase.readLatestData(location, time.minusMinutes(10));
        double wdValue = 0;
        if (dataWatchDog != null) {
            wdValue = dataWatchDog.getValue();
        }
        return wdValue;
    }

    /**
     * Checks the control levels and updates the line statuses with them
     *
     * @param controlLevelStatusMap the control level statuses per line id
     */
    public void updateControlLevelStatus(Map<String, List<ControlLevelStatus>> controlLevelStatusMap) {
        Map<String, List<ControlLevelStatus>> controlLevelStatusMapCopy = new LinkedHashMap<>(controlLevelStatusMap);
        // One checker serves all lines and receives parameters and id as they stand at this call.
        ControlLevelRecentIssues controlLevelCheck = new ControlLevelRecentIssues(time, cloudDatabase, logger, parameters, id);

        // Update ControlLevelStatus for all Lines
        for (Entry<String, List<ControlLevelStatus>> entry : controlLevelStatusMapCopy.entrySet()) {

            // Every status is checked before its list is attached to the line, and the result of
            // checkControlLevel is not used here.
            for (ControlLevelStatus status : entry.getValue()) {
                logger.info("Checking control level for: {}", status);
                controlLevelCheck.checkControlLevel(unitOperation,
                        status.getSubId(),
                        status.getControlLevelId(),
                        status.getNumberOfActiveLevels(),
                        status.getCurrentLevel());
            }
            LineStatus lineStatus = findLineStatus(entry.getKey());
            lineStatus.setControlLevelStatuses(entry.getValue());
        }
    }

    /**
     * @param lineId gets the line matches the lineId
     * @return LineStatus
     */
    public LineStatus findLineStatus(String lineId) {
        // Linear search over the current lines; a missing id creates and registers a new line, so
        // the result is never null.
        for (LineStatus currentLine : moduleLineStatus.getLines()) {
            if (currentLine.getLineId().equals(lineId)) {
                return currentLine;
            }
        }
        LineStatus lineStatus = new LineStatus(lineId);
        this.moduleLineStatus.addLine(lineStatus);
        return lineStatus;
    }

    /**
     * Returns the same instance that all the update methods write into.
     */
    public ModuleLineStatus getModuleStatus() {
        return moduleLineStatus;
    }
}
