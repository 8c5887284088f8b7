/*
 * Checks the menu's own behaviour through MainMenu.mp, the static player every screen shares. It
 * starts looping, the sound button frees it and later makes a new one, and a recreated menu keeps
 * whatever player or off setting it had. It also pauses and resumes with the screen. Further tests
 * cover the exit question, the two external links, the reading buttons with the screen name each
 * sends to the tracker, and the dimming of held buttons.
 */
package valvadex.ai_mmfrutos7878.Tarot_de_los_duendes_lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import valvadex.ai_mmfrutos7878.Tarot_de_los_duendes_lite.DailyCard.DailyCard;
import valvadex.ai_mmfrutos7878.Tarot_de_los_duendes_lite.MyLife.MyLife;
import valvadex.ai_mmfrutos7878.Tarot_de_los_duendes_lite.Tarot3.Tarot3;
import valvadex.ai_mmfrutos7878.Tarot_de_los_duendes_lite.TheCelticCross.TheCelticCross_next;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    private ActivityController<? extends Activity> menu;
    private Activity activity;
    private View sound;

    @Before
    public void start() throws Exception {
        menu = Host.launch();
        activity = menu.get();
        sound = activity.findViewById(R.id.btn_sound);
    }

    @Test
    public void startsOnTheMenuWithMusicPlayingAndTheSoundButtonOn() {
        assertTrue(activity instanceof MainMenu);
        assertTrue(MainMenu.mp.isPlaying());
        assertTrue(MainMenu.mp.isLooping());
        assertEquals(R.drawable.on2, shadowOf(sound.getBackground()).getCreatedFromResId());
        // The tracker's "&cd" value holds the last screen name sent; the menu sends "Main Menu"
        // when it starts.
        assertEquals("Main Menu", ((AnalyticsApplication) activity.getApplication()).getDefaultTracker().get("&cd"));
    }

    @Test
    public void soundButtonTurnsTheMusicOffThenOnWithANewLoopingPlayer() {
        MediaPlayer first = MainMenu.mp;
        sound.performClick();
        // Off means mp is null, the same state the reading screens check before restarting the
        // music, and the old player stops.
        assertNull(MainMenu.mp);
        assertFalse(first.isPlaying());
        assertEquals(R.drawable.off2, shadowOf(sound.getBackground()).getCreatedFromResId());

        sound.performClick();
        // On builds a new player rather than reusing the stopped one, and the new one loops again.
        assertNotSame(first, MainMenu.mp);
        assertTrue(MainMenu.mp.isPlaying());
        assertTrue(MainMenu.mp.isLooping());
        assertEquals(R.drawable.on2, shadowOf(sound.getBackground()).getCreatedFromResId());
    }

    @Test
    public void recreatedMenuKeepsItsOnePlayerAndTheSoundSetting() {
        MediaPlayer first = MainMenu.mp;
        menu.recreate();
        // The static outlives the activity, so recreating the menu must neither replace nor
        // restart the player.
        assertSame(first, MainMenu.mp);
        assertTrue(first.isPlaying());

        menu.get().findViewById(R.id.btn_sound).performClick();
        menu.recreate();
        // The off state survives recreation too: no player is made, and the button keeps the off
        // picture.
        assertNull(MainMenu.mp);
        assertEquals(R.drawable.off2,
                shadowOf(menu.get().findViewById(R.id.btn_sound).getBackground()).getCreatedFromResId());
    }

    @Test
    public void musicPausesWhenTheAppLeavesViewAndResumesOnReturn() {
        // Leaving view pauses the music; coming back plays it again.
        menu.pause().stop();
        assertFalse(MainMenu.mp.isPlaying());
        menu.restart().resume();
        assertTrue(MainMenu.mp.isPlaying());
    }

    @Test
    public void exitAndBackAskWithYesAndNoAndNoKeepsTheApp() {
        activity.findViewById(R.id.btn_exit).performClick();
        answerNo();
        // The device back key must ask the same question as the exit button.
        activity.onBackPressed();
        answerNo();
    }

    private void answerNo() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.exit), shadowOf(dialog).getMessage());
        assertEquals(activity.getString(R.string.yes), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Lets the dismissal queued by the No click run before the dialog is checked.
        Host.idle(0);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void fullVersionAndFacebookOpenTheirAddresses() {
        Host.tap(activity, R.string.full_version);
        // getNextStartedActivity takes the intent off the queue, so the second check sees only the
        // link button's intent.
        Intent full = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, full.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=valvadex.ai_mmfrutos7878.Tarot_de_los_duendes",
                full.getDataString());

        activity.findViewById(R.id.facebook).performClick();
        Intent facebook = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, facebook.getAction());
        assertEquals("https://www.facebook.com/Example-Page-000000000000000", facebook.getDataString());
    }

    @Test
    public void eachReadingButtonOpensItsScreenAndSendsItsName() {
        // Parallel arrays: index i pairs a button's text, the screen it starts and the name it
        // sends. The Celtic Cross button opens its reading directly, with no picker.
        int[] buttons = {R.string.tarot3, R.string.my_life, R.string.daily_card, R.string.the_celtic_cross};
        Class<?>[] screens = {Tarot3.class, MyLife.class, DailyCard.class, TheCelticCross_next.class};
        String[] names = {"Tarot 3", "My Life", "Daily Card", "The Celtic Cross"};
        for (int i = 0; i < buttons.length; i++) {
            Host.tap(activity, buttons[i]);
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertEquals(names[i], ((AnalyticsApplication) activity.getApplication()).getDefaultTracker().get("&cd"));
        }
    }

    @Test
    public void buttonsDimWhileHeld() {
        long now = SystemClock.uptimeMillis();
        // DOWN must dim the button to 0.3 and UP must bring it back to 1, within a 0.001 float
        // tolerance.
        sound.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(0.3f, sound.getAlpha(), 0.001f);
        sound.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(1f, sound.getAlpha(), 0.001f);
    }
}
