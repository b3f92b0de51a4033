/*
 * Groups lines, or blower stations, into master/slave groups by checking whether recent
 * good-quality measurements exist in the cloud database. A first pass makes each unit with fresh
 * data a master and collects the rest. A second pass attaches each permitted remaining unit to the
 * nearest master by number. Any unit left unattached or not permitted becomes its own one-member
 * group. Groups come back sorted by master name with AlphaNumericalComparator, and findMaster
 * resolves which master governs a unit.
 */
package dk.elrirex.commons.masterslave;

import dk.elrirex.api.CloudDatabase;
import dk.elrirex.commons.cloud.Data;
import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.cloud.location.ModuleEnum;
import dk.elrirex.commons.cloud.location.TypeEnum;
import dk.elrirex.commons.cloud.location.UnitOperationEnum;
import dk.elrirex.commons.modules.AlphaNumericalComparator;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DetermineMasterSlaveGroups {

	/**
	 * tanksOfLines maps each line to its tanks, keepLatestMap holds per-line freshness windows in
	 * minutes, and isAllowed decides per line whether it may become a slave.
	 */
	public List<MasterSlaveGroup> findMasterSlaveGroups(CloudDatabase cloudDatabase, ZonedDateTime now,
			Map<String, Double> keepLatestMap, String module, Map<String, Set<String>> tanksOfLines,
			Map<String, Boolean> isAllowed, boolean useNo3Switch) {

		Map<String, MasterSlaveGroup> allGroups = new LinkedHashMap<>();
		List<String> allReplicas = new ArrayList<>();

		for (var entry : tanksOfLines.entrySet()) {

			String line = entry.getKey();
			boolean isMaster = false;

			// for carbon check if NO3 is being populated
			if (module.equals(ModuleEnum.CARBON.toString())) {

				// Carbon needs NO3 only, read at line level with a fixed ten-minute window that
				// ignores keepLatestMap.
				isMaster = checkIfMasterCarbon(cloudDatabase, now, line);

				// for bio p mixer check if NH4 (and NO3 if selected) is being populated
			} else if (module.equals(ModuleEnum.BIOPMIXER.toString())) {

				isMaster = checkIfMasterMixerBioP(cloudDatabase, now, keepLatestMap, useNo3Switch, line);

			// for other modules with tanks check if NH4 (and NO3 if selected) is being populated
			} else {
				isMaster = checkIfMaster(cloudDatabase, now, keepLatestMap, useNo3Switch, entry.getValue(), line);
			}

			if (isMaster) {
				MasterSlaveGroup group = new MasterSlaveGroup();
				group.setMaster(line);
				allGroups.put(line, group);
			} else {
				allReplicas.add(line);
			}
		}

		Map<String, MasterSlaveGroup> newGroups = new HashMap<>();
		for (String replica : allReplicas) {
			// Replicas attach only to first-pass masters, because new groups merge into allGroups
			// after this loop. A missing or false isAllowed entry counts as not allowed.
			if (Boolean.TRUE.equals(isAllowed.get(replica)) && !allGroups.isEmpty()) {

				// assign slave to closest master
				assignToClosestMaster(replica, allGroups, tanksOfLines.size());
				// No master is found when the name carries neither number prefix or no master lies
				// within numberOfLines of its number, so the replica then heads its own group.
				if (allGroups.values().stream().noneMatch(g -> g.getSlaves().contains(replica))) {
					MasterSlaveGroup group = new MasterSlaveGroup();
					group.setMaster(replica);
					newGroups.put(replica, group);
				}
			} else {

				// create a new group (potential master) for the replica
				MasterSlaveGroup group = new MasterSlaveGroup();
				group.setMaster(replica);
				newGroups.put(replica, group);
			}
		}

		if (!newGroups.isEmpty()) {
			newGroups.entrySet().forEach(e -> {
				allGroups.put(e.getKey(), e.getValue());
			});
		}

		return allGroups.keySet()
				  .stream()
				  .sorted(new AlphaNumericalComparator())
				  .map(k -> allGroups.get(k))
				  .toList();
	}

	private boolean checkIfMasterCarbon(CloudDatabase cloudDatabase, ZonedDateTime now, String line) {
		LocationSpec locationNo3 = new LocationSpec(UnitOperationEnum.BIOLOGY, line, TypeEnum.NO3, "");
		Data no3 = cloudDatabase.readLatestGoodQualityData(locationNo3, now.minusMinutes(10));
		return no3 != null;
	}

	private boolean checkIfMasterMixerBioP (CloudDatabase cloudDatabase, ZonedDateTime now, Map<String, Double> keepLatestMap,
			boolean useNo3Switch, String line) {
		LocationSpec locationNh4 = new LocationSpec(UnitOperationEnum.BIOLOGY, line, TypeEnum.NH4, "");
		// The window comes from keepLatestMap for the line, defaulting to ten minutes, and
		// intValue truncates it, e.g. 7.9 becomes 7.
		Data dataNh4 = cloudDatabase.readLatestGoodQualityData(locationNh4,
																															now.minusMinutes(keepLatestMap.getOrDefault(line,
																																									 10.0)
																																					   .intValue()));
		if (useNo3Switch) {
			LocationSpec locationNo3 = new LocationSpec(UnitOperationEnum.BIOLOGY, line, TypeEnum.NO3, "");
			Data dataNo3 = cloudDatabase.readLatestGoodQualityData(locationNo3,
																																now.minusMinutes(keepLatestMap.getOrDefault(line,
																																										 10.0)
																																						   .intValue()));

			return dataNh4 != null && dataNo3 != null;
		}
		return dataNh4 != null;
	}

	private boolean checkIfMaster(CloudDatabase cloudDatabase, ZonedDateTime now, Map<String, Double> keepLatestMap,
			boolean useNo3Switch, Set<String> tanks, String line) {
		boolean isMaster = false;
		for (String tank : tanks) {
			LocationSpec locationNh4 = new LocationSpec(UnitOperationEnum.BIOLOGY, line + " " + tank, TypeEnum.NH4, "");
			Data dataNh4 = cloudDatabase.readLatestGoodQualityData(locationNh4,
																												   now.minusMinutes(keepLatestMap.getOrDefault(line,
																																		   10.0)
																																		 .intValue()));
			if (useNo3Switch) {
				LocationSpec locationNo3 = new LocationSpec(UnitOperationEnum.BIOLOGY, line + " " + tank, TypeEnum.NO3,
															"");
				Data dataNo3 = cloudDatabase.readLatestGoodQualityData(locationNo3,
																											 now.minusMinutes(keepLatestMap.getOrDefault(line,
																																						 10.0)
																																		   .intValue()));
				if (dataNh4 != null && dataNo3 != null) {
					isMaster = true;
				}
			} else {
				if (dataNh4 != null) {
					isMaster = true;
				}
			}
		}
		return isMaster;
	}

	/**
	 * Same two-pass grouping as findMasterSlaveGroups, but per blower station. A station is master
	 * if any of its lines has fresh data, and may become a slave if any of its lines is allowed.
	 */
	public List<MasterSlaveGroup> findMasterSlaveGroupsBlower(CloudDatabase cloudDatabase, ZonedDateTime now,
			Map<String, Double> keepLatestMap, Map<String, List<String>> linesOfBlowerStations,
			Map<String, Boolean> isAllowed, boolean useNo3Switch) {

		Map<String, MasterSlaveGroup> allGroups = new LinkedHashMap<>();
		List<String> allReplicas = new ArrayList<>();
		Map<String, Boolean> isStationAllowed = new HashMap<>();

		for (var entry : linesOfBlowerStations.entrySet()) {
			String station = entry.getKey();
			// Starts false so a station stays unpermitted unless one of its lines is explicitly
			// allowed.
			isStationAllowed.put(station, false);
			boolean isMaster = false;

			for (String line : entry.getValue()) {

				Double latestTime = keepLatestMap.getOrDefault(line, 10.0);

				LocationSpec locationNh4 = new LocationSpec(UnitOperationEnum.BIOLOGY, line, TypeEnum.NH4, "");
				Data dataNh4 = cloudDatabase.readLatestGoodQualityData(locationNh4, now.minusMinutes(latestTime.intValue()));

				if (useNo3Switch) {
					LocationSpec locationNo3 = new LocationSpec(UnitOperationEnum.BIOLOGY, line, TypeEnum.NO3, "");
					Data dataNo3 = cloudDatabase.readLatestGoodQualityData(locationNo3, now.minusMinutes(latestTime.intValue()));
					if (dataNh4 != null && dataNo3 != null) {
						isMaster = true;
					}
				} else {
					if (dataNh4 != null) {
						isMaster = true;
					}
				}

				if (Boolean.TRUE.equals(isAllowed.get(line))) {
					isStationAllowed.put(station, true);
				}
			}

			if (isMaster) {
				MasterSlaveGroup group = new MasterSlaveGroup();
				group.setMaster(station);
				allGroups.put(station, group);
			} else {
				allReplicas.add(station);
			}
		}

		Map<String, MasterSlaveGroup> newGroups = new HashMap<>();

		for (String replica : allReplicas) {

			if (Boolean.TRUE.equals(isStationAllowed.get(replica)) && !allGroups.isEmpty()) {

				// assign slave to closest master
				assignToClosestMaster(replica, allGroups, linesOfBlowerStations.size());
				if (allGroups.values().stream().noneMatch(g -> g.getSlaves().contains(replica))) {
					MasterSlaveGroup group = new MasterSlaveGroup();
					group.setMaster(replica);
					newGroups.put(replica, group);
				}

			} else {

				// create a new group (potential master) for the replica
				MasterSlaveGroup group = new MasterSlaveGroup();
				group.setMaster(replica);
				newGroups.put(replica, group);
			}
		}

		if (!newGroups.isEmpty()) {
			newGroups.entrySet().forEach(e -> {
				allGroups.put(e.getKey(), e.getValue());
			});
		}

		return allGroups.keySet()
				  .stream()
				  .sorted(new AlphaNumericalComparator())
				  .map(k -> allGroups.get(k))
				  .toList();
	}

	/**
	 * Returns the prefix when it names a master, the master of the first group listing it as a
	 * slave, or an empty string when no group mentions it, checking groups in list order.
	 */
	public static String findMaster(List<MasterSlaveGroup> groups, String prefix) {
		for (var group : groups) {
			if (group.getMaster().equals(prefix)) {
				return prefix;
			}
			if (group.getSlaves().contains(prefix)) {
				return group.getMaster();
			}
		}
		return "";
	}

	/**
	 * The number is what remains after removing "LINE " or "BLOWERSTATION ". A non-integer
	 * remainder makes parseInt throw NumberFormatException, while a name with neither marker keeps
	 * the number 0 so nothing is assigned.
	 */
	public void assignToClosestMaster(String replica, Map<String, MasterSlaveGroup> masterReplicaGroups,
			int numberOfLines) {

		int replicaInt = 0;
		String masterSubstring = "";

		if (replica.contains("LINE")) {
			masterSubstring = "LINE ";
			replicaInt = Integer.parseInt(replica.replace("LINE ", ""));
		} else if (replica.contains("BLOWERSTATION")) {
			masterSubstring = "BLOWERSTATION ";
			replicaInt = Integer.parseInt(replica.replace("BLOWERSTATION ", ""));
		}

		if (replicaInt > 0) {
			for (int i = 1; i <= numberOfLines; i++) {
				int lowerNumber = replicaInt - i;
				// Lower candidates stop at 1, while higher ones are bounded only by the loop
				// count.
				if (lowerNumber > 0 && masterReplicaGroups.containsKey(masterSubstring + lowerNumber)) {
					masterReplicaGroups.get(masterSubstring + lowerNumber).addSlave(replica);
					return;
				}
				int higherNumber = replicaInt + i;
				if (masterReplicaGroups.containsKey(masterSubstring + higherNumber)) {
					masterReplicaGroups.get(masterSubstring + higherNumber).addSlave(replica);
					return;
				}
			}
		}
	}
}
