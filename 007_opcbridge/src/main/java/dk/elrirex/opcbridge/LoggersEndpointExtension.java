/*
 * Extends the actuator loggers endpoint so that a level set through its write operation is also
 * stored as a logging.level property in the application properties, then passes the change on to
 * the standard endpoint.
 */
package dk.elrirex.opcbridge;

import java.util.Properties;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.actuate.endpoint.annotation.Selector;
import org.springframework.boot.actuate.endpoint.annotation.WriteOperation;
import org.springframework.boot.actuate.endpoint.web.annotation.EndpointWebExtension;
import org.springframework.boot.actuate.logging.LoggersEndpoint;
import org.springframework.boot.logging.LogLevel;
import org.springframework.lang.Nullable;
import org.springframework.stereotype.Component;

@Component
@EndpointWebExtension(endpoint = LoggersEndpoint.class)
public class LoggersEndpointExtension {

    @Autowired
    private LoggersEndpoint delegate;

    @WriteOperation
    public void configureLogLevel(@Selector String loggerName, @Nullable LogLevel configuredLevel) {
        /* See OpcBridgeSetup for details about reading/saving application properties.*/
        if(configuredLevel != null){
            // A null level skips the properties file and only reaches the delegate, so any stored
            // level stays as it was.
            Properties properties  = OpcBridgeSetup.readApplicationProperties();
            // For example, logger dk.elrirex set to DEBUG stores the key logging.level.dk.elrirex
            // with value DEBUG.
            properties.setProperty("logging.level." + loggerName, configuredLevel.name());
            OpcBridgeSetup.saveApplicationProperties(properties);
        }
        delegate.configureLogLevel(loggerName, configuredLevel);
    }
}
