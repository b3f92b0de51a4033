/*
 * Declares the logging calls that scripts use under the name 'log', split by level from debug to
 * error. The plain log method is documented as equal to info. The warn and error levels each have
 * a second overload that also takes an Exception, so its stack trace can be recorded with the
 * message.
 */
package dk.elrirex.api;

import dk.elrirex.commons.cloud.javadoc.ClassDoc;
import dk.elrirex.commons.cloud.javadoc.MethodDoc;
import dk.elrirex.commons.cloud.javadoc.ParamDoc;
import dk.elrirex.commons.cloud.javadoc.ParamDocs;

@ClassDoc(name = "log", value = "This interface is used for logging."
        + " The interface can be accessed by calling 'log'.\n Resent logs are"
        + " available in log view.\n When testing the code with \"Run\" the log"
        + " is shown in terminal:")
public interface StarLabLog {

    @MethodDoc("Default log. Same as info.")
    @ParamDocs({
        @ParamDoc(type = "String", name = "info", value = "log string.")
    })
    public void log(String info);

    @MethodDoc("Debug level log.")
    @ParamDocs({
        @ParamDoc(type = "String", name = "debug", value = "log string.")
    })
    public void debug(String debug);

    @MethodDoc("Info level log.")
    @ParamDocs({
        @ParamDoc(type = "String", name = "info", value = "log string.")
    })
    public void info(String info);

    @MethodDoc("Warn level log.")
    @ParamDocs({
        @ParamDoc(type = "String", name = "warn", value = "log string.")
    })
    public void warn(String warn);

    /**
     * Same level as the single-argument warn; pick this overload when an Exception is at hand so
     * that its stack trace goes with the message.
     */
    @MethodDoc("Warn level log.")
    @ParamDocs({
        @ParamDoc(type = "String", name = "warn", value = "log string."),
        @ParamDoc(type = "Exception", name = "ex", value = "exception with stacktrace.")
    })
    public void warn(String warn, Exception ex);

    @MethodDoc("Errorlevel log.")
    @ParamDocs({
        @ParamDoc(type = "String", name = "error", value = "log string.")
    })
    public void error(String error);

    /**
     * Error-level counterpart of the two-argument warn, carrying the Exception for its stack
     * trace.
     */
    @MethodDoc("Error level log.")
    @ParamDocs({
        @ParamDoc(type = "String", name = "error", value = "log string."),
        @ParamDoc(type = "Exception", name = "ex", value = "exception with stacktrace.")
    })
    public void error(String error, Exception ex);
}
