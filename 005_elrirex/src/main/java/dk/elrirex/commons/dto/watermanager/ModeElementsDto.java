/*
 * Data holder collecting mode elements in one list.
 */
package dk.elrirex.commons.dto.watermanager;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class ModeElementsDto {
    private List<ModeElementDto> modeElements = new ArrayList<>();

    /**
     * Skips null arguments, so this method never adds a null entry; the setter can still replace
     * the whole list.
     */
    public void addModeElements(ModeElementDto modeElement) {
        if (modeElement != null) {
            modeElements.add(modeElement);
        }
    }
}
