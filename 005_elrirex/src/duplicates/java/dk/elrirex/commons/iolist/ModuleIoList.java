/*
 * Collects a module's input and output location specs in two public lists that subclasses or
 * callers fill before reading. Each call to a getter appends one more watchdog spec, so two calls
 * leave two watchdog entries. unitOps, prefix and moduleName must be set first, because they feed
 * those specs.
 */
package dk.elrirex.commons.iolist;

import dk.elrirex.commons.cloud.LocationSpec;
import dk.elrirex.commons.cloud.location.TypeEnum;
import dk.elrirex.commons.cloud.location.UnitOperationEnum;

import java.util.ArrayList;
import java.util.List;

public class ModuleIoList implements ModuleIoListInterface {

	public UnitOperationEnum unitOps;
	public String prefix;
	public String moduleName;

	public List    <LocationSpec> inputIoList = new ArrayList<LocationSpec>();
	public List   <LocationSpec> outputIoList = new ArrayList<LocationSpec>();

	


	@Override
	public  void addInputWDLocationSpec(){
	
		LocationSpec location_ms_Watchdog = new LocationSpec(unitOps, prefix, TypeEnum.SCADAWD, moduleName);
		inputIoList.add(location_ms_Watchdog);
		
		return;
	
	}	

	@Override
	public  void addOutputWDLocationSpec(){
		
		// The output watchdog's name gets a fixed prefix, so moduleName "M1" becomes "SETPOINT
		// M1".
		LocationSpec location_SetpointWD = new LocationSpec(unitOps, prefix,TypeEnum.SETPOINTWD , "SETPOINT "+moduleName       );
		outputIoList.add(location_SetpointWD);
		
		return;
	}	

	@Override
	public List<LocationSpec> getIoInputList(){
		addInputWDLocationSpec();
		return inputIoList;
	}

	@Override
	public List<LocationSpec> getIoOutputList(){
		addOutputWDLocationSpec();
		return outputIoList;
	}



	
	/**
	 * Adds loc and then a copy of it with no unit whose subType gets a counter suffix: an empty
	 * subType becomes "COUNTER", and "RAW" becomes "RAW COUNTER".
	 */
	protected void addInputWithCounter(LocationSpec loc) {
		inputIoList.add(loc);
		LocationSpec locCo = loc.copy();
		locCo.setUnit(null);
		if (locCo.getSubType().length() == 0) {
			locCo.setSubType("COUNTER");
		}
		else {
			locCo.setSubType(locCo.getSubType() + " COUNTER");
		}
		inputIoList.add(locCo);
	}

	
}
