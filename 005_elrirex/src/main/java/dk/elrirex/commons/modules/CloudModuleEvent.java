/*
 * OSGi event that carries an activation timestamp; toString strips the activation prefix from the
 * topic and appends the local time, so time must be set first, e.g. topic prefix plus "7" gives "7
 * (...)".
 */
package dk.elrirex.commons.modules;

import java.time.ZonedDateTime;
import java.util.Map;

import org.osgi.service.event.Event;

public class CloudModuleEvent extends Event {
    private ZonedDateTime time;

    public CloudModuleEvent(String topic, Map<String, ?> properties) {
        super(topic, (Map<String, ?>) properties);
    }

    public ZonedDateTime getTime() {
        return time;
    }

    public void setTime(ZonedDateTime time) {
        this.time = time;
    }

    @Override
    public String toString() {
        String topic = super.getTopic();
        String moduleId = topic.replaceFirst(BaseModule.ACTIVATION_TOPIC_PREFIX, "");
        return moduleId + " (" + time.toLocalDateTime() + ")";
    }

}
