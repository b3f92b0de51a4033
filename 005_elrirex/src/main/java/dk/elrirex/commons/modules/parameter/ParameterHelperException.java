package dk.elrirex.commons.modules.parameter;

/**
 * Checked exception that the ParameterHelper constructor raises when merging module parameters
 * with template metadata fails.
 */
public class ParameterHelperException extends Exception {

    public ParameterHelperException(String msg) {
        super(msg);
    }
    public ParameterHelperException(String msg, Throwable throwable) {
        super(msg, throwable);
    }
}
