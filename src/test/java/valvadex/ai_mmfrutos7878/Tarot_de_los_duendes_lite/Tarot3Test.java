/*
 * Follows the three-card Tarot 3 reading: three picks and 100 ms of looper time make the picker
 * finish and open the reading screen. The main test turns the cards in order and records each face
 * with its "_tarot3" text. It checks that the three faces differ and that each turn's sound is
 * released once played. It then expects the interpretation dialog to join the texts in turn order.
 */
package valvadex.ai_mmfrutos7878.Tarot_de_los_duendes_lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import valvadex.ai_mmfrutos7878.Tarot_de_los_duendes_lite.Tarot3.Tarot3;
import valvadex.ai_mmfrutos7878.Tarot_de_los_duendes_lite.Tarot3.Tarot3_next;

@RunWith(RobolectricTestRunner.class)
public class Tarot3Test {

    private ActivityController<? extends Activity> menu;
    private ActivityController<Tarot3_next> reading;
    private Tarot3_next activity;

    @Before
    public void pickThreeCards() throws Exception {
        menu = Host.launch();
        Host.tap(menu.get(), R.string.tarot3);
        ActivityController<Tarot3> picker = Host.open(menu, Tarot3.class);
        for (View card : Host.cards(picker.get().getWindow().getDecorView()).subList(0, 3)) {
            card.performClick();
        }
        Host.idle(100);
        reading = Host.open(picker, Tarot3_next.class);
        activity = reading.get();
    }

    @Test
    public void cardsTurnInOrderThenTheInterpretationJoinsTheirTexts() {
        // inte is listed last, so the loop also checks that it stays disabled until the third card
        // is turned.
        int[] cards = {R.id.card1, R.id.card2, R.id.card3, R.id.inte};
        List<String> faces = new ArrayList<>();
        List<String> texts = new ArrayList<>();
        List<MediaPlayer> sounds = new ArrayList<>();
        // Records every MediaPlayer created from here on, one per turn.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(player));
        for (int i = 0; i < 3; i++) {
            for (int later = i + 1; later < cards.length; later++) {
                assertFalse(activity.findViewById(cards[later]).isEnabled());
            }
            View card = activity.findViewById(cards[i]);
            card.performClick();
            assertFalse(card.isEnabled());
            String face = Host.name(shadowOf(card.getBackground()).getCreatedFromResId());
            faces.add(face);
            texts.add(activity.getString(activity.getResources().getIdentifier(face + "_tarot3", "string",
                    activity.getPackageName())));
        }
        assertEquals(3, new HashSet<>(faces).size());
        // Host.launch registered the card sound as 60000 ms long, so idling that long lets every
        // sound finish; END means each player has been released.
        Host.idle(60000);
        assertEquals(3, sounds.size());
        for (MediaPlayer sound : sounds) {
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
        }

        Host.tap(activity, R.string.interpretation);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.interpretation), shadowOf(dialog).getTitle());
        // Texts are joined with "\n" in turn order; for example, c2, then c9, then c14 gives their
        // three texts on three lines.
        assertEquals(String.join("\n", texts), shadowOf(dialog).getMessage());
    }

    @Test
    public void backReturnsWithTheMusicPlaying() {
        Host.tap(activity, R.string.back);
        Host.back(reading, menu);
        assertTrue(MainMenu.mp.isPlaying());
    }
}
