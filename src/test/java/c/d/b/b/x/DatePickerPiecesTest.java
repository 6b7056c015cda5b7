package c.d.b.b.x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DatePickerPiecesTest {
    private static final b_2 YEAR = new b_2(Color.BLACK, Color.WHITE);
    private static final b_2 SELECTED = new b_2(Color.WHITE, Color.BLUE);
    private static final b_2 TODAY = new b_2(Color.BLUE, Color.WHITE);

    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    private static ContextThemeWrapper material() {
        return new ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents_Light);
    }

    private static long utcDay(int year, int month, int day) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(year, month, day);
        return utc.getTimeInMillis();
    }

    private static TextView bind(v adapter, int position) {
        ViewGroup parent = new FrameLayout(material());
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, position);
        return (TextView) holder.itemView;
    }

    @Test
    public void theYearGridShowsStylesAndPicksYears() {
        int thisYear = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.YEAR);
        f.d selection = new f.d();
        selection.a.add(utcDay(2005, 3, 10));
        f<Object> calendar = new f<>(selection, new f.a(n.a(2000, 0), 30), new c_2(YEAR, SELECTED, TODAY), n.a(2010, 6));
        calendar.a(f.e.YEAR);
        v adapter = new v(calendar);
        assertEquals(30, adapter.getItemCount());
        assertEquals(5, adapter.b(2005));
        assertEquals(-1, adapter.b(1999));

        TextView selected = bind(adapter, 5);
        assertEquals("2005", selected.getText().toString());
        assertEquals("Navigate to year 2005", selected.getContentDescription().toString());
        assertEquals(Color.WHITE, selected.getCurrentTextColor());
        assertEquals(Color.BLACK, bind(adapter, 6).getCurrentTextColor());
        assertEquals(Color.BLUE, bind(adapter, thisYear - 2000).getCurrentTextColor());
        selection.a.add(utcDay(thisYear, 0, 1));
        assertEquals(Color.WHITE, bind(adapter, thisYear - 2000).getCurrentTextColor());

        Locale.setDefault(new Locale("ar", "EG"));
        assertEquals(String.format(new Locale("ar", "EG"), "%d", 2007), bind(adapter, 7).getText().toString());

        bind(adapter, 12).performClick();
        assertEquals(2012, calendar.c0.e);
        assertEquals(6, calendar.c0.d);
        assertEquals(f.e.DAY, calendar.d0);
    }

    @Test
    public void theLayoutManagerScrollsSmoothlyAtItsSpeed() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        t layout = new t(activity, LinearLayoutManager.VERTICAL, false);
        list.setLayoutManager(layout);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                TextView row = new TextView(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(String.valueOf(position));
            }

            @Override
            public int getItemCount() {
                return 100;
            }
        });
        activity.setContentView(list, new ViewGroup.LayoutParams(480, 800));
        ShadowLooper.idleMainLooper();

        list.smoothScrollToPosition(60);
        assertTrue(layout.isSmoothScrolling());
        Field field = RecyclerView.LayoutManager.class.getDeclaredField("mSmoothScroller");
        field.setAccessible(true);
        LinearSmoothScroller scroller = (LinearSmoothScroller) field.get(layout);
        assertEquals(60, scroller.getTargetPosition());
        Method time = LinearSmoothScroller.class.getDeclaredMethod("calculateTimeForScrolling", int.class);
        time.setAccessible(true);
        int dpi = activity.getResources().getDisplayMetrics().densityDpi;
        assertEquals((int) Math.ceil(1000 * 100f / dpi), (int) time.invoke(scroller, 1000));

        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(layout.isSmoothScrolling());
        assertTrue(layout.findLastVisibleItemPosition() >= 60);
    }

    @Test
    public void thePickerKeepsEachListenerOnceInOrder() {
        s<String> picker = new s<String>() { };
        List<String> heard = new ArrayList<>();
        r<String> first = new r<String>() {
            @Override
            public void a(String selection) {
                heard.add("first " + selection);
            }
        };
        r<String> second = new r<String>() {
            @Override
            public void a(String selection) {
                heard.add("second " + selection);
            }
        };
        picker.Y.add(first);
        picker.Y.add(second);
        picker.Y.add(first);
        assertEquals(2, picker.Y.size());
        for (r<String> listener : picker.Y) {
            listener.a("x");
        }
        assertEquals(List.of("first x", "second x"), heard);
    }

    @Test
    public void theElevationOverlaySettingsComeFromTheTheme() {
        c.d.b.b.y.a_2 dark = new c.d.b.b.y.a_2(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            com.google.android.material.R.style.Theme_MaterialComponents));
        assertTrue(dark.a);
        assertEquals(Color.WHITE, dark.b);
        assertEquals(Color.parseColor("#121212"), dark.c_4);
        assertEquals(RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density, dark.d, 0f);

        c.d.b.b.y.a_2 light = new c.d.b.b.y.a_2(material());
        assertFalse(light.a);
        assertEquals(Color.WHITE, light.c_4);

        c.d.b.b.y.a_2 none = new c.d.b.b.y.a_2(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), android.R.style.Theme_Material));
        assertFalse(none.a);
        assertEquals(0, none.b);
        assertEquals(0, none.c_4);
    }
}
