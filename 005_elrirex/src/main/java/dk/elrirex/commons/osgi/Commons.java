/*
 * Declares an empty public class with no fields or methods.
 */
package dk.elrirex.commons.osgi;

public class Commons {

}
