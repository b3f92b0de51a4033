/*
 * Unchecked exception carrying a message and optionally a cause, so a lower-level failure can be
 * wrapped without a throws clause.
 */
package dk.elrirex.commons.cloud.starlab;

public class StarLabDatabaseException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public StarLabDatabaseException( String msg ) {
        super( msg );
    }
    
    public StarLabDatabaseException( String msg, Throwable t ) {
        super( msg, t );
    }
    
    
}
