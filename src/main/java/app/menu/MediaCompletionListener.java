/*
 * Resets playback state when a MediaPlayer finishes: the stored icon gets the seson drawable, the
 * player is stopped, and the shared static KuranDetay.audioPlaying flag is cleared.
 */
package app.menu;

import android.media.MediaPlayer;
import android.widget.ImageView;

import com.midenex.morninja.R;
import com.midenex.morninja.kuran.KuranDetay;

public class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
  public final ImageView playIcon;

  public MediaCompletionListener(KuranDetay kuranDetay, ImageView playIcon) {
    this.playIcon = playIcon;
  }

  @Override
  public void onCompletion(MediaPlayer mp) {
    playIcon.setBackgroundResource(R.drawable.seson);
    mp.stop();
    KuranDetay.audioPlaying = false;
  }
}
