/*
 * Base class carrying the context a module works with, such as a logger, cloud database, current
 * time, status reporter and module id; Lombok adds getters only, so subclasses fill the protected
 * fields.
 */
package dk.elrirex.commons.configs;

import ch.qos.logback.classic.Logger;

import dk.elrirex.api.CloudDatabase;
import dk.elrirex.commons.status.StatusReporter;

import java.time.ZonedDateTime;

import lombok.Getter;

@Getter
public class BaseConfigData {
    protected Logger logger;
    protected String prefix;
    protected double moduleWD;
    protected CloudDatabase cloudDatabase;
    protected ZonedDateTime now;
    protected StatusReporter statusReporter;
    protected String moduleId;
}
