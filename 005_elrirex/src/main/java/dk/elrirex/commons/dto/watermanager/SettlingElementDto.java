/*
 * Lombok data holder pairing one line string with a list of tank strings.
 */
package dk.elrirex.commons.dto.watermanager;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@ToString
@NoArgsConstructor
@AllArgsConstructor
@Data
public class SettlingElementDto {
    private String line;
    private List<String> tank;
}
