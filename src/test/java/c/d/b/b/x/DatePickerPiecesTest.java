/*
 * Tests four date-picker pieces under Robolectric: the year grid adapter, the smooth-scrolling
 * layout manager, the picker's listener set and the elevation overlay provider. The year grid test
 * builds a calendar spanning 2000 to 2029 with one selected day in 2005. It binds single items
 * through bind, then reads their text, content description and text color. The current year and
 * the default locale are read at run time. The default locale, which one test changes, is put back
 * after every test.
 */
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

import c.d.b.b.y.ElevationOverlayProvider;

import com.google.android.material.datepicker.OnSelectionChangedListener;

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
    /**
     * The three styles differ in text color (black plain, white selected, blue today), so the text
     * color alone shows which style an item got.
     */
    private static final CalendarItemStyle YEAR = new CalendarItemStyle(Color.BLACK, Color.WHITE);
    private static final CalendarItemStyle SELECTED = new CalendarItemStyle(Color.WHITE, Color.BLUE);
    private static final CalendarItemStyle TODAY = new CalendarItemStyle(Color.BLUE, Color.WHITE);

    /**
     * JUnit makes a new instance for each test, so this holds the locale from before that test,
     * and restoreLocale undoes any Locale.setDefault it made.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    private static ContextThemeWrapper material() {
        // Items are inflated and providers built in this themed context so that the Material
        // layout and attributes resolve.
        return new ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents_Light);
    }

    private static long utcDay(int year, int month, int day) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // clear zeroes every field, including the time of day and milliseconds. Without it the
        // current clock time would leak in. Months count from 0, so utcDay(2005, 3, 10) is 10
        // April 2005 at 00:00 UTC.
        utc.clear();
        utc.set(year, month, day);
        return utc.getTimeInMillis();
    }

    private static TextView bind(YearGridAdapter adapter, int position) {
        ViewGroup parent = new FrameLayout(material());
        // Each call inflates a new item, so a bind carries nothing over from an earlier one except
        // through the calendar it reads.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, position);
        return (TextView) holder.itemView;
    }

    @Test
    public void theYearGridShowsStylesAndPicksYears() {
        // Read in UTC, as UtcDates does, so this year matches the year the adapter styles as
        // today.
        int thisYear = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.YEAR);
        MaterialCalendar.DateSelector selection = new MaterialCalendar.DateSelector();
        selection.selectedDays.add(utcDay(2005, 3, 10));
        // The start year 2000 and a span of 30 give positions 0 to 29 for 2000 to 2029. The
        // calendar opens at month 6, July 2010, and that month is kept by a later year click.
        MaterialCalendar<Object> calendar = new MaterialCalendar<>(selection, new MaterialCalendar.CalendarConstraints(Month.create(2000, 0), 30),
            new CalendarStyle(YEAR, SELECTED, TODAY), Month.create(2010, 6));
        calendar.setSelector(MaterialCalendar.CalendarSelector.YEAR);
        YearGridAdapter adapter = new YearGridAdapter(calendar);
        assertEquals(30, adapter.getItemCount());
        assertEquals(5, adapter.getPositionForYear(2005));
        // getPositionForYear has no bounds check, so 1999 gives -1.
        assertEquals(-1, adapter.getPositionForYear(1999));

        TextView selected = bind(adapter, 5);
        assertEquals("2005", selected.getText().toString());
        assertEquals("Navigate to year 2005", selected.getContentDescription().toString());
        assertEquals(Color.WHITE, selected.getCurrentTextColor());
        // Position 6 is 2006, which holds no selected day, so it gets the plain style.
        assertEquals(Color.BLACK, bind(adapter, 6).getCurrentTextColor());
        assertEquals(Color.BLUE, bind(adapter, thisYear - 2000).getCurrentTextColor());
        // With a selected day in the current year, the selected style replaces the today style on
        // the next bind, because the adapter checks selected days after choosing today's style.
        selection.selectedDays.add(utcDay(thisYear, 0, 1));
        assertEquals(Color.WHITE, bind(adapter, thisYear - 2000).getCurrentTextColor());

        // The expected text comes from the same formatting call, so the check shows the adapter
        // formats with the default locale rather than fixed digits.
        Locale.setDefault(new Locale("ar", "EG"));
        assertEquals(String.format(new Locale("ar", "EG"), "%d", 2007), bind(adapter, 7).getText().toString());

        // Position 12 is 2012. The click keeps the current month 6 and switches the calendar back
        // to the day view.
        bind(adapter, 12).performClick();
        assertEquals(2012, calendar.current.year);
        assertEquals(6, calendar.current.month);
        assertEquals(MaterialCalendar.CalendarSelector.DAY, calendar.calendarSelector);
    }

    @Test
    public void theLayoutManagerScrollsSmoothlyAtItsSpeed() throws Exception {
        // A real activity gives the list a window and display metrics to scroll in.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        SmoothCalendarLayoutManager layout = new SmoothCalendarLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        list.setLayoutManager(layout);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                TextView row = new TextView(parent.getContext());
                // Rows are 100 px tall in an 800 px tall list, so only about eight are visible and
                // row 60 needs a real smooth scroll.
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
        // Lets the first layout run before scrolling starts.
        ShadowLooper.idleMainLooper();

        list.smoothScrollToPosition(60);
        assertTrue(layout.isSmoothScrolling());
        // The scroller is a private field of the library's LayoutManager, read by reflection to
        // check the one SmoothCalendarLayoutManager built.
        Field field = RecyclerView.LayoutManager.class.getDeclaredField("mSmoothScroller");
        field.setAccessible(true);
        LinearSmoothScroller scroller = (LinearSmoothScroller) field.get(layout);
        assertEquals(60, scroller.getTargetPosition());
        // calculateTimeForScrolling is protected. LinearSmoothScroller computes it as ceil of
        // pixels times the speed per pixel. At 160 dpi, 100f / 160 gives 0.625 ms per pixel, so
        // 1000 px take 625 ms.
        Method time = LinearSmoothScroller.class.getDeclaredMethod("calculateTimeForScrolling", int.class);
        time.setAccessible(true);
        int dpi = activity.getResources().getDisplayMetrics().densityDpi;
        assertEquals((int) Math.ceil(1000 * 100f / dpi), (int) time.invoke(scroller, 1000));

        // Five seconds of looper time let the scroll run to its end, after which row 60 is on
        // screen.
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(layout.isSmoothScrolling());
        assertTrue(layout.findLastVisibleItemPosition() >= 60);
    }

    @Test
    public void thePickerKeepsEachListenerOnceInOrder() {
        // PickerFragment is abstract, so an empty anonymous subclass stands in for the picker.
        PickerFragment<String> picker = new PickerFragment<String>() { };
        List<String> heard = new ArrayList<>();
        OnSelectionChangedListener<String> first = new OnSelectionChangedListener<String>() {
            @Override
            public void onSelectionChanged(String selection) {
                heard.add("first " + selection);
            }
        };
        OnSelectionChangedListener<String> second = new OnSelectionChangedListener<String>() {
            @Override
            public void onSelectionChanged(String selection) {
                heard.add("second " + selection);
            }
        };
        picker.onSelectionChangedListeners.add(first);
        picker.onSelectionChangedListeners.add(second);
        // Adding first again changes nothing: a LinkedHashSet keeps an element at its first
        // insertion position.
        picker.onSelectionChangedListeners.add(first);
        assertEquals(2, picker.onSelectionChangedListeners.size());
        for (OnSelectionChangedListener<String> listener : picker.onSelectionChangedListeners) {
            listener.onSelectionChanged("x");
        }
        // Each listener is called once, and first is still ahead of second despite being added
        // again last.
        assertEquals(List.of("first x", "second x"), heard);
    }

    @Test
    public void theElevationOverlaySettingsComeFromTheTheme() {
        // The dark Material Components theme turns the overlay on, with a white overlay color and
        // a #121212 surface.
        ElevationOverlayProvider dark = new ElevationOverlayProvider(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            com.google.android.material.R.style.Theme_MaterialComponents));
        assertTrue(dark.elevationOverlayEnabled);
        assertEquals(Color.WHITE, dark.elevationOverlayColor);
        assertEquals(Color.parseColor("#121212"), dark.colorSurface);
        assertEquals(RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density, dark.displayDensity, 0f);

        ElevationOverlayProvider light = new ElevationOverlayProvider(material());
        // The light theme turns the overlay off and keeps a white surface.
        assertFalse(light.elevationOverlayEnabled);
        assertEquals(Color.WHITE, light.colorSurface);

        // The platform Material theme defines none of these attributes, so the constructor's
        // fallbacks, false and 0, come back.
        ElevationOverlayProvider none = new ElevationOverlayProvider(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), android.R.style.Theme_Material));
        assertFalse(none.elevationOverlayEnabled);
        assertEquals(0, none.elevationOverlayColor);
        assertEquals(0, none.colorSurface);
    }
}
