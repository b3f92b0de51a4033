/*
 * Builds an ordered ladder of eight metal-dosing control levels, numbered 0 to 7, and marks each
 * one usable or not from a few signal checks. The constructor stores the unit operation and then
 * runs all checks once. The checks cover the watchdog, outlet PO4, biology PO4, flow and set-point
 * data. The driver-item checks look for an expected input item whose location equals a
 * LocationSpec built from the prefix. The set-point checks ask the database for data from the past
 * week. Each level's flag is an AND of some of these results, and levels are appended to the
 * inherited list in ascending order.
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
import java.util.List;
import java.util.Set;

import lombok.Getter;

@Getter
public class MetalControlLevels extends BaseControlLevels {
	private final UnitOperationEnum unitOps;

	public MetalControlLevels(UnitOperationEnum unitOps, String prefix, List<String> tanks, OpcIoList ioList, CloudDatabase database, ZonedDateTime now, int numberOfDosingPoints, List<String> activeLines) {
		// Must be assigned before createAllControlLevels runs, because every check builds its
		// locations from unitOps.
		this.unitOps = unitOps;
		// Runs inside the constructor, so a subclass overriding the protected checks would see its
		// own fields still unset.
		createAllControlLevels(prefix, tanks, ioList, database, now, numberOfDosingPoints, activeLines);
	}

	private void createAllControlLevels(String prefix, List<String> tanks, OpcIoList ioList, CloudDatabase database, ZonedDateTime now, int numberOfDosingPoints, List<String> activeLines) {
		// Lets get some basic values first from ioList, same rules regardless of level
		boolean wdGood = isWDGood(ioList.getInputDriverItems(), unitOps, prefix, ModuleEnum.METAL.toString());
		boolean po4OutGood;
		// A biology unit judges outlet PO4 plant-wide and across the active lines, while any other
		// unit only looks at its own "<prefix> OUT" PO4.
		if (!unitOps.equals(UnitOperationEnum.BIOLOGY)) {
			po4OutGood = isPo4OutGoodLine(prefix, ioList);
		} else {
			po4OutGood = isPo4OutGoodBio(activeLines, ioList);
		}
		boolean po4BioGood = isPo4BioGood(prefix, tanks, ioList);
		// With exactly two dosing points both the IN set point and the plain set point need data;
		// any other count, including 0 or 1, checks only the plain one.
		boolean setPointGood = numberOfDosingPoints == 2
				? (isSetPointInGood(prefix, database, now) && isSetPointGood(prefix, database, now))
				: isSetPointGood(prefix, database, now);
		boolean qGood = isQGood(prefix, ioList);

		// First PLC
		ControlLevel controlLevel0 = new ControlLevel(MetalControlLevelEnum.PLC.toString(), 0, true);
		// The PLC level is passed true directly, so level 0 is usable whatever the signals say.
		allControlLevels.add(controlLevel0);

		// Then Two PO4
		boolean twoPo4Good = wdGood && po4OutGood && po4BioGood && qGood;
		// Needs watchdog, outlet PO4, biology PO4 and flow all good.
		ControlLevel controlLevel1 = new ControlLevel(MetalControlLevelEnum.TWO_PO4.toString(), 1, twoPo4Good);
		allControlLevels.add(controlLevel1);

		// Then Bio PO4
		boolean po4BioOnlyGood = wdGood && po4BioGood && qGood;
		ControlLevel controlLevel2 = new ControlLevel(MetalControlLevelEnum.PO4_BIO_ONLY.toString(), 2, po4BioOnlyGood);
		allControlLevels.add(controlLevel2);

		// Then PO4 Out / Bio PO4
		boolean po4OutBioAveGood = wdGood && po4OutGood && po4BioGood && qGood;
		ControlLevel controlLevel3 = new ControlLevel(MetalControlLevelEnum.PO4_OUT_BIO_AVE.toString(), 3, po4OutBioAveGood);
		allControlLevels.add(controlLevel3);

		// Then PO4 Out
		boolean po4OutOnlyGood = wdGood && po4OutGood && qGood;
		ControlLevel controlLevel4 = new ControlLevel(MetalControlLevelEnum.PO4_OUT_ONLY.toString(), 4, po4OutOnlyGood);
		allControlLevels.add(controlLevel4);

		// Then other lines
		boolean otherLineGood = wdGood && setPointGood && qGood;
		// Ignores both PO4 signals and relies on set-point data plus flow instead.
		ControlLevel controlLevel5 = new ControlLevel(MetalControlLevelEnum.OTHER_LINE.toString(), 5, otherLineGood);
		allControlLevels.add(controlLevel5);

		// Then QME Ave
		boolean qmeAveGood = wdGood && qGood;
		ControlLevel controlLevel6 = new ControlLevel(MetalControlLevelEnum.QME_AVE.toString(), 6, qmeAveGood);
		allControlLevels.add(controlLevel6);

		// Then QME Fixed concentration
		// We must accept this level at ALL times however, so no GOOD option other than WD.
		ControlLevel controlLevel7 = new ControlLevel(MetalControlLevelEnum.QME_FIX.toString(), 7, wdGood);
		// Only the watchdog decides this level, so it stays usable as long as the watchdog is
		// good.
		allControlLevels.add(controlLevel7);
	}

	/**
	 * Builds the location from the prefix followed by the metal module name, under type Q and
	 * subtype "<module> OTHERLINE SETPOINT". It then treats any non-null result of readLatestData
	 * from one week before now as good.
	 */
	protected boolean isSetPointGood(String prefix, CloudDatabase database, ZonedDateTime now) {
		// location is hardcoded
		LocationSpec setpoint = new LocationSpec(unitOps, prefix + " " + ModuleEnum.METAL, TypeEnum.Q, ModuleEnum.METAL + " OTHERLINE SETPOINT");
		return database.readLatestData(setpoint, now.minusWeeks(1)) != null;
	}

	protected boolean isSetPointInGood(String prefix, CloudDatabase database, ZonedDateTime now) {
		// location is hardcoded
		LocationSpec setpoint = new LocationSpec(unitOps, prefix + " " + SubUnitOperationEnum.IN + " "+ ModuleEnum.METAL, TypeEnum.Q, ModuleEnum.METAL + " OTHERLINE SETPOINT");
		return database.readLatestData(setpoint, now.minusWeeks(1)) != null;
	}

	protected boolean isPo4OutGoodLine(String prefix, OpcIoList ioList) {
		LocationSpec po4Out = new LocationSpec(unitOps, prefix + " " + SubUnitOperationEnum.OUT, TypeEnum.PO4, "");
		// True if at least one input item at exactly "<prefix> OUT" PO4 with an empty subtype is
		// expected. No matching item gives false.
		return ioList.getInputDriverItems().stream()
				.filter(item -> item.getLocationSpec().equals(po4Out))
				.anyMatch(DriverItem::isExpected);
	}

	/**
	 * Checks run in order and return on the first expected match: plant outlet PO4 or biology OUT
	 * PO4, then "<line> OUT" for each active line. An empty activeLines skips the loop; a null one
	 * throws NullPointerException once the first check fails.
	 */
	protected boolean isPo4OutGoodBio(List<String> activeLines, OpcIoList ioList) {
		LocationSpec po4Out = new LocationSpec(UnitOperationEnum.OUTLET, "", TypeEnum.PO4, "");
		LocationSpec po4OutBiology = new LocationSpec(UnitOperationEnum.BIOLOGY, SubUnitOperationEnum.OUT, TypeEnum.PO4, "");
		// First check outlet and than biology/out
		if (ioList.getInputDriverItems().stream()
				.filter(item -> item.getLocationSpec().equals(po4Out) || item.getLocationSpec().equals(po4OutBiology))
				.anyMatch(DriverItem::isExpected)) {
			return true;
		}
		// Now check biology/line/out for all active
		for (String line : activeLines) {
			LocationSpec po4OutLine = new LocationSpec(UnitOperationEnum.BIOLOGY, line + " " + SubUnitOperationEnum.OUT, TypeEnum.PO4, "");
			if (ioList.getInputDriverItems().stream()
					.filter(item -> item.getLocationSpec().equals(po4OutLine))
					.anyMatch(DriverItem::isExpected)) {
				return true;
			}
		}
		return false;
	}

	protected boolean isPo4BioGood(String prefix, List<String> tanks,OpcIoList ioList) {
		Set<DriverItem> inputDriverItems = ioList.getInputDriverItems();
		// For biology, the prefix-level PO4 is tried first; failing that, any expected tank PO4 at
		// "<prefix> <tank>" is enough. A null or empty tanks list skips the tank search.
		if (unitOps.equals(UnitOperationEnum.BIOLOGY)) {
			LocationSpec po4BioLine = new LocationSpec(unitOps, prefix, TypeEnum.PO4, "");
			if (inputDriverItems.stream()
					.filter(item -> item.getLocationSpec().equals(po4BioLine))
					.anyMatch(DriverItem::isExpected)) {
				return true;
			}
			// We don't have a biology PO4, check the tank levels instead. If we have one, the entire system is alive-OK at this level otherwise dead.
			if (tanks != null && !tanks.isEmpty()) {
				for (String tank : tanks) {
					LocationSpec po4BioTank = new LocationSpec(unitOps, prefix + " " + tank, TypeEnum.PO4, "");
					if (inputDriverItems.stream()
							.filter(item -> item.getLocationSpec().equals(po4BioTank))
							.anyMatch(DriverItem::isExpected)) {
						return true;
					}
				}

			}
		} else {
			// This is a line !
			LocationSpec po4Bio = new LocationSpec(unitOps, prefix, TypeEnum.PO4, "");
			return inputDriverItems.stream()
					.filter(item -> item.getLocationSpec().equals(po4Bio))
					.anyMatch(DriverItem::isExpected);
		}
		// Reached only for biology when neither the prefix PO4 nor any tank PO4 is expected.
		return false;
	}

	protected boolean isQGood(String prefix, OpcIoList ioList) {
		Set<DriverItem> inputDriverItems = ioList.getInputDriverItems();
		// With prefix "L1" this looks for an expected Q item at "L1 IN" or "L1 OUT". An empty
		// prefix falls through to the unit-wide IN flow, and a null prefix throws
		// NullPointerException here.
		if (!prefix.isEmpty()) {
			// check first closest to module,  over micro-UP.
			LocationSpec qIn = new LocationSpec(unitOps, prefix + " " + SubUnitOperationEnum.IN, TypeEnum.Q, "");
			LocationSpec qOut = new LocationSpec(unitOps, prefix + " " + SubUnitOperationEnum.OUT, TypeEnum.Q, "");
			return inputDriverItems.stream()
					.filter(item -> item.getLocationSpec().equals(qIn) || item.getLocationSpec().equals(qOut))
					.anyMatch(DriverItem::isExpected);
		}
		// check global, only for stations or simple "near-by" setups.
		LocationSpec locationQUsed = new LocationSpec(unitOps, SubUnitOperationEnum.IN, TypeEnum.Q, "");
		return inputDriverItems.stream()
				.filter(item -> item.getLocationSpec().equals(locationQUsed))
				.anyMatch(DriverItem::isExpected);
	}
}
