/*
 * Keeps KPI sub-types per KpiType in two layers. The first is default lists rebuilt from SubKpis
 * definitions and parametersMap values. The second is maps of caller-supplied sub-types keyed by
 * their actual LocationSpec. getKpiSubTypes returns a fresh list with the defaults first and the
 * supplied entries after them, and CUSTOM has supplied entries only. Every read and write of these
 * lists and maps holds $lock.
 */
package dk.elrirex.commons.cloud;

import dk.elrirex.api.KpiService;
import dk.elrirex.commons.dto.watermanager.SubKpis;
import dk.elrirex.commons.parameters.BaseMainParameters;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Common KpiService. This CommonsKpiService is the basic part that is used to
 * manage the kpi cloud logic.
 */
public abstract class CommonsKpiService implements KpiService {

	/** Lock object to prevent concurrent access. */
	private final Object $lock = new Object[0];

	/**
	 * Holds parameter values keyed by the names SubKpis maps each sub-KPI to; it is public and is
	 * read without $lock.
	 */
	public Map<String, Double> parametersMap = new HashMap<>();

	// Default sub types
	private List<KpiSubType> defaultProductionSubTypes = new ArrayList<>();
	private List<KpiSubType> defaultQualitySubTypes = new ArrayList<>();
	private List<KpiSubType> defaultConsumablesSubTypes = new ArrayList<>();
	private List<KpiSubType> defaultStabilitySubTypes = new ArrayList<>();
	private List<KpiSubType> defaultEnvironmentSubTypes = new ArrayList<>();
	private List<KpiSubType> defaultCostSubTypes = new ArrayList<>();

	// Text description cloud subtypes
	private Map<LocationSpec, KpiSubType> productionSubTypes = new HashMap<>();
	private Map<LocationSpec, KpiSubType> qualitySubTypes = new HashMap<>();
	private Map<LocationSpec, KpiSubType> consumablesSubTypes = new HashMap<>();
	private Map<LocationSpec, KpiSubType> stabilitySubTypes = new HashMap<>();
	private Map<LocationSpec, KpiSubType> environmentSubTypes = new HashMap<>();
	private Map<LocationSpec, KpiSubType> costSubTypes = new HashMap<>();
	private Map<LocationSpec, KpiSubType> customSubTypes = new HashMap<>();

	public void constructAllDefaultKpiSubTypes() {
		// When the map is empty the rebuild is skipped entirely, so any previously built defaults
		// stay as they were rather than being cleared.
		if (!parametersMap.isEmpty()) {
			synchronized ($lock) {
				// Each list is cleared before it is refilled so repeated calls add no duplicates,
				// and holding $lock keeps getKpiSubTypes from seeing a half-built list.
				defaultProductionSubTypes.clear();
				for (
					Map.Entry<LocationSpec, LocationSpec> entry :
					SubKpis.getSubKpis(KpiType.PRODUCTION).entrySet()
					) {
					defaultProductionSubTypes.add(constructDefaultSubKpi(KpiType.PRODUCTION, entry.getKey(), entry.getValue()));
				}
				defaultQualitySubTypes.clear();
				for (
					Map.Entry<LocationSpec, LocationSpec> entry :
					SubKpis.getSubKpis(KpiType.QUALITY).entrySet()
					) {
					defaultQualitySubTypes.add(constructDefaultSubKpi(KpiType.QUALITY, entry.getKey(), entry.getValue()));
				}
				defaultConsumablesSubTypes.clear();
				for (
					Map.Entry<LocationSpec, LocationSpec> entry :
					SubKpis.getSubKpis(KpiType.CONSUMABLES).entrySet()
					) {
					defaultConsumablesSubTypes.add(constructDefaultSubKpi(KpiType.CONSUMABLES, entry.getKey(), entry.getValue()));
				}
				defaultStabilitySubTypes.clear();
				for (
					Map.Entry<LocationSpec, LocationSpec> entry :
					SubKpis.getSubKpis(KpiType.STABILITY).entrySet()
					) {
					defaultStabilitySubTypes.add(constructDefaultSubKpi(KpiType.STABILITY, entry.getKey(), entry.getValue()));
				}
				defaultEnvironmentSubTypes.clear();
				for (
					Map.Entry<LocationSpec, LocationSpec> entry :
					SubKpis.getSubKpis(KpiType.ENVIRONMENT).entrySet()
					) {
					defaultEnvironmentSubTypes.add(constructDefaultSubKpi(KpiType.ENVIRONMENT, entry.getKey(), entry.getValue()));
				}
				defaultCostSubTypes.clear();
				for (
					Map.Entry<LocationSpec, LocationSpec> entry :
					SubKpis.getSubKpis(KpiType.COST).entrySet()
					) {
					defaultCostSubTypes.add(constructDefaultSubKpi(KpiType.COST, entry.getKey(), entry.getValue()));
				}
			}
		}
	}

	private KpiSubType constructDefaultSubKpi(KpiType kpiType, LocationSpec actual, LocationSpec target) {
		String description = SubKpis.getSubKpiDescription(actual);
		// Create direction string from parameters
		Double directionParameter = parametersMap.get(SubKpis.getKpiDirectionMapping(actual));
		// A parameter of exactly 1 gives UP and exactly 0 gives DOWN; a missing value or any other
		// value, such as 2.0, leaves BOTH.
		KpiDirection direction = KpiDirection.BOTH;
		if (directionParameter != null) {
			if (directionParameter == 1) {
				direction = KpiDirection.UP;
			}
			else if (directionParameter == 0) {
				direction = KpiDirection.DOWN;
			}
		}

		Double tolerance = parametersMap.get(SubKpis.getKpiToleranceMapping(actual));
		// A missing tolerance parameter defaults to 0.5.
		tolerance = (tolerance == null ? 0.5 : tolerance);

		// Create kpi enabled boolean from parameters
		Double enabledParameter = parametersMap.get(SubKpis.getKpiEnabledMapping(actual));
		// The sub-KPI is disabled only when the parameter is present and exactly 0; for example
		// 0.5 or a missing value leave it enabled.
		boolean enabled = true;
		if (enabledParameter != null && enabledParameter == 0) {
			enabled = false;
		}

		return new KpiSubType(kpiType, actual, target, description, direction, tolerance, enabled);
	}

	/** {@inheritDoc} */
	@Override
	public List<KpiSubType> getKpiSubTypes(KpiType kpiType) {
		List<KpiSubType> result;
		synchronized ($lock) {
			// A new list is built on every call, so callers can change it without touching stored
			// sub-types; a null or unmatched kpiType yields an empty list.
			result = new ArrayList<>();
			if (kpiType == KpiType.PRODUCTION) {
				result.addAll(defaultProductionSubTypes);
				result.addAll(productionSubTypes.values());
			} else if (kpiType == KpiType.QUALITY) {
				result.addAll(defaultQualitySubTypes);
				result.addAll(qualitySubTypes.values());
			} else if (kpiType == KpiType.CONSUMABLES) {
				result.addAll(defaultConsumablesSubTypes);
				result.addAll(consumablesSubTypes.values());
			} else if (kpiType == KpiType.STABILITY) {
				result.addAll(defaultStabilitySubTypes);
				result.addAll(stabilitySubTypes.values());
			} else if (kpiType == KpiType.ENVIRONMENT) {
				result.addAll(defaultEnvironmentSubTypes);
				result.addAll(environmentSubTypes.values());
			} else if (kpiType == KpiType.COST) {
				result.addAll(defaultCostSubTypes);
				result.addAll(costSubTypes.values());
			} else if (kpiType == KpiType.CUSTOM) {
				result.addAll(customSubTypes.values());
			}
		}
		return result;
	}

	/** {@inheritDoc} */
	@Override
	public boolean createOrUpdateSubKpi(KpiType kpiType, LocationSpec dailyValue, LocationSpec dailyTargetValue, String description, double tolerance, KpiDirection direction, boolean enabled) {
		synchronized ($lock) {
			// Removing first lets an actual LocationSpec move between types, because its entry
			// under any other type's map is dropped before it is re-added under kpiType. The
			// nested synchronized in deleteSubKpi re-enters the same monitor. Default lists are
			// untouched, and the method always returns true.
			deleteSubKpi(dailyValue);
			KpiSubType kpiSubType = new KpiSubType(kpiType, dailyValue, dailyTargetValue, description, direction, tolerance, enabled);
			addSubKpi(kpiType, kpiSubType);
		}
		return true;
	}

	/** {@inheritDoc} */
	@Override
	public boolean deleteSubKpi(LocationSpec dailyValue) {
		synchronized ($lock) {
			// The || chain short-circuits, so removal stops at the first map that held the key.
			// Any copies added to other maps directly through addSubKpi remain.
			return productionSubTypes.remove(dailyValue) != null ||
				qualitySubTypes.remove(dailyValue) != null ||
				consumablesSubTypes.remove(dailyValue) != null ||
				stabilitySubTypes.remove(dailyValue) != null ||
				environmentSubTypes.remove(dailyValue) != null ||
				costSubTypes.remove(dailyValue) != null ||
				customSubTypes.remove(dailyValue) != null;
		}
	}

	/**
	 * No earlier entry is removed here, so the same actual can sit under several types, and a null
	 * type matches no branch and stores nothing.
	 */
	public void addSubKpi(KpiType type, KpiSubType kpiSubType){
		synchronized ($lock) {
			if (type == KpiType.PRODUCTION) {
				productionSubTypes.put(kpiSubType.getActual(), kpiSubType);
			} else if (type == KpiType.QUALITY) {
				qualitySubTypes.put(kpiSubType.getActual(), kpiSubType);
			} else if (type == KpiType.CONSUMABLES) {
				consumablesSubTypes.put(kpiSubType.getActual(), kpiSubType);
			} else if (type == KpiType.STABILITY) {
				stabilitySubTypes.put(kpiSubType.getActual(), kpiSubType);
			} else if (type == KpiType.ENVIRONMENT) {
				environmentSubTypes.put(kpiSubType.getActual(), kpiSubType);
			} else if (type == KpiType.COST) {
				costSubTypes.put(kpiSubType.getActual(), kpiSubType);
			} else if (type == KpiType.CUSTOM) {
				customSubTypes.put(kpiSubType.getActual(), kpiSubType);
			}
		}
	}

	/**
	 * Update parameters object reference and call for update on the default subkpis.
	 *
	 * @param parameters the parameters object referenced by the CommonKpiService.
	 */
	public abstract void updateParameters(final BaseMainParameters parameters);
}
