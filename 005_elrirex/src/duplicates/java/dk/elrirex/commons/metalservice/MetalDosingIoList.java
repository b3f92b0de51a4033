/*
 * Builds the I/O signal lists of a metal dosing module as LocationSpec entries, appended to the
 * inputIoList and outputIoList that it inherits from ModuleIoList. The constructor stores the
 * line-to-tank map, the settler elements, the groups and the unit operation, and getIoInputList
 * and getIoOutputList read them. dosingPoint picks the layout. With 0 there is one unprefixed set
 * of metal flow signals, with 1 one set per key of tanksOfLines, and with 2 one set per entry in
 * groups. For layouts 1 and 2, setpointsWithPrefix writes the per-prefix setpoints.
 */
package dk.elrirex.commons.metalservice;

import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.cloud.location.ModuleEnum;
import dk.elrirex.commons.cloud.location.SubUnitOperationEnum;
import dk.elrirex.commons.cloud.location.TypeEnum;
import dk.elrirex.commons.cloud.location.UnitOperationEnum;
import dk.elrirex.commons.iolist.ModuleIoList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MetalDosingIoList extends ModuleIoList
{

  /**
   * Keys are line prefixes used to build location names. The values are the tank names under each
   * line, and they are read only for per-tank PO4 inputs when unitOps is BIOLOGY and dosingPoint
   * is not 2.
   */
  private Map<String, List<String>> tanksOfLines = new HashMap<>();
  /**
   * Prefixes used instead of the line keys when dosingPoint is 2.
   */
  private List<String> groups = new ArrayList<>();
  /**
   * Selects the signal layout. Values other than 0, 1 and 2 still get the line and settler inputs,
   * but no metal flow, watchdog or output entries.
   */
  private int dosingPoint = 0;

  /**
   * Keys are settler element names and values are the tank names under each. Every element and
   * every tank gets its own return sludge flow input under SECONDARYSETTLER.
   */
  private Map<String, List<String>> settlingElements = new HashMap<>();

  /**
   * The given collections are assigned to the fields directly without copying, so a null map or
   * list here makes the getters throw when they iterate it.
   */
  public MetalDosingIoList(Map<String, List<String>> tanksOfLines, UnitOperationEnum unitOps, int dosingPoint, Map<String, List<String>> settlingElements, List<String> groups)
  {
    this.unitOps = unitOps;
    // moduleName becomes the last argument of every watchdog entry, so it must be set before
    // either getter runs.
    moduleName = ModuleEnum.METAL.toString();
    this.tanksOfLines = tanksOfLines;
    this.dosingPoint = dosingPoint;
    this.settlingElements = settlingElements;
    this.groups = groups;
  }

  @Override
  public List<LocationSpec> getIoInputList()
  {
    // Return sludge flows are always listed under the secondary settler, whatever unitOps is:
    // first the overall one, then one per element and one per element tank. For example, key "S1"
    // with tank "T2" gives "S1 " and "S1 T2 ", each followed by the string form of RETURNSLUDGE.
    UnitOperationEnum unitOpsSettling = UnitOperationEnum.SECONDARYSETTLER;
    LocationSpec locationQRas = new LocationSpec(unitOpsSettling, SubUnitOperationEnum.RETURNSLUDGE, TypeEnum.Q, "");
    inputIoList.add(locationQRas);

    for (Map.Entry<String, List<String>> e : settlingElements.entrySet())
    {
      LocationSpec locationQRasLine = new LocationSpec(unitOpsSettling, e.getKey() + " " + SubUnitOperationEnum.RETURNSLUDGE, TypeEnum.Q, "");
      inputIoList.add(locationQRasLine);

      for (String tank : e.getValue())
      {
        LocationSpec locationQRasTank = new LocationSpec(unitOpsSettling, e.getKey() + " " + tank + " " + SubUnitOperationEnum.RETURNSLUDGE, TypeEnum.Q, "");
        inputIoList.add(locationQRasTank);
      }
    }

    // Per-line inputs. Line in/out flows are skipped for dosingPoint 2 because that layout adds
    // them per group at the end through addInputWithCounter.
    for (Map.Entry<String, List<String>> entry : tanksOfLines.entrySet())
    {
      String prefix = entry.getKey();
      if (dosingPoint != 2)
      {
        LocationSpec locationQin = new LocationSpec(unitOps, prefix + " " + SubUnitOperationEnum.IN, TypeEnum.Q, "");
        inputIoList.add(locationQin);

        LocationSpec locationQout = new LocationSpec(unitOps, prefix + " " + SubUnitOperationEnum.OUT, TypeEnum.Q, "");
        inputIoList.add(locationQout);
      }

      // PO4 at the line outlet is added for every dosing point.
      LocationSpec locationPo4BioOut = new LocationSpec(unitOps, prefix + " " + SubUnitOperationEnum.OUT, TypeEnum.PO4, "");
      inputIoList.add(locationPo4BioOut);
      // In BIOLOGY, each tank of the line gets its own PO4 entry followed by a line-level one, but
      // only when dosingPoint is not 2. Other unit operations get only the line-level PO4 entry,
      // whatever the dosing point.
      if (unitOps.equals(UnitOperationEnum.BIOLOGY))
      {
        if (dosingPoint != 2)
        {
          for (String tank : entry.getValue())
          {
            LocationSpec locationPo4bio = new LocationSpec(unitOps, prefix + " " + tank, TypeEnum.PO4, "");
            inputIoList.add(locationPo4bio);
          }
          LocationSpec locationPo4bio = new LocationSpec(unitOps, prefix, TypeEnum.PO4, "");
          inputIoList.add(locationPo4bio);
        }
      } else
      {
        LocationSpec locationPo4bio = new LocationSpec(unitOps, prefix, TypeEnum.PO4, "");
        inputIoList.add(locationPo4bio);
      }

      // With dosingPoint 1, each line carries its own metal flow, its own inlet metal flow and a
      // watchdog tagged with moduleName.
      if (dosingPoint == 1)
      {
        LocationSpec locationQmetalFlow = new LocationSpec(unitOps, prefix + " " + SubUnitOperationEnum.METAL, TypeEnum.Q, "");
        inputIoList.add(locationQmetalFlow);

        LocationSpec locationQInmetalFlow = new LocationSpec(unitOps, prefix + " " + SubUnitOperationEnum.IN + " " + SubUnitOperationEnum.METAL, TypeEnum.Q, "");
        inputIoList.add(locationQInmetalFlow);

        LocationSpec locationMsWatchdog = new LocationSpec(unitOps, prefix, TypeEnum.SCADAWD, moduleName);
        inputIoList.add(locationMsWatchdog);
      }
      // For TERTIARY, an outlet PO4 entry is also added, named explicitly under the TERTIARY unit
      // operation.
      if (unitOps.equals(UnitOperationEnum.TERTIARY))
      {
        LocationSpec locationPo4out = new LocationSpec(UnitOperationEnum.TERTIARY, prefix + " " + SubUnitOperationEnum.OUT, TypeEnum.PO4, "");
        inputIoList.add(locationPo4out);
      }
    }
    // With dosingPoint 0, one unprefixed set of metal flow and watchdog inputs covers the whole
    // unit. It is added once, after all lines.
    if (dosingPoint == 0)
    {
      LocationSpec locationQmetalFlow = new LocationSpec(unitOps, SubUnitOperationEnum.METAL, TypeEnum.Q, "");
      inputIoList.add(locationQmetalFlow);

      LocationSpec locationQInmetalFlow = new LocationSpec(unitOps, SubUnitOperationEnum.IN + " " + SubUnitOperationEnum.METAL, TypeEnum.Q, "");
      inputIoList.add(locationQInmetalFlow);

      LocationSpec locationMsWatchdog = new LocationSpec(unitOps, "", TypeEnum.SCADAWD, moduleName);
      inputIoList.add(locationMsWatchdog);
    }
    // BIOLOGY also takes the unit-wide outlet PO4 and the OUTLET PO4, regardless of dosing point.
    if (unitOps.equals(UnitOperationEnum.BIOLOGY))
    {
      LocationSpec locationPo4Out = new LocationSpec(unitOps, SubUnitOperationEnum.OUT, TypeEnum.PO4, "");
      inputIoList.add(locationPo4Out);

      LocationSpec locationPo4Outlet = new LocationSpec(UnitOperationEnum.OUTLET, "", TypeEnum.PO4, "");
      inputIoList.add(locationPo4Outlet);
    }
    // With dosingPoint 2, each group gets the set that a line gets under layout 1: in/out flow,
    // outlet and group PO4, metal flows and watchdog. For example, group "G1" produces names such
    // as "G1 " followed by the string form of IN.
    if (dosingPoint == 2)
    {

      for (String prefix : groups)
      {

        LocationSpec locationQin = new LocationSpec(unitOps, prefix + " " + SubUnitOperationEnum.IN, TypeEnum.Q, "");
        addInputWithCounter(locationQin);

        LocationSpec locationQout = new LocationSpec(unitOps, prefix + " " + SubUnitOperationEnum.OUT, TypeEnum.Q, "");
        addInputWithCounter(locationQout);

        LocationSpec locationPo4BioOut = new LocationSpec(unitOps, prefix + " " + SubUnitOperationEnum.OUT, TypeEnum.PO4, "");
        inputIoList.add(locationPo4BioOut);
        LocationSpec locationPo4bio = new LocationSpec(unitOps, prefix, TypeEnum.PO4, "");
        inputIoList.add(locationPo4bio);

        LocationSpec locationQmetalFlow = new LocationSpec(unitOps, prefix + " " + SubUnitOperationEnum.METAL, TypeEnum.Q, "");
        inputIoList.add(locationQmetalFlow);

        LocationSpec locationQInmetalFlow = new LocationSpec(unitOps, prefix + " " + SubUnitOperationEnum.IN + " " + SubUnitOperationEnum.METAL, TypeEnum.Q, "");
        inputIoList.add(locationQInmetalFlow);

        LocationSpec locationMsWatchdog = new LocationSpec(unitOps, prefix, TypeEnum.SCADAWD, moduleName);
        inputIoList.add(locationMsWatchdog);

      }
    }
    // Returns the inherited list itself, holding whatever it held before plus the entries added
    // here.
    return inputIoList;

  }

  @Override
  public List<LocationSpec> getIoOutputList()
  {
    // Outputs mirror the metal flow inputs: per line for 1, per group for 2 and one unprefixed set
    // for 0. Any other value adds nothing and returns the list as it was.
    if (this.dosingPoint == 1)
    {
      for (String prefix : tanksOfLines.keySet())
      {

        setpointsWithPrefix(prefix);
      }
    } else if (this.dosingPoint == 2)
    {
      for (String prefix : groups)
      {
        setpointsWithPrefix(prefix);
      }
    } else if (this.dosingPoint == 0)
    {
      // Eight flow setpoint entries cover setpoint, flow-proportional average, minimum and
      // maximum, each for both the metal flow and the inlet metal flow. One setpoint watchdog
      // follows them.
      LocationSpec locationQmeSetPoint = new LocationSpec(unitOps, SubUnitOperationEnum.METAL, TypeEnum.Q, "SETPOINT");
      outputIoList.add(locationQmeSetPoint);
      LocationSpec locationMeQmetalSetAve = new LocationSpec(unitOps, SubUnitOperationEnum.METAL, TypeEnum.Q, "SETPOINT AVERAGE FLOWPROPORTIONAL");
      outputIoList.add(locationMeQmetalSetAve);
      LocationSpec locationMeQmetalMinSet = new LocationSpec(unitOps, SubUnitOperationEnum.METAL, TypeEnum.Q, "SETPOINT MINIMUM");
      outputIoList.add(locationMeQmetalMinSet);
      LocationSpec locationMeQmetalMaxSet = new LocationSpec(unitOps, SubUnitOperationEnum.METAL, TypeEnum.Q, "SETPOINT MAXIMUM");
      outputIoList.add(locationMeQmetalMaxSet);
      LocationSpec locationQmeInSetPoint = new LocationSpec(unitOps, SubUnitOperationEnum.IN + " " + SubUnitOperationEnum.METAL, TypeEnum.Q, "SETPOINT");
      outputIoList.add(locationQmeInSetPoint);
      LocationSpec locationMeQInmetalSetAve = new LocationSpec(unitOps, SubUnitOperationEnum.IN + " " + SubUnitOperationEnum.METAL, TypeEnum.Q, "SETPOINT AVERAGE FLOWPROPORTIONAL");
      outputIoList.add(locationMeQInmetalSetAve);
      LocationSpec locationMeQmetalInMinSet = new LocationSpec(unitOps, SubUnitOperationEnum.IN + " " + SubUnitOperationEnum.METAL, TypeEnum.Q, "SETPOINT MINIMUM");
      outputIoList.add(locationMeQmetalInMinSet);
      LocationSpec locationMeQmetalInMaxSet = new LocationSpec(unitOps, SubUnitOperationEnum.IN + " " + SubUnitOperationEnum.METAL, TypeEnum.Q, "SETPOINT MAXIMUM");
      outputIoList.add(locationMeQmetalInMaxSet);
      LocationSpec locationSetpointWD = new LocationSpec(unitOps, "", TypeEnum.SETPOINTWD, "SETPOINT " + moduleName);
      outputIoList.add(locationSetpointWD);

    }
    return outputIoList;
  }

  /**
   * Adds the same eight setpoint entries as dosingPoint 0, but with the prefix. It also adds an
   * OTHERLINE SETPOINT for the inlet metal flow and a prefixed setpoint watchdog, giving ten
   * entries per call.
   */
  private void setpointsWithPrefix(String prefix)
  {
    LocationSpec locationQmeSetPoint = new LocationSpec(unitOps, prefix + " " + SubUnitOperationEnum.METAL, TypeEnum.Q, "SETPOINT");
    outputIoList.add(locationQmeSetPoint);
    LocationSpec locationMeQmetalSetAve = new LocationSpec(unitOps, prefix + " " + SubUnitOperationEnum.METAL, TypeEnum.Q, "SETPOINT AVERAGE FLOWPROPORTIONAL");
    outputIoList.add(locationMeQmetalSetAve);
    LocationSpec locationMeQmetalMinSet = new LocationSpec(unitOps, prefix + " " + SubUnitOperationEnum.METAL, TypeEnum.Q, "SETPOINT MINIMUM");
    outputIoList.add(locationMeQmetalMinSet);
    LocationSpec locationMeQmetalMaxSet = new LocationSpec(unitOps, prefix + " " + SubUnitOperationEnum.METAL, TypeEnum.Q, "SETPOINT MAXIMUM");
    outputIoList.add(locationMeQmetalMaxSet);
    LocationSpec locationQmeInSetPoint = new LocationSpec(unitOps, prefix + " " + SubUnitOperationEnum.IN + " " + SubUnitOperationEnum.METAL, TypeEnum.Q, "SETPOINT");
    outputIoList.add(locationQmeInSetPoint);
    LocationSpec locationMeQInmetalSetAve = new LocationSpec(unitOps, prefix + " " + SubUnitOperationEnum.IN + " " + SubUnitOperationEnum.METAL, TypeEnum.Q, "SETPOINT AVERAGE FLOWPROPORTIONAL");
    outputIoList.add(locationMeQInmetalSetAve);
    LocationSpec locationMeQmetalInMinSet = new LocationSpec(unitOps, prefix + " " + SubUnitOperationEnum.IN + " " + SubUnitOperationEnum.METAL, TypeEnum.Q, "SETPOINT MINIMUM");
    outputIoList.add(locationMeQmetalInMinSet);
    LocationSpec locationMeQmetalInMaxSet = new LocationSpec(unitOps, prefix + " " + SubUnitOperationEnum.IN + " " + SubUnitOperationEnum.METAL, TypeEnum.Q, "SETPOINT MAXIMUM");
    outputIoList.add(locationMeQmetalInMaxSet);
    // Only the prefixed layouts carry this entry; the unprefixed set for dosingPoint 0 has no
    // counterpart.
    LocationSpec locationQmeInOtherlineSetPoint = new LocationSpec(unitOps, prefix + " " + SubUnitOperationEnum.IN + " " + SubUnitOperationEnum.METAL, TypeEnum.Q, "OTHERLINE SETPOINT");
    outputIoList.add(locationQmeInOtherlineSetPoint);
    LocationSpec locationSetpointWD = new LocationSpec(unitOps, prefix, TypeEnum.SETPOINTWD, "SETPOINT " + moduleName);
    outputIoList.add(locationSetpointWD);
  }

}
