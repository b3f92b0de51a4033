/*
 * An area with a count and a criticality. It has getters and setters but no generated equals or
 * toString.
 */
package dk.elrirex.commons.cloud.web;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class EventAreaDto {
    private String area;
    private Long count;
    private Integer criticality;
}
