/*
 * Checked exception carrying only an integer error code and no message; MODIFIED_BY_OTHER_USER
 * supplies the value 409.
 */
package dk.elrirex.commons;

import lombok.Getter;

public class ServiceException extends Exception{

	private static final long serialVersionUID = 1L;

	@Getter
	private final int errorCode;
	public static final int MODIFIED_BY_OTHER_USER = 409;

	public ServiceException(int errorCode) {
		super();
		this.errorCode = errorCode;
	
	}


}
