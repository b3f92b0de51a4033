/*
 * Carries a query: a list of selected names plus from and until bounds, both kept as plain
 * strings.
 */
package dk.elrirex.commons.cloud.starlab;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class DanovaRequestDto {

    private List<String> select;
    private String from;
    private String until;
}
