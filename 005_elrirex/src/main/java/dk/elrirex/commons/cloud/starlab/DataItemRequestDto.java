/*
 * Asks for the data items of one location between two times; Lombok supplies the accessors,
 * equality and both constructors.
 */
package dk.elrirex.commons.cloud.starlab;

import java.time.ZonedDateTime;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class DataItemRequestDto {
    private LocationItem locationItem;
    private ZonedDateTime from;
    private ZonedDateTime to;
}
