/*
 * Holds state that can be saved as JSON with a timestamp and restored only while it is younger
 * than timeToLive. Transient fields are left out of the Gson output, so the restored object gets
 * this instance's parser. fromJson uses getClass, so subclasses restore as their own type along
 * with their extra fields. Config handling and chart, meta and flag queries are delegated to a
 * BaseConfigParser.
 */
package dk.elrirex.commons.persistence;

import ch.qos.logback.classic.Logger;

import com.google.gson.Gson;

import dk.elrirex.commons.cloud.web.graphs.Charts;
import dk.elrirex.commons.configs.Config;
import dk.elrirex.commons.json.cloud.JsonDataMarchalFactory;
import dk.elrirex.commons.modules.parameter.ParameterModule;
import dk.elrirex.commons.modules.parameter.SettingTap;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class Persistence implements PersistenceInterface
{
    protected
    transient Gson gson;
    /**
     * 10 * 60 * 1000 = 600000 milliseconds, which is ten minutes.
     */
    private transient long timeToLive = 10 * 60 * 1000;
    private transient boolean initialized = false;
    /**
     * The only non-transient field here; toJSon writes it and fromJson compares it with the
     * current time.
     */
    private long persistedTime;
    public transient Logger logger;
    public transient BaseConfigParser parser = new BaseConfigParser();

    public Persistence()
    {
        JsonDataMarchalFactory jsonDataMarchalFactory = new JsonDataMarchalFactory();
        gson = jsonDataMarchalFactory.getGson();
    }

    public String toJSon()
    {
        // The timestamp is set before serializing so that it is part of the output, and it changes
        // even if serialization then fails.
        persistedTime = Calendar.getInstance().getTimeInMillis();
        try
        {
            return gson.toJson(this);
        }
        catch (Exception e) {
            return "";
        }
    }

    public Persistence fromJson(Logger logger, String json)
    {
        // This instance is marked initialized even when the stored state is rejected.
        initialized = true;
        Persistence persistence = gson.fromJson(json, getClass());
        if (persistence == null)
        {
            logger.info("Persistence is empty");
            return null;
        }
        // For example, state saved 700000 ms ago exceeds the 600000 ms default, so null is
        // returned.
        long ageOfPersistence = Calendar.getInstance().getTimeInMillis() - persistence.persistedTime;
        if (ageOfPersistence < timeToLive)
        {
            persistence.initialized = true;
            // The parser is transient and so not in the JSON; reusing this one carries over
            // configs already parsed.
            persistence.parser = parser;
            return persistence;
        }

        logger.info("Age of persistence is {} millis and exceeds maximum allowed: {}", ageOfPersistence, timeToLive);
        return null;
    }

    public double getModuleWD()
    {
        ParameterModule parameterModule = parser.getParameters();
        double moduleWD;
        if (parameterModule != null && parameterModule.getModuleParameters().containsKey("MODULEWD")) 
        {
            moduleWD = parameterModule.findParameterValue("MODULEWD", "MODULEWD", 1.0);
        }
        else
        {	// default
            // Falls back to 1 when no parameters were parsed or no MODULEWD key exists.
            moduleWD = 1;
        }
        return moduleWD;
    }

    public Charts getCharts()
    {
        return parser.getCharts();
    }

    public List<SettingTap> getParameterMeta()
    {
        return parser.getParameterMeta();
    }

    public void setTimeToLive(long timeToLive)
    {
        this.timeToLive = timeToLive;
    }

    public boolean isInitialized()
    {
        return initialized;
    }

    @Override
    public void parse(Config config) throws Exception 
    {
        // Call setLogger first, because the parser writes its info messages through this logger.
        parser.parse(config, logger);
    }

    @Override
    public void setLogger(Logger logger) 
    {
        this.logger = logger;
    }

    @Override
    public Map<String, Boolean> getConfigFileMap() 
    {
        return parser.getConfigFileMap();
    }

    public boolean isGraphEmpty()
    {
        return parser.isGraphEmptyFlag();
    }

    public boolean isConfigEmpty()
    {
        return parser.isConfigEmptyFlag();
    }

    public boolean isConfigRead()
    {
        return parser.isConfigReadFlag();
    }

    public boolean isGraphRead()
    {
        return parser.isGraphReadFlag();
    }

}
