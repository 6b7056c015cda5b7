package app.menu;

import android.media.MediaPlayer;
import android.widget.Button;

import com.midenex.morninja.R;
import com.midenex.morninja.kuran.DuaDetay;

public class SoundCompletionListener implements MediaPlayer.OnCompletionListener {
    public final Button button;

    public SoundCompletionListener(DuaDetay duaDetay, Button button) {
        this.button = button;
    }

    /**
     * When playback finishes, the button's background is reset to the sesac drawable and the next
     * press plays again.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        button.setBackgroundResource(R.drawable.sesac);
        DuaDetay.soundPlaying = false;
    }
}
