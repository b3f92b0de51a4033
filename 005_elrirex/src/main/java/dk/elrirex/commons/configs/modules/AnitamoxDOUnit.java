/*
 * Lists the unit choices an AnitamoxDOConfig can hold, where MG_L is the default.
 */
package dk.elrirex.commons.configs.modules;

public enum AnitamoxDOUnit {

    HZ, NM3_H, MG_L, PCT_OF_AER;
}
