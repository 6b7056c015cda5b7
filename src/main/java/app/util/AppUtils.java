package app.util;

import android.database.Cursor;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.IOException;
import java.io.PrintStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Small helpers the screens share: printing a caught exception, reading the stored value of a
 * cursor's first row, the bottom bar's look and a JSON object over HTTP.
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

    /** Every item keeps its label, and the items stay in place when one is selected. */
    public static void disableShiftMode(BottomNavigationView view) {
        view.setLabelVisibilityMode(BottomNavigationView.LABEL_VISIBILITY_LABELED);
        view.setItemHorizontalTranslationEnabled(false);
    }

    /**
     * Posts to the URL with the app's HTTP client and parses the UTF-8 answer as one JSON object.
     * A failed request leaves the answer empty, which the parser rejects.
     */
    public static JSONObject postForJson(String url) throws JSONException {
        String docData = "";
        HttpClient hc = new DefaultHttpClient();
        try {
            HttpResponse rp = hc.execute(new HttpPost(url));
            docData = EntityUtils.toString(rp.getEntity(), "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new JSONObject(docData);
    }
}
