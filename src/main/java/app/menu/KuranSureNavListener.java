/*
 * Turns bottom navigation taps on a KuranSure screen into activity switches. Item one opens Adim1
 * with two resource strings, and item two hands off to the static KuranSure.returnToMain. Items
 * three to five read the first favorites row from kuranSure.database by column position and send
 * the same twelve extras to DuaAna, AdimNMZ or AdimAYAR, finishing the screen afterwards.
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
import com.midenex.morninja.kuran.KuranSure;
import app.util.AppUtils;

public class KuranSureNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
  /**
   * Activity used for resources, the database, the Intent context and the finish call that ends
   * each navigation.
   */
  public final KuranSure kuranSure;

  public KuranSureNavListener(KuranSure kuranSure) {
    this.kuranSure = kuranSure;
  }

  /**
   * Ids outside the five handled cases leave the screen unchanged.
   */
  @Override
  public boolean onNavigationItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.action_item1:
        // kaynak comes from resources only here; items three to five reassign the same variable
        // from column 6, since all cases share the switch's scope.
        String kaynak = kuranSure.getString(R.string.kaynak);
        String gorev = kuranSure.getString(R.string.gorev);
        Intent intent = new Intent(kuranSure.getApplicationContext(), Adim1.class);
        intent.putExtra("kaynak", kaynak);
        intent.putExtra("gorev", gorev);
        kuranSure.startActivity(intent);
        // finish after startActivity removes this screen, so Back from Adim1 does not come back
        // here.
        kuranSure.finish();
        break;
      case R.id.action_item2:
        // This case builds no Intent and calls no finish itself; what happens next is left to the
        // static helper, which receives the activity.
        KuranSure.returnToMain(kuranSure);
        break;
      case R.id.action_item3:
        // Only the first row is read, by fixed column positions. These indices must change
        // together with the layout returned by getFavorites.
        Cursor cursor = kuranSure.database.getFavorites();
        // The return of moveToFirst is not checked, so a favorites result with no rows gives the
        // getString calls no row to read from.
        cursor.moveToFirst();
        // gorev is never read from the row; every case uses the resource string.
        gorev = kuranSure.getString(R.string.gorev);
        String itemsehirid = cursor.getString(2);
        String itemid = cursor.getString(3);
        String itemisim = cursor.getString(4);
        String ilcesayisi = cursor.getString(5);
        kaynak = cursor.getString(6);
        String vakitsaat0 = cursor.getString(7);
        String vakitsaat1 = cursor.getString(8);
        String vakitsaat2 = cursor.getString(9);
        String vakitsaat3 = cursor.getString(10);
        // Columns 7 to 11 become vakitsaat0 to vakitsaat4, so each index is its suffix plus 7.
        String vakitsaat4 = cursor.getString(11);
        // vakitsaat5 is column 12, the first of the three columns AppUtils reads.
        String vakitsaat5 = AppUtils.readFirstRowColumns(cursor,12,13,14);
        // Each extra key equals its variable's name; a target must use these exact strings to read
        // the values.
        intent = new Intent(kuranSure.getApplicationContext(), DuaAna.class);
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
        kuranSure.startActivity(intent);
        kuranSure.finish();
        break;
      // Same row read and twelve extras as item three, but sent to AdimNMZ; column changes must be
      // copied to all three cases.
      case R.id.action_item4:
        cursor = kuranSure.database.getFavorites();
        cursor.moveToFirst();
        gorev = kuranSure.getString(R.string.gorev);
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
        intent = new Intent(kuranSure.getApplicationContext(), AdimNMZ.class);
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
        kuranSure.startActivity(intent);
        kuranSure.finish();
        break;
      // Same extraction once more, sent to AdimAYAR.
      case R.id.action_item5:
        cursor = kuranSure.database.getFavorites();
        cursor.moveToFirst();
        gorev = kuranSure.getString(R.string.gorev);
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
        intent = new Intent(kuranSure.getApplicationContext(), AdimAYAR.class);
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
        kuranSure.startActivity(intent);
        kuranSure.finish();
        break;
    }
    // Returning false keeps the bottom bar from marking the tapped item as selected.
    return false;
  }
}
