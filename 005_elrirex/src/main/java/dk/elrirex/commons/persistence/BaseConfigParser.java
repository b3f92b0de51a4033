/*
 * Turns config files, delivered one at a time, into objects by dispatching on the file name. Gson
 * reads config.json into a ParameterModule, graphs.json into Charts and metaTemplate.json into a
 * list of SettingTap. Empty or unreadable content is logged at info level and leaves the previous
 * parameters, charts or parameterMeta in place. Flags record whether config.json and graphs.json
 * were seen and whether each was empty or broken. The file-name map starts empty, and
 * addModuleConfigs registers two of the names.
 */
package dk.elrirex.commons.persistence;

import ch.qos.logback.classic.Logger;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dk.elrirex.commons.cloud.web.graphs.Charts;
import dk.elrirex.commons.configs.Config;
import dk.elrirex.commons.modules.parameter.ParameterModule;
import dk.elrirex.commons.modules.parameter.SettingTap;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Getter;

public class BaseConfigParser implements ConfigParserInterface
{
    @Getter
	protected Gson                         gson = new GsonBuilder().create();
    @Getter
    protected Map<String, Boolean>         configs = new HashMap<>();

    @Getter
    protected String jsonConfig   = "config.json";
    @Getter
    protected String graphsConfig = "graphs.json";
    @Getter
    protected String metaTemplate = "metaTemplate.json";

    @Getter
    protected Charts                       charts = new Charts();
    @Getter            
    protected ParameterModule              parameters;
    @Getter
    protected List<SettingTap>             parameterMeta;
    
    @Getter
    private boolean                        graphEmptyFlag = false;
    @Getter
    private boolean                        configEmptyFlag = false;
    @Getter
    private boolean                        graphReadFlag = false;
    @Getter
    private boolean                        configReadFlag = false;

    // Adds the additional module configs to the map of config-files to listen for.
    public void addModuleConfigs()
    {
    	// put overwrites existing entries, so calling this again resets both values to false.
    	configs.put(jsonConfig, false);
    	configs.put(metaTemplate, false);
    }
    
    
    @Override
    public void parse(Config config, Logger logger)
        {
            if (config.getFilename().equals(jsonConfig)) 
            {
                // Set before the content checks, so it stays true even when the file turns out
                // empty or malformed.
                configReadFlag = true;
                try
                {
                    if (config.getContent() != null && !config.getContent().isEmpty())
                    {					
                        configEmptyFlag = false;
                        // Content without the "moduleParameters" text is skipped, leaving
                        // parameters unchanged and configEmptyFlag false.
                        if(config.getContent().contains("moduleParameters"))
                        {
                            parameters = gson.fromJson(config.getContent(), ParameterModule.class);
                        }
                        else{
                            logger.info("Unable to parse {}. Config does not contain parameters. All parameters are set to default values.", config.getFilename());
                        }
                    }
                    else {
                        configEmptyFlag = true;
                        logger.info("Unable to parse {}. Empty config. All parameters are set to default values.", config.getFilename());
    				}                    
                }
                catch (Exception e) 
                {
                    // A deserialization error marks the config as empty, so callers see malformed
                    // and empty content the same way.
                    configEmptyFlag = true;
                    logger.info("Error parsing {}. All parameters are set to default values.", config.getFilename());
                }
            }


            if (config.getFilename().equals(graphsConfig)) 
            {
                // As with config.json, the read flag is set before the content is checked.
                graphReadFlag = true;
                try
                {
                    if (config.getContent() != null && !config.getContent().equals(""))
                    {
                        graphEmptyFlag = false;
                        charts = gson.fromJson(config.getContent(), Charts.class);
                    }
                    else 
                    {
                        graphEmptyFlag = true;
                        logger.info("Unable to parse " + config.getFilename() + ". Empty config. No graphs will be displayed.");
                    }
                } 
                catch (Exception e)
                {
                    graphEmptyFlag = true;
                    logger.info("Error parsing " + config.getFilename() + ". No graphs will be displayed.");
                }
            }

            // No read or empty flags are kept for this file; failures only log.
            if (config.getFilename().equals(metaTemplate)) 
            {
                try 
                {
                    if (config.getContent() != null && !config.getContent().equals(""))
                    {
                        // Arrays.asList yields a fixed-size list, so adding to or removing from
                        // parameterMeta throws.
                        parameterMeta = Arrays.asList(gson.fromJson(config.getContent(), SettingTap[].class));
                    }
                    else {
                        logger.info("Unable to parse " + config.getFilename() + ". Empty config. No settings will be displayed.");
                    }
                }
                catch (Exception e) 
                {
                    logger.info("Error parsing " + config.getFilename() + ". No settings will be displayed.");
                }
            }
        }

    @Override
    public Map<String, Boolean> getConfigFileMap() {
        return configs;
    }
}
