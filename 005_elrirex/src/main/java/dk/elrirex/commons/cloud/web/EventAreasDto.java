/*
 * Holds a checksum and a list of event areas, built either from the checksum alone or from raw
 * query rows.
 */
package dk.elrirex.commons.cloud.web;

import java.util.List;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class EventAreasDto {
    private String checksum;
    private List<EventAreaDto> eventAreas;

    public EventAreasDto(String checksum) {
        this.checksum = checksum;
    }

    /**
     * Each row passes column 0 as String, column 2 as Long and column 1 as Integer, in that order;
     * a row of other types throws ClassCastException.
     */
    public EventAreasDto(List<Object[]> queryList) {
        eventAreas = queryList.stream().
                map(objects -> new EventAreaDto((String)objects[0], (Long)objects[2], (Integer)objects[1])).
                collect(Collectors.toList());
    }
}
