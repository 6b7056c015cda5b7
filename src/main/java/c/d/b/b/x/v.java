package c.d.b.b.x;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import c.d.b.a.e.a.du1;

import java.util.Calendar;
import java.util.Locale;

/** An adapter for years displayed in a {@link RecyclerView}. */
public class v extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public final f<?> c_4;

  public v(f<?> picker) {
    this.c_4 = picker;
  }

  /** The view holder for a year item of {@link v}. */
  public static class a_2 extends RecyclerView.ViewHolder {

    public final TextView t;

    public a_2(TextView textView) {
      super(textView);
      t = textView;
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    TextView textView =
        (TextView) LayoutInflater.from(viewGroup.getContext()).inflate(com.google.android.material.R.layout.mtrl_calendar_year, viewGroup, false);
    return new a_2(textView);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    a_2 holder = (a_2) viewHolder;
    // Positions count up from the year in c_4.b0.b.e. If that is 1900, position 5 shows 1905.
    final int year = c_4.b0.b.e + position;

    String template = holder.t.getContext().getString(com.google.android.material.R.string.mtrl_picker_navigate_to_year_description);
    // Formatted with the default locale, so the digits follow the user's locale.
    holder.t.setText(String.format(Locale.getDefault(), "%d", year));
    holder.t.setContentDescription(String.format(template, year));
    c_2 styles = c_4.e0;
    b_2 currentYear;
    Calendar today = du1.d();
    if (today.get(Calendar.YEAR) == year) {
      currentYear = styles.f;
    } else {
      currentYear = styles.d;
    }

    // A year holding any selected day gets styles.e, even over the current-year style. The today
    // Calendar is reused as scratch here, so it no longer holds today after this loop.
    for (Long daySelected : c_4.a0.b()) {
      today.setTimeInMillis(daySelected);
      if (today.get(Calendar.YEAR) == year) {
        currentYear = styles.e;
      }
    }

    currentYear.a(holder.t);

    // A new listener on each bind, so a recycled holder jumps to the year it now shows.
    holder.t.setOnClickListener(new u(this, year));
  }

  @Override
  public int getItemCount() {
    return c_4.b0.f;
  }

  /** Returns the offset position given a year. */
  public int b(int year) {
    // Inverse of the mapping in onBindViewHolder. A year before the first one gives a
    // negative offset.
    return year - c_4.b0.b.e;
  }
}
