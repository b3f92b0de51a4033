/*
 * Tags a list of driver items with a plant name and a zoned timestamp, using Lombok accessors and
 * constructors.
 */
package dk.elrirex.commons.dto.monitoringservice;

import dk.elrirex.commons.iolist.DriverItem;

import java.time.ZonedDateTime;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class MonitorIoDto {
    private String plantName;
    private ZonedDateTime timestamp;
    private List<DriverItem> locationSpecList;
}
