/*
 * Lists the views that a user's claims can name as the default.
 */
package dk.elrirex.commons.dto.authenticationservice;

public enum DefaultView {
    MANAGEMENT, OPERATIONS, PROCESS_CONTROL
}
