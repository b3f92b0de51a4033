/*
 * Converts measurement values and unit labels between a setting's own units and the imperial units
 * chosen for it, and maps edited imperial settings back. Unit carries a type, a conversion factor
 * and an offset against a default unit, and convert works through them. The getImperialUnit
 * methods choose the target unit, and getUnitText with unitTextToUnit turn free-text labels into
 * Unit values. convertSettingTapsUnits walks taps, groups, ParameterUi and ParameterMeta,
 * rewriting values, lists, relation tables and labels in place. convertParameterFromImperial pairs
 * an edited copy with stored taps index by index, converts changed entries back, and restores
 * stored numbers where only rounding differs.
 */
package dk.elrirex.commons;

import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.dto.watermanager.SettingUpdateDto2;
import dk.elrirex.commons.modules.parameter.ParameterMeta;
import dk.elrirex.commons.modules.parameter.ParameterUi;
import dk.elrirex.commons.modules.parameter.SettingTap;
import dk.elrirex.commons.modules.parameter.SettingTapGroup;

import java.util.Arrays;
import java.util.List;

/**
 * Only static helpers and no fields, so each method works on its arguments alone and changes only
 * the objects it is passed.
 */
public class UnitConverter {

  /**
   * Converts each value through the default unit of the shared unit type: to default is (v -
   * inputOffset) * inputFactor, from default is d / outputFactor + outputOffset. With input factor
   * 2, offset 0 and output factor 4, offset 10, a value 6 becomes 6 * 2 = 12, then 12 / 4 + 10 =
   * 13. The converted result comes from Stream.toList, which cannot be modified.
   */
  public static List<Double> convert(Unit inputUnit, Unit outputUnit, List<Double> values) throws ConversionException {

    // The type check runs first, so mismatched units throw even for a null or empty list.
    if (!inputUnit.getUnitType().equals(outputUnit.getUnitType())) {
      throw new ConversionException("inputUnit and OutputUnit are of different type. " + inputUnit + " and " + outputUnit);
    }

    // Same unit, null or empty input return the very list passed in, not a new one.
    if (inputUnit.equals(outputUnit) || values == null || values.isEmpty()) {
      return values;
    } else if (inputUnit.isDefaultUnit()) {
      return values.stream()
          .map(value -> ((value / outputUnit.getConversionFactor()) + outputUnit.getOffset()))
          .toList();
    } else if (outputUnit.isDefaultUnit()) {
      return values.stream()
          .map(value -> ((value - inputUnit.getOffset()) * inputUnit.getConversionFactor()))
          .toList();
    } else {
      return values.stream()
          .map(value -> ((value - inputUnit.getOffset()) * inputUnit.getConversionFactor() / outputUnit.getConversionFactor()) + outputUnit.getOffset())
          .toList();
    }
  }

  /**
   * Single-value twin of the list overload, with the same check order and formulas. A null value
   * comes back unchanged, but only after the type check. The relation conversion reaches this
   * overload by boxing each double.
   */
  public static Double convert(Unit inputUnit, Unit outputUnit, Double value) throws ConversionException {
    if (!inputUnit.getUnitType().equals(outputUnit.getUnitType())) {
      throw new ConversionException("inputUnit and OutputUnit are of different type. " + inputUnit + " and " + outputUnit);
    }

    if (inputUnit.equals(outputUnit) || value == null) {
      return  value;
    } else if (inputUnit.isDefaultUnit()) {
      return ((value / outputUnit.getConversionFactor()) + outputUnit.getOffset());

    } else if (outputUnit.isDefaultUnit()) {
      return ((value - inputUnit.getOffset()) * inputUnit.getConversionFactor());

    } else {
      return ((value - inputUnit.getOffset()) * inputUnit.getConversionFactor() / outputUnit.getConversionFactor()) + outputUnit.getOffset();
    }
  }

  // Display text for a location's unit; concentration units are qualified by the location type.
  public static String displayUnit(LocationSpec location) {

    Unit unit = location.getUnit();
    if (unit == null) {
      return "";
    }
    // Only the three concentration units read location.getType(). For them the type must be
    // non-null, because a switch on a null String throws NullPointerException. Any unlisted type
    // falls back to the bare unit label.
    return switch (unit) {
      case MG_PR_LITER ->
          switch (location.getType()) {
        case "TN" ->
            "mg N/l";
        case "TP" ->
            "mg P/l";
        case "NH4" ->
            "mg NH4-N/l";
        case "NO3" ->
            "mg NO3-N/l";
        case "NO2" ->
            "mg NO2-N/l";
        case "PO4" ->
            "mg PO4-N/l";
        case "O2" ->
            "mg O2-N/l";
        case "TOC" ->
            "mg COD/l";
        default ->
            "mg/l";
      };
      case G_PR_M3 ->
          switch (location.getType()) {
        case "CODDOSE" ->
            "g COD/m3";
        default ->
            "g/m3";

      };
      case G_PR_LITER ->
          switch (location.getType()) {
        case "SS" ->
            "g SS/l";
        default ->
            "g/l";
      };
      // Every other unit uses its own name, whatever the location type.
      default ->
          unit.getName();
    };
  }

  /**
   * Picks the imperial unit for a location's unit, using type and subtype where the bare unit is
   * not enough. M3 becomes GALLON when the subtype ends with COUNTER. LITER_PR_HOUR becomes
   * ML_PR_MINUTE when the type contains Q and the subtype contains CARBON but not USED. Units
   * without a mapping come back unchanged, so callers detect "no conversion" by equality with the
   * input.
   */
  public static Unit getImperialUnit(LocationSpec location) {
    Unit unit = location.getUnit();
    if (unit == null) {
      return null;
    }

    if (unit.equals(Unit.M3)) {
      // The subtype must be non-null here. Only a suffix match counts, so COUNTER elsewhere in the
      // subtype still selects MGALLON.
      if (location.getSubType().endsWith("COUNTER")) {
        return Unit.GALLON;
      } else {
        return Unit.MGALLON;
      }
    } else if (unit.equals(Unit.M)) {
      return Unit.FOOT;
    } else if (unit.equals(Unit.CM)) {
      return Unit.INCHES;
    } else if (unit.equals(Unit.MM)) {
      return Unit.INCHES;
    } else if (unit.equals(Unit.M3_PR_HOUR)) {
      return Unit.MGALLON_PR_DAY;
    } else if (unit.equals(Unit.M3_PR_DAY)) {
      return Unit.MGALLON_PR_DAY;
    } else if (unit.equals(Unit.LITER_PR_SECOND)) {
      return Unit.MGALLON_PR_DAY;
    } else if (unit.equals(Unit.LITER_PR_HOUR)) {
      if (location.getType().contains("Q") && location.getSubType().contains("CARBON") && !location.getSubType().contains("USED")) {
        return Unit.ML_PR_MINUTE;
      }
      return Unit.GALLON_PR_MINUTE;
    } else if (unit.equals(Unit.CELCIUS)) {
      return Unit.FAHRENHEIT;
    } else if (unit.equals(Unit.G_PR_LITER)) {
        return Unit.MG_PR_LITER;
    } else if (unit.equals(Unit.MM_PR_HOUR)) {
      return Unit.INCH_PR_HOUR;
    } else if (unit.equals(Unit.NM3_PR_HOUR)) {
      return Unit.STANDARD_CUBIC_FEET_PR_MINUTE;
    } else {
      return unit;
    }
  }

  /**
   * Same table as the location overload, minus location context: M3 always becomes MGALLON and
   * LITER_PR_HOUR always GALLON_PR_MINUTE. convertParameterUi uses it for axis units, so axis
   * units never get the COUNTER or CARBON variants.
   */
  public static Unit getImperialUnit(Unit unit) {
    if (unit == null) {
      return null;
    }
    if (unit.equals(Unit.M3)) {
      return Unit.MGALLON;
    } else if (unit.equals(Unit.M)) {
        return Unit.FOOT;
    } else if (unit.equals(Unit.CM)) {
        return Unit.INCHES;
    } else if (unit.equals(Unit.MM)) {
        return Unit.INCHES;
    } else if (unit.equals(Unit.M3_PR_HOUR)) {
      return Unit.MGALLON_PR_DAY;
    } else if (unit.equals(Unit.M3_PR_DAY)) {
      return Unit.MGALLON_PR_DAY;
    } else if (unit.equals(Unit.LITER_PR_SECOND)) {
      return Unit.MGALLON_PR_DAY;
    } else if (unit.equals(Unit.LITER_PR_HOUR)) {
      return Unit.GALLON_PR_MINUTE;
    } else if (unit.equals(Unit.CELCIUS)) {
      return Unit.FAHRENHEIT;
    } else if (unit.equals(Unit.G_PR_LITER)) {
      return Unit.MG_PR_LITER;
    } else if (unit.equals(Unit.MM_PR_HOUR)) {
      return Unit.INCH_PR_HOUR;
    } else if (unit.equals(Unit.NM3_PR_HOUR)) {
      return Unit.STANDARD_CUBIC_FEET_PR_MINUTE;
    } else {
      return unit;
    }
  }

  /**
   * Label-level counterpart of getImperialUnit, mapping a UnitText to the imperial UnitText and
   * keeping qualifiers such as COD, SS and TSS that Unit drops. The spec list matters only for M3
   * and L_PER_H, where one matching spec is enough (anyMatch). An empty list, as
   * imperialUnitString passes, yields MGALLON and GALLON_PR_MINUTE.
   */
  public static UnitText getImperialUnitText(UnitText metric, List<LocationSpec> locationSpecs) {
    if (metric == null) {
      return null;
    }
    if (metric.equals(UnitText.M3)) {
      if (locationSpecs.stream().anyMatch((locationSpec) -> locationSpec.getSubType().endsWith("COUNTER"))) {
        return UnitText.GALLON;
      } else {
        return UnitText.MGALLON;
      }
    } else if (metric.equals(UnitText.M)) {
      return UnitText.FOOT;
    } else if (metric.equals(UnitText.CM)) {
      return UnitText.INCH;
    } else if (metric.equals(UnitText.MM)) {
      return UnitText.INCH;
    } else if (metric.equals(UnitText.M3_PER_H)) {
      return UnitText.MGALLON_PR_DAY;

    } else if (metric.equals(UnitText.M3_PER_DAY)) {
      return UnitText.MGALLON_PR_DAY;
    } else if (metric.equals(UnitText.L_PER_S)) {
      return UnitText.MGALLON_PR_DAY;
    } else if (metric.equals(UnitText.L_PER_H)) {
      if (locationSpecs.stream().anyMatch((location) -> location.getType().contains("Q") && location.getSubType().contains("CARBON") && !location.getSubType().contains("USED"))) {
        return UnitText.ML_PER_MINUTE;
      }
      return UnitText.GALLON_PR_MINUTE;
    } else if (metric.equals(UnitText.C)) {
      return UnitText.FAHRENHEIT;
    } else if (metric.equals(UnitText.G_COD_PER_L)) {
      return UnitText.MG_COD_PER_L;
    } else if (metric.equals(UnitText.G_SS_PER_L)) {
      return UnitText.MG_SS_PER_L;
    } else if (metric.equals(UnitText.G_TSS_PER_L)) {
      return UnitText.MG_TSS_PER_L;
    } else if (metric.equals(UnitText.G_PER_L)) {
      return UnitText.MG_PER_L;
    } else if (metric.equals(UnitText.MM_PER_HOUR)) {
      return UnitText.INCH_PR_HOUR;
    } else if (metric.equals(UnitText.NORMAL_M3_PER_HOUR)) {
      return UnitText.STANDARD_CUBIC_FEET_PR_MINUTE;
    } else {
      return metric;
    }
  }

  /**
   * Collapses a label to the Unit used for arithmetic, so several texts share one Unit:
   * G_P_PER_M3, G_COD_M3 and G_ME_PER_M3 all become G_PR_M3. Texts without a Unit give
   * NOT_IMPLEMENTED, and null comes back only for null input. The switch has no default, so the
   * compiler requires a case for every UnitText constant; a new constant needs a case here.
   */
  public static Unit unitTextToUnit(UnitText unitText) {
    if (unitText == null) {
      return null;
    }

    return switch (unitText) {
      case M3 ->
        Unit.M3;
      case MM ->
        Unit.MM;
      case CM ->
        Unit.CM;
      case M ->
        Unit.M;
      case M3_PER_H ->
        Unit.M3_PR_HOUR;
      case M3_PER_DAY ->
        Unit.M3_PR_DAY;
      case M3_PER_S ->
        Unit.M3_PR_SECOND;
      case L_PER_S ->
        Unit.LITER_PR_SECOND;
      case L_PER_H ->
        Unit.LITER_PR_HOUR;
      case C ->
        Unit.CELCIUS;
      case G_PER_M3 ->
        Unit.G_PR_M3;
      case G_P_PER_M3 ->
        Unit.G_PR_M3;
      case G_COD_M3 ->
        Unit.G_PR_M3;
      case G_O2_PER_H_M3 ->
        Unit.G_PR_M3;
      case G_SS_PER_L ->
        Unit.G_PR_LITER;
      case G_COD_PER_L ->
        Unit.G_PR_LITER;
      case G_TSS_PER_L ->
        Unit.G_PR_LITER;
      case MG_NH4_NCY_PER_L ->
        Unit.MG_PR_LITER;
      case MG_N_PER_L ->
        Unit.MG_PR_LITER;
      case MG_NH4_N_PER_L ->
        Unit.MG_PR_LITER;
      case MG_NO3_N_PER_L ->
        Unit.MG_PR_LITER;
      case MG_N2O_N_PER_L ->
        Unit.MG_PR_LITER;
      case MG_NH4_N_PER_L_PER_HOUR ->
        Unit.MG_PR_LITER_PR_HOUR;
      case MG_PO4_PER_L ->
        Unit.MG_PR_LITER;
      case MG_SS_PER_L ->
        Unit.MG_PR_LITER;
      case MG_O2_PER_L ->
        Unit.MG_PR_LITER;
      case MG_P_PER_L ->
        Unit.MG_PR_LITER;
      case MG_TOC_PER_L ->
        Unit.MG_PR_LITER;
      case MG_COD_PER_L ->
        Unit.MG_PR_LITER;
      case MG_TSS_PER_L ->
        Unit.MG_PR_LITER;
      case NORMAL_M3_PER_HOUR ->
        Unit.NM3_PR_HOUR;
      case STANDARD_CUBIC_FEET_PR_MINUTE ->
        Unit.STANDARD_CUBIC_FEET_PR_MINUTE;
      case KG_N2O_N_PER_DAY ->
        Unit.KG_N2O_N_PR_DAY;
      case KG_N_PER_DAY ->
        Unit.KG_PR_DAY;
      case KG_COD_PER_HOUR ->
        Unit.NOT_IMPLEMENTED;
      case KG_PER_DAY ->
        Unit.KG_PR_DAY;
      case KG_NH4_PER_DAY ->
        Unit.KG_PR_DAY;
      case MG_PER_L ->
        Unit.MG_PR_LITER;
      case G_PER_L ->
        Unit.G_PR_LITER;
      case DAYS ->
        Unit.NOT_IMPLEMENTED;
      case HOUR ->
        Unit.NOT_IMPLEMENTED;
      case MINUTE ->
        Unit.MINUTE;
      case SECOND ->
        Unit.NOT_IMPLEMENTED;
      case MILLISECOND ->
        Unit.NOT_IMPLEMENTED;
      case PERCENT ->
        Unit.PERCENTAGE;
      case YEAR ->
        Unit.NOT_IMPLEMENTED;
      case KW ->
        Unit.KW;
      case KWH ->
        Unit.KWH;
      case WH ->
        Unit.WH;
      case NTU ->
        Unit.NTU;
      case HZ ->
        Unit.HZ;
      case HPA ->
        Unit.NOT_IMPLEMENTED;
      case BAR ->
        Unit.NOT_IMPLEMENTED;
      case MBAR ->
        Unit.MBAR;
      case ML_PER_M3 ->
        Unit.ML_PR_M3;
      case ML_PER_MINUTE ->
        Unit.ML_PR_MINUTE;
      case KG ->
        Unit.KG;
      case MM_PER_HOUR ->
        Unit.MM_PR_HOUR;
      case INCH_PR_HOUR ->
        Unit.INCH_PR_HOUR;
      case FOOT ->
        Unit.FOOT;
      case INCH ->
        Unit.INCHES;
      case MGALLON ->
        Unit.MGALLON;
      case GALLON ->
        Unit.GALLON;
      case MGALLON_PR_DAY ->
        Unit.MGALLON_PR_DAY;
      case GALLON_PR_MINUTE ->
        Unit.GALLON_PR_MINUTE;
      case FAHRENHEIT ->
        Unit.FAHRENHEIT;
      case MILLI_VOLT ->
        Unit.NOT_IMPLEMENTED;
      case MILLI_VOLT_PER_MINUTE ->
        Unit.NOT_IMPLEMENTED;
      case MICROG_PER_L ->
        Unit.NOT_IMPLEMENTED;
      case WD_STATUS ->
        Unit.NOT_IMPLEMENTED;
      case DASH ->
        Unit.NOT_IMPLEMENTED;
      case TON ->
        Unit.NOT_IMPLEMENTED;
      case PH ->
        Unit.NOT_IMPLEMENTED;
      case TURBIDITY ->
        Unit.NOT_IMPLEMENTED;
      case MU_S_PER_CM ->
        Unit.NOT_IMPLEMENTED;
      case PPM ->
        Unit.NOT_IMPLEMENTED;
      case RATIO ->
        Unit.NOT_IMPLEMENTED;
      case G_ME_PER_M3 ->
        Unit.G_PR_M3;
      case G_POLYMER_PER_M3 ->
        Unit.G_PR_M3;
      case ONE_TO_5 ->
        Unit.NOT_IMPLEMENTED;
      case NTU_AND_SS ->
        Unit.NOT_IMPLEMENTED;
      case STYRINGS_NIVEAU ->
        Unit.NOT_IMPLEMENTED;
      case CONTROL_MODE ->
        Unit.NOT_IMPLEMENTED;
      case L ->
        Unit.LITER;
      case PERCENT_N_TIME ->
        Unit.NOT_IMPLEMENTED;
      case CORRECTION_FACTOR ->
        Unit.NOT_IMPLEMENTED;
      case PRIM_SEC_PLC ->
        Unit.NOT_IMPLEMENTED;
      case EURO_PER_MWH ->
        Unit.NOT_IMPLEMENTED;
      case KG_N2O_YTD ->
        Unit.KG;
      case M3_PER_H_TIMES_SS_PER_L ->
        Unit.NOT_IMPLEMENTED;
      case NORMAL_M3_PER_H_OR_HPA ->
        Unit.NOT_IMPLEMENTED;
      case PERCENT_OF_AERATION_CAPACITY ->
        Unit.NOT_IMPLEMENTED;
      case PHASE_CODE ->
        Unit.NOT_IMPLEMENTED;
      case COMPLIANCE_RISK ->
        Unit.NOT_IMPLEMENTED;
      case OVERFLOW_COST ->
        Unit.NOT_IMPLEMENTED;
      case DAILY_CHANGE ->
        Unit.NOT_IMPLEMENTED;
      case DISCOUNT ->
        Unit.NOT_IMPLEMENTED;
      case VOLUME_NEXT_2_HOURS ->
        Unit.NOT_IMPLEMENTED;
      case RAIN_NEXT_2_HOURS ->
        Unit.NOT_IMPLEMENTED;
      case ON_OFF ->
        Unit.NOT_IMPLEMENTED;
      case CONTROL_LEVEL ->
        Unit.NOT_IMPLEMENTED;
      case STATE ->
        Unit.NOT_IMPLEMENTED;
      case M_OR_PERCENT ->
        Unit.NOT_IMPLEMENTED;
      case STATE_OR_PERCENT ->
        Unit.NOT_IMPLEMENTED;
      case PERCENT_OR_MINUTE ->
        Unit.NOT_IMPLEMENTED;
      case PRESSURE ->
        Unit.NOT_IMPLEMENTED;
      case MU_G_N_PER_L_PER_MINUTE ->
        Unit.NOT_IMPLEMENTED;
      case MU_G_P_PER_L_PER_MINUTE ->
        Unit.NOT_IMPLEMENTED;
      case G_N_PER_M3 ->
        Unit.NOT_IMPLEMENTED;
      case G_N_PER_M3_DAY ->
        Unit.NOT_IMPLEMENTED;
      case TSA ->
        Unit.NOT_IMPLEMENTED;
      case SA ->
        Unit.NOT_IMPLEMENTED;
    };
  }

  /**
   * Converts every tap in place through convertSettingTap; a null or empty list does nothing.
   */
  public static void convertSettingTapsUnits(List<SettingTap> settingTaps) throws ConversionException {
    if (settingTaps == null || settingTaps.isEmpty()) {
      return;
    }
    for (SettingTap settingTap : settingTaps) {
      convertSettingTap(settingTap);
    }
  }

  /**
   * A null tap is skipped, but a tap's group list must be non-null. Each group is converted in
   * turn.
   */
  public static void convertSettingTap(SettingTap settingTap) throws ConversionException {
    if (settingTap == null) {
      return;
    }
    for (SettingTapGroup settingTapGroup : settingTap.getGroup()) {
      convertSettingTabGroup(settingTapGroup);
    }
  }

  /**
   * Converts each ParameterUi of the group; the list must be non-null.
   */
  private static void convertSettingTabGroup(SettingTapGroup settingTapGroup) {

    for (ParameterUi parameterUi : settingTapGroup.getParametersUi()) {
      convertParameterUi(parameterUi);
    }
  }

  /**
   * Converts the two axis labels of one ParameterUi, then every ParameterMeta in it. The axis
   * Units found here, original and imperial, are passed down so that relation tables of x,y pairs
   * can be converted with them.
   */
  private static void convertParameterUi(ParameterUi parameterUi) {

    // A null or unrecognized label gives null, which leaves the axis unit null and later skips
    // relation conversion.
    UnitText xAxisUnitText = UnitConverter.getUnitText(parameterUi.getxAxisUnit());
    Unit xAaxisUnit = null;
    if (xAxisUnitText != null) {
      xAaxisUnit = unitTextToUnit(xAxisUnitText);
    }
    Unit imperialXAxisUnit = UnitConverter.getImperialUnit(xAaxisUnit);
    // The label is rewritten only when the Unit actually changes. Axis numbers are not touched
    // here; they change only through each meta's relation conversion.
    if (xAaxisUnit != null && !xAaxisUnit.equals(imperialXAxisUnit)) {
      parameterUi.setXAxisUnit(imperialUnitString(imperialXAxisUnit, xAxisUnitText));
    }

    UnitText yAxisUnitText = UnitConverter.getUnitText(parameterUi.getyAxisUnit1());
    Unit yAaxisUnit = null;
    if (yAxisUnitText != null) {
      yAaxisUnit = unitTextToUnit(yAxisUnitText);
    }
    Unit imperialYAxisUnit = UnitConverter.getImperialUnit(yAaxisUnit);
    // Same rule as for the x axis, applied to the first y-axis label.
    if (yAxisUnitText != null && !yAaxisUnit.equals(imperialYAxisUnit)) {
      parameterUi.setYAxisUnit1(imperialUnitString(imperialYAxisUnit, yAxisUnitText));
    }

    // Each meta gets both axis pairs even when they are null, and convertParameterMeta then skips
    // its relation.
    for (ParameterMeta parameterMeta : parameterUi.getParameters()) {
      convertParameterMeta(parameterMeta, xAaxisUnit, imperialXAxisUnit, yAaxisUnit, imperialYAxisUnit, parameterUi);
    }
  }

  /**
   * Builds the label for a converted number. It prefers the imperial UnitText name, which keeps
   * qualifiers, and falls back to the Unit name when the text table maps the text to itself.
   * Example: G_COD_PER_L converts through G_PR_LITER to MG_PR_LITER, and the label becomes the
   * name of MG_COD_PER_L. unitText must be non-null.
   */
  private static String imperialUnitString(Unit imperialUnit, UnitText unitText) {

    UnitText imperial = getImperialUnitText(unitText, List.of());
    if (imperial.equals(unitText)) {
      return imperialUnit.getName();
    }
    return imperial.getName();

  }

  /**
   * Converts one parameter in place: first its unit and value or list, then its relation table
   * using the axis units of the enclosing ParameterUi. A non-null scalar value wins, so the list
   * is converted only when the value is null. The unit label changes only if one of them was
   * converted. A ConversionException is caught, leaving the meta converted as far as it got.
   */
  public static void convertParameterMeta(ParameterMeta parameterMeta, Unit xAaxisUnit, Unit imperialXAxisUnit, Unit yAaxisUnit, Unit imperialYAxisUnit, ParameterUi parameterUi) {

    UnitText unitText = UnitConverter.getUnitText(parameterMeta.getUnit());
    try {
      if (unitText != null) {
        Unit unit = UnitConverter.unitTextToUnit(unitText);
        if (unit == null) {
          return;
        }
        // The Unit is wrapped in a LocationSpec only to reach the location overload of
        // getImperialUnit.
        LocationSpec location = new LocationSpec("", "", "", "", unit);

        Unit imperialUnit = UnitConverter.getImperialUnit(location);
        // With no imperial counterpart, value and unit stay as they are; the relation step below
        // still runs.
        if (imperialUnit == null || unit.equals(imperialUnit)) {

        } else {
          if (parameterMeta.getValue() != null) {
            Double convertedValue = UnitConverter.convert(unit, imperialUnit, parameterMeta.getValue());
            parameterMeta.setValue(convertedValue);
            parameterMeta.setUnit(imperialUnitString(imperialUnit, unitText));
          } else if (parameterMeta.getValues() != null) {
            List<Double> convertedValues = UnitConverter.convert(unit, imperialUnit, parameterMeta.getValues());
            parameterMeta.setValues(convertedValues);
            parameterMeta.setUnit(imperialUnitString(imperialUnit, unitText));
          }
        }

      }

      // Relations are optional; a null or empty table ends the work here.
      if (parameterMeta.getRelation() == null || parameterMeta.getRelation().length <= 0) {
        return;
      }

      // All four axis units must be known, since each row's x uses the x pair and its y uses the y
      // pair.
      if (xAaxisUnit == null || imperialXAxisUnit == null || imperialYAxisUnit == null || yAaxisUnit == null) {
        return;
      }

      // Mutates the relation array in place, so no setter call follows.
      UnitConverter.convert(xAaxisUnit, imperialXAxisUnit, yAaxisUnit, imperialYAxisUnit, parameterMeta.getRelation());

      new LocationSpec("", "", "", "", xAaxisUnit);

    } catch (ConversionException ex) {
    }
  }

  /**
   * Converts a relation table in place row by row: column 0 with the x units, column 1 with the y
   * units. Each row needs at least two entries, and later entries are left alone. Each double is
   * boxed for the Double overload and the result unboxed back. A type mismatch throws on the first
   * row, after at most that row's x has been converted.
   */
  public static void convert(Unit unit, Unit imperialUnit, Unit unitYaxis, Unit imperialUnitYaxis, double[][] relation) throws ConversionException {

    for (int i = 0; i < relation.length; i++) {
      relation[i][0] = convert(unit, imperialUnit, relation[i][0]);
      relation[i][1] = convert(unitYaxis, imperialUnitYaxis, relation[i][1]);
    }

  }

  /**
   * Returns the first UnitText, in declaration order, whose name matches after normalization; null
   * or no match gives null. Because the first hit wins, two constants whose names normalize alike
   * always resolve to the earlier one.
   */
  public static UnitText getUnitText(String text) {
    if (text == null) {
      return null;
    }
    for (UnitText unitText : UnitText.values()) {
      if (compareIgnoreBracketsSpacesAndCase(unitText, text)) {
        return unitText;
      }
    }
    return null;
  }

  /**
   * Normalizes both sides alike: strips whitespace, square brackets and parentheses, turns
   * superscript three into 3, lowercases, then shortens every "hr" to "h". Example: "m³/hr" and
   * "[M3 / h]" both become "m3/h" and match. Lowercasing runs before the "hr" replacement, so "HR"
   * is caught too.
   */
  static boolean compareIgnoreBracketsSpacesAndCase(UnitText unitText, String text) {
    String unitTextName = unitText.getName().replaceAll("[\\s\\[\\]()]", "").replace("³", "3").toLowerCase().replace("hr", "h");
    String inputText = text.replaceAll("[\\s\\[\\]()]", "").replace("³", "3").toLowerCase().replace("hr", "h");
    return unitTextName.equals(inputText);
  }

  /**
   * Maps a settings update made in imperial units back onto the stored settings. The updater's
   * entries are paired with settingTaps by index at every level (tap, group, ParameterUi,
   * ParameterMeta), and only the updater's objects are mutated. A null argument, no update taps, a
   * different tap count or parameter count, or a change to any field other than unit, value,
   * values or relation, throws ConversionException.
   */
  public static void convertParameterFromImperial(SettingUpdateDto2 updater, List<SettingTap> settingTaps) throws Exception {
    if (updater == null || settingTaps == null) {
      throw new ConversionException("Parameter Meta is null");
    }
    if (updater.getTaps() == null || updater.getTaps().isEmpty()) {
      throw new ConversionException("");
    }

    List<SettingTap> imperialTaps = updater.getTaps();
    if (imperialTaps.size() != settingTaps.size()) {
      throw new ConversionException("Error in update object: " + updater);
    }

    for (int i = 0; i < imperialTaps.size(); i++) {
      SettingTap imperialTap = imperialTaps.get(i);
      SettingTap settingTap = settingTaps.get(i);
      // Groups, ParameterUi lists and parameter lists are walked by the updater's sizes. The
      // stored side is read at the same positions, so it must be at least as long.
      for (int j = 0; j < imperialTap.getGroup().size(); j++) {
        SettingTapGroup imperialSettingTapGroup = imperialTap.getGroup().get(j);
        SettingTapGroup settingTapGroup = settingTap.getGroup().get(j);
        // Counts parameters of the whole taps, not of this group, and repeats that check for each
        // group.
        if (imperialTap.findParametersMeta().size() != settingTap.findParametersMeta().size()) {
          throw new ConversionException("");
        }
        for (int k = 0; k < imperialSettingTapGroup.getParametersUi().size(); k++) {
          ParameterUi imperialParameterUi = imperialSettingTapGroup.getParametersUi().get(k);
          ParameterUi parameterUi = settingTapGroup.getParametersUi().get(k);
          for (int l = 0; l < imperialParameterUi.getParameters().size(); l++) {
            ParameterMeta newParameterMeta = imperialParameterUi.getParameters().get(l);
            ParameterMeta oldParameterMeta = parameterUi.getParameters().get(l);

            // Non-unit fields must be identical; only units and numbers may differ.
            if (!compareWithoutUnitAndValue(newParameterMeta, oldParameterMeta)) {
              throw new ConversionException("Error in update object: " + updater);
            }

            // Skips metas whose compared fields and numbers all equal the stored ones; the meta's
            // unit label is not part of that check.
            if (!compare(newParameterMeta, oldParameterMeta)) {
              // Numbers are converted back only when a unit label names a different Unit, whether
              // the meta's own unit or an axis label of its ParameterUi.
              if (unitHasChanged(newParameterMeta, oldParameterMeta, imperialParameterUi, parameterUi)) {
                convertUpdaterBack(newParameterMeta, oldParameterMeta, imperialParameterUi, parameterUi);
              }
              // If the back-converted numbers lie within the relative tolerance of the stored
              // ones, the stored numbers replace them. This stops a conversion out and back from
              // drifting by rounding.
              if (compareUnitValuesAndRelationsWithRoundoff(newParameterMeta, oldParameterMeta)) {
                newParameterMeta.setValue(oldParameterMeta.getValue());
                newParameterMeta.setValues(oldParameterMeta.getValues());
                newParameterMeta.setRelation(oldParameterMeta.getRelation());
              }
            }
          }
          // Axis labels are reset to the stored ones only after all metas of this ParameterUi are
          // done, because convertUpdaterBack reads the updater's labels as the source units.
          imperialParameterUi.setXAxisUnit(parameterUi.getxAxisUnit());
          imperialParameterUi.setYAxisUnit1(parameterUi.getyAxisUnit1());
        }
      }
    }

  }

  /**
   * Converts one edited meta from the update's units back to the stored units: its value or list
   * when the unit label differs, then its relation when the axis units differ. Labels are compared
   * by parsed Unit, so two spellings of one Unit need no arithmetic. Returning when both labels
   * parse to the same Unit also skips the relation step.
   */
  private static void convertUpdaterBack(ParameterMeta newParameterMeta, ParameterMeta oldParameterMeta, ParameterUi imperialParameterUi, ParameterUi parameterUi) throws ConversionException {

    if (!UnitConverter.equals(newParameterMeta.getUnit(), oldParameterMeta.getUnit())) {

      Unit oldUnit = unitStringToUnit(oldParameterMeta.getUnit());
      Unit newUnit = unitStringToUnit(newParameterMeta.getUnit());

      // Labels that cannot be parsed leave the numbers and label as sent.
      if (oldUnit != null && newUnit != null) {
        if (oldUnit.equals(newUnit)) {
          return;
        } else if (newParameterMeta.getValue() != null) {
          newParameterMeta.setValue(UnitConverter.convert(newUnit, oldUnit, newParameterMeta.getValue()));
          newParameterMeta.setUnit(oldParameterMeta.getUnit());
        } else if (newParameterMeta.getValues() != null) {
          newParameterMeta.setValues(UnitConverter.convert(newUnit, oldUnit, newParameterMeta.getValues()));
          newParameterMeta.setUnit(oldParameterMeta.getUnit());
        }
      }
    }
    if (newParameterMeta.getRelation() != null) {
      Unit imperialXAxisUnit = unitStringToUnit(imperialParameterUi.getxAxisUnit());

      Unit oldXAxisUnit = unitStringToUnit(parameterUi.getxAxisUnit());
      Unit imperialYAxisUnit = unitStringToUnit(imperialParameterUi.getyAxisUnit1());
      Unit oldYAxisUnit = unitStringToUnit(parameterUi.getyAxisUnit1());

      // Any unparsable axis label leaves the relation as sent.
      if (imperialYAxisUnit == null || imperialXAxisUnit == null || oldYAxisUnit == null || oldXAxisUnit == null) {
        ;
      } else if (imperialXAxisUnit == oldXAxisUnit && imperialYAxisUnit == oldYAxisUnit) {

      } else {
          // Converts from the update's axis units to the stored ones, the reverse direction of
          // convertParameterMeta.
          UnitConverter.convert(imperialXAxisUnit, oldXAxisUnit, imperialYAxisUnit, oldYAxisUnit, newParameterMeta.getRelation());
        }
    }
  }

  /**
   * Parses a label to a Unit in one step; null or unrecognized text gives null, since
   * unitTextToUnit returns null for null.
   */
  private static Unit unitStringToUnit(String unitString) {
    return unitTextToUnit(UnitConverter.getUnitText(unitString));
  }

  /**
   * True when the meta unit or either axis label names a different Unit; spelling differences
   * alone do not count.
   */
  private static boolean unitHasChanged(ParameterMeta newParameterMeta, ParameterMeta oldParameterMeta, ParameterUi imperialParameterUi, ParameterUi parameterUi) {
    return !compareUnits(newParameterMeta.getUnit(), oldParameterMeta.getUnit()) || !compareUnits(imperialParameterUi.getxAxisUnit(), parameterUi.getxAxisUnit()) || !compareUnits(imperialParameterUi.getyAxisUnit1(), parameterUi.getyAxisUnit1());
  }

  /**
   * Null-safe comparison by meaning. Equal strings match without parsing; otherwise both are
   * parsed to a Unit, and unit1 must then resolve to a UnitText because equals is called on its
   * Unit. Example: the names of MG_N_PER_L and MG_PO4_PER_L both map to MG_PR_LITER and count as
   * equal.
   */
  private static boolean compareUnits(String unit1, String unit2) {
    if (unit1 == null && unit2 == null) {
      return true;
    }
    if (unit1 == null || unit2 == null) {
      return false;
    }
    if (unit1.equals(unit2)) {
      return true;
    }
    if (unitTextToUnit(UnitConverter.getUnitText(unit1)).equals(unitTextToUnit(UnitConverter.getUnitText(unit2)))) {
      return true;
    }
    return false;

  }

  /**
   * True when every number the update carries is within tolerance of the stored one. A null value,
   * list or relation on the update side is skipped. When one is present, the stored counterpart
   * must be non-null and of the same size.
   */
  private static boolean compareUnitValuesAndRelationsWithRoundoff(ParameterMeta newParameterMeta, ParameterMeta oldParameterMeta) {
    Double newValue = newParameterMeta.getValue();
    Double oldValue = oldParameterMeta.getValue();
    if (newValue != null && !compareApproximate(oldValue, newValue)) {
      return false;
    }
    if (newParameterMeta.getValues() != null) {
      if (newParameterMeta.getValues().size() != oldParameterMeta.getValues().size()) {
        return false;
      }

      for (int i = 0; i < newParameterMeta.getValues().size(); i++) {
        if (!compareApproximate(newParameterMeta.getValues().get(i), oldParameterMeta.getValues().get(i))) {
          return false;
        }
      }
    }
    if (newParameterMeta.getRelation() != null) {
      if (newParameterMeta.getRelation().length != oldParameterMeta.getRelation().length) {
        return false;
      }
      for (int i = 0; i < newParameterMeta.getRelation().length; i++) {
        if (!compareApproximate(newParameterMeta.getRelation()[i][0], oldParameterMeta.getRelation()[i][0])) {
          return false;
        }
        if (!compareApproximate(newParameterMeta.getRelation()[i][1], oldParameterMeta.getRelation()[i][1])) {
          return false;
        }
      }
    }
    return true;
  }

  /**
   * A relative difference below 1e-4 counts as equal, with the first argument as divisor. Example:
   * 100.0 and 100.005 give 0.005 / 100 = 5e-5 and match, while 100.0 and 100.02 give 2e-4 and do
   * not. A zero divisor with a non-zero other value gives an infinite ratio, hence false, and the
   * up-front zero check avoids 0/0. The list and relation callers pass the new value first, so
   * there the new value is the divisor.
   */
  private static boolean compareApproximate(Double oldValue, Double newValue) {
    if (newValue.equals(0.0) && oldValue.equals(0.0)) {
      return true;
    }

    return Math.abs((newValue - oldValue) / oldValue) < 0.0001;
  }

  /**
   * Compares every field except unit, value, values and relation, the ones a unit conversion may
   * change; getYaxisUnit is still compared. Null on either side is a mismatch.
   */
  private static boolean compareWithoutUnitAndValue(ParameterMeta newParameterMeta, ParameterMeta oldParameterMeta) {
    if (newParameterMeta == null || oldParameterMeta == null) {
      return false;
    }
    return (UnitConverter.equals(newParameterMeta.getExternalName(), oldParameterMeta.getExternalName())
        && UnitConverter.equals(newParameterMeta.getTranslatableName(), oldParameterMeta.getTranslatableName())
        && UnitConverter.equals(newParameterMeta.getYaxisUnit(), oldParameterMeta.getYaxisUnit()))
        && UnitConverter.equals(newParameterMeta.getCometXLocSpec(), oldParameterMeta.getCometXLocSpec())
        && UnitConverter.equals(newParameterMeta.getCometYLocSpec(), oldParameterMeta.getCometYLocSpec())
        && UnitConverter.equals(newParameterMeta.getType(), oldParameterMeta.getType())
        && UnitConverter.equals(newParameterMeta.getDropMenu(), oldParameterMeta.getDropMenu())
        && UnitConverter.equals(newParameterMeta.getRadioOn(), oldParameterMeta.getRadioOn())
        && UnitConverter.equals(newParameterMeta.getRadioOff(), oldParameterMeta.getRadioOff())
        && UnitConverter.equals(newParameterMeta.getName(), oldParameterMeta.getName())
        && UnitConverter.equals(newParameterMeta.getSubUnitElement(), oldParameterMeta.getSubUnitElement())
        && UnitConverter.equals(newParameterMeta.getRepeat(), oldParameterMeta.getRepeat())
        && UnitConverter.equals(newParameterMeta.getControlType(), oldParameterMeta.getControlType())
        && UnitConverter.equals(newParameterMeta.getValueTxt(), oldParameterMeta.getValueTxt())
        && UnitConverter.equals(newParameterMeta.getVisible(), oldParameterMeta.getVisible())
        && UnitConverter.equals(newParameterMeta.getValuesTxt(), oldParameterMeta.getValuesTxt())
        && UnitConverter.equals(newParameterMeta.getUnitOperation(), oldParameterMeta.getUnitOperation());

  }

  /**
   * Full equality over the fields of compareWithoutUnitAndValue plus value, values and relation.
   * Relation arrays use Arrays.deepEquals, since equals on arrays compares identity only.
   */
  static boolean compare(ParameterMeta newParameterMeta, ParameterMeta oldParameterMeta) {
    if (newParameterMeta == null || oldParameterMeta == null) {
      return false;
    }
    return UnitConverter.equals(newParameterMeta.getExternalName(), oldParameterMeta.getExternalName())
        && UnitConverter.equals(newParameterMeta.getTranslatableName(), oldParameterMeta.getTranslatableName())
        && UnitConverter.equals(newParameterMeta.getYaxisUnit(), oldParameterMeta.getYaxisUnit())
        && UnitConverter.equals(newParameterMeta.getCometXLocSpec(), oldParameterMeta.getCometXLocSpec())
        && UnitConverter.equals(newParameterMeta.getCometYLocSpec(), oldParameterMeta.getCometYLocSpec())
        && UnitConverter.equals(newParameterMeta.getType(), oldParameterMeta.getType())
        && UnitConverter.equals(newParameterMeta.getDropMenu(), oldParameterMeta.getDropMenu())
        && UnitConverter.equals(newParameterMeta.getRadioOn(), oldParameterMeta.getRadioOn())
        && UnitConverter.equals(newParameterMeta.getRadioOff(), oldParameterMeta.getRadioOff())
        && UnitConverter.equals(newParameterMeta.getName(), oldParameterMeta.getName())
        && UnitConverter.equals(newParameterMeta.getSubUnitElement(), oldParameterMeta.getSubUnitElement())
        && UnitConverter.equals(newParameterMeta.getRepeat(), oldParameterMeta.getRepeat())
        && UnitConverter.equals(newParameterMeta.getControlType(), oldParameterMeta.getControlType())
        && UnitConverter.equals(newParameterMeta.getValueTxt(), oldParameterMeta.getValueTxt())
        && UnitConverter.equals(newParameterMeta.getVisible(), oldParameterMeta.getVisible())
        && UnitConverter.equals(newParameterMeta.getValuesTxt(), oldParameterMeta.getValuesTxt())
        && UnitConverter.equals(newParameterMeta.getUnitOperation(), oldParameterMeta.getUnitOperation())
        && UnitConverter.equals(newParameterMeta.getValue(), oldParameterMeta.getValue())
        && UnitConverter.equals(newParameterMeta.getValues(), oldParameterMeta.getValues())
        && Arrays.deepEquals(newParameterMeta.getRelation(), oldParameterMeta.getRelation());

  }

  /**
   * Null-safe equality: two nulls are equal, otherwise the left object's equals decides.
   */
  private static boolean equals(Object a, Object b) {
    return (a == null && b == null) || (a != null && a.equals(b));
  }

}
