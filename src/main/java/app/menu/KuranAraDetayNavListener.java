/*
 * Handles bottom navigation taps on a KuranAraDetay screen by starting another activity and then
 * finishing the current one. The first item sends only two resource strings to Adim1. The other
 * four items read one saved row through the activity's database.getFavorites, copy a fixed set of
 * its columns into intent extras, and open KuranAna, DuaAna, AdimNMZ or AdimAYAR. The listener
 * keeps no state of its own beyond the activity it was built with, whose database field must be
 * ready before any of those four items is tapped.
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
import com.midenex.morninja.kuran.KuranAraDetay;
import app.util.AppUtils;

public class KuranAraDetayNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
  /**
   * Activity that supplies the resources, the database and the Context for every Intent; it is
   * also the activity finished after each navigation.
   */
  public final KuranAraDetay kuranAraDetay;

  public KuranAraDetayNavListener(KuranAraDetay kuranAraDetay) {
    this.kuranAraDetay = kuranAraDetay;
  }

  /**
   * Every case ends by finishing the activity, so after a tap this screen is gone from the back
   * stack; an id outside the five cases does nothing.
   */
  @Override
  public boolean onNavigationItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.action_item1:
        // Here kaynak comes from the string resource, while the four database-backed cases
        // overwrite it with column 6 of the saved row, so the two paths can pass different values
        // under the same extra key.
        String kaynak = kuranAraDetay.getString(R.string.kaynak);
        String gorev = kuranAraDetay.getString(R.string.gorev);
        Intent intent = new Intent(kuranAraDetay.getApplicationContext(), Adim1.class);
        intent.putExtra("kaynak", kaynak);
        intent.putExtra("gorev", gorev);
        kuranAraDetay.startActivity(intent);
        // finish runs after startActivity, removing this screen so the new one replaces it rather
        // than stacking on top of it.
        kuranAraDetay.finish();
        break;
      case R.id.action_item2:
        // Reads the first row of getFavorites by column position. Column 1 is never read, and the
        // indices must follow any reordering of that result.
        Cursor cursor = kuranAraDetay.database.getFavorites();
        // The result of moveToFirst is not checked, so this path assumes getFavorites returns at
        // least one row; with an empty result the getString calls below have no row to read.
        cursor.moveToFirst();
        gorev = kuranAraDetay.getString(R.string.gorev);
        String itemsehirid = cursor.getString(2);
        String itemid = cursor.getString(3);
        String itemisim = cursor.getString(4);
        String ilcesayisi = cursor.getString(5);
        kaynak = cursor.getString(6);
        String vakitsaat0 = cursor.getString(7);
        String vakitsaat1 = cursor.getString(8);
        String vakitsaat2 = cursor.getString(9);
        String vakitsaat3 = cursor.getString(10);
        String vakitsaat4 = cursor.getString(11);
        // vakitsaat5 is column 12, the first of the three columns AppUtils reads.
        String vakitsaat5 = AppUtils.readFirstRowColumns(cursor,12,13,14);
        // Closing happens only after every needed value has been copied into a String; a new
        // column read must go above this line, because reads after close fail.
        cursor.close();
        // The extra keys repeat the local variable names; a receiver reading them has to use these
        // exact strings.
        intent = new Intent(kuranAraDetay.getApplicationContext(), KuranAna.class);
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
        kuranAraDetay.startActivity(intent);
        kuranAraDetay.finish();
        break;
      // Same row read and extras as action_item2, differing only in the target activity, DuaAna; a
      // change to the column layout has to be repeated in all four such cases.
      case R.id.action_item3:
        cursor = kuranAraDetay.database.getFavorites();
        cursor.moveToFirst();
        gorev = kuranAraDetay.getString(R.string.gorev);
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
        cursor.close();
        intent = new Intent(kuranAraDetay.getApplicationContext(), DuaAna.class);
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
        kuranAraDetay.startActivity(intent);
        kuranAraDetay.finish();
        break;
      // Identical read and extras again, opening AdimNMZ instead.
      case R.id.action_item4:
        cursor = kuranAraDetay.database.getFavorites();
        cursor.moveToFirst();
        gorev = kuranAraDetay.getString(R.string.gorev);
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
        cursor.close();
        intent = new Intent(kuranAraDetay.getApplicationContext(), AdimNMZ.class);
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
        kuranAraDetay.startActivity(intent);
        kuranAraDetay.finish();
        break;
      // Identical read and extras, opening AdimAYAR.
      case R.id.action_item5:
        cursor = kuranAraDetay.database.getFavorites();
        cursor.moveToFirst();
        gorev = kuranAraDetay.getString(R.string.gorev);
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
        cursor.close();
        intent = new Intent(kuranAraDetay.getApplicationContext(), AdimAYAR.class);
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
        kuranAraDetay.startActivity(intent);
        kuranAraDetay.finish();
        break;
    }
    // Returning false tells BottomNavigationView not to show the tapped item as selected; the
    // screen is left through finish instead.
    return false;
  }
}
