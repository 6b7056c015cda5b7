package c.d.b.b.x;

import android.view.View;

/** An OnClickListener for the year items of {@link v}. Shows the clicked year in the parent calendar and switches it to day view. */
public class u implements View.OnClickListener {
  public final int b;
  public final v c_4;

  public u(v adapter, int year) {
    this.c_4 = adapter;
    this.b = year;
  }

  @Override
  public void onClick(View view) {
    n month = n.a(b, c_4.c_4.c0.d);

    // The month is set before the day view is switched on, so the day view opens on the clicked
    // year.
    c_4.c_4.a(month);
    c_4.c_4.a(f.e.DAY);
  }
}
