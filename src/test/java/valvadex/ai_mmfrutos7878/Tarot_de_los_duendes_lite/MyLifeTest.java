/*
 * Covers the three-card past, present and future reading. Setup picks three cards in the picker,
 * and only then does the picker finish and open the reading. The tests check the opening
 * information dialog and that the cards turn only in order. Each card must show its face with the
 * matching "_past", "_present" or "_future" text. A turned card can be tapped again to show and
 * share that text, and back returns to the menu with the music playing.
 */
package valvadex.ai_mmfrutos7878.Tarot_de_los_duendes_lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import valvadex.ai_mmfrutos7878.Tarot_de_los_duendes_lite.MyLife.MyLife;
import valvadex.ai_mmfrutos7878.Tarot_de_los_duendes_lite.MyLife.MyLife_next;

@RunWith(RobolectricTestRunner.class)
public class MyLifeTest {

    private ActivityController<? extends Activity> menu;
    private ActivityController<MyLife_next> reading;
    private MyLife_next activity;

    @Before
    public void pickThreeCards() throws Exception {
        menu = Host.launch();
        Host.tap(menu.get(), R.string.my_life);
        ActivityController<MyLife> picker = Host.open(menu, MyLife.class);
        List<View> cards = Host.cards(picker.get().getWindow().getDecorView());
        cards.get(0).performClick();
        cards.get(1).performClick();
        // After two picks and 100 ms the picker must still be open; the third pick is what ends
        // the picking.
        Host.idle(100);
        assertFalse(picker.get().isFinishing());
        cards.get(2).performClick();
        Host.idle(100);
        reading = Host.open(picker, MyLife_next.class);
        activity = reading.get();
    }

    @Test
    public void cardsTurnOnlyInOrderEachShowingItsFaceAndText() {
        AlertDialog information = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.information), shadowOf(information).getTitle());
        assertEquals(activity.getString(R.string.press_the_cards_in_order), shadowOf(information).getMessage());

        // Parallel arrays indexed by position: the card view, its text view and the suffix of its
        // string name.
        int[] cards = {R.id.card_past, R.id.card_present, R.id.card_future};
        int[] texts = {R.id.past_text, R.id.present_text, R.id.future_text};
        String[] times = {"_past", "_present", "_future"};
        for (int i = 0; i < cards.length; i++) {
            // Every later card stays disabled until the one before it is turned.
            for (int later = i + 1; later < cards.length; later++) {
                assertFalse(activity.findViewById(cards[later]).isEnabled());
            }
            View card = activity.findViewById(cards[i]);
            assertTrue(card.isEnabled());
            card.performClick();
            String face = Host.name(shadowOf(card.getBackground()).getCreatedFromResId());
            // The expected text is found from the face's drawable name; for example, face c4 at
            // index 1 needs the string c4_present.
            assertEquals(text(face + times[i]), ((TextView) activity.findViewById(texts[i])).getText().toString());
        }
    }

    @Test
    public void aTurnedCardShowsItsTextAgainAndSharesIt() {
        View past = activity.findViewById(R.id.card_past);
        past.performClick();
        String text = ((TextView) activity.findViewById(R.id.past_text)).getText().toString();
        // A second tap on the turned card shows its text in a dialog rather than another face.
        past.performClick();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.your_card), shadowOf(again).getTitle());
        assertEquals(text, shadowOf(again).getMessage());

        // The negative button shares: it starts a chooser that wraps an ACTION_SEND intent
        // carrying the same text.
        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.idle(0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backReturnsWithTheMusicPlaying() {
        activity.onBackPressed();
        Host.back(reading, menu);
        assertTrue(MainMenu.mp.isPlaying());
    }

    private String text(String name) {
        return activity.getString(activity.getResources().getIdentifier(name, "string", activity.getPackageName()));
    }
}
