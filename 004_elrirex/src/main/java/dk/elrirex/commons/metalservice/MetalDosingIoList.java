/*
 * Builds the input and output location lists for the METAL module, appending LocationSpec entries
 * to the inputIoList and outputIoList inherited from ModuleIoList and returning those lists. Each
 * entry pairs a unit operation, a location text made from prefixes and enum names, a measurement
 * type and a unit. dosingPoint chooses the layout of metal flows, watchdogs and setpoints: 0 gives
 * one unprefixed set, 1 gives one set per key of tanksOfLines, and 2 gives one set per group name.
 * Return sludge flows and per-line flow and PO4 inputs are added whatever the dosingPoint value.
 */
package dk.elrirex.commons.metalservice;

import dk.elrirex.commons.Unit;
import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.cloud.location.ModuleEnum;
import dk.elrirex.commons.cloud.location.SubUnitOperationEnum;
import dk.elrirex.commons.cloud.location.TypeEnum;
import dk.elrirex.commons.cloud.location.UnitOperationEnum;
import dk.elrirex.commons.iolist.ModuleIoList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MetalDosingIoList extends ModuleIoList {

	/**
	 * Line prefix to tank names. The keys drive the per-line inputs and, when dosingPoint is 1,
	 * the per-line setpoints; the tank names are read only when unitOps is BIOLOGY.
	 */
	private Map<String, List<String>> tanksOfLines = new HashMap<>();
	/**
	 * Group prefixes, read only when dosingPoint is 2.
	 */
	private List<String> groups = new ArrayList<>(); 
	/**
	 * Layout selector. Values other than 0, 1 or 2 add no metal flows, watchdogs or setpoints, so
	 * getIoOutputList then adds nothing.
	 */
	private int dosingPoint = 0;
	/**
	 * Settler element name to its sub-element names, used only to build return sludge flow inputs.
	 */
	private Map<String, List<String>> settlingElements = new HashMap<>();

	/**
	 * Stores the caller's maps and list by reference, replacing the field initialisers, so later
	 * changes to them show up in the getters, and a null argument fails with NullPointerException
	 * when a getter iterates it.
	 */
	public MetalDosingIoList(Map<String, List<String>> tanksOfLines, UnitOperationEnum unitOps, int dosingPoint, Map<String, List<String>> settlingElements, List<String> groups) {
		this.unitOps   = unitOps;
		// moduleName becomes the text of the watchdog entries on both the input and output side.
		moduleName = ModuleEnum.METAL.toString();
        this.tanksOfLines = tanksOfLines;
        this.dosingPoint = dosingPoint;
        this.settlingElements = settlingElements;
        this.groups = groups;
	}

	@Override
	public List<LocationSpec> getIoInputList() {
		// Return sludge flows are always placed under the secondary settler, whatever unitOps is.
		UnitOperationEnum unitOpsSettling = UnitOperationEnum.SECONDARYSETTLER;
		
		// Adds one plant-wide return sludge flow, then one per element and one per element tank.
		// With element "L1" and tank "T2", the names are "L1 " plus the enum's string form and "L1
		// T2 " plus it.
		LocationSpec locationQRas = new LocationSpec(unitOpsSettling, SubUnitOperationEnum.RETURNSLUDGE, TypeEnum.Q, "", Unit.M3_PR_HOUR);
		// Flows in m3/h go through addInputWithCounter, while PO4 concentrations, metal flows and
		// watchdogs are added to inputIoList directly.
		addInputWithCounter(locationQRas);
	
		for(Map.Entry<String, List<String>> e : this.settlingElements.entrySet()) {
			LocationSpec locationQRasLine = new LocationSpec(unitOpsSettling, e.getKey() + " " + SubUnitOperationEnum.RETURNSLUDGE, TypeEnum.Q, "", Unit.M3_PR_HOUR);
			addInputWithCounter(locationQRasLine);
			for(String tank : e.getValue()) {
				LocationSpec locationQRasTank = new LocationSpec(unitOpsSettling, e.getKey() + " " + tank + " " + SubUnitOperationEnum.RETURNSLUDGE, TypeEnum.Q, "", Unit.M3_PR_HOUR);
				addInputWithCounter(locationQRasTank);
			}	
		}
		
		// Each line prefix gets inflow, outflow, outlet PO4 and line PO4 entries, plus the entries
		// below that depend on dosingPoint and unitOps.
		for (Map.Entry<String, List<String>> entry : this.tanksOfLines.entrySet()) {
			
			String prefix = entry.getKey();
			LocationSpec locationQin = new LocationSpec(unitOps, prefix + " " + SubUnitOperationEnum.IN, TypeEnum.Q, "", Unit.M3_PR_HOUR);
			addInputWithCounter(locationQin);
			
			LocationSpec locationQout = new LocationSpec(unitOps, prefix + " " + SubUnitOperationEnum.OUT, TypeEnum.Q, "", Unit.M3_PR_HOUR);
			addInputWithCounter(locationQout);
			
				
			LocationSpec locationPo4BioOut = new LocationSpec(unitOps, prefix + " " + SubUnitOperationEnum.OUT, TypeEnum.PO4, "", Unit.MG_PR_LITER);
			inputIoList.add(locationPo4BioOut);
			
			// Under BIOLOGY the PO4 of each tank is added before the line's own PO4. For prefix
			// "L1" with tanks [A, B], that gives "L1 A", "L1 B", then "L1". Any other unit
			// operation adds only the line-level entry and ignores the tank list.
			if(unitOps.equals(UnitOperationEnum.BIOLOGY)) {
				for(String tank : entry.getValue()) {
					LocationSpec locationPo4bio = new LocationSpec(unitOps, prefix + " " + tank, TypeEnum.PO4, "", Unit.MG_PR_LITER);
					inputIoList.add(locationPo4bio);
				}
				LocationSpec locationPo4bio = new LocationSpec(unitOps, prefix, TypeEnum.PO4, "", Unit.MG_PR_LITER);
				inputIoList.add(locationPo4bio);
			}
			else {
				LocationSpec locationPo4bio = new LocationSpec(unitOps, prefix , TypeEnum.PO4, "", Unit.MG_PR_LITER);
				inputIoList.add(locationPo4bio);
			}

			
			// With per-line dosing, each line gets its own metal flow and inbound metal flow in
			// l/h, and a watchdog whose location text is the prefix.
			if(dosingPoint == 1) {
				// metal flow output
				LocationSpec locationQmetalFlow = new LocationSpec(unitOps, prefix + " " + SubUnitOperationEnum.METAL, TypeEnum.Q, "", Unit.LITER_PR_HOUR);
				inputIoList.add(locationQmetalFlow);
				
				LocationSpec locationQInmetalFlow = new LocationSpec(unitOps, prefix + " " + SubUnitOperationEnum.IN + " " + SubUnitOperationEnum.METAL, TypeEnum.Q, "", Unit.LITER_PR_HOUR);
				inputIoList.add(locationQInmetalFlow);
				
				LocationSpec locationMsWatchdog = new LocationSpec(unitOps, prefix, TypeEnum.SCADAWD, moduleName);
		        inputIoList.add(locationMsWatchdog);

			}
			
			// locations pr enkelt tertiær
			if(unitOps.equals(UnitOperationEnum.TERTIARY)) {
				// Built from the TERTIARY constant directly, not from unitOps.
				LocationSpec locationPo4out = new LocationSpec(UnitOperationEnum.TERTIARY, prefix + " " + SubUnitOperationEnum.OUT, TypeEnum.PO4, "", Unit.MG_PR_LITER);
				inputIoList.add(locationPo4out);			}
		}

		// With unprefixed dosing, one set covers the whole unit. The biology inflow is always
		// placed under BIOLOGY, even when unitOps is something else.
		if(dosingPoint == 0) {
			// flowet ind på biologien
			LocationSpec locationBiologyFlowIn = new LocationSpec(UnitOperationEnum.BIOLOGY, SubUnitOperationEnum.IN, TypeEnum.Q, "", Unit.M3_PR_HOUR);
			addInputWithCounter(locationBiologyFlowIn);
			
			// metal flow output
			LocationSpec locationQmetalFlow = new LocationSpec(unitOps, SubUnitOperationEnum.METAL, TypeEnum.Q, "", Unit.LITER_PR_HOUR);
			inputIoList.add(locationQmetalFlow);
			
			LocationSpec locationQInmetalFlow = new LocationSpec(unitOps, SubUnitOperationEnum.IN + " " + SubUnitOperationEnum.METAL, TypeEnum.Q, "", Unit.LITER_PR_HOUR);
			inputIoList.add(locationQInmetalFlow);
			
			// An empty location text marks the unprefixed watchdog, unlike the prefixed ones in
			// the line and group layouts.
			LocationSpec locationMsWatchdog = new LocationSpec(unitOps, "", TypeEnum.SCADAWD, moduleName);
	        inputIoList.add(locationMsWatchdog);
		}

		// Under BIOLOGY, a unit-level outlet PO4 and a plant OUTLET PO4 are added regardless of
		// dosingPoint, after all per-line entries.
		if(unitOps.equals(UnitOperationEnum.BIOLOGY)) {
			// locations i definition af udløb
			LocationSpec locationPo4Out = new LocationSpec(unitOps, SubUnitOperationEnum.OUT, TypeEnum.PO4, "", Unit.MG_PR_LITER);
			inputIoList.add(locationPo4Out);
			LocationSpec locationPo4Outlet = new LocationSpec(UnitOperationEnum.OUTLET, "", TypeEnum.PO4, "", Unit.MG_PR_LITER);
			inputIoList.add(locationPo4Outlet);
		}
		
		// With group dosing, each group gets the same flow and PO4 entries as a line, but no
		// per-tank PO4, plus its own metal flows and watchdog. These come after the per-line
		// entries, which are still added above.
		if(dosingPoint == 2) {
			for(String prefix : groups) {
				LocationSpec locationQin = new LocationSpec(unitOps, prefix + " " + SubUnitOperationEnum.IN, TypeEnum.Q, "", Unit.M3_PR_HOUR);
				addInputWithCounter(locationQin);
				
				LocationSpec locationQout = new LocationSpec(unitOps, prefix + " " + SubUnitOperationEnum.OUT, TypeEnum.Q, "", Unit.M3_PR_HOUR);
				addInputWithCounter(locationQout);
				
					
				LocationSpec locationPo4BioOut = new LocationSpec(unitOps, prefix + " " + SubUnitOperationEnum.OUT, TypeEnum.PO4, "", Unit.MG_PR_LITER);
				inputIoList.add(locationPo4BioOut);
				
				
				LocationSpec locationPo4bio = new LocationSpec(unitOps, prefix , TypeEnum.PO4, "", Unit.MG_PR_LITER);
				inputIoList.add(locationPo4bio);

				// metal flow output
				LocationSpec locationQmetalFlow = new LocationSpec(unitOps, prefix + " " + SubUnitOperationEnum.METAL, TypeEnum.Q, "", Unit.LITER_PR_HOUR);
				inputIoList.add(locationQmetalFlow);
				
				LocationSpec locationQInmetalFlow = new LocationSpec(unitOps, prefix + " " + SubUnitOperationEnum.IN + " " + SubUnitOperationEnum.METAL, TypeEnum.Q, "", Unit.LITER_PR_HOUR);
				inputIoList.add(locationQInmetalFlow);
				
				LocationSpec locationMsWatchdog = new LocationSpec(unitOps, prefix, TypeEnum.SCADAWD, moduleName);
		        inputIoList.add(locationMsWatchdog);
			}
		}

        return inputIoList;
	}

	@Override
	public List<LocationSpec> getIoOutputList() {

		// The setpoint layout mirrors the metal flow inputs: per line key for 1, per group for 2,
		// and one unprefixed set for 0.
		if(this.dosingPoint == 1) {
			
			for (String prefix : this.tanksOfLines.keySet()) {
				setpointsWithPrefix(prefix);
			}
		}
		else if(this.dosingPoint == 2) {
			for (String prefix : this.groups) {
				setpointsWithPrefix(prefix);
			}
		}

		else if(this.dosingPoint == 0) {
			// The unprefixed set adds four entries for the metal flow and four for the inbound
			// metal flow: setpoint, flow-proportional average in ml/m3, minimum and maximum in
			// l/h. A setpoint watchdog follows, nine entries in all.
			LocationSpec locationQmeSetPoint = new LocationSpec(unitOps, SubUnitOperationEnum.METAL, TypeEnum.Q, "SETPOINT", Unit.LITER_PR_HOUR);
			outputIoList.add(locationQmeSetPoint);
			
			LocationSpec locationMeQmetalSetAve = new LocationSpec(unitOps, SubUnitOperationEnum.METAL, TypeEnum.Q, "SETPOINT AVERAGE FLOWPROPORTIONAL", Unit.ML_PR_M3);
			outputIoList.add(locationMeQmetalSetAve);
			
			LocationSpec locationMeQmetalMinSet = new LocationSpec(unitOps, SubUnitOperationEnum.METAL, TypeEnum.Q, "SETPOINT MINIMUM", Unit.LITER_PR_HOUR);
			outputIoList.add(locationMeQmetalMinSet);
			
			LocationSpec locationMeQmetalMaxSet = new LocationSpec(unitOps, SubUnitOperationEnum.METAL, TypeEnum.Q, "SETPOINT MAXIMUM", Unit.LITER_PR_HOUR);
			outputIoList.add(locationMeQmetalMaxSet);
			
			LocationSpec locationQmeInSetPoint = new LocationSpec(unitOps, SubUnitOperationEnum.IN + " " + SubUnitOperationEnum.METAL, TypeEnum.Q, "SETPOINT", Unit.LITER_PR_HOUR);
			outputIoList.add(locationQmeInSetPoint);
			
			LocationSpec locationMeQInmetalSetAve = new LocationSpec(unitOps, SubUnitOperationEnum.IN + " " + SubUnitOperationEnum.METAL, TypeEnum.Q, "SETPOINT AVERAGE FLOWPROPORTIONAL", Unit.ML_PR_M3);
			outputIoList.add(locationMeQInmetalSetAve);
			
			LocationSpec locationMeQmetalInMinSet = new LocationSpec(unitOps, SubUnitOperationEnum.IN + " " + SubUnitOperationEnum.METAL, TypeEnum.Q, "SETPOINT MINIMUM", Unit.LITER_PR_HOUR);
			outputIoList.add(locationMeQmetalInMinSet);
			
			LocationSpec locationMeQmetalInMaxSet = new LocationSpec(unitOps, SubUnitOperationEnum.IN + " " + SubUnitOperationEnum.METAL, TypeEnum.Q, "SETPOINT MAXIMUM", Unit.LITER_PR_HOUR);
			outputIoList.add(locationMeQmetalInMaxSet);
			
			
			// The setpoint watchdog's text joins "SETPOINT " with moduleName and has an empty
			// location.
			LocationSpec locationSetpointWD = new LocationSpec(unitOps, "", TypeEnum.SETPOINTWD, "SETPOINT " + moduleName);
            outputIoList.add(locationSetpointWD);
		}

		return outputIoList;
	}

	/**
	 * Adds the prefixed counterpart of the unprefixed set, plus an OTHERLINE setpoint for the
	 * inbound metal flow, ten entries per call. Two groups therefore append twenty entries.
	 */
	private void setpointsWithPrefix(String prefix) {
		// metal set points
		LocationSpec locationQmeSetPoint = new LocationSpec(unitOps, prefix + " " + SubUnitOperationEnum.METAL, TypeEnum.Q, "SETPOINT", Unit.LITER_PR_HOUR);
		outputIoList.add(locationQmeSetPoint);
		
		LocationSpec locationMeQmetalSetAve = new LocationSpec(unitOps, prefix + " " + SubUnitOperationEnum.METAL, TypeEnum.Q, "SETPOINT AVERAGE FLOWPROPORTIONAL", Unit.ML_PR_M3);
		outputIoList.add(locationMeQmetalSetAve);
		
		LocationSpec locationMeQmetalMinSet = new LocationSpec(unitOps, prefix + " " + SubUnitOperationEnum.METAL, TypeEnum.Q, "SETPOINT MINIMUM", Unit.LITER_PR_HOUR);
		outputIoList.add(locationMeQmetalMinSet);
		
		LocationSpec locationMeQmetalMaxSet = new LocationSpec(unitOps, prefix + " " + SubUnitOperationEnum.METAL, TypeEnum.Q, "SETPOINT MAXIMUM", Unit.LITER_PR_HOUR);
		outputIoList.add(locationMeQmetalMaxSet);
		
		LocationSpec locationQmeInSetPoint = new LocationSpec(unitOps, prefix + " " + SubUnitOperationEnum.IN + " " + SubUnitOperationEnum.METAL, TypeEnum.Q, "SETPOINT", Unit.LITER_PR_HOUR);
		outputIoList.add(locationQmeInSetPoint);
		
		LocationSpec locationMeQInmetalSetAve = new LocationSpec(unitOps, prefix + " " + SubUnitOperationEnum.IN + " " + SubUnitOperationEnum.METAL, TypeEnum.Q, "SETPOINT AVERAGE FLOWPROPORTIONAL", Unit.ML_PR_M3);
		outputIoList.add(locationMeQInmetalSetAve);
		
		LocationSpec locationMeQmetalInMinSet = new LocationSpec(unitOps, prefix + " " + SubUnitOperationEnum.IN + " " + SubUnitOperationEnum.METAL, TypeEnum.Q, "SETPOINT MINIMUM", Unit.LITER_PR_HOUR);
		outputIoList.add(locationMeQmetalInMinSet);
		
		LocationSpec locationMeQmetalInMaxSet = new LocationSpec(unitOps, prefix + " " + SubUnitOperationEnum.IN + " " + SubUnitOperationEnum.METAL, TypeEnum.Q, "SETPOINT MAXIMUM", Unit.LITER_PR_HOUR);
		outputIoList.add(locationMeQmetalInMaxSet);
		
		// Only the prefixed layouts have this OTHERLINE entry; the unprefixed set has no
		// counterpart.
		LocationSpec locationQmeInOtherlineSetPoint = new LocationSpec(unitOps, prefix + " " + SubUnitOperationEnum.IN + " " + SubUnitOperationEnum.METAL, TypeEnum.Q, "OTHERLINE SETPOINT", Unit.LITER_PR_HOUR);
		outputIoList.add(locationQmeInOtherlineSetPoint);
		
		// Uses the prefix as location, so each line or group has its own setpoint watchdog.
		LocationSpec locationSetpointWD = new LocationSpec(unitOps, prefix, TypeEnum.SETPOINTWD, "SETPOINT " + moduleName);
        outputIoList.add(locationSetpointWD);
	}

}
