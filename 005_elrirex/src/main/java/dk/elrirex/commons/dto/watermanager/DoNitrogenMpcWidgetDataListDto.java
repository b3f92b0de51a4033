/*
 * Wraps a list of per-line nitrogen widget entries for sending as one object.
 */
package dk.elrirex.commons.dto.watermanager;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class DoNitrogenMpcWidgetDataListDto {
    private List<DoNitrogenMpcWidgetDataDto> list;
}
