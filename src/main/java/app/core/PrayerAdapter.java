/*
 * Shows one row per map in items, with the map's "vakitsaat" text and an icon chosen by the row
 * position from five drawables. getView inflates a new view on every call instead of reusing
 * convertView.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.midenex.morninja.R;

import java.util.ArrayList;
import java.util.HashMap;

public class PrayerAdapter extends BaseAdapter {
    public HashMap<String, String> currentItem = new HashMap<>();
    public ArrayList<HashMap<String, String>> items;
    public Context context;
    public LayoutInflater inflater;

    public PrayerAdapter(Context context, ArrayList<HashMap<String, String>> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null here and 0 from getItemId for every position, so callers must read rows
        // from items directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.vkt_post_ic, parent, false);
        // Overwritten on every getView call, so currentItem holds the last row rendered, not
        // necessarily a row the user is viewing.
        currentItem = items.get(position);

        TextView vakit = (TextView) view.findViewById(R.id.degerb);
        ImageView imgView = (ImageView) view.findViewById(R.id.resim_layout);
        vakit.setText(currentItem.get("vakitsaat"));

        // The icon index is the row position: position 0 shows nmz1 and position 4 shows nmz5.
        int[] sira = new int[]{R.drawable.nmz1, R.drawable.nmz2, R.drawable.nmz3, R.drawable.nmz4, R.drawable.nmz5};
        imgView.setImageResource(sira[position]);

        return view;
    }

}
