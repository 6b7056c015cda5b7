package c.d.b.b.x;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** The calendar: its selection, the years it spans, the month it shows and in which view. */
public class MaterialCalendar<S> extends PickerFragment<S> {

  /** The view the calendar shows. */
  public enum CalendarSelector { DAY, YEAR }

  /** The selection: the selected days, as UTC milliseconds. */
  public static final class DateSelector {
    public final List<Long> selectedDays = new ArrayList<>();

    public Collection<Long> getSelectedDays() {
      return selectedDays;
    }
  }

  /** The bounds: the first month shown and how many years follow it. */
  public static final class CalendarConstraints {
    public final Month start;
    public final int yearSpan;

    public CalendarConstraints(Month start, int yearSpan) {
      this.start = start;
      this.yearSpan = yearSpan;
    }
  }

  public final DateSelector dateSelector;
  public final CalendarConstraints calendarConstraints;
  public Month current;
  public CalendarSelector calendarSelector = CalendarSelector.DAY;
  public final CalendarStyle calendarStyle;

  public MaterialCalendar(DateSelector selection, CalendarConstraints constraints, CalendarStyle styles, Month openAt) {
    this.dateSelector = selection;
    this.calendarConstraints = constraints;
    this.calendarStyle = styles;
    this.current = openAt;
  }

  /** Shows the given month. */
  public void setCurrentMonth(Month month) {
    current = month;
  }

  /** Switches between the day and the year view. */
  public void setSelector(CalendarSelector selector) {
    calendarSelector = selector;
  }
}
