/*
 * Handles bottom navigation taps on a KuranDetay screen. Item one opens Adim1 with two resource
 * strings and finishes the screen; items two to five pass the activity to static KuranDetay
 * helpers and do nothing else here.
 */
package app.menu;

import android.content.Intent;
import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.midenex.morninja.Adim1;
import com.midenex.morninja.R;
import com.midenex.morninja.kuran.KuranDetay;

public class KuranDetayNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
  public final KuranDetay kuranDetay;

  public KuranDetayNavListener(KuranDetay kuranDetay) {
    this.kuranDetay = kuranDetay;
  }

  @Override
  public boolean onNavigationItemSelected(MenuItem item) {
    // Unknown ids fall through the switch with no effect.
    switch (item.getItemId()) {
      case R.id.action_item1:
        String kaynak = kuranDetay.getString(R.string.kaynak);
        String gorev = kuranDetay.getString(R.string.gorev);
        Intent intent = new Intent(kuranDetay.getApplicationContext(), Adim1.class);
        intent.putExtra("kaynak", kaynak);
        intent.putExtra("gorev", gorev);
        kuranDetay.startActivity(intent);
        kuranDetay.finish();
        break;
      case R.id.action_item2:
        KuranDetay.openKuranAna(kuranDetay);
        break;
      case R.id.action_item3:
        KuranDetay.openDuaAna(kuranDetay);
        break;
      case R.id.action_item4:
        KuranDetay.openNmzAdim(kuranDetay);
        break;
      case R.id.action_item5:
        KuranDetay.openAyarAdim(kuranDetay);
        break;
    }
  // Returning false leaves the tapped bottom-bar item unmarked as selected.
  return false;
  }
}
