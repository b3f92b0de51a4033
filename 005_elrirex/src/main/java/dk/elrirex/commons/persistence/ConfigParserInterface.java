/*
 * Contract for components that consume delivered config files and report which file names they
 * expect.
 */
package dk.elrirex.commons.persistence;

import ch.qos.logback.classic.Logger;

import dk.elrirex.commons.configs.Config;

import java.util.Map;

public interface ConfigParserInterface {

    void parse(Config receivedConfig, Logger logger);

    Map<String, Boolean> getConfigFileMap();
}
