/*
 * Serves plant-wide settings from static methods. Directory paths come from a shared
 * SystemConfigDirs, ports and the time interval come from a SystemConfigProperties held per
 * instance, and most other values are read from JVM system properties on every call, falling back
 * to defaults. It also keeps mutable static state shared across the JVM: the sewer config, a test
 * clock, a cached version string and feature flags set through Lombok setters. When the system
 * property "test" is "true", the time methods return the test clock instead of the current time;
 * setTestTime fixes that clock and resetTestTime clears it.
 */
package dk.elrirex.commons.systemconfig;

import dk.elrirex.commons.configs.SewerConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Calendar;
import java.util.Currency;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Properties;
import java.util.TimeZone;
import java.util.stream.Collectors;

import lombok.Getter;
import lombok.Setter;

import org.apache.commons.io.FileUtils;

@SuppressWarnings("UnnecessaryLocalVariable")
public class SystemConfig {
    /**
     * Null until a caller sets it; Lombok generates the static getter and setter.
     */
    @Setter
    @Getter
    private static SewerConfig sewerConfig;

    /**
     * Used by getSystemTime only when the "test" property is "true". getTestTime returns it
     * regardless of that property.
     */
    private static ZonedDateTime testTime;

    private static String autoConfigCalendarConfig = "time.step = 120000";

    private static String version;

    /**
     * Each instance gets its own SystemConfigProperties, and the instance getters for ports and
     * interval read through it.
     */
    private SystemConfigProperties systemConfigProperties = new SystemConfigProperties();

    private static final SystemConfigDirs systemConfigDirs = new SystemConfigDirs();

    private SystemConfig() {
    }

    /**
     * This is not a singleton: each call returns a new object with a new SystemConfigProperties.
     */
    public static SystemConfig getInstance() {
        return new SystemConfig();
    }

    public static String getAutoConfigCalendarConfig() {
        // Returns the empty string only for a plant named exactly "testPlant", compared
        // case-sensitively, unless VIOLA_USE_EXISTING_DATABASE is exactly "true".
        if (getPlantName().equals("testPlant") && !"true".equals(System.getProperty("VIOLA_USE_EXISTING_DATABASE"))) {
            return "";
        } else {
            return autoConfigCalendarConfig;

        }

    }

    /**
     * The base and cache directories, the version file and the docker properties file come from
     * static methods on SystemConfigDirs. The other directories go through the shared instance.
     */
    public static String getBaseDir() {
        return SystemConfigDirs.getBaseDir();
    }

    public static String getCacheDir() { return SystemConfigDirs.getCacheDir(); }

    public static String getConfigDir() {
        return systemConfigDirs.getConfigDir();
    }

    public static String getDescriptorsDir() {
        return systemConfigDirs.getDescriptorsDir();
    }

    public static String getJettyDir() {
        return systemConfigDirs.getJettyDir();
    }

    public static String getJettyWorkDir() {
        return systemConfigDirs.getJettyWorkDir();
    }

    public static String getLogDir() {
        return systemConfigDirs.getLogDir();
    }

    public static String getOSGiDir() {
        return systemConfigDirs.getOSGiDir();
    }

    public static String getTmpDir() {
        return systemConfigDirs.getTmpDir();
    }

    public static File getVersionFile() {
        return SystemConfigDirs.getVersionFile();
    }

    public static File getdockerPropertiesFile() {
        return SystemConfigDirs.getdockerPropertiesFile();
    }

    public int getOsgiConsolePort() {
        return systemConfigProperties.getOsgiConsolePort();
    }

    public int getWebServerPort() {
        return systemConfigProperties.getWebServerPort();
    }

    public int getSecureWebServerPort() {return systemConfigProperties.getSecureWebServerPort();}

    public int getFtpServerPort() {
        return systemConfigProperties.getFtpServerPort();
    }

    public int getSftpServerPort() {
        return systemConfigProperties.getSftpServerPort();
    }

    public int getOpcServerPort() {
        return systemConfigProperties.getOpcPort();
    }

    public long getTimeInterval() {
        return systemConfigProperties.getTimeInterval();
    }

    /**
     * In test mode with a test time set, the calendar keeps that time's own zone. Otherwise it is
     * the current time in UTC. This differs from getSystemZonedDateTime, which does not check for
     * a null test time and, outside test mode, uses the JVM default zone rather than getTimeZone.
     */
    public static Calendar getSystemTime() {
        if ("true".equals(System.getProperty("test")) && testTime != null) {
            return GregorianCalendar.from(testTime);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        return calendar;
    }

    public static ZonedDateTime getSystemZonedDateTime() {
        if ("true".equals(System.getProperty("test"))) {
            // With no test time set, getTestTime falls back to now, so test mode never yields
            // null.
            return getTestTime();
        }
        return ZonedDateTime.now();
    }

    public static String getTimeZoneString() {
        return getTimeZone().getID();
    }

    public static ZoneId getTimeZoneId() {
        // The ID goes through TimeZone first. An unrecognised VIOLA_TIME_ZONE value makes
        // TimeZone.getTimeZone return GMT, so this becomes ZoneId "GMT" rather than an error.
        return ZoneId.of(getTimeZone().getID());
    }

    public static TimeZone getTimeZone() {
        // The property is read on every call, so changing it at runtime takes effect immediately;
        // null or empty selects the built-in default zone.
        String timeZoneProperty = System.getProperty("VIOLA_TIME_ZONE");
        if (timeZoneProperty == null || timeZoneProperty.isEmpty()) {
            return TimeZone.getTimeZone("Europe/Copenhagen");
        } else {
            return TimeZone.getTimeZone(timeZoneProperty);
        }
    }

    /**
     * The value is read lazily and cached after the first successful read, with all CR and LF
     * characters removed. On IOException the fallback text is returned but not cached, so later
     * calls retry the file.
     */
    public static String getVersion() {
        if (version != null) {
            return version;
        } else {
            try {
                version = FileUtils.readFileToString(getVersionFile(), StandardCharsets.UTF_8).replaceAll("\n", "").replaceAll("\r", "");
                return version;
            } catch (IOException e) {
                 return "version unknown";
            }
        }
    }


    public static String getBuildTime() {
        return getDockerProperties().getProperty("build.time", "");
    }
    /**
     * A fresh Properties object is loaded on each call. A missing file or a read error yields an
     * empty one, so getBuildTime then returns "".
     */
    protected static Properties getDockerProperties() {
        if (getdockerPropertiesFile().exists()) {
            try(FileInputStream fileInput = new FileInputStream(getdockerPropertiesFile())){
                Properties properties = new Properties();
                properties.load(fileInput);
                return properties;
            } catch (IOException ignored) {

            }
        }
        return new Properties();
    }

    public static String getPlantName() {
        // System.getProperty with a default substitutes it only when the property is absent; an
        // empty value is returned as is. The URL getters below also treat an empty value as
        // missing.
        return System.getProperty("PLANT_NAME", "Unknown");
    }

    public static String getPlantDisplayName() {
        // Falls back to the plant name, and from there to "Unknown".
        return System.getProperty("VIOLA_DISPLAY_NAME", SystemConfig.getPlantName());
    }

    public static String getCustomerName() {
        return System.getProperty("CUSTOMER", "Unknown");
    }

    public static boolean getStarLabEnabled() {
        // Only the exact lowercase "true" enables this; "TRUE" or "yes" do not.
        return "true".equals(System.getProperty("LAB_ENABLED"));
    }

    public static String getLogLevel() {
        return System.getProperty("LOGLEVEL", "INFO");
    }

    public static String getStarLabUrl() {
        String url = System.getProperty("STARLAB_URL");
        if (url == null || url.isEmpty()) {
            url = "ws://starlab:8090/starlab";
        }
        return url;
    }

    public static boolean getREnabled() {
        return "true".equals(System.getProperty("R_ENABLED"));
    }

    public static String getRServerUrl() {
        String url = System.getProperty("R_SERVER_URL");
        if (url == null || url.isEmpty()) {
            url = "http://rserver:8004/ocpu";
        }
        return url;
    }

    public static String getS3Bucket() {
        return System.getProperty("S3_BUCKET", "");
    }

    public static String getMonitoringServiceUrl() {
        String url = System.getProperty("MONITORINGSERVICE_URL");
        if (url == null || url.isEmpty()) {
            url = "https://monitoringservice.cloud.example";
        }
        return url;
    }
    public static String getNotificationServiceUrl() {
        String url = System.getProperty("NOTIFICATIONSERVICE_URL");
        if (url == null || url.isEmpty()) {
            url = "https://notificationservice.cloud.example";
        }
        return url;
    }
    public static String getWeatherServiceUrl() {
        String url = System.getProperty("WEATHERSERVICE_URL");
        if (url == null || url.isEmpty()) {
            url = "https://weatherservice.cloud.example/weatherservice";
        }
        return url;
    }

    public static boolean isClone() {
        // CLONE_OF may be missing or hold the text "null"; both mean not a clone
        return System.getProperty("CLONE_OF") != null && !System.getProperty("CLONE_OF").equals("null");}

    public static String getPlantManagerUrl() {
        String url = System.getProperty("PLANTMANAGER_URL");
        if (url == null || url.isEmpty()) {
            url = "https://list.cloud.example/";
        }
        return url;
    }

    public boolean getCloudWatchMetricsEnabled() {
        // Boolean.getBoolean reads the named system property and accepts "true" in any letter
        // case, unlike the exact "true" checks elsewhere in this class. This is also an instance
        // method, unlike its static neighbours.
        return Boolean.getBoolean("CLOUD_WATCH_METRICS_ENABLED");
    }

    public static boolean getFailSandboxOnRewriteDataEnabled() {
        return Boolean.getBoolean("FAIL_SANDBOX_ON_REWRITE_DATA");
    }

    public static void resetTestTime() {
        testTime = null;
    }

    public static void setTestTime(ZonedDateTime testTime) {
        SystemConfig.testTime = testTime;
    }

    public static ZonedDateTime getTestTime() {
        if (testTime != null) {
            return testTime;
        }
        return ZonedDateTime.now();
    }

    public static String getAwsRegion() {
        String region = System.getProperty("AWS_REGION");
        if (region == null || region.isEmpty()) {
            region = "eu-west-1";
        }
        return region;
    }

    /**
     * The feature flags are static, default to false, and are written only through the generated
     * setters. Every caller in the JVM sees the same values through the matching is/use methods.
     */
    @Setter
    private static boolean susFlag;
    @Setter
    private static boolean no3RecirculationFlag;
    @Setter
    private static boolean atsFlag;
    @Setter
    private static boolean firstFlushFlag;
    @Setter
    private static boolean standbyFlag;
    @Setter
    private static boolean equalizationFlag;
    @Setter
    private static boolean sewerflexFlag;
    @Setter
    private static boolean sewerRTCFlag;
    @Setter
    private static boolean useSusDuringSWMAndFFFlag;

    public static boolean isSusActive() {
        return susFlag;
    }

    public static boolean isNo3RecirculationActive() {
        return no3RecirculationFlag;
    }

    public static boolean isAtsActive() {
        return atsFlag;
    }

    public static boolean isFirstFlushActive() {
        return firstFlushFlag;
    }

    public static boolean isStandbyActive() {
        return standbyFlag;
    }

    public static boolean isEqualizationActive() {
        return equalizationFlag;
    }

    public static boolean isSewerflexActive() {
        return sewerflexFlag;
    }

    public static boolean isSewerRTCActive() {
        return sewerRTCFlag;
    }

    public static boolean useSusDuringSWMAndFF() {
        return useSusDuringSWMAndFFFlag;
    }

    /**
     * The lookup order is system property, then the environment variable of the same name, then
     * the default. A non-numeric value such as "abc" makes parseInt throw, and the catch returns
     * the same default of 1000000.
     */
    public static int getMaxItemsPerStarLabDatabaseCall() {
        String envName = "MAX_ITEMS_PER_STARLAB_DATABASE_CALL";
        try {
            String maxItems = System.getProperty(envName);
            if (maxItems == null || maxItems.isEmpty()) {
                maxItems = System.getenv(envName);
                if (maxItems == null || maxItems.isEmpty()) {
                    maxItems = "1000000"; // high value as default, means it will not be used
                }
            }
            return Integer.parseInt(maxItems);
        } catch (Exception e) {
            return 1000000;
        }
    }

    public static int getMaxGlobalStarLabDatabaseCalls() {
        String envName = "MAX_STARLAB_DATABASE_CALLS";
        try {
            String maxItems = System.getProperty(envName);
            if (maxItems == null || maxItems.isEmpty()) {
                maxItems = System.getenv(envName);
                if (maxItems == null || maxItems.isEmpty()) {
                    maxItems = "1000000"; // high value as default, means it will not be used
                }
            }
            return Integer.parseInt(maxItems);
        } catch (Exception e) {
            return 1000000;
        }
    }

    public static int getMetricsSampleRateMinutes() {
        // if plant name starts with testplant, then we should not collect metrics
        if (getPlantName().toLowerCase().startsWith("testplant")) {
            return 1000000;
        }
        return 1;
    }

    public static int getMetricsInitialDelayMinutes() {
        // if plant name starts with testplant, then we should not collect metrics
        if (getPlantName().toLowerCase().startsWith("testplant")) {
            return 1000000;
        }
        return 0;
    }

    public static boolean isWriteMeasurementAllowed() {
        return "true".equals(System.getProperty("WRITE_MEASUREMENT_FROM_LAB"));
    }

    public static String getCountryCode() {
        String country = System.getProperty("COUNTRY", "DK");
        // Values of two characters or fewer are returned unchanged, for example "SE". Longer
        // values are looked up as a country display name in the JVM's default locale and mapped to
        // the alpha-2 code. For example, "Denmark" gives "DK" under an English locale, and an
        // unmatched name falls back to "DK".
        if (country.length() > 2) {
            country = Locale.getISOCountries(Locale.IsoCountryCode.PART1_ALPHA2).stream()
                    .collect(Collectors.toMap(iso -> new Locale("", iso).getDisplayCountry(), iso -> iso))
                    .getOrDefault(country, "DK");
        }
        return country;
    }

    public static Currency getCurrency() {
        // Currency.getInstance throws IllegalArgumentException when the country code is not one
        // the JDK recognises, such as a one-letter value passed through getCountryCode.
        return Currency.getInstance(new Locale("", getCountryCode()));
    }

    public static boolean isNew(){
        return "true".equals(System.getProperty("IS_NEW"));
    }

    public static boolean flipErrorValue(){
        // One fixed plant name always returns true, ignoring the property; every other plant needs
        // FLIP_ERROR_VALUE to be exactly "true".
        if(getPlantName().equals("example-city-wwtp")){
            return true;
        }
        return "true".equals(System.getProperty("FLIP_ERROR_VALUE"));
    }

}
