/*
 * Builds the lists of locations that a mixer module reads and writes, from three maps passed in at
 * construction: tanks per prefix, output tanks per prefix, and tanks per settling element.
 * getIoInputList adds return-sludge flows for the secondary settler first. It then adds
 * module-wide entries only for the BIOPMIXER module, then inflow, outflow, NH4 and NO3 per prefix
 * and tank, and finally two mixer state readings per output tank. getIoOutputList adds a matching
 * state setpoint for each of those mixers. Both methods append to inherited lists and set the
 * inherited prefix field as they loop.
 */
package dk.elrirex.commons.mixerservice;

import dk.elrirex.commons.Unit;
import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.cloud.location.ModuleEnum;
import dk.elrirex.commons.cloud.location.SubUnitOperationEnum;
import dk.elrirex.commons.cloud.location.TypeEnum;
import dk.elrirex.commons.cloud.location.UnitOperationEnum;
import dk.elrirex.commons.iolist.ModuleIoList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MixerIoList extends ModuleIoList {

	/**
	 * Keyed by prefix, each holding that prefix's tank names; the constructor replaces these
	 * initial empty maps.
	 */
	private Map<String, Set<String>> allTanks = new HashMap<>();
	private Map<String, Set<String>> outputTanks = new HashMap<>();
	/**
	 * Keyed by settling element, each holding the tanks that element returns sludge to.
	 */
	private Map<String, List<String>> settlingElements = new HashMap<>();

	public MixerIoList(Map<String, Set<String>> allTanks, Map<String, Set<String>> outputTanks,
			Map<String, List<String>> settlingElements, String moduleName) {
		// Every location built below with unitOps uses this configured unit operation; only the
		// return-sludge entries use the secondary settler instead.
		unitOps = MixerServiceConfigData.UNIT_OPERATION;
		this.moduleName = moduleName;
		this.allTanks = allTanks;
		this.outputTanks = outputTanks;
		this.settlingElements = settlingElements;
	}

	@Override
	public List<LocationSpec> getIoInputList() {
		// Return-sludge flows are always tagged as the secondary settler, whatever the mixer's own
		// unit operation is.
		UnitOperationEnum unitOpsSettling = UnitOperationEnum.SECONDARYSETTLER;
		LocationSpec q = new LocationSpec(unitOpsSettling, SubUnitOperationEnum.RETURNSLUDGE, TypeEnum.Q, "",
				Unit.M3_PR_HOUR);

		inputIoList.add(q);
		for (Map.Entry<String, List<String>> e : settlingElements.entrySet()) {
			// The sub-unit is the key, a space, then the enum's string form, so element "S1" gives
			// "S1 " plus RETURNSLUDGE; tanks below add their name between the two.
			LocationSpec qRas = new LocationSpec(unitOpsSettling, e.getKey() + " " + SubUnitOperationEnum.RETURNSLUDGE,
					TypeEnum.Q, "", Unit.M3_PR_HOUR);
			inputIoList.add(qRas);

			for (String tank : e.getValue()) {
				LocationSpec qRasTanl = new LocationSpec(unitOpsSettling,
						e.getKey() + " " + tank + " " + SubUnitOperationEnum.RETURNSLUDGE, TypeEnum.Q, "",
						Unit.M3_PR_HOUR);
				inputIoList.add(qRasTanl);
			}

		}

		// Only the BIOPMIXER module gets these module-wide flow, NH4, NO3 and BIOP inflow entries;
		// other module names skip them.
		if (moduleName.equals(ModuleEnum.BIOPMIXER.toString())) {
			LocationSpec qIn = new LocationSpec(unitOps, SubUnitOperationEnum.IN, TypeEnum.Q, "", Unit.M3_PR_HOUR);
			inputIoList.add(qIn);

			LocationSpec nh4 = new LocationSpec(unitOps, "", TypeEnum.NH4, "", Unit.MG_PR_LITER);
			inputIoList.add(nh4);

			LocationSpec no3 = new LocationSpec(unitOps, "", TypeEnum.NO3, "", Unit.MG_PR_LITER);
			inputIoList.add(no3);

			LocationSpec qIn2 = new LocationSpec(unitOps, SubUnitOperationEnum.BIOP + " " + SubUnitOperationEnum.IN,
					TypeEnum.Q, "", Unit.M3_PR_HOUR);
			inputIoList.add(qIn2);
		}

		for (Map.Entry<String, Set<String>> entry : allTanks.entrySet()) {
			// Overwrites the inherited prefix on each pass, so after the loop it holds the last
			// key iterated.
			prefix = entry.getKey();

			LocationSpec qIn = new LocationSpec(unitOps, prefix + " " + SubUnitOperationEnum.IN, TypeEnum.Q, "",
					Unit.M3_PR_HOUR);
			inputIoList.add(qIn);

			LocationSpec qInSd = new LocationSpec(unitOps, prefix + " " + SubUnitOperationEnum.OUT, TypeEnum.Q, "",
					Unit.M3_PR_HOUR);
			inputIoList.add(qInSd);

			if (moduleName.equals(ModuleEnum.BIOPMIXER.toString())) {
				LocationSpec nh4 = new LocationSpec(unitOps, prefix, TypeEnum.NH4, "", Unit.MG_PR_LITER);
				inputIoList.add(nh4);
				LocationSpec no3 = new LocationSpec(unitOps, prefix, TypeEnum.NO3, "", Unit.MG_PR_LITER);
				inputIoList.add(no3);
				LocationSpec qIn2 = new LocationSpec(unitOps,
						prefix + " " + SubUnitOperationEnum.BIOP + " " + SubUnitOperationEnum.IN, TypeEnum.Q, "",
						Unit.M3_PR_HOUR);
				inputIoList.add(qIn2);
			}

			// Each tank under the prefix gets its own NH4 and NO3 reading, named "prefix tank".
			for (String tank : (Set<String>) entry.getValue()) {
				LocationSpec nh4 = new LocationSpec(unitOps, prefix + " " + tank, TypeEnum.NH4, "", Unit.MG_PR_LITER);
				inputIoList.add(nh4);

				LocationSpec no3 = new LocationSpec(unitOps, prefix + " " + tank, TypeEnum.NO3, "", Unit.MG_PR_LITER);
				inputIoList.add(no3);
			}

		}

		for (Map.Entry<String, Set<String>> entry : outputTanks.entrySet()) {
			prefix = entry.getKey();
			// An empty prefix leaves no leading space: prefix "" and tank "T1" give "T1 " plus the
			// mixer name, while prefix "L1" gives "L1 T1 " plus the mixer name.
			String subUnitStart = prefix.isEmpty() ? "" : prefix + " ";

			for (String tank : (Set<String>) entry.getValue()) {
				// Runs for i = 1 and i = 2, giving two mixer entries per output tank.
				for (int i = 1; i < 3; i++) {
					LocationSpec stateSetpoint = new LocationSpec(unitOps,
							subUnitStart + tank + " " + LocationSpec.getMixer(i), TypeEnum.STATE, "");

					inputIoList.add(stateSetpoint);
				}
			}
			// Called once per output-tank prefix with its return value ignored; if outputTanks is
			// empty it is never called.
			super.getIoInputList();
		}

		return inputIoList;
	}

	@Override
	public List<LocationSpec> getIoOutputList() {

		for (Map.Entry<String, Set<String>> entry : outputTanks.entrySet()) {
			prefix = entry.getKey();
			String subUnitStart = prefix.isEmpty() ? "" : prefix + " ";

			for (String tank : (Set<String>) entry.getValue()) {
				for (int i = 1; i < 3; i++) {
					// Same names as the state inputs, but tagged "SETPOINT", so each mixer has a
					// read state and a written setpoint.
					LocationSpec stateSetpoint = new LocationSpec(unitOps,
							subUnitStart + tank + " " + LocationSpec.getMixer(i), TypeEnum.STATE, "SETPOINT");

					outputIoList.add(stateSetpoint);
				}
			}
			super.getIoOutputList();
		}

		return outputIoList;
	}
}
