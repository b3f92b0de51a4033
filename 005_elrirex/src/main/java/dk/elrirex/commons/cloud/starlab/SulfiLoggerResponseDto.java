/*
 * Carries one measurement, with its time, temperature and H2S reading, or an error text in place
 * of a reading. Lombok generates accessors, an all-fields constructor and a no-argument
 * constructor. The ClassDoc and FieldDoc annotations attach descriptions to the class and each
 * field.
 */
package dk.elrirex.commons.cloud.starlab;

import dk.elrirex.commons.cloud.javadoc.ClassDoc;
import dk.elrirex.commons.cloud.javadoc.FieldDoc;

import java.time.ZonedDateTime;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@ClassDoc(name = "SulfiLoggerResponseDto", value ="This object contains measurements from SulfiLogger")
@AllArgsConstructor
@NoArgsConstructor
@Data
public class SulfiLoggerResponseDto {
	@FieldDoc("measurement time")
	private ZonedDateTime time;
	@FieldDoc("Temperature in celcius")
	private Double temperature;
	@FieldDoc("H2S measurement in mg/l")
	private Double h2S;
	@FieldDoc("Error message in case of failure")
	private String error;
	
	/**
	 * Builds an error-only response; time, temperature and h2S are left null.
	 */
	public SulfiLoggerResponseDto(
			String error) {
		super();
		this.error = error;
	}
	
}
