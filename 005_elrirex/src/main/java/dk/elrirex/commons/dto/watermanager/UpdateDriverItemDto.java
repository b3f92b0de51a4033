/*
 * Holds an old and a new driver item; Lombok's all-field constructor takes them in that order, old
 * first.
 */
package dk.elrirex.commons.dto.watermanager;

import dk.elrirex.commons.iolist.DriverItem;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class UpdateDriverItemDto {

    private DriverItem oldDriverItem;
    private DriverItem newDriverItem;
}
