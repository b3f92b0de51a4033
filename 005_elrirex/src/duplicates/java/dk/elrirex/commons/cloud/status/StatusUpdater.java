package dk.elrirex.commons.cloud.status;

import ch.qos.logback.classic.Logger;

import dk.elrirex.api.CloudDatabase;
import dk.elrirex.commons.cloud.Data;
import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.cloud.location.TypeEnum;
import dk.elrirex.commons.cloud.location.UnitOperationEnum;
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
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import lombok.Setter;

/**
 * The status updater class is used to update the status of the inputs, watchdogs
 * and control levels to the ModuleLineStatus.
 */
public class StatusUpdater {
    private CloudDatabase cloudDatabase;
    private ZonedDateTime time;
    private ModuleLineStatus moduleLineStatus;
    private Set<DriverItem> inputDriverItems;
    private Set<DriverItem> outputDriverItems;
    private Logger logger;
    /**
     * This is set only through setUnitOperation and stays null until then. It is passed to every
     * control level check.
     */
    private String unitOperation;
    /**
     * This is passed to ControlLevelRecentIssues, so it must be set before
     * updateControlLevelStatus.
     */
    @Setter private ParameterIssuesCommon parameters;
    private String id;

    /**
     * Constructor for class StatusUpdater
     *
     * @param ioList           list with the drivers to be updated
     * @param logger           to be used for debugging
     * @param cloudDatabase    to be used for obtaining data
     * @param id               of the unit area
     * @param time             used for checking the data
     */
    public StatusUpdater(OpcIoList ioList, Logger logger, CloudDatabase cloudDatabase, String id, ZonedDateTime time) {
        this.cloudDatabase = cloudDatabase;
        this.time = time;
        this.logger = logger;
        this.id = id;
        this.moduleLineStatus = new ModuleLineStatus();
        this.inputDriverItems = ioList.getInputDriverItems();
        this.outputDriverItems = ioList.getOutputDriverItems();
    }

    /**
     * Updates the input status of each line in the module status.
     */
    public void updateInputStatus() {
        // Lines come out sorted by line id because createLineMap returns a TreeMap.
        Map<String, List<DriverItem>> lineMap = createLineMap(inputDriverItems);
        List<Data> inputData = readData(inputDriverItems);

        for (Map.Entry<String, List<DriverItem>> entry : lineMap.entrySet()) {
            LineStatus lineStatus = new LineStatus(entry.getKey());

            for (DriverItem driverItem : entry.getValue()) {
                MeasurementStatus measurementStatus = new MeasurementStatus(driverItem);
                updateOnlineAndQuality(inputData, measurementStatus);

                // Only offline items get the one-week lookback. Online items were already marked
                // expected.
                if (!measurementStatus.getDriverItem().isOnline()) {
                    updateExpected(measurementStatus);
                }

                lineStatus.addInput(measurementStatus);
            }
            moduleLineStatus.addLine(lineStatus);
        }
    }

    /**
     * Updates if the measurements are expected in the plant
     *
     * @param measurementStatus to be updated with the expected status
     */
    protected void updateExpected(MeasurementStatus measurementStatus) {
        // Any data within the last week marks the measurement as expected.
        Data data = cloudDatabase.readLatestData(measurementStatus.getDriverItem().getLocationSpec(), time.minusWeeks(1));
        measurementStatus.getDriverItem().setExpected(data != null);
    }

    /**
     * Updates the quality and if the measurement is online
     *
     * @param inputData         containing the inputs from cloud.
     * @param measurementStatus to be updated for one input.
     */
    protected void updateOnlineAndQuality(List<Data> inputData, MeasurementStatus measurementStatus) {
        LocationSpec locationSpec = measurementStatus.getDriverItem().getLocationSpec();

        boolean dataOnline = false;

        for (Data data : inputData) {
            // Matching is by LocationSpec equality, and the first matching data point wins.
            if (data == null || !data.getLocationSpec().equals(locationSpec)) {
                continue;
            }

            measurementStatus.getDriverItem().setOnline(true);
            measurementStatus.getDriverItem().setExpected(true);

            // Quality is set true only when the value is exactly 0. Otherwise it keeps
            // MeasurementStatus's default.
            if (data.getQuality().equals(0d)) {
                measurementStatus.setQuality(true);
            }
            measurementStatus.setSource(data.getSource());

            dataOnline = true;
            break;
        }

        // With no match the item is marked offline and not expected. updateInputStatus then
        // re-checks expected against the last week.
        if (!dataOnline) {
            measurementStatus.getDriverItem().setOnline(false);
            measurementStatus.getDriverItem().setExpected(false);
        }
    }

    /**
     * Obtains the latest data from the input drivers.
     *
     * @param inputDriverItems of the current module.
     * @return list containing the inputs.
     */
    protected List<Data> readData(Set<DriverItem> inputDriverItems) {
        // Find latest data
        List<LocationSpec> locations = inputDriverItems.stream().map(DriverItem::getLocationSpec).collect(Collectors.toList());

        // Only data from the last 10 minutes counts as online.
        return cloudDatabase.readLatestData(locations, time.minusMinutes(10));
    }

    /**
     * Creates a map to be used for creating the lines.
     *
     * @param inputDriverItems of the this instance.
     * @return the map of the created lines, sorted by line id.
     */
    protected Map<String, List<DriverItem>> createLineMap(Set<DriverItem> inputDriverItems) {
        Map<String, List<DriverItem>> lineMap = new HashMap<>();

        for (DriverItem driverItem : inputDriverItems) {
            String unitOps = driverItem.getLocationSpec().getUnitOperation();
            String subUnitOps = driverItem.getLocationSpec().getSubUnitOperation();
            String lineId = determineLineId(unitOps.trim(), subUnitOps.trim());

            if (lineMap.containsKey(lineId)) {
                lineMap.get(lineId).add(driverItem);
            } else {
                List<DriverItem> newLine = new ArrayList<>();
                newLine.add(driverItem);
                lineMap.put(lineId, newLine);
            }
        }

        return new TreeMap<>(lineMap);
    }

    /**
     * Assigns each line an id in order to put them in the correct line
     *
     * @param unitOps    tag of the item
     * @param subUnitOps tag of the item
     * @return the defined line id.
     */
    protected String determineLineId(String unitOps, String subUnitOps) {
        Pattern pattern = Pattern.compile("^(LINE)\\s*\\d+");
        Matcher matcher = pattern.matcher(subUnitOps);
        if (matcher.find()) {
            String lineId = matcher.group();
            String[] parts = lineId.split(" ");
            if (parts.length == 1) {
                lineId = "LINE " + lineId.substring(4);
            } else if (parts.length > 2) {
                lineId = parts[0] + " " + parts[parts.length - 1];
            }
            if (unitOps.equals(UnitOperationEnum.SECONDARYSETTLER.toString())) {
                // The prefix keeps settler lines separate from lines with the same number in other
                // unit operations.
                lineId = "SETTLING " + lineId;
            }
            return lineId;
        }
        return "GENERAL";
    }


    /**
     * Updates the controlling status of each line from its watchdogs
     */
    public void updateControllingStatus() {
        Map<String, DriverItem> setInputWatchDog = findAllWatchDogs(inputDriverItems, "" + TypeEnum.SCADAWD);
        Map<String, DriverItem> setOutputWatchDog = findAllWatchDogs(outputDriverItems, "" + TypeEnum.SETPOINTWD);
        // Only lines with a SETPOINTWD output get a controlling value. A missing SCADAWD input
        // counts as 0, and the value is the sum of both watchdogs.
        for (Map.Entry<String, DriverItem> entry : setOutputWatchDog.entrySet()) {
            DriverItem inputWatchDog = setInputWatchDog.get(entry.getKey());
            double inputWdValue = inputWatchDog != null ? getWatchDogValue(inputWatchDog.getLocationSpec()) : 0;
            double outputWdValue = getWatchDogValue(entry.getValue().getLocationSpec());

            // This creates the line if it does not exist, so it may add lines that have no inputs.
            LineStatus lineStatus = findLineStatus(entry.getKey());
            lineStatus.setControlling(inputWdValue + outputWdValue);
        }
    }


    /**
     * Selects one watchdog per line.
     * @param driverItems containing the input or outputs this instance.
     * @param type of the items which are selected.
     * @return a map containing one watchdog per line.
     */
    public Map<String, DriverItem> findAllWatchDogs(Set<DriverItem> driverItems, String type) {
        Map<String, List<DriverItem>> lineMap = createLineMap(driverItems);
        Map<String, DriverItem> setWatchDog = new HashMap<>();
        for (Map.Entry<String, List<DriverItem>> entry : lineMap.entrySet()) {
            for (DriverItem driverItem : entry.getValue()) {
                // When a line has several items of the type, the first in the set's iteration
                // order is kept.
                if (driverItem.getLocationSpec().getType().equals(type)) {
                    setWatchDog.put(entry.getKey(), driverItem);
                    break;
                }
            }
        }
        return setWatchDog;
    }

    /**
     * Obtains the latest value from the watchdog driver
     * @param location of the item
     * @return latest value of the item
     */
    public double getWatchDogValue(LocationSpec location) {
        // A value older than 2 minutes, or missing, gives 0, the same as having no watchdog.
        Data dataWatchDog = cloudDatabase.readLatestData(location, time.minusMinutes(2));
        if (dataWatchDog != null) {
            return dataWatchDog.getValue();
        }
        return 0;
    }

    /**
     * Updates the status of the control levels
     * @param controlLevelStatusMap that contains each line and its corresponding status
     */
    public void updateControlLevelStatus(Map<String, List<ControlLevelStatus>> controlLevelStatusMap) {
        // The loop iterates this copy rather than the caller's map, but the status lists are still
        // shared with the caller.
        Map<String, List<ControlLevelStatus>> controlLevelStatusMapCopy = new LinkedHashMap<>();
        controlLevelStatusMapCopy.putAll(controlLevelStatusMap);

        ControlLevelRecentIssues controlLevelCheck = new ControlLevelRecentIssues(time, cloudDatabase, logger, parameters, id);
        for (Map.Entry<String, List<ControlLevelStatus>> entry : controlLevelStatusMapCopy.entrySet()) {
            for (ControlLevelStatus status : entry.getValue()) {
                logger.info("Checking control level for: {}", status);
                // unitOperation is null here unless setUnitOperation was called first.
                controlLevelCheck.checkControlLevel(unitOperation, status.getSubId(), status.getControlLevelId(),
                        status.getNumberOfActiveLevels(), status.getCurrentLevel());
            }
            LineStatus lineStatus = findLineStatus(entry.getKey());
            lineStatus.setControlLevelStatuses(entry.getValue());
        }
    }

    /**
     * Used for obtaining a lineStatus and creates it if it does not exist
     * @param lineId of the searching status
     * @return LineStatus with the correct lineId
     */
    public LineStatus findLineStatus(String lineId) {
        // This is a linear search, and lines created here are appended to moduleLineStatus.
        for (LineStatus currentLine : moduleLineStatus.getLines()) {
            if (currentLine.getLineId().equals(lineId)) {
                return currentLine;
            }
        }

        LineStatus lineStatus = new LineStatus(lineId);
        moduleLineStatus.addLine(lineStatus);

        return lineStatus;
    }


    /**
     * Getter for ModuleLineStatus
     * @return ModuleLineStatus of the instance
     */
    public ModuleLineStatus getModuleStatus() {
        return this.moduleLineStatus;
    }

    public void setUnitOperation(String unitOperation) {
        this.unitOperation = unitOperation;
    }
}
