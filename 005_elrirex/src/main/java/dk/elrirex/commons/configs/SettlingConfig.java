/*
 * Lombok data holder for a list of SettlingLine entries plus a changedBy string.
 */
package dk.elrirex.commons.configs;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class SettlingConfig {

    private List<SettlingLine> lines;
    private String changedBy;

}
