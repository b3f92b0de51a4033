/*
 * Abstract base for data and event items. It holds the shared time stamps, plant location and
 * action as protected fields that subclasses may set directly, and FieldDoc gives each field its
 * documentation text.
 */
package dk.elrirex.commons.cloud;

import dk.elrirex.commons.cloud.javadoc.FieldDoc;

import java.time.ZonedDateTime;

import lombok.Data;

@Data
public abstract class Item {

    @FieldDoc("Represents the time that the data or event is saved in the database")
    protected ZonedDateTime entryTime;

    @FieldDoc("Represents the time that the data was measured or event occured")
    protected ZonedDateTime time;

    @FieldDoc("Represents the location on the plant, where the data was measured or event occured")
    protected LocationSpec locationSpec;

    @FieldDoc("Represents the action taken on the event, e.g. Finished")
    protected String action;
}
