package c.d.b.b.x;

/** A month of a year, as the calendar shows it. */
public final class n {
  /** The month, as {@link java.util.Calendar#MONTH} counts it. */
  public final int d;
  public final int e;

  private n(int year, int month) {
    this.e = year;
    this.d = month;
  }

  public static n a(int year, int month) {
    return new n(year, month);
  }
}
