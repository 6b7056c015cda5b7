package app.util;

import android.database.Cursor;

import java.io.PrintStream;

/**
 * Small helpers the screens share: printing a caught exception, reading the stored value of a
 * cursor's first row, and building strings.
 */
public final class AppUtils {
    private AppUtils() {
    }

    /** Prints the message and the exception's stack trace to the given stream. */
    public static void printException(String message, Exception e, PrintStream out) {
        out.println(message);
        e.printStackTrace(out);
    }

    /**
     * Reads the three columns of the cursor's first row and gives the first of them: the stored
     * value (a clock time in the favorites row, the banner id in the ads row).
     */
    public static String readFirstRowColumns(Cursor cursor, int first, int second, int third) {
        cursor.moveToFirst();
        String value = cursor.getString(first);
        cursor.getString(second);
        cursor.getString(third);
        return value;
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /** Joins the string forms of the parts, in order. */
    public static String concat(Object... parts) {
        StringBuilder joined = new StringBuilder();
        for (Object part : parts) {
            joined.append(part);
        }
        return joined.toString();
    }
}
