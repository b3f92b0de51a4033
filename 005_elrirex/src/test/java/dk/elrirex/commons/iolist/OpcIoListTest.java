/*
 * Tests the OPC IO list and its helpers. It covers how driver items are built from input and
 * output locations, the rejection of duplicate locations and external names, the black-box JSON
 * dump, the quality carried by status items, and the counters and watchdog that ModuleIoList adds.
 */
package dk.elrirex.commons.iolist;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import dk.elrirex.commons.Unit;
import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.cloud.MeasurementWithReason;
import dk.elrirex.commons.cloud.location.TypeEnum;
import dk.elrirex.commons.cloud.location.UnitOperationEnum;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

class OpcIoListTest {

	private static final LocationSpec NH4 = new LocationSpec(UnitOperationEnum.BIOLOGY, "line 1", TypeEnum.NH4, "");
	private static final LocationSpec SETPOINT = new LocationSpec(UnitOperationEnum.BIOLOGY, "LINE 1", TypeEnum.O2, "SETPOINT");

	private static DriverItem item(LocationSpec location, String externalName) {
		DriverItem item = new DriverItem();
		item.setLocationSpec(location);
		item.setExternalName(externalName);
		return item;
	}

	@Test
	void keepsItemsWithExternalNamesAndWritesTheBlackBoxIoList() throws Exception {
		OpcIoList ioList = new OpcIoList("5");
		ioList.setInputItems(List.of(NH4, new LocationSpec("OUTLET", "", "PO4", "")));
		ioList.setOutputItems(List.of(SETPOINT));
		// Setting the inputs again keeps the earlier PO4 item and does not add NH4 twice, so the
		// list still holds two items.
		ioList.setInputItems(List.of(NH4));

		assertThat(ioList.getInputDriverItems()).hasSize(2).allMatch(DriverItem::isInput);
		// External names are the upper-cased location text with the empty sub unit left out; the
		// three items give three unique names.
		assertThat(ioList.getUniqueExternalNames()).containsExactlyInAnyOrder("BIOLOGY.LINE 1.NH4", "OUTLET.PO4", "BIOLOGY.LINE 1.O2.SETPOINT");
		DriverItem output = ioList.getOutputDriverItems().iterator().next();
		assertThat(output.isInput()).isFalse();

		String text = ioList.toStringAsIoListForBlackBoxtest();
		// The dump has text before its JSON body, so parsing starts at the first '{'.
		JsonNode json = new ObjectMapper().readTree(text.substring(text.indexOf('{')));
		assertThat(json.get("inputDriverItems")).hasSize(2);
		assertThat(json.get("outputDriverItems").get(0).get("locationSpec").get("subType").asText()).isEqualTo("SETPOINT");
		assertThat(json.get("outputDriverItems").get(0).get("input").asBoolean()).isFalse();
		assertThat(json.get("inputDriverItems").get(0).get("input").asBoolean()).isTrue();
		assertThat(json.get("uniqueExternalNames")).hasSize(3);

		ioList.removeOutputDriverItem(output);
		assertThat(ioList.getOutputDriverItems()).isEmpty();
	}

	@Test
	void refusesDuplicatesAndUnknownRemovals() throws Exception {
		OpcIoList ioList = new OpcIoList("5");
		ioList.addInputDriverItem(item(NH4, "PLC.NH4"));
		ioList.addOutputDriverItem(item(SETPOINT, "PLC.SETPOINT"));

		// The same location with a different external name counts as a duplicate on the left side.
		assertThatThrownBy(() -> ioList.addInputDriverItem(item(NH4, "OTHER.NH4"))).isInstanceOf(OpcIoListException.class);
		assertThatThrownBy(() -> ioList.addInputDriverItems(Set.of(item(NH4, "OTHER.NH4")))).isInstanceOf(OpcIoListException.class)
				.hasMessageContaining("Duplicate on left side");
		LocationSpec other = new LocationSpec(UnitOperationEnum.BIOLOGY, "LINE 2", TypeEnum.O2, "SETPOINT");
		// A different location with the same external name counts as a duplicate on the right
		// side.
		assertThatThrownBy(() -> ioList.addOutputDriverItem(item(other, "PLC.SETPOINT"))).isInstanceOf(OpcIoListException.class);
		assertThatThrownBy(() -> ioList.addOutputDriverItems(Set.of(item(other, "PLC.SETPOINT")))).isInstanceOf(OpcIoListException.class)
				.hasMessageContaining("Duplicate on right side");
		// Removing an unknown item throws, and both lists keep their single entries.
		assertThatThrownBy(() -> ioList.removeInputDriverItem(item(other, "PLC.OTHER"))).isInstanceOf(OpcIoListException.class);
		assertThat(ioList.getInputDriverItems()).hasSize(1);
		assertThat(ioList.getOutputDriverItems()).hasSize(1);
	}

	@Test
	void statusItemTakesQualityFromTheMeasurement() {
		DriverItem driverItem = item(NH4, "PLC.NH4");
		StatusDriverItem good = new StatusDriverItem(driverItem, null, new MeasurementWithReason(3.0, 0.0, NH4, null, null, null));
		StatusDriverItem bad = new StatusDriverItem(driverItem, null, new MeasurementWithReason(3.0, 1.0, NH4, null, null, null));
		assertThat(good.isGoodQuality()).isTrue();
		assertThat(bad.isGoodQuality()).isFalse();
		// Quality 0.0 is good and 1.0 is bad, yet the two items compare equal, so the measurement
		// does not take part in equality.
		assertThat(bad).isEqualTo(good);
	}

	@Test
	void moduleIoListAddsCountersAndTheWatchdog() {
		ModuleIoList moduleIoList = new ModuleIoList();
		// These fields are set directly; the watchdog location below is built from them.
		moduleIoList.unitOps = UnitOperationEnum.BIOLOGY;
		moduleIoList.prefix = "LINE 1";
		moduleIoList.moduleName = "MIXER";
		// Each input is added together with a counter, and the watchdog comes last, giving 5
		// entries. METAL gets "METAL COUNTER" in LITER, while the empty subtype gets "COUNTER",
		// and MG_PR_LITER gives no unit.
		moduleIoList.addInputWithCounter(new LocationSpec(UnitOperationEnum.BIOLOGY, "LINE 1", TypeEnum.Q, "METAL", Unit.LITER_PR_HOUR));
		moduleIoList.addInputWithCounter(new LocationSpec(UnitOperationEnum.BIOLOGY, "LINE 1", TypeEnum.Q, "", Unit.MG_PR_LITER));

		List<LocationSpec> inputs = moduleIoList.getIoInputList();

		assertThat(inputs).hasSize(5);
		assertThat(inputs.get(1)).isEqualTo(new LocationSpec(UnitOperationEnum.BIOLOGY, "LINE 1", TypeEnum.Q, "METAL COUNTER"));
		assertThat(inputs.get(1).getUnit()).isEqualTo(Unit.LITER);
		assertThat(inputs.get(3)).isEqualTo(new LocationSpec(UnitOperationEnum.BIOLOGY, "LINE 1", TypeEnum.Q, "COUNTER"));
		assertThat(inputs.get(3).getUnit()).isNull();
		// The watchdog uses type SCADAWD under the module prefix, with the module name as its
		// subtype.
		assertThat(inputs.get(4)).isEqualTo(new LocationSpec(UnitOperationEnum.BIOLOGY, "LINE 1", TypeEnum.SCADAWD, "MIXER"));
	}
}
