package c.d.b.b.y;

import android.content.Context;

import c.d.b.a.e.a.du1;
import com.google.android.material.R;

public class a_2 {
	
	public final boolean a;
	public final int b;
	public final int c_4;
	public final float d;
	
	public a_2(Context context) {
		// false and 0 are the fallback values passed along with each theme attribute.
		a = du1.a(context, R.attr.elevationOverlayEnabled, false);
		b = du1.a(context, R.attr.elevationOverlayColor, 0);
		c_4 = du1.a(context, R.attr.colorSurface, 0);
		// Density scale factor, for example 2.0 on a 320 dpi screen.
		d = context.getResources().getDisplayMetrics().density;
	}
	
}
