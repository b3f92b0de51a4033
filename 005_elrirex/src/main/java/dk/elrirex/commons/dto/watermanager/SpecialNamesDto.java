/*
 * Maps location tokens such as "LOCATION 12" to alias names and rewrites spec text with them. Each
 * translate method extracts the token with getLocationNumber, looks it up in the map and returns
 * either the rewritten text or the caller's default.
 */
package dk.elrirex.commons.dto.watermanager;

import dk.elrirex.commons.cloud.LocationSpec;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@ToString
@NoArgsConstructor
@Data
public class SpecialNamesDto {

    private Map<String, String> specialNames = new HashMap<>();

    /**
     * Adding the same ref again overwrites its earlier alias.
     */
    public void addSpecialNames(String ref, String alias) {
        specialNames.put(ref, alias);
    }

    /**
     * The token comes from the spec's sub-unit operation, not from its text; e.g. text
     * "CATCHMENT.LOCATION 12.PUMP" with alias "north" for "LOCATION 12" becomes "NORTH.PUMP".
     */
    public String translateName(LocationSpec locationSpec, String defaultValue) {
        String nameSpecLocationSpec = locationSpec.toText();
        if (nameSpecLocationSpec.startsWith("CATCHMENT.") && nameSpecLocationSpec.contains("LOCATION ")) {
            String location = getLocationNumber(locationSpec.getSubUnitOperation());
            if (specialNames.containsKey(location)) {
                return nameSpecLocationSpec.replace("CATCHMENT." + location, specialNames.get(location).toUpperCase());
            }
        }
        return defaultValue;
    }

    public String translatePartOfName(String nameSpecLocationSpec, String defaultValue) {
        return translatePartOfName(nameSpecLocationSpec, true, defaultValue);
    }

    /**
     * With a "CATCHMENT." prefix only "CATCHMENT.<token>" is replaced; otherwise every literal
     * occurrence of the token is, e.g. "PIPE LOCATION 3" with alias "East" and upper false gives
     * "PIPE East". If no digits follow "LOCATION", the lookup key is null.
     */
    public String translatePartOfName(String nameSpecLocationSpec, boolean upper, String defaultValue) {
        if (nameSpecLocationSpec.contains("LOCATION ")) {
            String location = getLocationNumber(nameSpecLocationSpec);
            if (specialNames.containsKey(location)) {
                if (nameSpecLocationSpec.startsWith("CATCHMENT.")) {
                    return nameSpecLocationSpec.replace("CATCHMENT." + location, upper ?  specialNames.get(location).toUpperCase() : specialNames.get(location));
                } else {
                    return nameSpecLocationSpec.replace(location, upper ?  specialNames.get(location).toUpperCase() : specialNames.get(location));
                }
            }
        }
        return defaultValue;
    }

    /**
     * Returns the first match, with all of its digits, or null; the pattern is compiled on every
     * call.
     */
    public String getLocationNumber(String loc) {
        Pattern pattern = Pattern.compile("LOCATION \\d+");
        Matcher matcher = pattern.matcher(loc);

        if (matcher.find()) {
            return matcher.group();
        }
        return null;
    }

}
