/*
 * Mutable Lombok data holder pairing a layerName with a changedBy value.
 */
package dk.elrirex.commons.dto.watermanager;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class DeleteSewerLayerDto {

    private String layerName;

    private String changedBy;
}
