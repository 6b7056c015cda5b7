/*
 * Builds VersiyonKontrol under Robolectric with StandInServer.VERSIONS set for each test, and
 * checks how the version it answers chooses between an update dialog, a toast and routing to
 * Adim2. The @After method sets the version back to "1", so a test that raised it cannot carry a
 * newer version into the next test. Online tests wait with idleUntil or next before asserting,
 * because the check runs off the main thread. The offline test needs no wait, since routing
 * already happens during setup.
 */
package com.midenex.morninja;

import static com.midenex.morninja.Screens.connectsOnTheMainThread;
import static com.midenex.morninja.Screens.idleUntil;
import static com.midenex.morninja.Screens.next;
import static com.midenex.morninja.Screens.offline;
import static com.midenex.morninja.Screens.target;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import java.security.Permission;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class VersiyonKontrolTest {

    @BeforeClass
    public static void startServers() throws Exception {
        StandInServer.ensureStarted();
    }

    @After
    public void sameVersionAgain() {
        StandInServer.VERSIONS.put("com.midenex.morninja", "1");
    }

    @Test
    public void aNewerVersionAsksToUpdateAndLaterRoutesOn() throws Exception {
        // With version "2" answered, the dialog shows and no screen starts until a button is
        // pressed.
        StandInServer.VERSIONS.put("com.midenex.morninja", "2");
        VersiyonKontrol check = Robolectric.buildActivity(VersiyonKontrol.class).setup().get();
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != null));
        assertNull(shadowOf(check).getNextStartedActivity());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The negative button turns the update down; after idling, routing carries on to Adim2.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Adim2", target(shadowOf(check).getNextStartedActivity()));
    }

    @Test
    @SuppressWarnings("removal")
    public void updateOpensTheStorePage() throws Exception {
        StandInServer.VERSIONS.put("com.midenex.morninja", "2");
        VersiyonKontrol check = Robolectric.buildActivity(VersiyonKontrol.class).setup().get();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Update ends the process after opening the store; the test keeps its own JVM alive.
        SecurityManager before = System.getSecurityManager();
        // Turns System.exit into a SecurityException whose message carries the status, so the exit
        // stays inside this test and its status can be checked. checkPermission is left empty so
        // that installing and later removing this manager is not refused.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            // Reached only if the click ended without an exit.
            fail("the update button should end the process");
        } catch (SecurityException expected) {
            assertEquals("exit 1", expected.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        // The store Intent was started before the exit, so it is still recorded on the activity.
        Intent store = shadowOf(check).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.midenex.morninja", store.getDataString());
    }

    @Test
    public void theSameVersionSaysSoAndRoutesOn() throws Exception {
        VersiyonKontrol check = Robolectric.buildActivity(VersiyonKontrol.class).setup().get();
        // With the same version, routing to Adim2 happens, and the toast is checked after a
        // further idle.
        assertEquals("Adim2", target(next(check)));
        ShadowLooper.idleMainLooper();
        assertEquals(check.getString(R.string.versiyonguncel), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCheckLeavesTheScreenFreeAndAnUnreadableAnswerRoutesOn() throws Exception {
        StandInServer.VERSIONS.put("com.midenex.morninja", "1\"");
        VersiyonKontrol[] check = new VersiyonKontrol[1];
        // The check must not open a connection on the main thread during setup, and an answer that
        // is not a plain number must still route to Adim2.
        assertFalse(connectsOnTheMainThread(() -> check[0] = Robolectric.buildActivity(VersiyonKontrol.class).setup().get()));
        assertEquals("Adim2", target(next(check[0])));
    }

    @Test
    public void offlineRoutesAtOnce() {
        offline();
        VersiyonKontrol check = Robolectric.buildActivity(VersiyonKontrol.class).setup().get();
        // Offline shows no toast and starts Adim2 during setup itself.
        assertNull(ShadowToast.getLatestToast());
        assertEquals("Adim2", target(shadowOf(check).getNextStartedActivity()));
    }
}
