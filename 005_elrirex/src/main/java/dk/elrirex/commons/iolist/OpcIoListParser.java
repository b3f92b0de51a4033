/*
 * Declares a class with no fields or methods.
 */
package dk.elrirex.commons.iolist;

public class OpcIoListParser {

}
