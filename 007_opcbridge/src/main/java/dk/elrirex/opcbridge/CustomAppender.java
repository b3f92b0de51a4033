/*
 * Collects logging events of level WARN or higher in the inherited list and hands them out in
 * batches: each getLastLogs call returns what has gathered since the previous call and empties the
 * list.
 */
package dk.elrirex.opcbridge;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.read.ListAppender;

import java.util.ArrayList;
import java.util.List;

public class CustomAppender<E> extends ListAppender<E> {
    @Override
    protected void append(E e) {
        // Only keep records of level WARN and above.
        ILoggingEvent event = (ILoggingEvent)e;
        if(event.getLevel().toInt() >= Level.WARN.toInt())
        {
            list.add(e);
        }
    }

    @SuppressWarnings("unchecked")
    public List<ILoggingEvent> getLastLogs()
    {
        // With nothing gathered, a fresh empty list is returned rather than the shared one.
        if(!list.isEmpty())
        {
            List<ILoggingEvent> listClone = new ArrayList<>();
            listClone.addAll((List<ILoggingEvent>) list);
            list.clear();
            return listClone;
        }

        return new ArrayList<>();
    }
}
