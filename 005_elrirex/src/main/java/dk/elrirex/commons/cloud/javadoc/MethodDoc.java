package dk.elrirex.commons.cloud.javadoc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation defines a Javadoc method, so it easy to document each method in the
 * JSON object.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface MethodDoc {
    /**
     * The method description.
     * @return All the information that is important about the method, like what parameter types is allowed and what is the output.
     */
    String value();
}
