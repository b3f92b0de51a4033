/*
 * Three named inlet division modes, declared in this ordinal order.
 */
package dk.elrirex.commons.configs;

public enum InletDivisionType {
	BIOLOGY_DIVISION,
	NO_DIVISION,
	NO_DIVISION_BIO

}
