/*
 * Holds two lists of module names parsed from comma-separated strings, with Lombok accessors and
 * an empty constructor.
 */
package dk.elrirex.commons.dto.watermanager;

import java.util.Arrays;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class PropertiesDto {
    private List<String> modulesWithoutParents;

    private List<String> modulesIgnored;

    public PropertiesDto(String withOutParents, String ignored) {
        // String.split keeps spaces and drops trailing empty entries, so "a, b," gives ["a", "
        // b"]. Arrays.asList returns a fixed-size list, and a null argument throws
        // NullPointerException.
        modulesWithoutParents = Arrays.asList(withOutParents.split(","));
        modulesIgnored = Arrays.asList(ignored.split(","));
    }
}
