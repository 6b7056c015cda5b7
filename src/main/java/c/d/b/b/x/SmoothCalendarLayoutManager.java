/*
 * Linear layout manager whose smooth scrolling moves at a fixed time per pixel, scaled by screen
 * density. Each smoothScrollToPosition call builds a fresh LinearSmoothScroller aimed at the
 * requested position and starts it.
 */
package c.d.b.b.x;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/** Layout manager whose smooth scrolling runs at a fixed speed per pixel. */
public class SmoothCalendarLayoutManager extends LinearLayoutManager {
	
	public SmoothCalendarLayoutManager(final Context context, int orientation, final boolean reverseLayout) {
		super(context, orientation, reverseLayout);
	}
	
	@Override
	public void smoothScrollToPosition(final RecyclerView recyclerView, final RecyclerView.State state, final int position) {
		final RecyclerView.SmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
			@Override protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
				// The result is milliseconds per pixel: at densityDpi 480 this gives about 0.208
				// ms, so a 1000 px scroll takes about 208 ms.
				return 100f / displayMetrics.densityDpi;
			}
		};
		scroller.setTargetPosition(position);
		startSmoothScroll(scroller);
	}
	
}
