/*
 * Stores parameter lists keyed by line or sub-unit name, and both reads and updates them. The
 * lookup methods wrap the list for one key in a ParameterValueReader and pass the query on to it.
 * Keys starting with LOCATION count as locations, and MODULEWD keys are left out of findKeys.
 * updateConfigByParameter groups incoming parameters by unit operation and sends each group to
 * updateSubUnit. updateSubUnit rejects a group that lacks any visible non-watchdog name, and
 * otherwise replaces matching entries in the stored list.
 */
package dk.elrirex.commons.modules.parameter;

import com.google.gson.annotations.Expose;

import dk.elrirex.commons.cloud.location.UnitOperationEnum;
import dk.elrirex.commons.modules.AlphaNumericalComparator;
import dk.elrirex.commons.parameters.ParameterValueReader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Optional;
import java.util.stream.Collectors;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class ParameterModule {
	public static final String WATCHDOG = "LINEWD";
	public static final String MODULEWD = "MODULEWD";
	public static final String GENERAL = "GENERAL";
	public static final String LOCATION = "LOCATION";

	/**
	 * Most methods read this map without a null check, so it must be set before they are called;
	 * only updateSubUnit and updateWatchDog allow a null map.
	 */
	@Expose
	private Map<String, List<Parameter>> moduleParameters;

	/**
	 * The four lookups below differ only in the reader query they make, and each one reads the
	 * list stored under the key given as line.
	 */
	public Optional<Parameter> findParameter(final String line, final String paramName) {
		final List<Parameter> lineParams = moduleParameters.get(line);
		final ParameterValueReader baseParameters = new ParameterValueReader(lineParams);
		return baseParameters.findParameter(paramName);
	}

	public Optional<List<Parameter>> findParameters(final String line, final String paramName) {
		final List<Parameter> lineParams = moduleParameters.get(line);
		final ParameterValueReader baseParameters = new ParameterValueReader(lineParams);
		return baseParameters.findParametersByName(paramName);
	}

	public Optional<Parameter> findParameterWithSubUnit(final String line, final String paramName,
			final String subUnitName) {
		final List<Parameter> lineParams = moduleParameters.get(line);
		final ParameterValueReader baseParameters = new ParameterValueReader(lineParams);
		return baseParameters.findParameterWithSubUnit(paramName, subUnitName);
	}

	public Double findParameterValue(final String line, final String paramName, final Double defaultValue) {
		final List<Parameter> lineParams = moduleParameters.get(line);
		final ParameterValueReader baseParams = new ParameterValueReader(lineParams);
		return baseParams.findValue(paramName, defaultValue);
	}

	/**
	 * The order of the result follows the map's key set.
	 */
	public List<String> findLocations() {
		return moduleParameters.keySet().stream().filter(key -> key.startsWith(LOCATION))
				.collect(Collectors.toList());
	}

	/**
	 * Example: keys "A", "MODULEWD", "LOCATION1" and "LOCATION2" give ["A", CATCHMENT]: the
	 * MODULEWD key is dropped and both location keys collapse into one entry added after the
	 * sorted rest.
	 */
	public List<String> findKeys() {
		if (moduleParameters.keySet() == null) {
			return new ArrayList<>();
		}

		List<String> nonSewerKeys = moduleParameters.keySet().stream()
				.filter(key -> !key.startsWith(MODULEWD) && !key.startsWith(LOCATION))
				.sorted(new AlphaNumericalComparator()).collect(Collectors.toList());
		List<String> sewerKeys = moduleParameters.keySet().stream()
				.filter(key -> !key.startsWith(MODULEWD) && key.startsWith(LOCATION))
				.sorted(new AlphaNumericalComparator()).collect(Collectors.toList());

		// All location keys are represented by a single catchment entry
		if (!sewerKeys.isEmpty()) {
			nonSewerKeys.add(UnitOperationEnum.CATCHMENT.toString());
		}

		return nonSewerKeys;
	}

	/**
	 * A key appears in the result only if its LINEWD parameter exists and its visible flag is null
	 * or true; the value stored is that parameter's value.
	 */
	public Map<String, Double> findWatchdogs() {
		final Map<String, Double> moduleWatchdogs = new HashMap<>();
		for (final Entry<String, List<Parameter>> map : moduleParameters.entrySet()) {
			final Optional<Parameter> watchdog = findParameter(map.getKey(), WATCHDOG);

			if (watchdog.isPresent() && (watchdog.get().getVisible() == null || watchdog.get().getVisible())) {
				moduleWatchdogs.put(map.getKey(), watchdog.get().getValue());
			}

		}
		return moduleWatchdogs;
	}

	/**
	 * Returns null on success and an error text otherwise. Groups are handled in unspecified order
	 * and the first error stops the loop, so groups handled before it stay applied.
	 */
	public String updateConfigByParameter(List<Parameter> updatedParameters) {
		Map<String, List<Parameter>> groupByUnitOperation = updatedParameters.stream()
				.filter(predicate -> predicate.getUnitOperation() != null)
				.collect(Collectors.groupingBy(Parameter::getUnitOperation, Collectors.toList()));

		if (groupByUnitOperation.isEmpty()) {
			return "Empty Parameters";
		}

		for (Entry<String, List<Parameter>> entry : groupByUnitOperation.entrySet()) {
			String error = updateSubUnit(entry.getKey(), entry.getValue());
			if (error != null) {
				return error;
			}
		}

		return null;
	}

	/**
	 * Returns null, changing nothing, when the map is null or has no entry for subUnit. Hidden
	 * parameters and the watchdog need not be in the update, but every other current name must be.
	 */
	public String updateSubUnit(String subUnit, List<Parameter> parameters) {
		List<Parameter> currentParameters = null;
		if (moduleParameters != null) {
			currentParameters = moduleParameters.get(subUnit);
		}

		if (currentParameters != null) {
			List<Parameter> visibleParameters = currentParameters.stream()
					.filter(p -> p.getVisible() == null || p.getVisible()).filter(p -> !p.getName().equals(WATCHDOG))
					.toList();

			List<String> missingParameters = compareParameterNames(visibleParameters, parameters);
			if (!missingParameters.isEmpty()) {
				return "Missing parameters: " + String.join(", ", missingParameters);
			}

			// An entry matches when the names are equal and the sub-unit elements are both null or
			// equal. Each incoming parameter replaces every matching entry, so a later duplicate
			// in the input wins, and names with no match are ignored.
			for (Parameter parameter : parameters) {
				for (int i = 0; i < currentParameters.size(); i++) {
					if (parameter.getName().equals(currentParameters.get(i).getName())
							&& ((parameter.getSubUnitElement() == null && currentParameters.get(i).getSubUnitElement() == null)
									|| (parameter.getSubUnitElement() != null && currentParameters.get(i).getSubUnitElement() != null && parameter
											.getSubUnitElement().equals(currentParameters.get(i).getSubUnitElement())))) {
						currentParameters.set(i, parameter);
					}
				}
			}

			moduleParameters.put(subUnit, currentParameters);
		}
		return null;
	}

	/**
	 * Returns false if the map is null, the key is absent, or the list holds no element equal to
	 * the watchdog by Parameter.equals. Otherwise it copies the watchdog's value onto every entry
	 * whose name matches it ignoring case.
	 */
	public boolean updateWatchDog(final String subUnit, final Parameter wathcdog) {

		if (moduleParameters != null && moduleParameters.containsKey(subUnit)) {
			if (!moduleParameters.get(subUnit).contains(wathcdog)) {
				return false;
			}
			moduleParameters.get(subUnit).stream()
					.filter(parameter -> parameter.getName().equalsIgnoreCase(wathcdog.getName()))
					.forEach(x -> x.setValue(wathcdog.getValue()));
			return true;
		}
		return false;
	}

	/**
	 * Works as a multiset difference: each update name removes one occurrence. Example: current
	 * [A, A, B] minus updates [A] leaves [A, B]. The result is sorted.
	 */
	public List<String> compareParameterNames(List<Parameter> visibleModuleParameters, List<Parameter> parameters) {
		List<String> currentNames = visibleModuleParameters.stream().map(Parameter::getName).sorted()
				.collect(Collectors.toList());
		List<String> updateNames = parameters.stream().map(Parameter::getName).sorted().collect(Collectors.toList());
		updateNames.forEach(i -> currentNames.remove(i));
		return currentNames;
	}
}
