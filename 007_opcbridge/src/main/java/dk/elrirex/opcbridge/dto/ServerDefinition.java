/*
 * Holds one server's connection settings. Jackson builds a StarDefinition wherever a
 * ServerDefinition is read, so deserialized lists hold that subtype. Lombok supplies the accessors
 * except two. The authentication type getter fills and stores a default on first read, and the
 * organization getter falls back to the name.
 */
package dk.elrirex.opcbridge.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.Strings;

import lombok.Data;
import lombok.ToString;

@Data
@JsonDeserialize(as = StarDefinition.class)
public class ServerDefinition {

    public ServerDefinition() {
    }

    private String id;
    private String name;
    private String organization;
    private String serverUri;
    private String encryptionSecurityMode;
    private String username;
    /**
     * Kept out of the Lombok toString output so the password does not show up in log lines.
     */
    @ToString.Exclude
    private String password;
    private Boolean reachable;
    private Boolean connected;
    private String defaultMode;
    private Integer defaultSamplingInterval;
    /**
     * These defaults hold only after the no-argument constructor; the full constructor overwrites
     * them all, including with null.
     */
    private Integer timeout = 30000;
    private Double sessionTimeout = 3600000.0;
    private Boolean readValues = false;
    private boolean rockwell;
    private Integer authenticationType;
    private String externalCertificate;
    private boolean periodicAndSubscribe;
    private int keysize = 2048;

    public Integer getAuthenticationType() {
        // When unset, derive a default from the id and the credentials and keep it
        if (this.authenticationType == null) {
            // The id check wins over credentials, so id "0" gets 0 even with no username.
            if ("0".equals(this.id)) {
                this.authenticationType = 0;
            } else if (!Strings.isNullOrEmpty(this.username) && !Strings.isNullOrEmpty(this.password)) {
                this.authenticationType = 0;
            } else {
                // Reached when either credential is null or empty, e.g. username "u" with password
                // "" gives 2.
                this.authenticationType = 2;
            }
        }
        return authenticationType;
    }

    public ServerDefinition(String id, String name, String organization, String serverUri, String encryptionSecurityMode, String username, String password, Boolean connected, Boolean reachable, String defaultMode, Integer defaultSamplingInterval, Integer timeout, double sessionTimeout, Boolean readValues, boolean rockwell, Integer authenticationType, String externalCertificate, boolean periodicAndSubscribe, int keysize
    ) {
        this.id = id;
        this.name = name;
        this.organization = organization;
        this.serverUri = serverUri;
        this.encryptionSecurityMode = encryptionSecurityMode;
        this.username = username;
        this.password = password;
        this.connected = connected;
        this.reachable = reachable;
        this.defaultMode = defaultMode;
        this.defaultSamplingInterval = defaultSamplingInterval;
        this.timeout = timeout;
        // The primitive double is autoboxed into the Double field, so this value can never be null
        // here.
        this.sessionTimeout = sessionTimeout;
        this.readValues = readValues;
        this.rockwell = rockwell;
        this.authenticationType = authenticationType;
        this.externalCertificate = externalCertificate;
        this.periodicAndSubscribe = periodicAndSubscribe;
        this.keysize = keysize;
    }

    public String getOrganization() {
        // A null organization returns the name, which may itself be null.
        if (this.organization != null) {
            return this.organization;
        }
        return name;
    }
}
