/*
 * Builds directory and file paths by appending fixed subfolder names to one base directory. The
 * base is resolved on every call from the value given to the static setter, then the
 * viola.base.dir system property, then the current directory; an empty value counts as unset.
 * Paths are plain string concatenation, so the base must end with a file separator: /opt/app/
 * gives /opt/app/config/, while /opt/app would give /opt/appconfig/.
 */
package dk.elrirex.commons.systemconfig;

import java.io.File;

import lombok.Setter;

public class SystemConfigDirs {

    private static final String SEP = File.separator;
    private static final String CACHE_DIR = "cache" + SEP;
    private static final String CONFIG_DIR = "config" + SEP;
    private static final String DESCRIPTORS_DIR = "descriptors" + SEP;
    private static final String JETTY_DIR = "jetty" + SEP;
    private static final String JETTY_WORK_DIR = "work" + SEP;
    private static final String LOG_DIR = "log" + SEP;
    private static final String OSGI_CONFIG_DIR = "osgi" + SEP;
    private static final String TMP_DIR = "tmp" + SEP;

    @Setter
    private static String baseDir;

    public static String getBaseDir() {
        String dir = (baseDir == null || baseDir.isEmpty()) ? System.getProperty("viola.base.dir") : baseDir;
        if (dir == null || dir.isEmpty()) {
            dir = "." + SEP;
        }
        return dir;
    }

    public static String getCacheDir() {
        return getBaseDir() + CACHE_DIR;
    }

    public String getConfigDir() {
        return getBaseDir() + CONFIG_DIR;
    }

    public String getDescriptorsDir() {
        return getBaseDir() + DESCRIPTORS_DIR;
    }

    public String getJettyDir() {
        return getBaseDir() + JETTY_DIR;
    }

    /**
     * The work folder is nested under the jetty folder, giving ./jetty/work/ with the default
     * base.
     */
    public String getJettyWorkDir() {
        return getBaseDir() + JETTY_DIR + JETTY_WORK_DIR;
    }

    public String getLogDir() {
        return getBaseDir() + LOG_DIR;
    }

    public String getOSGiDir() {
        return getBaseDir() + OSGI_CONFIG_DIR;
    }

    public String getTmpDir() {
        return getBaseDir() + TMP_DIR;
    }
    
    public static File getVersionFile() {
        return new File(getBaseDir() + "version");
    }
    
    public static File getdockerPropertiesFile() {
        return new File(getBaseDir() + "docker.properties");
    }
}
