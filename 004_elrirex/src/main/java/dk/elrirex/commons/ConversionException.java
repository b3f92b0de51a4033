/*
 * Checked exception for a failed conversion; it carries only a message.
 */
package dk.elrirex.commons;

public class ConversionException extends Exception {

  private static final long serialVersionUID = 1L;

  public ConversionException(String message) {
    super(message);
  }
}
