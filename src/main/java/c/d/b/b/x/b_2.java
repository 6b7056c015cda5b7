package c.d.b.b.x;

import android.widget.TextView;

/** The look of one calendar item: its text and background colors. */
public final class b_2 {
  public final int a;
  public final int b;

  public b_2(int textColor, int backgroundColor) {
    this.a = textColor;
    this.b = backgroundColor;
  }

  public void a(TextView item) {
    item.setTextColor(a);
    item.setBackgroundColor(b);
  }
}
