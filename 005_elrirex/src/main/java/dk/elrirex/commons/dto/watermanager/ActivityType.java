/*
 * Three kinds of activity; ActivityDto.getTime treats DQC apart from the other two.
 */
package dk.elrirex.commons.dto.watermanager;

public enum ActivityType {
	MODULE, DQC, PROCESS
}
