/*
 * Data holder wrapping a list of driver items, with empty and all-argument constructors plus
 * Lombok accessors.
 */
package dk.elrirex.commons.dto.watermanager;

import dk.elrirex.commons.iolist.DriverItem;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@AllArgsConstructor
@Data
public class DriverItemsDto {

    private List<DriverItem> driverItems;
}
