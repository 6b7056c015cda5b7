/*
 * Walks the app screen by screen, for at most ten screens. Each activity is built from the intent
 * its predecessor started and taken through setup, and its visible view tree is printed. The main
 * looper is then idled, with 50 ms pauses, until the activity starts another screen or sixty
 * rounds pass. The walk stops at the first screen that starts nothing in that time. print and
 * texts both recurse over the view tree. print drops any view that is not VISIBLE along with
 * everything under it, while texts, used only inside list rows, does not check visibility.
 */
package com.midenex.morninja;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import standin.StandInServer;

/**
 * Starts the app under Robolectric (the host here) from its launcher screen, with the backend
 * stand-in running and media info registered for MediaPlayer, follows the screens the app opens
 * by itself, and prints each screen's activity with its visible texts and list rows.
 * Run: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void launch() throws Exception {
        // The app leaves cursors open; the platform's leak reports would drown the screens.
        dalvik.system.CloseGuard.setEnabled(false);
        StandInServer.ensureStarted();
        // Every data source gets the same info, 60000 ms long with no preparation delay, so any
        // MediaPlayer a screen creates can be prepared.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        Intent next = new Intent(Intent.ACTION_MAIN).setClassName("com.midenex.morninja", Splash.class.getName());
        // The bound of ten screens ends the walk even if screens keep starting one another.
        for (int screen = 0; next != null && screen < 10; screen++) {
            // setup runs the activity from create through resume and makes it visible, so its
            // decor view holds the inflated screen before printing.
            Activity activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
            System.out.println("== " + activity.getClass().getSimpleName());
            print(activity.getWindow().getDecorView(), "   ");
            // Cleared so the wait below runs. If it is still null afterwards, the outer loop ends.
            next = null;
            // Up to 60 rounds of idle plus 50 ms sleep, about three seconds of real time. This
            // catches a next screen that is started only after queued work runs or real time
            // passes.
            for (int wait = 0; next == null && wait < 60; wait++) {
                ShadowLooper.idleMainLooper();
                // getNextStartedActivity removes the intent it returns, so each started screen is
                // followed once.
                next = shadowOf(activity).getNextStartedActivity();
                if (next == null) {
                    Thread.sleep(50);
                }
            }
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Lists are checked before ViewGroup, because a list is also a ViewGroup. Its rows are
        // printed one line each instead of being walked like other children.
        if (view instanceof AbsListView) {
            AbsListView list = (AbsListView) view;
            // Has the list build its rows from its adapter, so getChildCount counts them.
            shadowOf(list).populateItems();
            for (int row = 0; row < list.getChildCount(); row++) {
                StringBuilder line = new StringBuilder();
                // Gathers every text in the row into one line; trim removes the trailing space.
                texts(list.getChildAt(row), line);
                System.out.println(indent + "- " + line.toString().trim());
            }
        } else if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty texts are skipped so unused labels print nothing.
            if (text.length() > 0) {
                System.out.println(indent + text);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int child = 0; child < group.getChildCount(); child++) {
                print(group.getChildAt(child), indent);
            }
        }
    }

    private static void texts(View view, StringBuilder line) {
        if (view instanceof TextView) {
            // Unlike print, this also adds empty texts, each leaving a bare space in the row line.
            line.append(((TextView) view).getText()).append(' ');
        } else if (view instanceof ViewGroup) {
            for (int child = 0; child < ((ViewGroup) view).getChildCount(); child++) {
                texts(((ViewGroup) view).getChildAt(child), line);
            }
        }
    }
}
