// Stand-in for an internal type of a library, named by a library role of TaskDispatcher; holds only the members those lines call.
package analytics;

import mediasource.PeriodId;

public class EventQueue {
    public PeriodTracker periodTracker;

    public Object eventTimeFor(PeriodId period) {
        return null;
    }

    public void send(Object eventTime, int eventId, EventNotifier notifier) {
    }

    public static class PeriodTracker {
        public Object currentPeriod;
    }
}
