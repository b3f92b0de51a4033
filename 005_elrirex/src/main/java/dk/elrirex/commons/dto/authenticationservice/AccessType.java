/*
 * Names three access levels, each with a display label that toString returns.
 */
package dk.elrirex.commons.dto.authenticationservice;

import lombok.Getter;

@Getter
public enum AccessType {

    READ_ACCESS("Read Access"),
    NO_ACCESS("No Access"),
    MODIFY_ACCESS("Modify Access");

    private String name;

    AccessType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }

    public static AccessType fromName(String name) {
        // Reverses toString: "Read Access" becomes READ_ACCESS; an unknown label makes valueOf
        // throw IllegalArgumentException.
        name = name.replace(" ", "_");
        return AccessType.valueOf(name.toUpperCase());
    }
}
