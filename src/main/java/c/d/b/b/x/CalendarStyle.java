package c.d.b.b.x;

/** The calendar's item looks: a year, a selected year and today's year. */
public final class CalendarStyle {
  public final CalendarItemStyle year;
  public final CalendarItemStyle selectedYear;
  public final CalendarItemStyle todayYear;

  public CalendarStyle(CalendarItemStyle year, CalendarItemStyle selectedYear, CalendarItemStyle todayYear) {
    this.year = year;
    this.selectedYear = selectedYear;
    this.todayYear = todayYear;
  }
}
