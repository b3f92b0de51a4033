/*
 * Request holder with a nullable day count and a list of source names, empty unless set.
 */
package dk.elrirex.commons.dto.watermanager;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class JointIoRequestDto {
    private Long timeBackDays;
    private List<String> ignoreSource = new ArrayList<>();
}
