/*
 * Unchecked exception built from a message, or from a message plus the cause it wraps, so callers
 * need not declare it.
 */
package dk.elrirex.commons.cloud.starlab;

public class StarLabModuleParametersException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public StarLabModuleParametersException( String msg ) {
        super( msg );
    }
    
    public StarLabModuleParametersException( String msg, Throwable t ) {
        super( msg, t );
    }
    
    
}
