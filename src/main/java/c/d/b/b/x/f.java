package c.d.b.b.x;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** The calendar: its selection, the years it spans, the month it shows and in which view. */
public class f<S> extends s<S> {

  /** The view the calendar shows. */
  public enum e { DAY, YEAR }

  /** The selection: the selected days, as UTC milliseconds. */
  public static final class d {
    public final List<Long> a = new ArrayList<>();

    public Collection<Long> b() {
      return a;
    }
  }

  /** The bounds: the first month shown and how many years follow it. */
  public static final class a {
    public final n b;
    public final int f;

    public a(n start, int yearSpan) {
      this.b = start;
      this.f = yearSpan;
    }
  }

  public final d a0;
  public final a b0;
  public n c0;
  public e d0 = e.DAY;
  public final c_2 e0;

  public f(d selection, a constraints, c_2 styles, n openAt) {
    this.a0 = selection;
    this.b0 = constraints;
    this.e0 = styles;
    this.c0 = openAt;
  }

  /** Shows the given month. */
  public void a(n month) {
    c0 = month;
  }

  /** Switches between the day and the year view. */
  public void a(e selector) {
    d0 = selector;
  }
}
