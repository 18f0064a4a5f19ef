package app.util;

import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Formats chat times: how long ago something was, and the time shown on a message. */
public class TimeFormatter {

    /** The pattern chat timestamps are stored in (AppUtils.getCurrentDateTime). */
    private static final String STORED_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /** How long ago the date was, e.g. "5 minutes ago" or "Yesterday". */
    public String format(Date date) {
        long now = System.currentTimeMillis();
        if (now - date.getTime() < DateUtils.MINUTE_IN_MILLIS) {
            return DateUtils.getRelativeTimeSpanString(date.getTime(), now, DateUtils.SECOND_IN_MILLIS).toString();
        }
        return DateUtils.getRelativeTimeSpanString(date.getTime(), now, DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /**
     * A stored message time as shown in the chat: "hh:mm AM" for today, "dd MMM, hh:mm AM" for
     * other days; text that is not a stored time is returned as it is ("" for null).
     */
    public String formatTime(Object timestamp) {
        if (timestamp == null) {
            return "";
        }
        Date date;
        if (timestamp instanceof Date) {
            date = (Date) timestamp;
        } else {
            try {
                date = new SimpleDateFormat(STORED_PATTERN, Locale.ENGLISH).parse(timestamp.toString());
            } catch (ParseException e) {
                return timestamp.toString();
            }
        }
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar today = Calendar.getInstance();
        boolean sameDay = then.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
        String pattern = sameDay ? "hh:mm a" : "dd MMM, hh:mm a";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
