/*
 * Builds the metal dosing control levels for one line prefix, or for "GENERAL", which covers all
 * active lines. Each level is marked active when the signals it depends on are expected in the OPC
 * input list, or when a recent setpoint exists in the cloud database. The constructor evaluates
 * the watchdog, outlet PO4, biology PO4, flow and setpoint checks once, then adds eight levels
 * with ids 0–7 to the inherited allControlLevels. Each level's active flag is a conjunction of
 * those checks. calculateControlLevels is the entry point: for BIOLOGY it first evaluates outlet
 * PO4 across all lines, and for GENERAL it builds one instance per active line and merges them.
 */
package dk.elrirex.commons.metalservice;

import dk.elrirex.api.CloudDatabase;
import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.cloud.controllevel.BaseControlLevels;
import dk.elrirex.commons.cloud.controllevel.ControlLevel;
import dk.elrirex.commons.cloud.location.ModuleEnum;
import dk.elrirex.commons.cloud.location.SubUnitOperationEnum;
import dk.elrirex.commons.cloud.location.TypeEnum;
import dk.elrirex.commons.cloud.location.UnitOperationEnum;
import dk.elrirex.commons.iolist.DriverItem;
import dk.elrirex.commons.iolist.OpcIoList;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import lombok.Getter;

public class MetalControlLevels extends BaseControlLevels {

    @Getter
    private UnitOperationEnum unitOps;


    /**
     * Adds no levels. It is returned for GENERAL when there are no active lines, and it can serve
     * as the receiver for calculateControlLevels.
     */
    public MetalControlLevels(){
    }
    public MetalControlLevels(UnitOperationEnum unitOps, String prefix, String wdPrefix, List<String> tanks, OpcIoList ioList, CloudDatabase database,
                                     ZonedDateTime now, int numberOfDosingPoints, boolean po4OutGood) {
        // unitOps must be set before createAllControlLevels, because every check builds its
        // LocationSpecs from it.
        this.unitOps = unitOps;
        createAllControlLevels(prefix, wdPrefix, tanks, ioList, database, now, numberOfDosingPoints, po4OutGood);
    }

    private void createAllControlLevels(String prefix, String wdPrefix, List<String> tanks, OpcIoList ioList, CloudDatabase database,
                                        ZonedDateTime now, int numberOfDosingPoints, boolean po4OutGood) {
        boolean wdGood = isWDGood(ioList.getInputDriverItems(), unitOps, wdPrefix, ModuleEnum.METAL.toString());
        // The po4OutGood argument is only kept for BIOLOGY. Other unit operations recompute it
        // from this prefix's own OUT PO4 signal.
        if (!unitOps.equals(UnitOperationEnum.BIOLOGY)) {
            po4OutGood = isPo4OutGoodLine(prefix, ioList);
        }
        boolean po4BioGood = isPo4BioGood(prefix, tanks, ioList);
        // With two dosing points, the IN metal "other line" setpoint is checked; otherwise the
        // plain metal one is.
        boolean setPoint = numberOfDosingPoints == 2 ? isSetPointInGood(prefix, database, now) : isSetPointGood(prefix, database, now);
        boolean qGood = isQGood(prefix, ioList);

        // The PLC level has id 0 and is always active.
        ControlLevel plcLevel = new ControlLevel(MetalControlLevelEnum.PLC.toString(),0,true);
        allControlLevels.add(plcLevel);

        String twoPo4Name = MetalControlLevelEnum.TWO_PO4.toString();
        // Every level from 1 to 7 requires the watchdog. Level 1 additionally needs outlet PO4,
        // biology PO4 and flow.
        boolean twoPo4Active =  wdGood && po4OutGood && po4BioGood && qGood;
        ControlLevel twoPo4Level = new ControlLevel(twoPo4Name,1, twoPo4Active);
        allControlLevels.add(twoPo4Level);

        String po4BioOnlyName = MetalControlLevelEnum.PO4_BIO_ONLY.toString();
        boolean po4BioOnlyActive = wdGood && po4BioGood  && qGood;
        ControlLevel po4BioOnlyLevel = new ControlLevel(po4BioOnlyName,2, po4BioOnlyActive);
        allControlLevels.add(po4BioOnlyLevel);

        String po4OutBioAveName = MetalControlLevelEnum.PO4_OUT_BIO_AVE.toString();
        // Levels 3 and 4 use the same condition, so they are always active or inactive together
        // for a single line.
        boolean po4OutBioAveActive = wdGood && po4OutGood && qGood;
        ControlLevel po4OutBioAveLevel = new ControlLevel(po4OutBioAveName,3, po4OutBioAveActive);
        allControlLevels.add(po4OutBioAveLevel);

        String po4OutOnlyName = MetalControlLevelEnum.PO4_OUT_ONLY.toString();
        boolean po4OutOnlyActive = wdGood && po4OutGood && qGood;
        ControlLevel po4OutOnlyLevel = new ControlLevel(po4OutOnlyName,4, po4OutOnlyActive);
        allControlLevels.add(po4OutOnlyLevel);

        String otherLineName = MetalControlLevelEnum.OTHER_LINE.toString();
        // Active only when the setpoint check found a value within the last week.
        boolean otherLineActive =  wdGood && setPoint && qGood;
        ControlLevel otherLineLevel = new ControlLevel(otherLineName,5, otherLineActive);
        allControlLevels.add(otherLineLevel);

        String qmeAveName = MetalControlLevelEnum.QME_AVE.toString();
        boolean qmeAveActive = wdGood && qGood;
        ControlLevel qmeAveLevel = new ControlLevel(qmeAveName,6, qmeAveActive);
        allControlLevels.add(qmeAveLevel);

        // The last fallback, which depends on the watchdog alone.
        ControlLevel qmeFixLevel = new ControlLevel(MetalControlLevelEnum.QME_FIX.toString(),7, wdGood);
        allControlLevels.add(qmeFixLevel);
    }

    protected boolean isSetPointGood(String prefix, CloudDatabase database, ZonedDateTime now){
        LocationSpec setpoint = new LocationSpec(unitOps, prefix+" "+ ModuleEnum.METAL, TypeEnum.Q, ModuleEnum.METAL+" OTHERLINE SETPOINT");
        //The setpoint should be found within the one week back in time
        return database.readLatestData(setpoint, now.minusWeeks(1)) != null;
    }

    protected boolean isSetPointInGood(String prefix, CloudDatabase database, ZonedDateTime now){
        LocationSpec setpoint = new LocationSpec(unitOps, prefix+" "+SubUnitOperationEnum.IN+ " "+ ModuleEnum.METAL, TypeEnum.Q, ModuleEnum.METAL+" OTHERLINE SETPOINT");
        //The setpoint should be found within the one week back in time
        return database.readLatestData(setpoint, now.minusWeeks(1)) != null;
    }

    protected boolean isPo4OutGoodLine(String prefix, OpcIoList ioList) {
        // Matches only input items whose location is exactly prefix + " OUT" with type PO4. The
        // check is true if any matching item is expected.
        LocationSpec po4Out = new LocationSpec(unitOps, prefix+" "+SubUnitOperationEnum.OUT, TypeEnum.PO4, "");
        return ioList.getInputDriverItems().stream()
                .filter(item -> item.getLocationSpec().equals(po4Out))
                .anyMatch(DriverItem::isExpected);
    }

    /**
     * For BIOLOGY, the line-level PO4 signal is tried first, then one signal per tank located at
     * "prefix tank". A null or empty tank list skips the tank search. Other unit operations only
     * check the prefix itself.
     */
    protected boolean isPo4BioGood(String prefix, List<String> tanks, OpcIoList ioList) {
        Set<DriverItem> inputDriverItems = ioList.getInputDriverItems();
        if (unitOps.equals(UnitOperationEnum.BIOLOGY)) {
            LocationSpec po4BioLine = new LocationSpec(unitOps, prefix, TypeEnum.PO4, "");
            if(inputDriverItems.stream()
                    .filter(item -> item.getLocationSpec().equals(po4BioLine))
                    .anyMatch(DriverItem::isExpected)){
                return true;
            }
            if (tanks == null || tanks.isEmpty()) return false;
            for (String tank : tanks) {
                LocationSpec po4BioTank = new LocationSpec(unitOps, prefix+" "+tank, TypeEnum.PO4, "");
                if(inputDriverItems.stream()
                        .filter(item -> item.getLocationSpec().equals(po4BioTank))
                        .anyMatch(DriverItem::isExpected)){
                    return true;
                }
            }
        } else {
            LocationSpec po4Bio = new LocationSpec(unitOps, prefix, TypeEnum.PO4, "");
            if(inputDriverItems.stream()
                    .filter(item -> item.getLocationSpec().equals(po4Bio))
                    .anyMatch(DriverItem::isExpected)){
                return true;
            }
        }
        return false;
    }

    protected boolean isQGood(String prefix, OpcIoList ioList){
        LocationSpec qIn = new LocationSpec(unitOps, prefix+" "+SubUnitOperationEnum.IN, TypeEnum.Q, "");
        LocationSpec qOut = new LocationSpec(unitOps, prefix+" "+SubUnitOperationEnum.OUT, TypeEnum.Q, "");
        Set<DriverItem> inputDriverItems = ioList.getInputDriverItems();
        // Either an IN or an OUT flow signal is enough for flow to count as good.
        return inputDriverItems.stream()
                .filter(item -> item.getLocationSpec().equals(qIn) || item.getLocationSpec().equals(qOut))
                .anyMatch(DriverItem::isExpected);
    }



    public MetalControlLevels calculateControlLevels(MetalServiceConfigData configData, OpcIoList ioList, String prefix) {
        boolean po4OutGood = false;
        if (configData.getUnitOps().equals(UnitOperationEnum.BIOLOGY)) {
            // Computed once per call and passed to every line built below, so all BIOLOGY lines
            // share the same outlet PO4 result.
            po4OutGood = isPo4OutGoodBio(configData.getActiveLines(), ioList);
        }
        if (prefix.equals("GENERAL")) {
            List<MetalControlLevels> lineControlLevels = new ArrayList<>();
            for (String subUnitOps : configData.getActiveLines()) {
                // Lines built for GENERAL get an empty watchdog prefix. tanksMap.get may return
                // null here, which isPo4BioGood treats as having no tanks.
                lineControlLevels.add(new MetalControlLevels(configData.getUnitOps(), subUnitOps, "", configData.getTanksMap().get(subUnitOps), ioList,
                        configData.getCloudDatabase(), configData.getNow(), configData.getNoOfDosingSetpoints(), po4OutGood));
            }
            if (lineControlLevels.isEmpty()) {
                return new MetalControlLevels();
            }
            // A single line is returned without merging, so its level 4 keeps its own computed
            // state.
            if (lineControlLevels.size() == 1) {
                return lineControlLevels.get(0);
            }
            return combineActiveControlLevelsFromMoreLines(lineControlLevels);
        } else {
            // A named prefix doubles as the watchdog prefix.
            return new MetalControlLevels(configData.getUnitOps(), prefix, prefix, configData.getTanksMap().get(prefix), ioList,
                    configData.getCloudDatabase(), configData.getNow(), configData.getNoOfDosingSetpoints(), po4OutGood);
        }
    }


    protected boolean isPo4OutGoodBio(List<String> activeLines, OpcIoList ioList) {
        // True if the plant outlet PO4 or the biology OUT PO4 signal is expected. Otherwise it
        // checks each active line's OUT PO4 and returns true at the first expected one.
        LocationSpec po4Out = new LocationSpec(UnitOperationEnum.OUTLET, "", TypeEnum.PO4, "");
        LocationSpec po4OutBiology = new LocationSpec(UnitOperationEnum.BIOLOGY, SubUnitOperationEnum.OUT, TypeEnum.PO4, "");
        if (ioList.getInputDriverItems().stream()
                .filter(item -> item.getLocationSpec().equals(po4Out) || item.getLocationSpec().equals(po4OutBiology))
                .anyMatch(DriverItem::isExpected)) {
            return true;
        }
        for (String line : activeLines) {
            LocationSpec po4OutLine = new LocationSpec(UnitOperationEnum.BIOLOGY, line +" "+ SubUnitOperationEnum.OUT, TypeEnum.PO4, "");
            if (ioList.getInputDriverItems().stream()
                    .filter(item -> item.getLocationSpec().equals(po4OutLine))
                    .anyMatch(DriverItem::isExpected)) {
                return true;
            }
        }

        return false;
    }

    // Merges into the first line's levels: level 4 is turned off, any other level is on if it is on in some line
    private MetalControlLevels combineActiveControlLevelsFromMoreLines(List<MetalControlLevels> lineControlLevels) {
        // The first line's instance is modified in place and returned, so its own levels become
        // the merged result.
        MetalControlLevels controlLevels = lineControlLevels.get(0);
        for (ControlLevel controlLevel : controlLevels.allControlLevels) {
            if (controlLevel.getId() == 4) {
                controlLevel.setActive(false);
            } else if (!controlLevel.isActive()) {
                checkForActiveLevelInOtherLines(lineControlLevels, controlLevel);
            }
        }
        return controlLevels;
    }

    /**
     * Scans the active levels of every line, the first included, and switches the given level on
     * at the first matching id. If no line has it active, it stays off.
     */
    private void checkForActiveLevelInOtherLines(List<MetalControlLevels> lineControlLevels, ControlLevel controlLevel) {
        for (MetalControlLevels ctrls : lineControlLevels) {
            for (ControlLevel ctrl : ctrls.getActiveControlLevels()) {
                if (ctrl.getId() == controlLevel.getId()) {
                    controlLevel.setActive(true);
                    return;
                }
            }
        }
    }

}
