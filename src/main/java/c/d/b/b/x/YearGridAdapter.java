package c.d.b.b.x;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.Locale;

/** An adapter for years displayed in a {@link RecyclerView}. */
public class YearGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public final MaterialCalendar<?> materialCalendar;

  public YearGridAdapter(MaterialCalendar<?> picker) {
    this.materialCalendar = picker;
  }

  /** The view holder for a year item of {@link YearGridAdapter}. */
  public static class ViewHolder extends RecyclerView.ViewHolder {

    public final TextView textView;

    public ViewHolder(TextView textView) {
      super(textView);
      this.textView = textView;
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    TextView textView =
        (TextView) LayoutInflater.from(viewGroup.getContext()).inflate(com.google.android.material.R.layout.mtrl_calendar_year, viewGroup, false);
    return new ViewHolder(textView);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    ViewHolder holder = (ViewHolder) viewHolder;
    // Positions count up from the calendar's first year. If that is 1900, position 5 shows 1905.
    final int year = materialCalendar.calendarConstraints.start.year + position;

    String template = holder.textView.getContext().getString(com.google.android.material.R.string.mtrl_picker_navigate_to_year_description);
    // Formatted with the default locale, so the digits follow the user's locale.
    holder.textView.setText(String.format(Locale.getDefault(), "%d", year));
    holder.textView.setContentDescription(String.format(template, year));
    CalendarStyle styles = materialCalendar.calendarStyle;
    CalendarItemStyle currentYear;
    Calendar today = UtcDates.getTodayCalendar();
    if (today.get(Calendar.YEAR) == year) {
      currentYear = styles.todayYear;
    } else {
      currentYear = styles.year;
    }

    // A year holding any selected day gets the selected-year style, even over the current-year
    // style. The today Calendar is reused as scratch here, so it no longer holds today after this
    // loop.
    for (Long daySelected : materialCalendar.dateSelector.getSelectedDays()) {
      today.setTimeInMillis(daySelected);
      if (today.get(Calendar.YEAR) == year) {
        currentYear = styles.selectedYear;
      }
    }

    currentYear.styleItem(holder.textView);

    // A new listener on each bind, so a recycled holder jumps to the year it now shows.
    holder.textView.setOnClickListener(new YearClickListener(this, year));
  }

  @Override
  public int getItemCount() {
    return materialCalendar.calendarConstraints.yearSpan;
  }

  /** Returns the offset position given a year. */
  public int getPositionForYear(int year) {
    // Inverse of the mapping in onBindViewHolder. A year before the first one gives a
    // negative offset.
    return year - materialCalendar.calendarConstraints.start.year;
  }
}
