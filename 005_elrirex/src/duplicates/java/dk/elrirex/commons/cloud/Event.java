/*
 * Holds one plant event as an Item subclass, adding type, criticality, timing, signer, titles and
 * texts, media, coordinates and a value. Lombok generates accessors, a no-argument constructor,
 * and equals/hashCode that combine these fields with Item's own result. The three-argument
 * constructor fills only the inherited time and locationSpec plus eventType; every other field
 * keeps its default until its setter is called. The class-level annotations repeat the Javadoc
 * description and example as strings.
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
import lombok.NoArgsConstructor;

/**
 * The Class Event is used to handle any event occuring on the plant.
 *
 * The following is an example of how to save an Event to the Database:
 *
 * <pre>
 * <code>
 * void saveEvent(LocationSpec locationSpec) {
 *     ZonedDateTime now = ZonedDateTime.now();
 *     Event event = new Event(now, "Breakage", locationSpec);
 *     database.writeEvent(event);
 * }
 * </code>
 * </pre>
 */
@ClassDoc("The Class Event is used to handle any event occuring on the plant."
        + "\n\n" + "The following is an example of how to save an Event to the Database:")
@ExampleDoc(title = "", value = "void saveEvent(LocationSpec locationSpec) {" + "\n" +
                    "    ZonedDateTime now = ZonedDateTime.now();" + "\n" +
                    "    Event event = new Event(now, \"Breakage\", locationSpec);" + "\n" +
                    "    database.writeEvent(event);" + "\n" +
                    "}")
@Data
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
public class Event extends Item {

    @FieldDoc("Represents the type of event, e.g. leakage, breakage etc.")
    private String eventType;

    /**
     * Boxed, so it can stay null when no criticality is given.
     */
    @FieldDoc("Represents how critical the event is. The criticality is a number between 0 and 100")
    private Integer criticality;

    @FieldDoc("Represents the time that the event ends")
    private ZonedDateTime endTime;

    @FieldDoc("Represents the user who created and/or updated the event")
    private String signedBy;

    @FieldDoc("Represents a translatable event title")
    private String translatableTitle;

    @FieldDoc("Represents a translatable event comment")
    private String translatableText;

    @FieldDoc("An auto-generated ID unique to the event")
    private String uniqueId;

    /**
     * These non-translatable counterparts of the title and text carry no doc annotation and are
     * reached only through the generated accessors.
     */
    private String nonTranslatableTitle;

    private String nonTranslatableText;

    private String resourceId;

    private ModuleEnum generatedByModule;

    private MediaMeta mediaMeta;

    private Coordinates coordinates;

    /**
     * Primitive, so it defaults to false, and Lombok names its getter isInfo.
     */
    private boolean info;

    private ZonedDateTime activeTime;

    private Double value;

    @ConstructorDoc
    public Event(@Param("time") ZonedDateTime time, @Param("eventType") String eventType, @Param("locationSpec") LocationSpec locationSpec) {
        // time and locationSpec are fields inherited from Item, assigned directly.
        this.time = time;
        this.eventType = eventType;
        this.locationSpec = locationSpec;
    }
}
