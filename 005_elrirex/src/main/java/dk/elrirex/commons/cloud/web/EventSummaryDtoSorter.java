/*
 * Each constant compares two summaries on a single field, for use with List.sort or stream
 * sorting. The decending method wraps a comparator and flips the sign of its result to reverse the
 * order.
 */
package dk.elrirex.commons.cloud.web;

import java.util.Comparator;

/**
 * Comparators for sorting event summaries by time, title, criticality or event type.
 */
public enum EventSummaryDtoSorter implements Comparator<EventSummaryDto> {
    TIME {
        @Override
        public int compare(EventSummaryDto event1, EventSummaryDto event2) {
            // Compares by the difference in epoch seconds: times 100 and 160 give -60, so the
            // earlier event sorts first.
            return (int) (event1.getTime().toEpochSecond() - event2.getTime().toEpochSecond());
        }
    },
    TITLE {
        @Override
        public int compare(EventSummaryDto event1, EventSummaryDto event2) {
            return event1.getTranslatableTitle().compareTo(event2.getTranslatableTitle());
        }
    },
    CRITICALITY {
        @Override
        public int compare(EventSummaryDto event1, EventSummaryDto event2) {
            return event1.getCriticality() - event2.getCriticality();
        }
    },
    EVENT_TYPE {
        @Override
        public int compare(EventSummaryDto event1, EventSummaryDto event2) {
            return event1.getEventType().compareTo(event2.getEventType());
        }
    };

    /**
     * Does not use the constant it is called on; it only negates the result of the comparator
     * passed in.
     */
    public Comparator<EventSummaryDto> decending(Comparator<EventSummaryDto> other) {
        return (event1, event2) -> -1 * other.compare(event1, event2);
    }
}
