/*
 * Holds event filter criteria as mutable bean properties, with Lombok generating the getters,
 * setters and no-argument constructor.
 */
package dk.elrirex.commons.cloud.web;

import java.time.ZonedDateTime;
import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
public class EventFilterDto {
        private String checksum;
        private List<String> plantId;
        private ZonedDateTime from;
        private ZonedDateTime to;
        private List<String> criticality;
        private boolean currentEvents;
        private List<String> areas;
        private String sorting;
        private boolean ascending;
        /**
         * selectEvents and maxOutput are boxed, so they can be null when unset, unlike the
         * primitive booleans, which default to false.
         */
        private Boolean selectEvents;
        private Integer maxOutput;
        private boolean module;
}
