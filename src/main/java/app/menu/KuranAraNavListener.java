/*
 * Routes bottom navigation taps on a KuranAra screen to other activities, finishing KuranAra after
 * each launch. Item one passes two resource strings to Adim1. Items two to five share one pattern:
 * query kuranAra.database.getFavorites, take the first row's columns 2 through 12 by position, and
 * forward them as extras to KuranAna, DuaAna, AdimNMZ or AdimAYAR. The only state is the final
 * reference to the activity, set once in the constructor.
 */
package app.menu;

import android.content.Intent;
import android.database.Cursor;
import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.midenex.morninja.Adim1;
import com.midenex.morninja.AdimAYAR;
import com.midenex.morninja.AdimNMZ;
import com.midenex.morninja.R;
import com.midenex.morninja.kuran.DuaAna;
import com.midenex.morninja.kuran.KuranAna;
import com.midenex.morninja.kuran.KuranAra;
import app.util.AppUtils;

public class KuranAraNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
  /**
   * Source of strings, database access and the Context for each Intent; also the activity closed
   * once the next one starts.
   */
  public final KuranAra kuranAra;

  public KuranAraNavListener(KuranAra kuranAra) {
    this.kuranAra = kuranAra;
  }

  /**
   * Selection is handled entirely through side effects; ids not listed in the switch pass through
   * with no action.
   */
  @Override
  public boolean onNavigationItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.action_item1:
        // Only this case takes kaynak from resources; the database cases replace it with the row's
        // column 6 value, so the same key can carry different data depending on which item was
        // tapped.
        String kaynak = kuranAra.getString(R.string.kaynak);
        String gorev = kuranAra.getString(R.string.gorev);
        Intent intent = new Intent(kuranAra.getApplicationContext(), Adim1.class);
        intent.putExtra("kaynak", kaynak);
        intent.putExtra("gorev", gorev);
        kuranAra.startActivity(intent);
        // Calling finish after startActivity takes KuranAra off the back stack, so Back from Adim1
        // does not return to this screen.
        kuranAra.finish();
        break;
      case R.id.action_item2:
        // Only the first row is read, and columns are taken by fixed position. These indices must
        // move with any change to the column order getFavorites returns.
        Cursor cursor = kuranAra.database.getFavorites();
        // The boolean result of moveToFirst is ignored, so at least one saved row must exist
        // before items two to five can work; an empty result leaves no row for the getString
        // calls.
        cursor.moveToFirst();
        // gorev is taken from resources in every case, never from the row.
        gorev = kuranAra.getString(R.string.gorev);
        String itemsehirid = cursor.getString(2);
        String itemid = cursor.getString(3);
        String itemisim = cursor.getString(4);
        String ilcesayisi = cursor.getString(5);
        // Column 6 overwrites the resource-based kaynak declared in the first case; the variable
        // is reused because all cases of a Java switch share one scope, as do cursor and intent.
        kaynak = cursor.getString(6);
        String vakitsaat0 = cursor.getString(7);
        String vakitsaat1 = cursor.getString(8);
        String vakitsaat2 = cursor.getString(9);
        String vakitsaat3 = cursor.getString(10);
        String vakitsaat4 = cursor.getString(11);
        // The last value is column 12, the first of the three columns AppUtils reads.
        String vakitsaat5 = AppUtils.readFirstRowColumns(cursor,12,13,14);
        // The extra keys are the local variable names verbatim, so renaming a variable leaves the
        // key alone, while renaming a key string changes what the target can read.
        intent = new Intent(kuranAra.getApplicationContext(), KuranAna.class);
        intent.putExtra("kaynak",kaynak);
        intent.putExtra("gorev",gorev);
        intent.putExtra("itemid",itemid);
        intent.putExtra("itemisim",itemisim);
        intent.putExtra("itemsehirid",itemsehirid);
        intent.putExtra("ilcesayisi",ilcesayisi);
        intent.putExtra("vakitsaat0",vakitsaat0);
        intent.putExtra("vakitsaat1",vakitsaat1);
        intent.putExtra("vakitsaat2",vakitsaat2);
        intent.putExtra("vakitsaat3",vakitsaat3);
        intent.putExtra("vakitsaat4",vakitsaat4);
        intent.putExtra("vakitsaat5",vakitsaat5);
        kuranAra.startActivity(intent);
        kuranAra.finish();
        break;
      // Repeats the item-two read for DuaAna; any column change has to be made in each of the four
      // copies.
      case R.id.action_item3:
        cursor = kuranAra.database.getFavorites();
        cursor.moveToFirst();
        gorev = kuranAra.getString(R.string.gorev);
        itemsehirid = cursor.getString(2);
        itemid = cursor.getString(3);
        itemisim = cursor.getString(4);
        ilcesayisi = cursor.getString(5);
        kaynak = cursor.getString(6);
        vakitsaat0 = cursor.getString(7);
        vakitsaat1 = cursor.getString(8);
        vakitsaat2 = cursor.getString(9);
        vakitsaat3 = cursor.getString(10);
        vakitsaat4 = cursor.getString(11);
        vakitsaat5 = AppUtils.readFirstRowColumns(cursor,12,13,14);
        intent = new Intent(kuranAra.getApplicationContext(), DuaAna.class);
        intent.putExtra("kaynak",kaynak);
        intent.putExtra("gorev",gorev);
        intent.putExtra("itemid",itemid);
        intent.putExtra("itemisim",itemisim);
        intent.putExtra("itemsehirid",itemsehirid);
        intent.putExtra("ilcesayisi",ilcesayisi);
        intent.putExtra("vakitsaat0",vakitsaat0);
        intent.putExtra("vakitsaat1",vakitsaat1);
        intent.putExtra("vakitsaat2",vakitsaat2);
        intent.putExtra("vakitsaat3",vakitsaat3);
        intent.putExtra("vakitsaat4",vakitsaat4);
        intent.putExtra("vakitsaat5",vakitsaat5);
        kuranAra.startActivity(intent);
        kuranAra.finish();
        break;
      // Same extraction again; only the target class, AdimNMZ, differs.
      case R.id.action_item4:
        cursor = kuranAra.database.getFavorites();
        cursor.moveToFirst();
        gorev = kuranAra.getString(R.string.gorev);
        itemsehirid = cursor.getString(2);
        itemid = cursor.getString(3);
        itemisim = cursor.getString(4);
        ilcesayisi = cursor.getString(5);
        kaynak = cursor.getString(6);
        vakitsaat0 = cursor.getString(7);
        vakitsaat1 = cursor.getString(8);
        vakitsaat2 = cursor.getString(9);
        vakitsaat3 = cursor.getString(10);
        vakitsaat4 = cursor.getString(11);
        vakitsaat5 = AppUtils.readFirstRowColumns(cursor,12,13,14);
        intent = new Intent(kuranAra.getApplicationContext(), AdimNMZ.class);
        intent.putExtra("kaynak",kaynak);
        intent.putExtra("gorev",gorev);
        intent.putExtra("itemid",itemid);
        intent.putExtra("itemisim",itemisim);
        intent.putExtra("itemsehirid",itemsehirid);
        intent.putExtra("ilcesayisi",ilcesayisi);
        intent.putExtra("vakitsaat0",vakitsaat0);
        intent.putExtra("vakitsaat1",vakitsaat1);
        intent.putExtra("vakitsaat2",vakitsaat2);
        intent.putExtra("vakitsaat3",vakitsaat3);
        intent.putExtra("vakitsaat4",vakitsaat4);
        intent.putExtra("vakitsaat5",vakitsaat5);
        kuranAra.startActivity(intent);
        kuranAra.finish();
        break;
      // Same extraction for AdimAYAR.
      case R.id.action_item5:
        cursor = kuranAra.database.getFavorites();
        cursor.moveToFirst();
        gorev = kuranAra.getString(R.string.gorev);
        itemsehirid = cursor.getString(2);
        itemid = cursor.getString(3);
        itemisim = cursor.getString(4);
        ilcesayisi = cursor.getString(5);
        kaynak = cursor.getString(6);
        vakitsaat0 = cursor.getString(7);
        vakitsaat1 = cursor.getString(8);
        vakitsaat2 = cursor.getString(9);
        vakitsaat3 = cursor.getString(10);
        vakitsaat4 = cursor.getString(11);
        vakitsaat5 = AppUtils.readFirstRowColumns(cursor,12,13,14);
        intent = new Intent(kuranAra.getApplicationContext(), AdimAYAR.class);
        intent.putExtra("kaynak",kaynak);
        intent.putExtra("gorev",gorev);
        intent.putExtra("itemid",itemid);
        intent.putExtra("itemisim",itemisim);
        intent.putExtra("itemsehirid",itemsehirid);
        intent.putExtra("ilcesayisi",ilcesayisi);
        intent.putExtra("vakitsaat0",vakitsaat0);
        intent.putExtra("vakitsaat1",vakitsaat1);
        intent.putExtra("vakitsaat2",vakitsaat2);
        intent.putExtra("vakitsaat3",vakitsaat3);
        intent.putExtra("vakitsaat4",vakitsaat4);
        intent.putExtra("vakitsaat5",vakitsaat5);
        kuranAra.startActivity(intent);
        kuranAra.finish();
        break;
    }
    // With false the bottom bar does not mark the tapped item as selected; the screen is left
    // through finish.
    return false;
  }
}
