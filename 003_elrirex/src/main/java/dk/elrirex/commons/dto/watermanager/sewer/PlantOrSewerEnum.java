/*
 * Classification of a module as plant, sewer, or both.
 */
package dk.elrirex.commons.dto.watermanager.sewer;

public enum PlantOrSewerEnum {
	PLANT, SEWER, BOTH
}
