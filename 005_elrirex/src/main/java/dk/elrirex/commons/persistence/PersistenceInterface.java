/*
 * Contract for state holders that take a logger, accept config files and list the config file
 * names they expect.
 */
package dk.elrirex.commons.persistence;

import ch.qos.logback.classic.Logger;

import dk.elrirex.commons.configs.Config;

import java.util.Map;

public interface PersistenceInterface
{
    void setLogger(Logger logger);

    void parse(Config receivedConfig) throws Exception;

    Map<String, Boolean> getConfigFileMap();
}
