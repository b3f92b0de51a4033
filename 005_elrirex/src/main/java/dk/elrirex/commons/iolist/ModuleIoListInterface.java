/*
 * Declares the steps that add watchdog location specs and the getters for a module's input and
 * output lists.
 */
package dk.elrirex.commons.iolist;

import dk.elrirex.commons.cloud.LocationSpec;

import java.util.List;

public 		interface ModuleIoListInterface  {

	
		
	        public void addInputWDLocationSpec();


	        public List<LocationSpec> getIoInputList();

	        public void addOutputWDLocationSpec();
	        public List<LocationSpec> getIoOutputList();


	

	}
