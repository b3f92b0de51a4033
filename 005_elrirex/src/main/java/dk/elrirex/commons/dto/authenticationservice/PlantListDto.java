/*
 * Wraps a list of plant names. The list starts as an empty ArrayList, so it is null only if the
 * setter or the all-args constructor passes null.
 */
package dk.elrirex.commons.dto.authenticationservice;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class PlantListDto {
    private List<String> plants = new ArrayList<>();
}
