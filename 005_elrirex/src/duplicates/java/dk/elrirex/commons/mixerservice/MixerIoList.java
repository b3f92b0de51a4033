/*
 * Builds the IO signal lists of a mixer module as LocationSpec entries from three maps given to
 * the constructor. getIoInputList adds return-sludge flows for the secondary settler and for each
 * of its lines and tanks. It also adds inflow and outflow per line, NH4 and NO3 per tank (and per
 * unit and line for the BIOPMIXER module name), and the state of two mixers on each tank that has
 * them. getIoOutputList adds one setpoint per such mixer. Both methods append to lists and fields
 * inherited from ModuleIoList and call the matching super method once per output-tank entry.
 */
package dk.elrirex.commons.mixerservice;

import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.cloud.location.ModuleEnum;
import dk.elrirex.commons.cloud.location.SubUnitOperationEnum;
import dk.elrirex.commons.cloud.location.TypeEnum;
import dk.elrirex.commons.cloud.location.UnitOperationEnum;
import dk.elrirex.commons.iolist.ModuleIoList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * Controlled IO definition for the mixing module
 *
 */
public class MixerIoList extends ModuleIoList {
	/**
	 * Line prefix mapped to the names of all tanks on that line; each tank gets NH4 and NO3
	 * inputs.
	 */
	private Map<String, Set<String>> allTanks = new HashMap<>();
	/**
	 * Line prefix, possibly empty, mapped to the tanks that carry mixers; each such tank yields
	 * two mixer state inputs and two setpoint outputs.
	 */
	private Map<String, Set<String>> outputTanks = new HashMap<>();
	/**
	 * Secondary settler line mapped to its tank names; it is used only for return-sludge flow
	 * inputs.
	 */
	private Map<String, List<String>> settlingElements = new HashMap<>();
	

	/**
	 * Stores the caller's maps themselves, so none may be null when the lists are built, and later
	 * changes to them show up in those lists; moduleName must also be non-null since equals is
	 * called on it.
	 */
	public MixerIoList(Map<String, Set<String>> allTanks, Map<String, Set<String>> outputTanks,
			Map<String, List<String>> settlingElements, String moduleName) {
		this.unitOps = MixerServiceConfigData.UNIT_OPERATION;
		this.moduleName = moduleName;
		this.allTanks = allTanks;
		this.outputTanks = outputTanks;
		this.settlingElements = settlingElements;
	}

	/**
	 * Appends to the inherited inputIoList instead of starting a new list, then returns that same
	 * list.
	 */
	@Override
	public List<LocationSpec> getIoInputList() {

		// Input IO from multiple Secondary Settlers
		UnitOperationEnum unitOpsSettling = UnitOperationEnum.SECONDARYSETTLER;

		// Secondary settling
		LocationSpec locationQRas = new LocationSpec(unitOpsSettling, SubUnitOperationEnum.RETURNSLUDGE, TypeEnum.Q,
				"");
		inputIoList.add(locationQRas);
		// Add secondary settler lines and tanks from each module.

		for (Entry<String, List<String>> e : settlingElements.entrySet()) {
			// For a settler line "L1" with tank "T1", this and the inner loop add sub-units "L1 "
			// and "L1 T1 ", each followed by the return-sludge name.
			LocationSpec locationQRasLine = new LocationSpec(unitOpsSettling,
					e.getKey() + " " + SubUnitOperationEnum.RETURNSLUDGE, TypeEnum.Q, "");
			inputIoList.add(locationQRasLine);

			for (String tank : e.getValue()) {
				LocationSpec locationQRasTank = new LocationSpec(unitOpsSettling,
						e.getKey() + " " + tank + " " + SubUnitOperationEnum.RETURNSLUDGE, TypeEnum.Q, "");
				inputIoList.add(locationQRasTank);
			}
		}


		// Bio flow, NH4 and NO3
		if (moduleName.equals(ModuleEnum.BIOPMIXER.toString())) {
			// Only the BIOPMIXER module reads total inflow, NH4, NO3 and BioP inflow of the whole
			// unit; other module names skip them.
			LocationSpec locationTotalQin = new LocationSpec(unitOps, SubUnitOperationEnum.IN, TypeEnum.Q, "");
			inputIoList.add(locationTotalQin);

			LocationSpec locationNh4Bio = new LocationSpec(unitOps, "", TypeEnum.NH4, "");
			inputIoList.add(locationNh4Bio);

			LocationSpec locationNo3Bio = new LocationSpec(unitOps, "", TypeEnum.NO3, "");
			inputIoList.add(locationNo3Bio);

			LocationSpec locationBioPQin = new LocationSpec(unitOps,
					SubUnitOperationEnum.BIOP + " " + SubUnitOperationEnum.IN, TypeEnum.Q, "");
			inputIoList.add(locationBioPQin);
		}
		
		for (Entry<String, Set<String>> entry : allTanks.entrySet()) {

			// The inherited prefix field is overwritten on each entry and keeps the last key after
			// the loops finish.
			prefix = entry.getKey();

			// Inlet and outlet flow of the line

			LocationSpec locationQin = new LocationSpec(unitOps, prefix + " " + SubUnitOperationEnum.IN, TypeEnum.Q,"");
			inputIoList.add(locationQin);

			LocationSpec locationQinSd = new LocationSpec(unitOps, prefix + " " + SubUnitOperationEnum.OUT, TypeEnum.Q,"");
			inputIoList.add(locationQinSd);

			if (moduleName.equals(ModuleEnum.BIOPMIXER.toString())) {
				LocationSpec locationNh4Line = new LocationSpec(unitOps, prefix, TypeEnum.NH4, "");
				inputIoList.add(locationNh4Line);

				LocationSpec locationNo3Line = new LocationSpec(unitOps, prefix, TypeEnum.NO3, "");
				inputIoList.add(locationNo3Line);

				LocationSpec locationBioPQin = new LocationSpec(unitOps,
						prefix + " " + SubUnitOperationEnum.BIOP + " " + SubUnitOperationEnum.IN, TypeEnum.Q, "");
				inputIoList.add(locationBioPQin);
			}

			for (String tank : entry.getValue()) {

				// NH4 and NO3 for the tank
				LocationSpec locationNh4Tank = new LocationSpec(unitOps, prefix + " " + tank, TypeEnum.NH4, "");
				inputIoList.add(locationNh4Tank);

				LocationSpec locationNo3Tank = new LocationSpec(unitOps, prefix + " " +tank, TypeEnum.NO3, "");
				inputIoList.add(locationNo3Tank);

			}

		}

		for (Entry<String, Set<String>> entry : outputTanks.entrySet()) {
			prefix = entry.getKey();
			// An empty prefix drops the separating space, so tank "T1" gives "T1 " plus the mixer
			// name rather than a leading space.
			String subUnitStart = prefix.isEmpty() ? "" : prefix + " ";

			for (String tank : entry.getValue()) {

				// i takes only the values 1 and 2, so each tank gets exactly two mixer state
				// entries.
				for (int i = 1; i < 3; i++) {
					// Mixer States for all tanks that gets a mixer
					LocationSpec locationStateSetpoint = new LocationSpec(unitOps,
							subUnitStart + tank + " " + LocationSpec.getMixer(i), TypeEnum.STATE, "");

					inputIoList.add(locationStateSetpoint);
				}


			}

			// Runs once per output-tank entry, after that entry's states are added; with an empty
			// outputTanks map it never runs.
			super.getIoInputList();
		}

		return inputIoList;

	}

	@Override
	public List<LocationSpec> getIoOutputList() {

		// Uses the same sub-unit names as the state loop in getIoInputList and differs only in the
		// "SETPOINT" final argument, so each mixer state read has a matching setpoint written.
		for (Entry<String, Set<String>> entry : outputTanks.entrySet()) {
			prefix = entry.getKey();
			String subUnitStart = prefix.isEmpty() ? "" : prefix + " ";

			for (String tank : entry.getValue()) {

				for (int i = 1; i < 3; i++) {
					// Mixer States for all tanks that gets a mixer
					LocationSpec locationStateSetpoint = new LocationSpec(unitOps,
							subUnitStart + tank + " " + LocationSpec.getMixer(i), TypeEnum.STATE, "SETPOINT");

					outputIoList.add(locationStateSetpoint);
				}

			}

			super.getIoOutputList();
		}

		return outputIoList;

	}
}
