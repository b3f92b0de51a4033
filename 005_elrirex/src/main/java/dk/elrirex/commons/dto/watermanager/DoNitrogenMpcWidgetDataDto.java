/*
 * Carries one line's ammonium and total nitrogen values, each with a status text.
 */
package dk.elrirex.commons.dto.watermanager;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class DoNitrogenMpcWidgetDataDto {
    String lineId;
    Double ammoniumValue;
    String ammoniumStatus;
    Double totalNValue;
    String totalNStatus;
}
