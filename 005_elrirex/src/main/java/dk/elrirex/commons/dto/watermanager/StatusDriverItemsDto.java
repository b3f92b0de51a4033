/*
 * Lombok bean wrapping a list of status driver items; the list is null after the no-argument
 * constructor.
 */
package dk.elrirex.commons.dto.watermanager;

import dk.elrirex.commons.iolist.StatusDriverItem;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class StatusDriverItemsDto {
    private List<StatusDriverItem> driverItems;


}
