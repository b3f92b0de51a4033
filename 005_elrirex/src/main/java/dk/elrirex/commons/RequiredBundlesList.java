/*
 * Builds a fresh list of four descriptors on every call, so a caller can change the returned list
 * without affecting the list that later calls receive.
 */
package dk.elrirex.commons;

import dk.elrirex.commons.descriptors.Descriptor;

import java.util.ArrayList;
import java.util.List;

public class RequiredBundlesList {
	
	public List<Descriptor> getRequiredBundlesList() {
		
		List<Descriptor> requiredBundles = new ArrayList<>();
		requiredBundles.add(new Descriptor(1, "InfoCenter",    	"InfoCenter", 	null ) );
		requiredBundles.add(new Descriptor(2, "Services", 		"Services",		null ) );
		requiredBundles.add(new Descriptor(4, "Dqc", 			"Dqc",			null ) );
		requiredBundles.add(new Descriptor(5, "CustomIO", 		"CustomIO", 	null ) );
		return requiredBundles;
	}
}
