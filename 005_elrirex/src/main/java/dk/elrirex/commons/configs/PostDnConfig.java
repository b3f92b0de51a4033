/*
 * Lombok data holder for a list of PostDnLine entries plus a changedBy string.
 */
package dk.elrirex.commons.configs;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class PostDnConfig {
    private List<PostDnLine> lines;
    private String changedBy;
}
