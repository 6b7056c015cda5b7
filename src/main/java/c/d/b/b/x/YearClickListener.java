package c.d.b.b.x;

import android.view.View;

/** An OnClickListener for the year items of {@link YearGridAdapter}. Shows the clicked year in the parent calendar and switches it to day view. */
public class YearClickListener implements View.OnClickListener {
  public final int year;
  public final YearGridAdapter yearGridAdapter;

  public YearClickListener(YearGridAdapter adapter, int year) {
    this.yearGridAdapter = adapter;
    this.year = year;
  }

  @Override
  public void onClick(View view) {
    Month month = Month.create(year, yearGridAdapter.materialCalendar.current.month);

    // The month is set before the day view is switched on, so the day view opens on the clicked
    // year.
    yearGridAdapter.materialCalendar.setCurrentMonth(month);
    yearGridAdapter.materialCalendar.setSelector(MaterialCalendar.CalendarSelector.DAY);
  }
}
