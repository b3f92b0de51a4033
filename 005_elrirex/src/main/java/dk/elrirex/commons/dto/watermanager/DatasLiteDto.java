/*
 * Wrapper around a list of lite data items; the no-argument constructor starts with an empty,
 * mutable list.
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
public class DatasLiteDto {
    private List<DataLiteDto> datas = new ArrayList<>();
}
