/*
 * Collects the input and output LocationSpec lists for one module, with each spec built from the
 * public unitOps, prefix and moduleName fields. Those fields must be set before any add method
 * runs. The two getters append a watchdog entry to their list on every call. addInputWithCounter
 * adds a spec together with a derived counter twin.
 */
package dk.elrirex.commons.iolist;

import dk.elrirex.commons.Unit;
import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.cloud.location.TypeEnum;
import dk.elrirex.commons.cloud.location.UnitOperationEnum;

import java.util.ArrayList;
import java.util.List;

public class ModuleIoList implements ModuleIoListInterface {
   public UnitOperationEnum unitOps;
   public String prefix;
   public String moduleName;
   public List<LocationSpec> inputIoList = new ArrayList<>();
   public List<LocationSpec> outputIoList = new ArrayList<>();

   public void addInputWDLocationSpec() {
      LocationSpec
          locationWatchdog = new LocationSpec(this.unitOps, this.prefix, TypeEnum.SCADAWD, this.moduleName);
      this.inputIoList.add(locationWatchdog);
   }

   public void addOutputWDLocationSpec() {
      LocationSpec locationSetpointWd =
          new LocationSpec(this.unitOps, this.prefix, TypeEnum.SETPOINTWD, "SETPOINT " + this.moduleName);
      this.outputIoList.add(locationSetpointWd);
   }

   /**
    * Each call appends another watchdog spec, so calling this twice returns the list with the
    * watchdog listed twice.
    */
   public List<LocationSpec> getIoInputList() {
      this.addInputWDLocationSpec();
      return this.inputIoList;
   }

   public List<LocationSpec> getIoOutputList() {
      this.addOutputWDLocationSpec();
      return this.outputIoList;
   }

   protected void addInputWithCounter(LocationSpec loc) {
      this.inputIoList.add(loc);
      // The twin is a copy, so changing its unit and subtype leaves loc as added. A flow in
      // M3_PR_HOUR gets a counter in M3, LITER_PR_HOUR gets LITER, and any other unit gets a null
      // unit.
      LocationSpec locCo = loc.copy();
      if (Unit.M3_PR_HOUR.equals(loc.getUnit())) {
         locCo.setUnit(Unit.M3);
      } else if (Unit.LITER_PR_HOUR.equals(loc.getUnit())) {
         locCo.setUnit(Unit.LITER);
      } else {
         locCo.setUnit(null);
      }

      // An empty subtype becomes "COUNTER", while a subtype "X" becomes "X COUNTER".
      if (locCo.getSubType().isEmpty()) {
         locCo.setSubType("COUNTER");
      } else {
         locCo.setSubType(locCo.getSubType() + " COUNTER");
      }

      this.inputIoList.add(locCo);
   }
}
