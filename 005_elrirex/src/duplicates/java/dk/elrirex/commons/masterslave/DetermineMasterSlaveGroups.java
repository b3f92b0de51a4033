package dk.elrirex.commons.masterslave;

import dk.elrirex.api.CloudDatabase;
import dk.elrirex.commons.cloud.Data;
import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.cloud.location.ModuleEnum;
import dk.elrirex.commons.cloud.location.TypeEnum;
import dk.elrirex.commons.cloud.location.UnitOperationEnum;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A line or station becomes a master when good-quality NH4 data (plus NO3 when useNo3Switch is
 * set) exists within its keepLatest window.
 */
public class DetermineMasterSlaveGroups {

	// Groups lines by whether recent NH4 (and optionally NO3) data is available for them
	public List<MasterSlaveGroup> findMasterSlaveGroups(CloudDatabase cloudDatabase, ZonedDateTime now, Map<String, Double> keepLatestMap, String module,
			Map<String, Set<String>> tanksOfLines, Map<String, Boolean> isAllowed, boolean useNo3Switch) {

		// Groups are returned in the order they are first put into this map.
		Map<String, MasterSlaveGroup> allGroups = new LinkedHashMap<>(); 		// keeps insertion order (of lines)
		List<String> firstSlaves = new ArrayList<>();
		
		for (Map.Entry<String, Set<String>> entry: tanksOfLines.entrySet()) {
			String line = entry.getKey();
			boolean isMaster = false;
			LocationSpec locationNh4;
			LocationSpec locationNo3;

			if (module.equals(ModuleEnum.BIOPMIXER.toString())) {
				locationNh4 = new LocationSpec(UnitOperationEnum.BIOLOGY, line, TypeEnum.NH4, "");
				// The window is truncated to whole minutes and defaults to 10 when the line has no
				// entry; for example, 7.9 gives 7 minutes.
				Data dataNh4 = cloudDatabase.readLatestGoodQualityData(locationNh4, now.minusMinutes(keepLatestMap.getOrDefault(line, 10.0).intValue()));

				if (useNo3Switch) {
					locationNo3 = new LocationSpec(UnitOperationEnum.BIOLOGY, line, TypeEnum.NO3, "");
					Data dataNo3 = cloudDatabase.readLatestGoodQualityData(locationNo3, now.minusMinutes(keepLatestMap.getOrDefault(line, 10.0).intValue()));
					if (dataNh4 != null && dataNo3 != null) {
						isMaster = true;
					}
				} else {
					if (dataNh4 != null) {
						isMaster = true;
					}
				}

			} else {
				// One tank with fresh data is enough to make the whole line a master. NH4 and NO3
				// must both come from the same tank, addressed as "line tank".
				for (String tank: entry.getValue()) {
					locationNh4 = new LocationSpec(UnitOperationEnum.BIOLOGY, line + " " + tank, TypeEnum.NH4, "");
					Data dataNh4 = cloudDatabase.readLatestGoodQualityData(locationNh4, now.minusMinutes(keepLatestMap.getOrDefault(line, 10.0).intValue()));
					if (useNo3Switch) {
						locationNo3 = new LocationSpec(UnitOperationEnum.BIOLOGY, line + " " + tank, TypeEnum.NO3, "");
						Data dataNo3 = cloudDatabase.readLatestGoodQualityData(locationNo3, now.minusMinutes(keepLatestMap.getOrDefault(line, 10.0).intValue()));
						if (dataNh4 != null && dataNo3 != null) {
							isMaster = true;
						}
					} else {
						if (dataNh4 != null) {
							isMaster = true;
						}
					}
				}
			}	
			
			if (isMaster) { //ALWAYS MASTER
				MasterSlaveGroup group = new MasterSlaveGroup();
				group.setMaster(line);
				allGroups.put(line, group);
				if (!firstSlaves.isEmpty()) { // not empty when allowed lines came before the first master
					allGroups.get(line).setSlaves(firstSlaves); //set the earlier allowed lines as slaves of the newly found master
					// Resetting the list stops the trailing loop from also giving these lines
					// their own groups.
					firstSlaves = new ArrayList<>();
				}
			} else { // not MASTER
				if (Boolean.TRUE.equals(isAllowed.get(line))) { // is slave
					if (allGroups.isEmpty()) { // when no master has been defined
						firstSlaves.add(line);
					} else {
						// Goes to the first group in insertion order, whether that group belongs
						// to a master or a lone line.
						allGroups.get(allGroups.keySet().iterator().next()).addSlave(line); // attach to the first created group
					}
				} else { // Neither master nor auto co-op --> lone wolf
					MasterSlaveGroup group = new MasterSlaveGroup();
					group.setMaster(line);
					allGroups.put(line, group);
				}
			}
		}
		// Still holds allowed lines that came before any group and were not picked up by a later
		// master.
		for (String pending : firstSlaves) { // allowed lines without any later master form their own group
			MasterSlaveGroup group = new MasterSlaveGroup();
			group.setMaster(pending);
			allGroups.put(pending, group);
		}
		return new ArrayList<>(allGroups.values());
	}
	
	//Checks all lines beneath each station and bases the master selection on each entire station
	public List<MasterSlaveGroup> findMasterSlaveGroupsBlower(CloudDatabase cloudDatabase, ZonedDateTime now, Map<String, Double> keepLatestMap,
			Map<String, List<String>> linesOfBlowerStations, Map<String, Boolean> isAllowed, boolean useNo3Switch) {

		Map<String, MasterSlaveGroup> allGroups = new LinkedHashMap<>(); 		// keeps insertion order (of stations)
		List<String> firstSlaves = new ArrayList<>();
		// <key = blower station, true/false if allowed according to any of the lines beneath the station>
		Map<String, Boolean> isStationAllowed = new HashMap<>();

		for (Map.Entry<String, List<String>> entry: linesOfBlowerStations.entrySet()) {
			String station = entry.getKey();
			// Starting at false lets the check below treat a station with no allowed lines as not
			// allowed.
			isStationAllowed.put(station, false);
			boolean isMaster = false;

			for (String line: entry.getValue()) {
				// The window is read per line, so lines under one station can use different
				// windows.
				Double timeFrame = keepLatestMap.getOrDefault(line, 10.0);
				LocationSpec locationNh4 = new LocationSpec(UnitOperationEnum.BIOLOGY, line, TypeEnum.NH4, "");
				Data dataNh4 = cloudDatabase.readLatestGoodQualityData(locationNh4, now.minusMinutes(timeFrame.intValue()));
				if (useNo3Switch) {
					LocationSpec locationNo3 = new LocationSpec(UnitOperationEnum.BIOLOGY, line, TypeEnum.NO3, "");
					Data dataNo3 = cloudDatabase.readLatestGoodQualityData(locationNo3, now.minusMinutes(timeFrame.intValue()));
					if (dataNh4 != null && dataNo3 != null) {
						isMaster = true; //is MASTER if one of the lines/tanks beneath the station is MASTER
					}
				} else {
					if (dataNh4 != null) {
						isMaster = true; //is MASTER if one of the lines/tanks beneath the station is MASTER
					}
				}

				if (Boolean.TRUE.equals(isAllowed.get(line))) { //is ALLOWED if one of the lines/tanks beneath the station is ALLOWED
					isStationAllowed.put(station, true); 
				}
			}
			
			if (isMaster) { //ALWAYS MASTER
				MasterSlaveGroup group = new MasterSlaveGroup();
				group.setMaster(station);
				allGroups.put(station, group);
				if (!firstSlaves.isEmpty()) { // firstSlaves is NOT empty when allowed stations came before the first master station
					allGroups.get(station).setSlaves(firstSlaves); //set the earlier allowed stations as slaves of this station
					firstSlaves = new ArrayList<>();
				}
			} else { // Not MASTER
				if (Boolean.TRUE.equals(isStationAllowed.get(station))) { // is ALLOWED == is slave
					if (allGroups.isEmpty()) { // when no master has been defined
						firstSlaves.add(station);
					} else {
						allGroups.get(allGroups.keySet().iterator().next()).addSlave(station);
					}
				} else { // Neither master nor allowed = own group
					MasterSlaveGroup group = new MasterSlaveGroup();
					group.setMaster(station);
					allGroups.put(station, group);
				}
			}
		}
		return new ArrayList<>(allGroups.values());
	}
	
	/**
	 * Returns prefix when it is a master, the master of the first group that lists it as a slave,
	 * or "" when no group mentions it.
	 */
	public static String findMaster(List<MasterSlaveGroup> groups, String prefix) {
		for (MasterSlaveGroup group : groups) {
			if (group.getMaster().equals(prefix)) {
				return prefix;
			} else  {
				if (group.getSlaves().contains(prefix)) { // is it a slave in this group?
					return group.getMaster(); //if not master --> find master for slave
				}
			}
		}
		return "";
	}


}
