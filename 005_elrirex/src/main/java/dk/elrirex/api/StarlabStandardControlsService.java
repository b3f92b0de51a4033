/*
 * Declares one controller step. It reads PID inputs, computes the control output and saves the
 * named results, returning nothing to the caller, who must read the results back from storage.
 */
package dk.elrirex.api;

import dk.elrirex.commons.cloud.javadoc.ClassDoc;
import dk.elrirex.commons.cloud.javadoc.MethodDoc;
import dk.elrirex.commons.cloud.javadoc.ParamDoc;
import dk.elrirex.commons.cloud.javadoc.ParamDocs;

import java.time.ZonedDateTime;
import java.util.List;

/**
 * Interface for StandardControls controls and functions it can perform for our external api's.
 */
@ClassDoc(name = "StandardControls", value = "Calculates PID.")
public interface StarlabStandardControlsService {
	
	/**
	 * Inputs are positional: the list order must match measurement, setPoint, initialOutputGuess
	 * and so on through derivativePartDiscard. Each entry is either a location or a literal value
	 * written as text, and the two discard flags read 1 as true. Outputs list six names in order,
	 * from desiredOutput to derivativePart, and results are saved under them for the given time.
	 */
	@MethodDoc(value = " Calculates PID and saves to database output data.")
	@ParamDocs(value = { @ParamDoc(type = "List<String>", name = "inputs", value = "Locations or values of the input parameters: measurement, setPoint, initialOutputGuess,\n" 
			+ "controlLoopActive, gain, integralTimeConstant,derivativeTimeConstant, outputMin,outputMax, nf, nt, sampleTime, integralPartDiscard, derivativePartDiscard. integralPartDiscard and derivativePartDiscard are booleans where 1 is true"),
			@ParamDoc(type = "List<String>", name = "outputs", value = "Names of the calculated output data: desiredOutput, actualOutput, error,\t"
					+ "                 proportionalPart, integralPart, derivativePart"),
			@ParamDoc(type = "ZonedDateTime", name = "time", value = "the time when the module is activated"),})
	void calculate(List<String> inputs, List<String> outputs, ZonedDateTime time ) throws Exception;

}
