/*
 * Unchecked exception with a message and an optional cause, thrown without any throws clause on
 * the callers.
 */
package dk.elrirex.commons.cloud.starlab;

public class StarLabDqcException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public StarLabDqcException( String msg ) {
        super( msg );
    }
    
    public StarLabDqcException( String msg, Throwable t ) {
        super( msg, t );
    }
    
    
}
