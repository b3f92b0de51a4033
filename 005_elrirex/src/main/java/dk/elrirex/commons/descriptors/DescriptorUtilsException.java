/*
 * Checked exception through which descriptor reading, writing and parsing report failures.
 */
package dk.elrirex.commons.descriptors;

public class DescriptorUtilsException extends Exception {
	public DescriptorUtilsException(final String message) {
		super(message);
	}

	public DescriptorUtilsException(final String message, final Throwable throwable) {
		super(message, throwable);
	}
}
