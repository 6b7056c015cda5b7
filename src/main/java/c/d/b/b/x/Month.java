package c.d.b.b.x;

/** A month of a year, as the calendar shows it. */
public final class Month {
  /** The month, as {@link java.util.Calendar#MONTH} counts it. */
  public final int month;
  public final int year;

  private Month(int year, int month) {
    this.year = year;
    this.month = month;
  }

  public static Month create(int year, int month) {
    return new Month(year, month);
  }
}
