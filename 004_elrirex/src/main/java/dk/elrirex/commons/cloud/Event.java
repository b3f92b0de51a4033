/*
 * Holds one plant event as a mutable data object that extends Item, with annotations that feed the
 * generated documentation. Lombok generates the accessors and toString, and an equals and hashCode
 * that also compare the fields inherited from Item. Callers build an event with the three-argument
 * constructor or the empty one, then fill the remaining fields through setters, as the example
 * does before writing the event out.
 */
package dk.elrirex.commons.cloud;

import dk.elrirex.commons.cloud.javadoc.ClassDoc;
import dk.elrirex.commons.cloud.javadoc.ConstructorDoc;
import dk.elrirex.commons.cloud.javadoc.ExampleDoc;
import dk.elrirex.commons.cloud.javadoc.FieldDoc;
import dk.elrirex.commons.cloud.javadoc.Param;
import dk.elrirex.commons.cloud.location.ModuleEnum;

import java.time.ZonedDateTime;

import lombok.Data;
import lombok.EqualsAndHashCode;

@ClassDoc(value = "The Class Event is used to handle any event occuring on the plant.\n\nThe following is an example of how to save an Event to the Database:")
@ExampleDoc(title = "", value =  """
    void saveEvent(LocationSpec locationSpec) {
        ZonedDateTime now = ZonedDateTime.now();
        Event event = new Event(now, "Breakage", locationSpec);
        event.setValue(10);
        database.writeEvent(event);
    }""")
@Data
@EqualsAndHashCode(callSuper = true)
public class Event extends Item {

    @FieldDoc(value = "Represents the type of event, e.g. leakage, breakage etc.")
    private String eventType;

    @FieldDoc(value = "Represents how critical the event is. The criticality is a number between 0 and 100")
    private Integer criticality;

    @FieldDoc(value = "Represents the time that the event ends")
    private ZonedDateTime endTime;

    @FieldDoc(value = "Represents the user who created and/or updated the event")
    private String signedBy;

    @FieldDoc(value = "Represents a translatable event title")
    private String translatableTitle;

    @FieldDoc(value = "Represents a translatable event comment")
    private String translatableText;

    @FieldDoc(value = "An auto-generated ID unique to the event")
    private String uniqueId;

    private String nonTranslatableTitle;

    private String nonTranslatableText;

    private String resourceId;

    private ModuleEnum generatedByModule;

    @FieldDoc(value = "Additional info like return period, formated a json for frontend display")
    private String additionalInfo;

    private MediaMeta mediaMeta;

    private Coordinates coordinates;

    /**
     * Primitive, so it starts as false, and Lombok names its getter isInfo rather than getInfo.
     */
    private boolean info;

    private ZonedDateTime activeTime;

    /**
     * Boxed, so it stays null until set rather than defaulting to zero.
     */
    @FieldDoc(value = "Event key value, like accumulated CSO volume or rainfall depth")
    private Double value;

    @ConstructorDoc
    public Event(@Param("time") ZonedDateTime time,
                 @Param("eventType") String eventType,
                 @Param("locationSpec") LocationSpec locationSpec) {
        super();
        // The time and locationSpec fields belong to Item and are assigned directly here, while
        // every field declared in this class except eventType stays null, or false for info.
        this.time = time;
        this.eventType = eventType;
        this.locationSpec = locationSpec;
    }

    /**
     * Leaves every object field null and info false, so the setters must supply all data.
     */
    public Event() {

    }
}
