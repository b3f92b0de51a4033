/*
 * Lists the authentication methods a token response can name as required.
 */
package dk.elrirex.commons.dto.authenticationservice;

public enum AuthenticationType {
    GOOGLE_AUTHENTICATOR, MICROSOFT_AUTHENTICATOR, EMAIL_AUTHENTICATION, SMS_AUTHENTICATION
}
