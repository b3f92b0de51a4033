/*
 * Builds the ordered list of control levels for a mixer. Each level has a name, a number and a
 * validity flag, taken from which expected input signals appear in the IO list. Validity combines
 * three checks: WD, N (NH4, plus NO3 when available) and flow Q, for the line given by prefix and
 * for an optional master line. An empty prefix switches to unit-wide sensors. With a prefix, a
 * BioP mixer checks the line's own N signals, while other modules accept any one tank of the line.
 */
package dk.elrirex.commons.mixerservice;

import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.cloud.controllevel.BaseControlLevels;
import dk.elrirex.commons.cloud.controllevel.ControlLevel;
import dk.elrirex.commons.cloud.location.ModuleEnum;
import dk.elrirex.commons.cloud.location.SubUnitOperationEnum;
import dk.elrirex.commons.cloud.location.TypeEnum;
import dk.elrirex.commons.cloud.location.UnitOperationEnum;
import dk.elrirex.commons.iolist.DriverItem;
import dk.elrirex.commons.iolist.OpcIoList;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class MixerControlLevels extends BaseControlLevels 
{
	public MixerControlLevels(String prefix, String master, Map<String, Set<String>> allTanks, String moduleName, OpcIoList ioList, boolean no3Available) 
	{
		createAllControlLevels(prefix, master, allTanks, moduleName, ioList, no3Available);
	}

	private void createAllControlLevels(String prefix, String master, Map<String, Set<String>> allTanks,  String moduleName, OpcIoList ioList, boolean no3Available) 
	{
		// wdGood is part of every level's validity except PLC, so a bad WD leaves only the PLC
		// level valid.
		boolean wdGood = isWDGood(ioList.getInputDriverItems(), MixerServiceConfigData.UNIT_OPERATION, prefix, moduleName);

		boolean nGood;
		// Stays false when prefix or master is empty, which makes levels 2 and 4 invalid.
		boolean nMasterGood = false;
		boolean qGood;

		// An empty prefix checks N with an empty line name and Q at the unit operation's IN point.
		if (prefix.isEmpty())
		{
			nGood = isNLineGood("", ioList, no3Available);
			qGood = isQInBioGood(ioList);
		}
		else
		{
			if(moduleName.equals(ModuleEnum.BIOPMIXER.toString()))
			{
				//BioP Mixer: we fix the line
				nGood = isNLineGood(prefix, ioList, no3Available);
			}
			else
			{
				//BioTank: we find a tank that works
				nGood = isNTankGood(prefix, allTanks.get(prefix), ioList, no3Available);
			}

			if(!master.isEmpty())
			{
				if(moduleName.equals(ModuleEnum.BIOPMIXER.toString()))
				{
					//BioP Master Mixer: we fix the line
					nMasterGood = isNLineGood(master, ioList, no3Available);
				}
				else
				{
					//BioTank Master: we find a tank that works
					nMasterGood = isNTankGood(master, allTanks.get(master), ioList, no3Available);
				}
			}

			qGood = isQGood(prefix, ioList);
		}

		///////////////////////////////////////////////////////////////
		ControlLevel plcLevel = new ControlLevel("PLC", 0, true);
		allControlLevels.add(plcLevel);
		
		// Example: WD good, N bad, Q good, master N good gives All_Good false, Q_Good_N_Other_Line
		// true, N_Good false, Q_Good true, N_Other_Line true, Default true.
		boolean allGoodValid =  wdGood && nGood && qGood; 
		ControlLevel allGoodLevel = new ControlLevel("All_Good", 1, allGoodValid);
		allControlLevels.add(allGoodLevel);
		
		boolean qGoodNOtherLineValid = wdGood && nMasterGood && qGood; 
		ControlLevel qGoodNOtherLineLevel = new ControlLevel("Q_Good_N_Other_Line", 2, qGoodNOtherLineValid);
		allControlLevels.add(qGoodNOtherLineLevel);
		
		//N or Q available
		boolean nGoodValid = wdGood && nGood; 
		ControlLevel nGoodLevel = new ControlLevel("N_Good", 3, nGoodValid);
		allControlLevels.add(nGoodLevel);
		
		boolean qGoodValid = wdGood && qGood; 
		// Q_Good shares number 3 with N_Good.
		ControlLevel qGoodLevel = new ControlLevel("Q_Good", 3, qGoodValid);
		allControlLevels.add(qGoodLevel);
		
		//Only good N from master active
		boolean nOtherLineValid = wdGood && nMasterGood; 
		ControlLevel nOtherLineLevel = new ControlLevel("N_Other_Line", 4, nOtherLineValid);
		allControlLevels.add(nOtherLineLevel);
		
		ControlLevel defaultLevel = new ControlLevel ("Default", 5, wdGood);
		allControlLevels.add(defaultLevel);
	}

	protected boolean isNLineGood(String prefix, OpcIoList ioList, boolean no3Available) 
	{
		UnitOperationEnum unitOps = MixerServiceConfigData.UNIT_OPERATION;
		Set<DriverItem> inputDriverItems = ioList.getInputDriverItems();

		LocationSpec nh4 = new LocationSpec(unitOps, prefix, TypeEnum.NH4, "");
		LocationSpec no3 = new LocationSpec(unitOps, prefix, TypeEnum.NO3, "");

		if (no3Available) 
		{
			List<DriverItem> goodNInputs = inputDriverItems.stream()
					.filter(item -> item.getLocationSpec().equals(nh4) || item.getLocationSpec().equals(no3))
					.filter(DriverItem::isExpected)
					.collect(Collectors.toList());

			// Counts expected items matching either spec and requires exactly 2; an expected NH4
			// plus an expected NO3 passes, while a lone expected NH4 fails.
			return goodNInputs.size() == 2;
		} 
		else 
		{
			// Without NO3, one expected NH4 item for the line is enough.
			return inputDriverItems.stream()
					.filter(item -> item.getLocationSpec().equals(nh4))
					.anyMatch(DriverItem::isExpected);
		}
	}

	protected boolean isNTankGood(String prefix, Set<String> tanks, OpcIoList ioList, boolean no3Available) 
	{
		UnitOperationEnum unitOps = MixerServiceConfigData.UNIT_OPERATION;
		Set<DriverItem> inputDriverItems = ioList.getInputDriverItems();

		// Each tank is addressed as prefix, a space, then the tank name. The first tank that
		// passes returns true, and an empty set returns false.
		for (String tank : tanks) 
		{
			LocationSpec nh4 = new LocationSpec(unitOps, prefix + " " + tank, TypeEnum.NH4, "");
			LocationSpec no3 = new LocationSpec(unitOps, prefix + " " + tank, TypeEnum.NO3, "");

			if (no3Available) 
			{
				List<DriverItem> goodNInputs = inputDriverItems.stream()
						.filter(item -> item.getLocationSpec().equals(nh4) || item.getLocationSpec().equals(no3))
						.filter(DriverItem::isExpected)
						.collect(Collectors.toList());

				if (goodNInputs.size() == 2) 
				{
					return true;
				}
			} 
			else 
			{
				boolean goodNInputs = inputDriverItems.stream()
						.filter(item -> item.getLocationSpec().equals(nh4))
						.anyMatch(DriverItem::isExpected);

				if (goodNInputs) 
				{
					return true;
				}
			}
		}

		return false;
	}

	protected boolean isQInBioGood(OpcIoList ioList) 
	{
		// Looks only at the IN flow of the whole unit operation, with no line in the location.
		LocationSpec qInBio = new LocationSpec(MixerServiceConfigData.UNIT_OPERATION, SubUnitOperationEnum.IN, TypeEnum.Q, "");

		return ioList.getInputDriverItems().stream()
				.filter(item -> item.getLocationSpec().equals(qInBio))
				.anyMatch(DriverItem::isExpected);
	}

	protected boolean isQGood(String prefix, OpcIoList ioList) 
	{
		UnitOperationEnum unitOps = MixerServiceConfigData.UNIT_OPERATION;

		// An expected IN or OUT flow on the line is enough for qGood.
		LocationSpec qIn = new LocationSpec(unitOps, prefix + " " + SubUnitOperationEnum.IN, TypeEnum.Q, "");
		LocationSpec qOut = new LocationSpec(unitOps, prefix + " " + SubUnitOperationEnum.OUT, TypeEnum.Q, "");

		Set<DriverItem> inputDriverItems = ioList.getInputDriverItems();
		return inputDriverItems.stream()
				.filter(item -> item.getLocationSpec().equals(qIn) || item.getLocationSpec().equals(qOut))
				.anyMatch(DriverItem::isExpected);
	}
}
