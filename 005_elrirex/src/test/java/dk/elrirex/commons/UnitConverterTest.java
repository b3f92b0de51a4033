/*
 * Tests UnitConverter in four areas: converting single values and lists between units of one type,
 * labels and imperial lookups for locations, mapping unit texts to units, and the round trip of
 * settings shown in imperial units and edited back to metric. The settings helper builds one tab
 * with one group holding one chart block of five parameters: three scalars with units, a list and
 * a relation table. Each call to the helper returns fresh objects, so a test can change one copy
 * and compare it with another. convertSettingTapsUnits rewrites the tabs in place.
 * convertParameterFromImperial takes the edited tabs from a SettingUpdateDto2 together with the
 * stored metric tabs, and throws ConversionException when the two structures differ.
 */
package dk.elrirex.commons;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.assertj.core.api.Assertions.within;

import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.dto.watermanager.SettingUpdateDto2;
import dk.elrirex.commons.modules.parameter.ParameterMeta;
import dk.elrirex.commons.modules.parameter.ParameterUi;
import dk.elrirex.commons.modules.parameter.SettingTap;
import dk.elrirex.commons.modules.parameter.SettingTapGroup;
import dk.elrirex.commons.modules.sewerview.StationSensorUnitEnum;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class UnitConverterTest {

  /**
   * Unit strings as stored in settings, with escapes for superscript three and the degree sign.
   */
  private static final String M3H = "[m\u00b3/hr]";
  private static final String CELSIUS = "[\u00b0C]";

  @Test
  void convertsValuesAndListsBetweenUnitsOfOneType() throws Exception {
    // 36 m3/h is 36000 litres over 3600 seconds, which is 10 l/s.
    assertThat(UnitConverter.convert(Unit.M3_PR_HOUR, Unit.LITER_PR_SECOND, 36.0)).isCloseTo(10.0, within(1e-9));
    // 212 °F minus 32 is 180, and 180 times 5/9 is 100 °C.
    assertThat(UnitConverter.convert(Unit.FAHRENHEIT, Unit.CELCIUS, 212.0)).isCloseTo(100.0, within(1e-6));
    // One million US gallons a day is about 3785412 litres over 86400 seconds, close to 43.81 l/s.
    assertThat(UnitConverter.convert(Unit.MGALLON_PR_DAY, Unit.LITER_PR_SECOND, 1.0)).isCloseTo(43.8126364, within(1e-6));
    // The list overload converts each element and keeps the order: 25.4 mm is 1 inch.
    assertThat(UnitConverter.convert(Unit.MM, Unit.INCHES, List.of(25.4, 50.8))).containsExactly(1.0, 2.0);
    assertThat(UnitConverter.convert(Unit.MM_PR_HOUR, Unit.INCH_PR_HOUR, 25.4)).isCloseTo(1.0, within(1e-9));
    // 1 Nm3/s is 3600 Nm3/h
    assertThat(UnitConverter.convert(Unit.NM3_PR_SECOND, Unit.NM3_PR_HOUR, 1.0)).isCloseTo(3600.0, within(1e-9));
    // A null value converts to null; the cast picks the single-value overload over the list one.
    assertThat(UnitConverter.convert(Unit.M3, Unit.LITER, (Double) null)).isNull();

    // Volume and flow are different unit types, so the conversion is refused.
    assertThatThrownBy(() -> UnitConverter.convert(Unit.M3, Unit.M3_PR_HOUR, 1.0))
        .isInstanceOf(ConversionException.class).hasMessageContaining("different type");
    // The list overload checks the types as well, even for a list of one value.
    assertThatThrownBy(() -> UnitConverter.convert(Unit.CELCIUS, Unit.KW, List.of(1.0)))
        .isInstanceOf(ConversionException.class);
  }

  @Test
  void labelsAndLooksUpUnits() {
    // The label depends on both the unit and the location's third name: mg/l reads mg N/l for TN
    // but plain mg/l for an unknown name.
    assertThat(UnitConverter.displayUnit(new LocationSpec("", "", "TN", "", Unit.MG_PR_LITER))).isEqualTo("mg N/l");
    assertThat(UnitConverter.displayUnit(new LocationSpec("", "", "XX", "", Unit.MG_PR_LITER))).isEqualTo("mg/l");
    // Grams per litre for SS gain the SS qualifier.
    assertThat(UnitConverter.displayUnit(new LocationSpec("", "", "SS", "", Unit.G_PR_LITER))).isEqualTo("g SS/l");
    assertThat(UnitConverter.displayUnit(new LocationSpec("", "", "Q", "", Unit.M3_PR_HOUR))).isEqualTo("m3/h");
    // A location without a unit gets an empty label.
    assertThat(UnitConverter.displayUnit(new LocationSpec("", "", "Q", ""))).isEmpty();

    // For cubic metres the imperial unit depends on the fourth name: a counter reads gallons, a
    // flow millions of gallons.
    assertThat(UnitConverter.getImperialUnit(new LocationSpec("", "", "Q", "FLOWCOUNTER", Unit.M3))).isEqualTo(Unit.GALLON);
    assertThat(UnitConverter.getImperialUnit(new LocationSpec("", "", "Q", "FLOW", Unit.M3))).isEqualTo(Unit.MGALLON);
    // Litres per hour become ml/min for CARBON but gallons per minute for CARBONUSED, so
    // CARBONUSED is not handled as CARBON.
    assertThat(UnitConverter.getImperialUnit(new LocationSpec("", "", "Q", "CARBON", Unit.LITER_PR_HOUR))).isEqualTo(Unit.ML_PR_MINUTE);
    assertThat(UnitConverter.getImperialUnit(new LocationSpec("", "", "Q", "CARBONUSED", Unit.LITER_PR_HOUR))).isEqualTo(Unit.GALLON_PR_MINUTE);
    // The unit-only overload maps normal cubic metres per hour to standard cubic feet per minute,
    // and kW maps to itself.
    assertThat(UnitConverter.getImperialUnit(Unit.NM3_PR_HOUR)).isEqualTo(Unit.STANDARD_CUBIC_FEET_PR_MINUTE);
    assertThat(UnitConverter.getImperialUnit(Unit.KW)).isEqualTo(Unit.KW);

    assertThat(UnitConverter.getUnitText("m3/h")).isEqualTo(UnitText.M3_PER_H);
    // getUnitText accepts surrounding spaces, square brackets and upper case.
    assertThat(UnitConverter.getUnitText(" [MG NH4-N/L] ")).isEqualTo(UnitText.MG_NH4_N_PER_L);
    // Text that matches no unit gives null.
    assertThat(UnitConverter.getUnitText("furlong")).isNull();
    // grams per litre are G_PR_LITER, milligrams per litre MG_PR_LITER
    assertThat(UnitConverter.unitTextToUnit(UnitText.G_COD_PER_L)).isEqualTo(Unit.G_PR_LITER);
    // The substance named in the text does not change the result: TSS and COD per gram-litre both
    // become G_PR_LITER.
    assertThat(UnitConverter.unitTextToUnit(UnitText.G_TSS_PER_L)).isEqualTo(Unit.G_PR_LITER);
    assertThat(UnitConverter.unitTextToUnit(UnitText.MG_COD_PER_L)).isEqualTo(Unit.MG_PR_LITER);

    // Units are found by their display name.
    assertThat(Unit.getByName("Nm3/s")).isEqualTo(Unit.NM3_PR_SECOND);
    // The units of one type come back in a fixed order, with the metric air flows first.
    assertThat(Unit.getUnitsOfType(UnitType.AIRFLOW))
        .containsExactly(Unit.NM3_PR_HOUR, Unit.NM3_PR_SECOND, Unit.STANDARD_CUBIC_FEET_PR_MINUTE);
    // UnitText.findByName needs the exact bracketed form, so the same text without brackets gives
    // null.
    assertThat(UnitText.findByName("[mg/l]")).isEqualTo(UnitText.MG_PER_L);
    assertThat(UnitText.findByName("mg/l")).isNull();
    assertThat(UnitText.convertStationSensorUnitEnum(StationSensorUnitEnum.NTU)).isEqualTo(UnitText.NTU);
    // The sensor enum's MGALLONS_PER_DAY maps to MGALLON_PR_DAY despite the different spelling.
    assertThat(UnitText.convertStationSensorUnitEnum(StationSensorUnitEnum.MGALLONS_PER_DAY)).isEqualTo(UnitText.MGALLON_PR_DAY);
  }

  @Test
  void showsSettingsInImperialAndTakesAnImperialEditBackToMetric() throws Exception {
    List<SettingTap> imperial = settings();
    // Conversion happens in place, so the imperial list now holds converted units and values.
    UnitConverter.convertSettingTapsUnits(imperial);

    // ui is the same object the tabs hold, so it reflects every later in-place conversion.
    ParameterUi ui = imperial.get(0).getGroup().get(0).getParametersUi().get(0);
    assertThat(ui.getxAxisUnit()).isEqualTo("[mgallon/day]");
    assertThat(ui.getyAxisUnit1()).isEqualTo("[\u00b0F]");
    List<ParameterMeta> p = ui.getParameters();
    assertThat(p.get(0).getUnit()).isEqualTo("[mgallon/day]");
    // 100 m3/h is 2400 m3 a day, about 634013 US gallons, which is 0.634 million gallons a day.
    assertThat(p.get(0).getValue()).isCloseTo(0.634012926, within(1e-9));
    assertThat(p.get(1).getUnit()).isEqualTo("[mg TSS/l]");
    // 1.5 g/l becomes 1500 mg/l, and the TSS qualifier is kept.
    assertThat(p.get(1).getValue()).isCloseTo(1500.0, within(1e-9));
    // 20 °C is 20 × 9/5 + 32 = 68 °F.
    assertThat(p.get(2).getValue()).isCloseTo(68.0, within(1e-6));
    assertThat(p.get(3).getUnit()).isEqualTo("[inch]");
    // The list entries 25.4 and 50.8 mm become 1 and 2 inches.
    assertThat(p.get(3).getValues()).containsExactly(1.0, 2.0);
    // The relation's columns follow the block's axis units: 157.725491 m3/h times 24 is about
    // 3785.4 m3, one million gallons a day, and 20 °C becomes 68 °F.
    assertThat(p.get(4).getRelation()[0][0]).isCloseTo(1.0, within(1e-9));
    assertThat(p.get(4).getRelation()[0][1]).isCloseTo(68.0, within(1e-6));

    // the user edits the flow; everything else comes back as it was, round-off included
    p.get(0).setValue(1.0);
    // The edited tabs go into the update, and a fresh metric copy from settings serves as the
    // stored reference.
    SettingUpdateDto2 updater = new SettingUpdateDto2();
    updater.setTaps(imperial);
    // Converting back rewrites the same objects in place, so p and ui hold metric values again.
    UnitConverter.convertParameterFromImperial(updater, settings());

    assertThat(p.get(0).getUnit()).isEqualTo(M3H);
    // One million gallons a day converts back to 157.725491 m3/h.
    assertThat(p.get(0).getValue()).isCloseTo(157.725491, within(1e-9));
    // The unit string comes back in its stored form, with an upper-case L.
    assertThat(p.get(1).getUnit()).isEqualTo("[g TSS/L]");
    assertThat(p.get(1).getValue()).isEqualTo(1.5);
    assertThat(p.get(2).getUnit()).isEqualTo(CELSIUS);
    assertThat(p.get(2).getValue()).isEqualTo(20.0);
    assertThat(p.get(3).getValues()).containsExactly(25.4, 50.8);
    // The relation cell 1.0 converts back to 157.725491, the stored value.
    assertThat(p.get(4).getRelation()).isDeepEqualTo(new double[][] {{157.725491, 20.0}});
    // The axis units are restored to their metric strings as well.
    assertThat(ui.getxAxisUnit()).isEqualTo(M3H);
    assertThat(ui.getyAxisUnit1()).isEqualTo(CELSIUS);
  }

  @Test
  void refusesAnImperialEditWhoseStructureChanged() throws Exception {
    // An update whose tabs were never set cannot be matched against the stored tab.
    SettingUpdateDto2 updater = new SettingUpdateDto2();
    assertThatThrownBy(() -> UnitConverter.convertParameterFromImperial(updater, settings()))
        .isInstanceOf(ConversionException.class);

    // Two tabs against one stored tab are refused.
    updater.setTaps(List.of(settings().get(0), settings().get(0)));
    assertThatThrownBy(() -> UnitConverter.convertParameterFromImperial(updater, settings()))
        .isInstanceOf(ConversionException.class);

    // Same shape, but one parameter's external name no longer matches the stored one, which is
    // also refused.
    List<SettingTap> renamed = settings();
    renamed.get(0).getGroup().get(0).getParametersUi().get(0).getParameters().get(2).setExternalName("Other");
    updater.setTaps(renamed);
    assertThatThrownBy(() -> UnitConverter.convertParameterFromImperial(updater, settings()))
        .isInstanceOf(ConversionException.class).hasMessageContaining("Error in update object");
  }

  /**
   * Builds a fresh metric settings tree on every call; the outer list is an ArrayList so it can be
   * changed, while the inner List.of lists cannot.
   */
  private static List<SettingTap> settings() {
    ParameterUi ui = new ParameterUi();
    ui.setXAxisUnit(M3H);
    ui.setYAxisUnit1(CELSIUS);
    ui.setParameters(List.of(
        meta("flow", M3H, 100.0, null, null),
        meta("tss", "[g TSS/L]", 1.5, null, null),
        meta("temp", CELSIUS, 20.0, null, null),
        meta("levels", "[mm]", null, List.of(25.4, 50.8), null),
        meta("curve", null, null, null, new double[][] {{157.725491, 20.0}})));
    return new ArrayList<>(List.of(new SettingTap("Tap", List.of(new SettingTapGroup("G", "g", List.of(ui))))));
  }

  /**
   * Fills one parameter, using the same text for its internal and external name; value, list and
   * relation may each be null.
   */
  private static ParameterMeta meta(String name, String unit, Double value, List<Double> values, double[][] relation) {
    ParameterMeta meta = new ParameterMeta();
    meta.setName(name);
    meta.setExternalName(name);
    meta.setUnit(unit);
    meta.setValue(value);
    meta.setValues(values);
    meta.setRelation(relation);
    return meta;
  }
}
