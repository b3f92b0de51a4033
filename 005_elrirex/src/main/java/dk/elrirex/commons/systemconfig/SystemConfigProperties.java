/*
 * Holds port, interval and time-zone defaults. Several getters check system properties or
 * environment variables on each call and fall back to the field or a local default. The web,
 * secure web and OPC getters store any override they find in the field, replacing a value given to
 * a setter, while the FTP and SFTP getters keep nothing. Overrides are parsed with
 * Integer.parseInt, so a non-numeric value makes the getter throw NumberFormatException.
 */
package dk.elrirex.commons.systemconfig;

public class SystemConfigProperties {

    private String timezone = "Europe/Copenhagen";
    private int osgiConsolePort = 8240;

    private int opcPort = 0;
    private long timeInterval = 120000; // 2 minutes between ticks
    // default port of the web server
    private int webServerPort = 8220;
    
    // default port of the secure web server
    private int secureWebServerPort = 8443;
    
    public String getTimezone() {
        return this.timezone;
    }

    public int getOsgiConsolePort() {
        return this.osgiConsolePort;
    }

    public void setOsgiConsolePort(int osgiConsolePort) {
        this.osgiConsolePort = osgiConsolePort;
    }

    /**
     * @return the webServerPort
     */
    public int getWebServerPort() {
        String webServerPortProperty;
        // The system property wins over the environment variable. A parsed override is written
        // into the field and stays there after the override is removed.
        if ((webServerPortProperty = System.getProperty("viola.web.server.port")) != null) {
            this.webServerPort = Integer.parseInt(webServerPortProperty);
        } else if ((webServerPortProperty = System.getenv("VIOLA_WEB_SERVER_PORT")) != null) {
            this.webServerPort = Integer.parseInt(webServerPortProperty);
        }
        return webServerPort;
    }
    
    /**
     * @return the secureWebServerPort
     */
    public int getSecureWebServerPort() {
        String webServerPortProperty;
        if ((webServerPortProperty = System.getProperty("viola.secure.web.server.port")) != null) {
            this.secureWebServerPort = Integer.parseInt(webServerPortProperty);
        } else if ((webServerPortProperty = System.getenv("VIOLA_SECURE_WEB_SERVER_PORT")) != null) {
            this.secureWebServerPort = Integer.parseInt(webServerPortProperty);
        }
        return secureWebServerPort;
    }
    
    /**
     * The environment variable is read first and the system property second, so the property wins
     * when both are set; with neither, the port is 21.
     */
    public int getFtpServerPort() {
        int ftpServerPort = 21;
        
        String webServerPortProperty;
        if ((webServerPortProperty = System.getenv("VIOLA_FTP_SERVER_PORT")) != null) {
            ftpServerPort = Integer.parseInt(webServerPortProperty);
        }
        if ((webServerPortProperty = System.getProperty("VIOLA_FTP_SERVER_PORT")) != null) {
            ftpServerPort = Integer.parseInt(webServerPortProperty);
        }
        
        return ftpServerPort;
    }
    
    /**
     * Uses the same order as the FTP port: the property wins over the environment variable, with a
     * default of 22.
     */
    public int getSftpServerPort() {
        int sftpServerPort = 22;
        
        String sftpPortProperty;
        if ((sftpPortProperty = System.getenv("VIOLA_SFTP_SERVER_PORT")) != null) {
            sftpServerPort = Integer.parseInt(sftpPortProperty);
        }
        if ((sftpPortProperty = System.getProperty("VIOLA_SFTP_SERVER_PORT")) != null) {
            sftpServerPort = Integer.parseInt(sftpPortProperty);
        }
        
        return sftpServerPort;
    }

    /**
     * @param webServerPort the webServerPort to set
     */
    public void setWebServerPort(int webServerPort) {
        this.webServerPort = webServerPort;
    }

    /**
     * @return the opcPort
     */
    public int getOpcPort() {
        // Only the OPC_PORT environment variable is read; with it unset, the field keeps its
        // default of 0 or a value given to the setter.
        String opcPortProperty;
        if ((opcPortProperty = System.getenv("OPC_PORT")) != null) {
            this.opcPort = Integer.parseInt(opcPortProperty);
        }
        return opcPort;
    }

    /**
     * @param opcPort the opcPort to set
     */
    public void setOpcPort(int opcPort) {
        this.opcPort = opcPort;
    }

    public long getTimeInterval() {
        return this.timeInterval;
    }
}
