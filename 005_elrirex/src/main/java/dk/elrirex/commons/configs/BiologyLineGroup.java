/*
 * Numbered group of biology lines, keyed by line number; the set starts empty and ignores
 * duplicate line numbers.
 */
package dk.elrirex.commons.configs;

import java.util.HashSet;
import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class BiologyLineGroup {
    private Integer groupNumber;
    private Set<Integer> biologyLines = new HashSet<>();

    public BiologyLineGroup(int groupNumber) {
        this.groupNumber = groupNumber;
    }
}
