package c.d.b.a.e.a;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/** Shared helpers: the bottom bar's look and a JSON object over HTTP. */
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
}
