/*
 * Carries captured stdout, stderr and return code, the code stored as a String.
 */
package dk.elrirex.commons.dto.services;

import lombok.Data;

@Data
public class PythonScriptReturnDto {
	private String stdout;
	private String stderr;
	private String returnCode;
}
