package dk.elrirex.commons.cloud.javadoc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation defines a Javadoc field, so it easy to document each field in the
 * JSON object.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface FieldDoc {
    /**
     * Field description
     * @return Field description
     */
    @SuppressWarnings("unused")
    String value();
}
