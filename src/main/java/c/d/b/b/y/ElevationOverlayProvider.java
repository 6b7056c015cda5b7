/*
 * Reads, once at construction, whether the context's theme turns the elevation overlay on, the
 * overlay and surface colors, and the screen density, keeping each in a final field.
 */
package c.d.b.b.y;

import android.content.Context;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

public class ElevationOverlayProvider {
	
	public final boolean elevationOverlayEnabled;
	public final int elevationOverlayColor;
	public final int colorSurface;
	public final float displayDensity;
	
	public ElevationOverlayProvider(Context context) {
		// A theme lacking these attributes gives false here and 0 for both colors.
		elevationOverlayEnabled = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
		elevationOverlayColor = MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
		colorSurface = MaterialColors.getColor(context, R.attr.colorSurface, 0);
		displayDensity = context.getResources().getDisplayMetrics().density;
	}
	
}
