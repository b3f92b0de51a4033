/*
 * Module activation event that holds a settable timestamp and reads an activator number from its
 * topic.
 */
package dk.elrirex.commons.modules;

import java.time.ZonedDateTime;
import java.util.Map;

import org.osgi.service.event.Event;

public class ModuleEvent extends Event
{
    ZonedDateTime time;

    public ModuleEvent(final String topic, final Map<String, ?> properties) {
        super(topic, properties);
    }

    public void setTime(ZonedDateTime time) {
        this.time = time;
    }
    public ZonedDateTime getTime() {
        return time;
    }

    public int getActivator() {
        // Strips the prefix, so topic dk/elrirex/activations/12 gives 12. Any non-numeric
        // remainder throws NumberFormatException, and so does toString.
        return Integer.valueOf(super.getTopic().replaceFirst("dk/elrirex/activations/", ""));
    }

    @Override
    public String toString() {
        return getActivator() + " (" + time +")";
    }
}
