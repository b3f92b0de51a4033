/*
 * Checked exception carrying a message and, optionally, a cause.
 */
package dk.elrirex.mathtools;

public class MathToolsException extends Exception {

    private static final long serialVersionUID = 1L;

    public MathToolsException(String msg) {
        super(msg);
    }

    public MathToolsException(String msg, Throwable throwable) {
        super(msg, throwable);
    }

}
