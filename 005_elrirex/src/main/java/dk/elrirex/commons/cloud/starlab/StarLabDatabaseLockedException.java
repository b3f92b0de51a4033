/*
 * Unchecked exception that needs no throws declaration; the second constructor keeps the
 * underlying cause for stack traces.
 */
package dk.elrirex.commons.cloud.starlab;

public class StarLabDatabaseLockedException extends RuntimeException {
	
	 private static final long serialVersionUID = 1L;
	
	 public StarLabDatabaseLockedException( String msg ) {
	        super( msg );
	    }
	    
	    public StarLabDatabaseLockedException( String msg, Throwable t ) {
	        super( msg, t );
	    }
}
