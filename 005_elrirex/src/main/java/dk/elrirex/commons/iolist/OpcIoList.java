/*
 * Holds one module's driver items as separate input and output sets, plus one name set shared by
 * both sides. setInputItems and setOutputItems turn location specs into items named by
 * editExternal, drop the ones already held and pass the rest to the bulk add methods. Inputs may
 * not repeat a location spec and outputs may not repeat an external name. A batch that breaks this
 * is refused whole with an OpcIoListException and leaves the sets unchanged.
 */
package dk.elrirex.commons.iolist;

import dk.elrirex.commons.cloud.LocationSpec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@NoArgsConstructor
@ToString(includeFieldNames = true)
public class OpcIoList {

	private String moduleId;
	/**
	 * Set lookups need a matching externalName and input flag to find the hash bucket, and a
	 * matching externalName and locationSpec to pass equals.
	 */
	private Set<DriverItem> inputDriverItems = new HashSet<>();
	private Set<DriverItem> outputDriverItems = new HashSet<>();
	/**
	 * Every add method fills this from either side, and the remove methods leave it as it is.
	 */
	private Set<String> uniqueExternalNames = new HashSet<>();
	/**
	 * Not used by equals or hashCode.
	 */
	@Getter
	@Setter
	private String checksum;
	
	public OpcIoList(String moduleId) {
		this.moduleId = moduleId;
	}
	
	//---METHODS---\\	
	
	public void setInputItems(List<LocationSpec> locationSpecs)throws OpcIoListException{
		
		// Each spec becomes an input item named by editExternal in upper case, so unit "u1" with
		// type "temp" gives "U1.TEMP". An item equal to one already held is skipped silently.
		Set<DriverItem> driverItems = new HashSet<>();
		for (LocationSpec locationSpec: locationSpecs) {
			DriverItem driverItem = new DriverItem();
			driverItem.setLocationSpec(locationSpec);
			driverItem.setInput(true);
			String externalName = editExternal(locationSpec);
			driverItem.setExternalName(externalName.toUpperCase());
			
			//TODO find better way!
			if (!inputDriverItems.contains(driverItem))
				driverItems.add(driverItem);			
		}
	
		// Two equal specs in one list give equal items, so the HashSet keeps one and no conflict
		// is raised.
		addInputDriverItems(driverItems);
	}
	
	/**
	 * Removes by set lookup, so the argument must match a stored item's name, input flag and spec;
	 * its name stays in uniqueExternalNames. removeOutputDriverItem does the same for outputs.
	 */
	public void removeInputDriverItem(DriverItem driverItem) throws OpcIoListException {
		//TODO refactor logic
		//TODO should remove unique externalNames also?
		//TODO hashcode is not based on locationSpec so better confirm with isExactSpec also
		boolean removed = inputDriverItems.remove(driverItem);
		if (!removed) {
			throw new OpcIoListException("DriverItem with external name: " + driverItem.getExternalName() + " was not deleted from the IoList because it could not be found.");
		}
	}
	
	public void removeOutputDriverItem(DriverItem driverItem) throws OpcIoListException {
		//TODO refactor logic
		//TODO should remove unique externalNames also?
		//TODO hashcode is not based on locationSpec so better confirm with isExactSpec also
		boolean removed = outputDriverItems.remove(driverItem);
		if (!removed) {
			throw new OpcIoListException("DriverItem with external name: " + driverItem.getExternalName() + " was not deleted from the IoList because it could not be found.");
		}
	}
	
	/**
	 * Checks the whole batch before changing anything: after merging with the current inputs, no
	 * location spec may appear twice.
	 */
	public void addInputDriverItems(Set<DriverItem> driverItems) throws OpcIoListException {
		
		//RENAME VARIABLE AND METHOD!
		Set<DriverItem> combinedItems = new HashSet<>();
		combinedItems.addAll(inputDriverItems);
		combinedItems.addAll(driverItems);
		// Items equal to ones already held merge in the set first, so adding an item again is not
		// a conflict.
		List<LocationSpec> inputlocationSpecs = combinedItems.stream().map(i -> i.getLocationSpec()).collect(Collectors.toList());
		
		Set<LocationSpec> destinctSpecs = new HashSet<>();
		destinctSpecs.addAll(inputlocationSpecs);
		// Example: held specs {A,B} plus new {C} give 3 specs, 3 distinct, and C is added. New {A}
		// under another name gives 3 specs, 2 distinct, and the batch is refused.
		if (destinctSpecs.size() == inputlocationSpecs.size()) {
			
			for (DriverItem driverItem : driverItems) {
				// Set before the add because input feeds hashCode; changing it after insertion
				// would leave the item in the wrong bucket.
				driverItem.setInput(true);
				inputDriverItems.add(driverItem);
				uniqueExternalNames.add(driverItem.getExternalName());
			}
		}
		else {
			// Collects every spec that occurs more than once, so the message names all the
			// conflicts.
			final Set<LocationSpec> moreThanOneLocations = inputlocationSpecs.parallelStream().filter(i -> Collections.frequency(inputlocationSpecs, i) > 1).collect(Collectors.toSet());
			throw new OpcIoListException("Conflict in importer io-list - Multiple node names point to the same DataItem - " + moreThanOneLocations + " will not be used to import data - Duplicate on left side of io-list");
		}
	}
	
	/**
	 * Single-item form of the input check: a linear scan refuses any item whose spec is already
	 * used, whatever its name.
	 */
	public void addInputDriverItem(DriverItem driverItem) throws OpcIoListException {
		
		for (DriverItem item : inputDriverItems) {
			if (item.getLocationSpec().equals(driverItem.getLocationSpec())) {
				throw new OpcIoListException("Conflict in importer io-list - Two node names point to the same DataItem - " + driverItem.getExternalName() + " will not be used to import data - Duplicate on left side of io-list");
			}
		}
		driverItem.setInput(true);
		inputDriverItems.add(driverItem);
		uniqueExternalNames.add(driverItem.getExternalName());
	}
	
	/**
	 * Output counterpart of setInputItems, with the same naming and the same skipping of items
	 * already held.
	 */
	public void setOutputItems(List<LocationSpec> locationSpecs) throws OpcIoListException {
		
		Set<DriverItem> driverItems = new HashSet<>();
		for (LocationSpec locationSpec: locationSpecs) {
			DriverItem driverItem = new DriverItem();
			driverItem.setLocationSpec(locationSpec);
			driverItem.setInput(false);
			String externalName = editExternal(locationSpec);
			driverItem.setExternalName(externalName.toUpperCase());
			
			//TODO find better way!
			if (!outputDriverItems.contains(driverItem))
				driverItems.add(driverItem);			
		}
		
		addOutputDriverItems(driverItems);
	}
	
	/**
	 * The same all-or-nothing merge as the input side, but here the external name must stay
	 * unique, so two specs may not export to one node name.
	 */
	public void addOutputDriverItems(Set<DriverItem> driverItems) throws OpcIoListException {
		
		Set<DriverItem> combinedItems = new HashSet<>();
		combinedItems.addAll(outputDriverItems);
		combinedItems.addAll(driverItems);
		List<String> externalNames = combinedItems.stream().map(i -> i.getExternalName()).collect(Collectors.toList());
		
		Set<String> destinctExternalNames = new HashSet<>();
		destinctExternalNames.addAll(externalNames);
		// Example: held name "U1.TEMP" plus a new item with that name but another spec give 2
		// names, 1 distinct, and the batch is refused.
		if (destinctExternalNames.size() == externalNames.size()) {
			
			for (DriverItem driverItem : driverItems) {
				driverItem.setInput(false);
				outputDriverItems.add(driverItem);
				uniqueExternalNames.add(driverItem.getExternalName());
			}
		}
		else {
			final Set<String> moreThanOneLocationSpec = externalNames.stream().filter(i -> Collections.frequency(externalNames, i) > 1).collect(Collectors.toSet());
			throw new OpcIoListException("Conflict in exporter io-list - Two DataItems point to the same node name - " + moreThanOneLocationSpec + " will not be used to export data - Duplicate on right side of io-list");
		}
	}
	
	/**
	 * Refuses the item when an output already held has the same non-null name; a null name never
	 * clashes here.
	 */
	public void addOutputDriverItem(DriverItem driverItem) throws OpcIoListException {
		
		for (DriverItem item : outputDriverItems) {
			if (item.getExternalName() != null && item.getExternalName().equals(driverItem.getExternalName())) {
				throw new OpcIoListException("Conflict in exporter io-list - Two DataItems point to the same node name - " + driverItem.getLocationSpec() + " will not be used to export data - Duplicate on right side of io-list");
			}
		}
		driverItem.setInput(false);
		outputDriverItems.add(driverItem);
		uniqueExternalNames.add(driverItem.getExternalName());
	}
	
	/**
	 * Joins unit operation, sub unit operation, type and sub type in that order with dots and
	 * skips null or empty parts, so "A", null, "FLOW", "" gives "A.FLOW".
	 */
	protected String editExternal(LocationSpec locationSpec) {
		
		String unitOps = locationSpec.getUnitOperation();
		String subUnitOps = locationSpec.getSubUnitOperation();
		String type = locationSpec.getType();
		String subType = locationSpec.getSubType();
		
		StringBuilder externalStringBuilder = new StringBuilder("");
		if (unitOps != null && !unitOps.isEmpty()) {
			externalStringBuilder.append(unitOps);
		}
		if(subUnitOps != null && !subUnitOps.isEmpty()) {
			// A dot is added only after some text exists, so a missing first part never leaves a
			// leading dot.
			if (externalStringBuilder.length() > 0)
				externalStringBuilder.append("." + subUnitOps);
			else
				externalStringBuilder.append(subUnitOps);
		}
		if(type != null && !type.isEmpty()) {
			if (externalStringBuilder.length() > 0)
				externalStringBuilder.append("." + type);
			else
				externalStringBuilder.append(type);
		}
		if(subType != null && !subType.isEmpty()){
			if (externalStringBuilder.length() > 0)
				externalStringBuilder.append("." + subType);
			else
				externalStringBuilder.append(subType);
		}
				
		return externalStringBuilder.toString();
	}
	
	/**
	 * Returns the stored set itself, not a copy; the two item-set getters do the same.
	 */
	public Set<String> getUniqueExternalNames() {
		return uniqueExternalNames;
	}
	
	public void setUniqueExternalNames(Set<String> uniqueExternalNames) {
		this.uniqueExternalNames = uniqueExternalNames;
	}
	
	public String getModuleId() {
		return moduleId;
	}
	
	public void setModuleId(String moduleId) {
		this.moduleId = moduleId;
	}
	
	public Set<DriverItem> getInputDriverItems() {
		return inputDriverItems;
	}
	
	public Set<DriverItem> getOutputDriverItems() {
		return outputDriverItems;
	}
	
	/**
	 * Combines the three sets and moduleId with the usual multiplier of 31, leaving checksum out
	 * just as equals does.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((inputDriverItems == null) ? 0 : inputDriverItems.hashCode());
		result = prime * result + ((moduleId == null) ? 0 : moduleId.hashCode());
		result = prime * result + ((outputDriverItems == null) ? 0 : outputDriverItems.hashCode());
		result = prime * result + ((uniqueExternalNames == null) ? 0 : uniqueExternalNames.hashCode());
		return result;
	}
	
	// Sets are compared by mutual containment
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		OpcIoList other = (OpcIoList) obj;
		if (inputDriverItems == null) {
			if (other.inputDriverItems != null)
				return false;
		} else {
			if (!inputDriverItems.containsAll(other.inputDriverItems))
				return false;
			if (!other.inputDriverItems.containsAll(inputDriverItems))
				return false;
		}
		if (moduleId == null) {
			if (other.moduleId != null)
				return false;
		} else if (!moduleId.equals(other.moduleId))
			return false;
		if (outputDriverItems == null) {
			if (other.outputDriverItems != null)
				return false;
		} else {
			if (!outputDriverItems.containsAll(other.outputDriverItems))
				return false;
			if (!other.outputDriverItems.containsAll(outputDriverItems))
				return false;
		}
		if (uniqueExternalNames == null) {
			if (other.uniqueExternalNames != null)
				return false;
		} else {
			if (!uniqueExternalNames.containsAll(other.uniqueExternalNames))
				return false;
			if (!other.uniqueExternalNames.containsAll(uniqueExternalNames))
				return false;
		}
		return true;
	}
	
	/**
	 * Builds JSON text from the current items, with one instruction line before it. Each item's
	 * externalName and every name entry are written from locationSpec.toText(), not from the
	 * stored names.
	 */
	public String toStringAsIoListForBlackBoxtest() {
		
		List<String> strings = new ArrayList<>();
		strings.add("Copy this to IO list for blackbox test");
		strings.add("{");
		strings.add("  \"inputDriverItems\": [");
		for (DriverItem item : inputDriverItems) {
			strings.addAll(driverItemToString(item));
		}
		strings.add("  ],");
		strings.add("  \"outputDriverItems\": [");
		for (DriverItem item : outputDriverItems) {
			strings.addAll(driverItemToString(item));
		}
		strings.add("  ],");
		strings.add("  \"uniqueExternalNames\": [");
		// The name list is rebuilt from the items' specs, so it can differ from the
		// uniqueExternalNames field.
		for (DriverItem item : inputDriverItems) {
			strings.add("    \"" + item.getLocationSpec().toText() + "\",");
		}
		for (DriverItem item : outputDriverItems) {
			strings.add("    \"" + item.getLocationSpec().toText() + "\",");
		}
		strings.add("  ]");
		strings.add("}");
		
		String finalString = strings.stream().collect(Collectors.joining("\n"));
		// Strip the trailing commas before each closing bracket
		finalString = finalString.replace("    },\n  ],\n  \"outputDriverItems\": [", "    }\n  ],\n  \"outputDriverItems\": [");
		finalString = finalString.replace("    },\n  ],\n  \"uniqueExternalNames\": [", "    }\n  ],\n  \"uniqueExternalNames\": [");
		// Drops the comma after the last name; with no items no name line exists and nothing
		// matches.
		finalString = finalString.replace("\",\n  ]\n}", "\"\n  ]\n}");
		return finalString;
	}
	
	/**
	 * Writes one item as lines ending in "    }," for the caller to strip. Null spec fields print
	 * as null inside quotes, and online and expected are always written as true.
	 */
	private List<String> driverItemToString(DriverItem item) {
		
		List<String> strings = new ArrayList<>();
		strings.add("\t{");
		strings.add("\t  \"locationSpec\": {");
		strings.add("        \"unitOperation\": \"" + item.getLocationSpec().getUnitOperation() + "\",");
		strings.add("        \"subUnitOperation\": \"" + item.getLocationSpec().getSubUnitOperation() + "\",");
		strings.add("        \"type\": \"" + item.getLocationSpec().getType() + "\",");
		strings.add("        \"subType\": \"" + item.getLocationSpec().getSubType() + "\"");
		strings.add("      },");
		strings.add("      \"externalName\": \"" + item.getLocationSpec().toText() + "\",");
		strings.add("      \"input\": " + item.isInput() + ",");
		strings.add("      \"online\": true,");
		strings.add("      \"expected\": true");
		strings.add("    },");
		return strings;
	}
	
}
