/*
 * Walks the daily-card path as a user would. The menu opens the picker, and one tap draws a card.
 * The picker then finishes itself shortly after and starts the reading screen. That screen greets
 * with a dialog, and on "tell me" it shows the card's face and its "_daily" text. Both tests end
 * back on the menu with the shared music playing.
 */
package valvadex.ai_mmfrutos7878.Tarot_de_los_duendes_lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import valvadex.ai_mmfrutos7878.Tarot_de_los_duendes_lite.DailyCard.DailyCard;
import valvadex.ai_mmfrutos7878.Tarot_de_los_duendes_lite.DailyCard.DailyCard_next;

@RunWith(RobolectricTestRunner.class)
public class DailyCardTest {

    private ActivityController<? extends Activity> menu;
    private ActivityController<DailyCard> picker;

    @Before
    public void openThePicker() throws Exception {
        // A fresh launch per test resets the menu's statics, so each test starts with the music
        // on.
        menu = Host.launch();
        Host.tap(menu.get(), R.string.daily_card);
        picker = Host.open(menu, DailyCard.class);
    }

    @Test
    public void oneTapDrawsTheCardAndTellMeShowsItWithItsText() {
        View card = Host.cards(picker.get().getWindow().getDecorView()).get(0);
        card.performClick();
        // The drawn card hides at once, but the picker finishes only after the main looper has run
        // for 100 ms, so its finish is delayed, not immediate.
        assertEquals(View.GONE, card.getVisibility());
        assertFalse(picker.get().isFinishing());
        Host.idle(100);
        assertTrue(picker.get().isFinishing());
        ActivityController<DailyCard_next> reading = Host.open(picker, DailyCard_next.class);
        DailyCard_next activity = reading.get();

        AlertDialog welcome = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.welcome), shadowOf(welcome).getTitle());
        assertEquals(activity.getString(R.string.focus_on_your), shadowOf(welcome).getMessage());

        Host.tap(activity, R.string.tell_me);
        ImageView single = activity.findViewById(R.id.single_card);
        String drawn = Host.name(shadowOf(single.getDrawable()).getCreatedFromResId());
        // Accepts exactly c0 to c21, the 22 card names.
        assertTrue(drawn.matches("c([0-9]|1[0-9]|2[01])"));
        AlertDialog told = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.your_card), shadowOf(told).getTitle());
        int text = activity.getResources().getIdentifier(drawn + "_daily", "string", activity.getPackageName());
        assertEquals(activity.getString(text), shadowOf(told).getMessage());

        Host.tap(activity, R.string.back);
        // Host.back asserts that the reading finished itself before it resumes the menu.
        Host.back(reading, menu);
        assertTrue(MainMenu.mp.isPlaying());
    }

    @Test
    public void backFromThePickerReturnsWithTheMusicPlaying() {
        Host.tap(picker.get(), R.string.back);
        Host.back(picker, menu);
        assertTrue(MainMenu.mp.isPlaying());
    }
}
