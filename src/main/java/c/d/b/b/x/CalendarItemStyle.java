package c.d.b.b.x;

import android.widget.TextView;

/** The look of one calendar item: its text and background colors. */
public final class CalendarItemStyle {
  public final int textColor;
  public final int backgroundColor;

  public CalendarItemStyle(int textColor, int backgroundColor) {
    this.textColor = textColor;
    this.backgroundColor = backgroundColor;
  }

  public void styleItem(TextView item) {
    item.setTextColor(textColor);
    item.setBackgroundColor(backgroundColor);
  }
}
