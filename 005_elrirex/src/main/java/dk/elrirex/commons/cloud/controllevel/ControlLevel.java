/*
 * Mutable named control level with an id and an active flag, all set through the only constructor.
 */
package dk.elrirex.commons.cloud.controllevel;

import lombok.Getter;
import lombok.Setter;

/*
 * Usable instance variables:
 * - name
 * - id
 * - active state
 */
@Getter
@Setter
public class ControlLevel {
	private String name;
	private int id;
	/**
	 * The true default is always replaced by the constructor argument.
	 */
	private boolean active = true;

	public ControlLevel(String name, int id, boolean active) {
		this.name = name;
		this.id = id;
		this.active = active;
	}
}
