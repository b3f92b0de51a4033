/*
 * Mutable generic holder of two values, with Lombok accessors, equality and constructors.
 */
package dk.elrirex.commons;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class Pair<A, B> {

	private A first;
	private B second;

}
