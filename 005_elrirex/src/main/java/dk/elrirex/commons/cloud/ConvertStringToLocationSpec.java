package dk.elrirex.commons.cloud;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Handle conversion from string and an existing location spec
 * Feed the convert method with a string that you want to convert to a locationSpec
 */
public class ConvertStringToLocationSpec {
	private static final int NUMBER_OF_LOCATIONSPEC_FIELDS = 4;

	/** Converts a string to a location spec
	 *
	 * @param dbName The string to convert
	 * @return the corresponding location specification,
	 * null if the string does not represent a valid location specification
	 */
	public static LocationSpec convert(String dbName) {
		List<String> locationSpecParts = new ArrayList<>();
		// The split keeps inner empty parts, e.g. "A__C_D" yields four parts with an empty second,
		// but it drops trailing ones.
		Arrays.asList(dbName.split("\\_")).forEach(s -> locationSpecParts.add(s));

		//  Add null entry if the end of the string ends with "_" for example: GRIT_GENERALINFO_MEASUREMENT_
		//  would result in only 3 entries after the split from above
		if (dbName.trim().endsWith("_")) {
			locationSpecParts.add("null");
		}
		if (locationSpecParts.size() != NUMBER_OF_LOCATIONSPEC_FIELDS) {
			return null;
		} else {
			List<String> specs = new ArrayList<>();
			for (String spec : locationSpecParts) {
				// The literal text "null" becomes an empty field. String concatenation in
				// convert(LocationSpec) writes a null field this way, e.g. "A_null_C_D".
				if (spec.equals("null")) {
					specs.add("");
				} else {
					specs.add(spec);
				}
			}
			return new LocationSpec(specs.get(0), specs.get(1), specs.get(2), specs.get(3));
		}
	}

	/**
	 * Fields are joined with "_", so a field that itself contains "_" does not convert back to the
	 * same spec.
	 */
	public static String convert(LocationSpec locationSpec){
		return locationSpec.getUnitOperation() + "_"+locationSpec.getSubUnitOperation()
			+"_"+locationSpec.getType() +"_"+ locationSpec.getSubType();
	}
}
