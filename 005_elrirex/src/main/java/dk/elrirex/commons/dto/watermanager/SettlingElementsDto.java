/*
 * Wraps a list of SettlingElementDto entries; the list stays null after the no-args constructor.
 */
package dk.elrirex.commons.dto.watermanager;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@NoArgsConstructor
@AllArgsConstructor
@Data
@ToString
public class SettlingElementsDto {
    private List<SettlingElementDto> elements;

}
