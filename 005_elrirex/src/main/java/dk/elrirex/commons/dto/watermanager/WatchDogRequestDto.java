/*
 * Carries a module id, line id and group string with Lombok-generated accessors.
 */
package dk.elrirex.commons.dto.watermanager;

import lombok.Data;

@Data
public class WatchDogRequestDto {
    private String moduleId;
    private String lineId;
    private String group;
}
