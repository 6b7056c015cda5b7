package c.d.b.b.x;

import java.util.Calendar;
import java.util.TimeZone;

/** Dates in UTC, as the calendar counts them. */
public final class UtcDates {
    private UtcDates() {
    }

    /** Today at midnight, in UTC. */
    public static Calendar getTodayCalendar() {
        Calendar today = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        today.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        today.set(Calendar.MILLISECOND, 0);
        return today;
    }
}
