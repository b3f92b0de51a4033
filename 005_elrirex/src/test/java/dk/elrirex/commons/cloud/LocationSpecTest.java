/*
 * Tests LocationSpec, the four-part name of a plant location with an optional unit and alias. The
 * tests cover building one from enums and name helpers, its dotted text form, equality and
 * copying, conversion to and from the underscore-joined database name, and exact matching of unit
 * operation names.
 */
package dk.elrirex.commons.cloud;

import static org.assertj.core.api.Assertions.assertThat;

import dk.elrirex.commons.Unit;
import dk.elrirex.commons.cloud.location.ModuleEnum;
import dk.elrirex.commons.cloud.location.SubUnitOperationEnum;
import dk.elrirex.commons.cloud.location.TypeEnum;
import dk.elrirex.commons.cloud.location.UnitOperationEnum;

import org.junit.jupiter.api.Test;

class LocationSpecTest {

	@Test
	void namesAPlantLocationFromEnumsAndNameBuilders() {
		LocationSpec spec = new LocationSpec(UnitOperationEnum.BIOLOGY, LocationSpec.getBiologyLine(2), TypeEnum.NH4,
				ModuleEnum.AIRSUPPLY, Unit.M3_PR_HOUR);

		// The parts are joined with dots in the order unit operation, sub-unit, type, module.
		assertThat(spec.toText()).isEqualTo("BIOLOGY.BIOLOGY LINE 2.NH4.AIRSUPPLY");
		assertThat(spec.getUnit()).isEqualTo(Unit.M3_PR_HOUR);
		assertThat(new LocationSpec(UnitOperationEnum.OUTLET, SubUnitOperationEnum.BYPASS, "Q", "").toText())
				.as("empty parts are left out").isEqualTo("OUTLET.BYPASS.Q");
		// The group and blower station helpers append the number to a fixed name.
		assertThat(LocationSpec.getMetalDosingGroup(3)).isEqualTo("P PRECIPITATION GROUP 3");
		assertThat(LocationSpec.getBlowerStation(1)).isEqualTo("BLOWERSTATION 1");
	}

	@Test
	void equalityCoversTheFourNamesAndACopyKeepsUnitAndAlias() {
		LocationSpec spec = new LocationSpec("BIOLOGY", "LINE 1", "NH4", "", Unit.M3);
		spec.setAlias("Tank north");

		// copy keeps the unit and alias, which equality ignores, so the test checks them
		// separately.
		LocationSpec copy = spec.copy();
		assertThat(copy).isNotSameAs(spec).isEqualTo(spec).hasSameHashCodeAs(spec);
		assertThat(copy.getUnit()).isEqualTo(Unit.M3);
		assertThat(copy.getAlias()).isEqualTo("Tank north");

		assertThat(new LocationSpec("BIOLOGY", "LINE 1", "NH4", "")).as("unit and alias are not part of equality")
				.isEqualTo(spec);
		// A difference in any one of the four names breaks equality.
		assertThat(new LocationSpec("BIOLOGY", "LINE 1", "NH4", "X")).isNotEqualTo(spec);
		assertThat(new LocationSpec("BIOLOGY", "LINE 2", "NH4", "")).isNotEqualTo(spec);
		// A null name does not equal a non-null one, but it does equal another null name.
		assertThat(new LocationSpec((String) null, "LINE 1", "NH4", "")).isNotEqualTo(spec);
		assertThat(new LocationSpec((String) null, "LINE 1", "NH4", "")).isEqualTo(new LocationSpec((String) null, "LINE 1", "NH4", ""));
	}

	@Test
	void convertsToAndFromTheDatabaseName() {
		LocationSpec spec = new LocationSpec("GRIT", "GENERALINFO", "MEASUREMENT", "");

		String dbName = ConvertStringToLocationSpec.convert(spec);
		// Underscores join the four names, so the empty module still leaves a trailing underscore.
		assertThat(dbName).isEqualTo("GRIT_GENERALINFO_MEASUREMENT_");
		assertThat(ConvertStringToLocationSpec.convert(dbName)).isEqualTo(spec);
		// The text null in a part reads back as an empty name.
		assertThat(ConvertStringToLocationSpec.convert("BIOLOGY_null_NH4_null"))
				.isEqualTo(new LocationSpec("BIOLOGY", "", "NH4", ""));
		// Only names with exactly four parts parse; three or five parts give null.
		assertThat(ConvertStringToLocationSpec.convert("BIOLOGY_LINE 1_NH4")).isNull();
		assertThat(ConvertStringToLocationSpec.convert("A_B_C_D_E")).isNull();
	}

	@Test
	void unitOperationMatchesItsExactName() {
		assertThat(UnitOperationEnum.BIOLOGY.match("BIOLOGY")).isTrue();
		// match is case-sensitive and needs the whole name, so a longer name that starts the same
		// does not match.
		assertThat(UnitOperationEnum.BIOLOGY.match("biology")).isFalse();
		assertThat(UnitOperationEnum.PRIMARY.match("PRIMARYSETTLER")).isFalse();
	}
}
