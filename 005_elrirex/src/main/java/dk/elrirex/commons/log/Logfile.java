/*
 * A log file known only by its name. It is Serializable, with a fixed version id for Java
 * serialization.
 */
package dk.elrirex.commons.log;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class Logfile implements Serializable {
	private static final long serialVersionUID = 1L;

	private String name;

}
