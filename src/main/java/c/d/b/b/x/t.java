package c.d.b.b.x;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Layout manager whose smooth scrolling runs at a fixed speed per pixel. */
public class t extends LinearLayoutManager {
	
	public t(final Context context, int orientation, final boolean reverseLayout) {
		super(orientation, reverseLayout);
	}
	
	@Override
	public void a(final RecyclerView recyclerView, final RecyclerView.a0 state, final int position) {
		final RecyclerView.z scroller = new b.q.d.l(recyclerView.getContext()) {
			@Override public float a(DisplayMetrics displayMetrics) {
				// 100 divided by the screen density: 0.25 at 400 dpi, 0.5 at 200 dpi. The time per
				// pixel is the same physical speed on every screen.
				return 100f / displayMetrics.densityDpi;
			}
		};
		scroller.a = position;
		b(scroller);
	}
	
}
