/*
 * Catches any Exception escaping a controller handler, SaveConfigurationException included, logs
 * it, and answers with a plain-text 400 response whose body is the exception message.
 */
package dk.elrirex.opcbridge.webservice;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;

@ControllerAdvice
public class OpcBridgeControllerAdvice {
	private static final Logger log = LoggerFactory.getLogger(OpcBridgeControllerAdvice.class);

	@ExceptionHandler(Exception.class)
	public ResponseEntity<String> handleSaveConfigurationException(Exception e) {
		log.error("Exception occurred when OpcBridgeController was called. Cause: " + e.getMessage(), e);

		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.TEXT_PLAIN);
		// A null exception message gives a response with no body.
		return new ResponseEntity<>(e.getMessage(), headers, HttpStatus.BAD_REQUEST);
	}
}
