package c.d.b.b.x;

/** The calendar's item looks: a year, a selected year and today's year. */
public final class c_2 {
  public final b_2 d;
  public final b_2 e;
  public final b_2 f;

  public c_2(b_2 year, b_2 selectedYear, b_2 todayYear) {
    this.d = year;
    this.e = selectedYear;
    this.f = todayYear;
  }
}
