/*
 * Wraps a list of Data records; the field is package-private, with Lombok accessors and
 * constructors.
 */
package dk.elrirex.commons.cloud.web;

import dk.elrirex.commons.cloud.Data;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

// Holds event data
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class EventDataDto {
    List<Data> eventData;
}
