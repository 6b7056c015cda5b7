package c.d.b.a.e.a;

import android.content.Context;
import android.util.TypedValue;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.IOException;
import java.util.Calendar;
import java.util.TimeZone;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/** Shared helpers: the bottom bar's look, a JSON object over HTTP, today in UTC, theme values. */
public final class du1 {
    private du1() {
    }

    /** Every item keeps its label, and the items stay in place when one is selected. */
    public static void a(BottomNavigationView view) {
        view.setLabelVisibilityMode(BottomNavigationView.LABEL_VISIBILITY_LABELED);
        view.setItemHorizontalTranslationEnabled(false);
    }

    /**
     * Posts to the URL with the app's HTTP client and parses the UTF-8 answer as one JSON object.
     * A failed request leaves the answer empty, which the parser rejects.
     */
    public static JSONObject b(String url) throws JSONException {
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

    /** Today at midnight, in UTC. */
    public static Calendar d() {
        Calendar today = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        today.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        today.set(Calendar.MILLISECOND, 0);
        return today;
    }

    /** The theme's boolean for attr, or defaultValue when the theme has none. */
    public static boolean a(Context context, int attr, boolean defaultValue) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true) && value.type == TypedValue.TYPE_INT_BOOLEAN) {
            return value.data != 0;
        }
        return defaultValue;
    }

    /** The theme's color or integer for attr, or defaultValue when the theme has none. */
    public static int a(Context context, int attr, int defaultValue) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true)) {
            return value.data;
        }
        return defaultValue;
    }
}
