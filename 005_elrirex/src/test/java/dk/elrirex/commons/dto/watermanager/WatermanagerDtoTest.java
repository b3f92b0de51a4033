/*
 * Tests the water manager DTOs. It covers KPI sums and rounding, the consistency of sub-KPI
 * setting names, location alias translation, data lite and series grouping, module line status,
 * and the JSON round trip of maps keyed by location. Most checks trace one small input through a
 * constructor or method and compare the exact output.
 */
package dk.elrirex.commons.dto.watermanager;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.ObjectMapper;

import dk.elrirex.commons.Category;
import dk.elrirex.commons.cloud.Data;
import dk.elrirex.commons.cloud.KpiType;
import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.cloud.status.ControlLevelStatus;
import dk.elrirex.commons.cloud.status.LineStatus;
import dk.elrirex.commons.cloud.web.DataDto;
import dk.elrirex.commons.descriptors.Descriptor;
import dk.elrirex.commons.dto.watermanager.sewer.PlantOrSewerEnum;

import java.time.ZonedDateTime;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

class WatermanagerDtoTest {

	/**
	 * The 42 seconds are here to show that DataLiteDto drops seconds from the time.
	 */
	private static final ZonedDateTime TIME = ZonedDateTime.parse("2024-05-01T10:15:42Z");
	private static final LocationSpec NH4 = new LocationSpec("BIOLOGY", "LINE 1", "NH4", "");

	/**
	 * Builds a quality KPI item for one sub-KPI. With no actual values, the list is null instead
	 * of empty.
	 */
	private static KpiItemsDto kpi(String trend, Double... actual) {
		return new KpiItemsDto(KpiType.QUALITY, new SubKpiDto("Removed N (kgN/d)", 0.9, 100.0, trend,
				actual.length == 0 ? null : Arrays.asList(actual), null, KpiType.QUALITY), true);
	}

	@Test
	void kpiItemSumsAndRoundsTheActualValues() {
		KpiItemsDto item = kpi("UP", 0.123, 0.456);
		// 0.123 + 0.456 = 0.579, which is reported as 0.58.
		assertThat(item.getMeasure()).isEqualTo(0.58);
		// The id is derived from the sub-KPI name: "Removed N (kgN/d)" becomes "kpi-removedn".
		assertThat(item.getKpiId()).isEqualTo("kpi-removedn");
		assertThat(item.getTrend()).isEqualTo(KpiTrend.UP);
		// 12.34 + 100.0 = 112.34 is reported as 112.3, and 999.96 + 0.5 = 1000.46 is reported as
		// 1000.0.
		assertThat(kpi(null, 12.34, 100.0).getMeasure()).isEqualTo(112.3);
		assertThat(kpi(null, 999.96, 0.5).getMeasure()).isEqualTo(1000.0);
		// With a null list of actual values, both the measure and the trend are null.
		assertThat(kpi(null).getMeasure()).isNull();
		assertThat(kpi(null).getTrend()).isNull();
	}

	@Test
	void everySubKpiHasItsTargetDescriptionAndOwnSettingNames() {
		Set<LocationSpec> all = new HashSet<>();
		Set<String> stems = new HashSet<>();
		// For every KPI type, each sub-KPI's target location must use the same subtype with "
		// TARGET" added. Its direction, tolerance and enabled setting names must share one stem,
		// and that stem must be unique across all sub-KPIs.
		for (KpiType type : KpiType.values()) {
			for (Map.Entry<LocationSpec, LocationSpec> subKpi : SubKpis.getSubKpis(type).entrySet()) {
				LocationSpec kpi = subKpi.getKey();
				all.add(kpi);
				assertThat(subKpi.getValue().getSubType()).isEqualTo(kpi.getSubType() + " TARGET");
				String stem = SubKpis.getKpiDirectionMapping(kpi).replace("_DIRECTION", "");
				// Set.add returns false for a repeated stem, and as(stem) names the clashing stem
				// in the failure message.
				assertThat(stems.add(stem)).as(stem).isTrue();
				assertThat(SubKpis.getKpiToleranceMapping(kpi)).isEqualTo(stem + "_TOLERANCE");
				assertThat(SubKpis.getKpiEnabledMapping(kpi)).isEqualTo(stem + "_ENABLED");
			}
		}
		assertThat(SubKpis.getSubKpis(KpiType.CUSTOM)).isEmpty();
		// The descriptions must cover exactly the sub-KPIs collected above, with none missing and
		// none extra.
		assertThat(SubKpis.getKpiDescriptions().keySet()).isEqualTo(all);
	}

	@Test
	void specialNamesReplaceTheLocationNumberByItsAlias() {
		SpecialNamesDto names = new SpecialNamesDto();
		names.addSpecialNames("LOCATION 12", "North");
		LocationSpec basin = new LocationSpec("CATCHMENT", "LOCATION 12 BASIN 1", "LEVEL", "");

		// Inside a CATCHMENT sub unit, "LOCATION 12" is replaced by the upper-cased alias and
		// joined to the type, giving NORTH BASIN 1.LEVEL.
		assertThat(names.translateName(basin, "none")).isEqualTo("NORTH BASIN 1.LEVEL");
		// "LOCATION 1" is not treated as a prefix of "LOCATION 12", so the default is returned.
		assertThat(names.translateName(new LocationSpec("CATCHMENT", "LOCATION 1 BASIN 1", "LEVEL", ""), "none")).isEqualTo("none");
		// The same location number under BIOLOGY is not translated, because only the catchment is
		// matched.
		assertThat(names.translateName(new LocationSpec("BIOLOGY", "LOCATION 12", "LEVEL", ""), "none")).isEqualTo("none");
		// The "CATCHMENT." prefix is dropped and the alias is upper-cased; passing false as the
		// flag keeps the alias as written ("North").
		assertThat(names.translatePartOfName("CATCHMENT.LOCATION 12 PUMP 1", "none")).isEqualTo("NORTH PUMP 1");
		assertThat(names.translatePartOfName("Pumps at LOCATION 12", false, "none")).isEqualTo("Pumps at North");
	}

	@Test
	void dataIsShownByExternalNameAndGroupedByLocation() {
		DataLiteDto lite = new DataLiteDto(1.5, 0.0, new LocationSpec("OUTLET", "", "NH4", "DAILY"), TIME);
		// The name is the location text without its empty sub unit.
		assertThat(lite.getName()).isEqualTo("OUTLET.NH4.DAILY");
		// The time is truncated to the minute: 10:15:42 becomes 10:15:00Z.
		assertThat(lite.getTime()).isEqualTo("2024-05-01T10:15:00Z");

		LocationSpec no3 = new LocationSpec("BIOLOGY", "LINE 1", "NO3", "");
		// Three points over two locations give two series, and the NH4 values keep their input
		// order, 1.0 then 3.0.
		DataSeriesDto series = new DataSeriesDto(List.of(new Data(1.0, 0.0, TIME, NH4), new Data(2.0, 0.0, TIME, no3),
				new Data(3.0, 1.0, TIME.plusMinutes(2), NH4)));
		assertThat(series.getDataSerie()).hasSize(2);
		DataDto nh4 = series.getDataSerie().stream().filter(d -> d.getLocationSpec().equals(NH4)).findFirst().orElseThrow();
		assertThat(nh4.getData()).extracting(d -> d.getValue()).containsExactly(1.0, 3.0);
	}

	@Test
	void moduleShowsItsLinesInOrderWithTheirStatus() {
		StarLabModuleDto starlab = new StarLabModuleDto(7, "Carbon", "ADMIN", "HIDDEN", PlantOrSewerEnum.SEWER, Category.INSIGHT);
		// With a StarLab module given, its category INSIGHT is used. Without one, MetalDosing
		// defaults to OPERATION and PLANT, while an unknown type gets no plant-or-sewer value.
		assertThat(new ModuleUiDto(new Descriptor(3, "Metal", "MetalDosing", Set.of()), starlab).getCategory()).isEqualTo(Category.INSIGHT);
		ModuleUiDto metal = new ModuleUiDto(new Descriptor(3, "Metal", "MetalDosing", Set.of()), null);
		assertThat(metal.getCategory()).isEqualTo(Category.OPERATION);
		assertThat(metal.getPlantOrSewer()).isEqualTo(PlantOrSewerEnum.PLANT);
		assertThat(new ModuleUiDto(new Descriptor(5, "x", "Unknown", Set.of()), null).getPlantOrSewer()).isNull();

		LineStatus line2 = new LineStatus("LINE 2");
		line2.getControlLevelStatuses().add(new ControlLevelStatus("METAL", "LINE 2", 4, 2, "PO4", (String) null, null, 1.5, true));
		Map<String, Double> watchdogs = new LinkedHashMap<>();
		watchdogs.put("LINE 10", 1.0);
		watchdogs.put("LINE 2", 0.0);
		metal.placeLinesStatus(List.of(line2, new LineStatus("LINE 10")), watchdogs);

		assertThat(metal.getLines()).extracting(LineStatusDto::getName).containsExactly("LINE 2", "LINE 10");
		LineStatusDto first = metal.getLines().get(0);
		// A status of 50 matches master level 2 out of 4 levels.
		assertThat(first.getStatus()).isEqualTo(50.0);
		assertThat(first.getMasterLevel()).isEqualTo(2.0);
		assertThat(first.getNumberOfLevels()).isEqualTo(4.0);
		assertThat(first.getActualLevelMap()).containsExactly(Map.entry("METAL LINE 2", 1.5));
		assertThat(metal.getLines().get(1).getStatus()).isNull();

		ModuleUiDto sandbox = new ModuleUiDto(new Descriptor(9, "Box", "Sandbox", Set.of()), null);
		LineStatus boxLine = new LineStatus("LINE 1_9");
		boxLine.getControlLevelStatuses().add(new ControlLevelStatus("X", "LINE 1", 2, 2, "A", (String) null, null, false));
		sandbox.placeLinesStatus(List.of(boxLine), Map.of("LINE 1", 1.0));
		assertThat(sandbox.getLines()).singleElement().extracting(LineStatusDto::getStatus).isEqualTo(100.0);
		sandbox.placeLinesStatus(List.of(boxLine, new LineStatus("LINE 2")), Map.of());
		assertThat(sandbox.getLines()).extracting(LineStatusDto::getName).containsExactly("LINE 1_9");
	}

	@Test
	void complianceAndDynamicsMapsAreWrittenAsKeyValueArrays() throws Exception {
		ObjectMapper mapper = new ObjectMapper();
		ComplianceStatus status = new ComplianceStatus();
		status.put(NH4, true);
		// Because the map key is a LocationSpec object, the map is written as a statuses array of
		// key/value objects rather than as JSON field names.
		assertThat(mapper.writeValueAsString(status)).isEqualTo("{\"statuses\":[{\"key\":" + mapper.writeValueAsString(NH4) + ",\"value\":true}]}");
		ComplianceConfig config = new ComplianceConfig();
		config.getConfig().put(NH4, new LimitConfig());
		ComplianceDto compliance = new ComplianceDto();
		compliance.getValues().put(NH4, new ComplianceValue());
		compliance.getValues().get(NH4).setCompliance(false);
		DynamicsCheckerDto dynamics = new DynamicsCheckerDto();
		dynamics.getValues().put(NH4, new DynamicsCheckerValue());
		dynamics.getValues().put(new LocationSpec("BIOLOGY", "LINE 2", "NH4", ""), new DynamicsCheckerValue());
		dynamics.getValues().get(NH4).setThreshold(2.0);
		// Each DTO must read back equal from its own JSON; dynamics holds two entries so that more
		// than one pair is checked.
		for (Object dto : List.of(status, config, compliance, dynamics)) {
			assertThat(mapper.readValue(mapper.writeValueAsString(dto), dto.getClass())).isEqualTo(dto);
		}
	}
}
