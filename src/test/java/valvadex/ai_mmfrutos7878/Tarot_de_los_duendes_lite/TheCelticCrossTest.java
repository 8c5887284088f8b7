/*
 * Opens the Celtic Cross reading straight from the menu and turns its ten places in order. At each
 * step it checks that only the current place is enabled and the interpretation is not. It then
 * checks that the ten faces all differ and that the dialog joins their "_celtic" texts in place
 * order. The second test leaves through the back button and expects the menu music to be playing.
 */
package valvadex.ai_mmfrutos7878.Tarot_de_los_duendes_lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import valvadex.ai_mmfrutos7878.Tarot_de_los_duendes_lite.TheCelticCross.TheCelticCross_next;

@RunWith(RobolectricTestRunner.class)
public class TheCelticCrossTest {

    private ActivityController<? extends Activity> menu;
    private ActivityController<TheCelticCross_next> reading;
    private TheCelticCross_next activity;

    @Before
    public void openTheReading() throws Exception {
        menu = Host.launch();
        Host.tap(menu.get(), R.string.the_celtic_cross);
        reading = Host.open(menu, TheCelticCross_next.class);
        activity = reading.get();
    }

    /**
     * Finds place 1 to 10 by its id name, celtic1 to celtic10, the same way the activity does.
     */
    private View place(int number) {
        return activity.findViewById(activity.getResources().getIdentifier("celtic" + number, "id",
                activity.getPackageName()));
    }

    @Test
    public void tenDifferentCardsTurnInPlaceOrderThenTheInterpretationJoinsTheirTexts() {
        View inte = activity.findViewById(R.id.inte);
        List<String> faces = new ArrayList<>();
        List<String> texts = new ArrayList<>();
        for (int number = 1; number <= 10; number++) {
            assertTrue(place(number).isEnabled());
            for (int later = number + 1; later <= 10; later++) {
                assertFalse(place(later).isEnabled());
            }
            assertFalse(inte.isEnabled());
            place(number).performClick();
            // A turned place is disabled, which is what stops it being turned twice.
            assertFalse(place(number).isEnabled());
            String face = Host.name(shadowOf(place(number).getBackground()).getCreatedFromResId());
            faces.add(face);
            texts.add(activity.getString(activity.getResources().getIdentifier(face + "_celtic", "string",
                    activity.getPackageName())));
        }
        // Ten distinct faces follow from dealing the first ten of 22 shuffled unique names.
        assertEquals(10, new HashSet<>(faces).size());

        inte.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.interpretation), shadowOf(dialog).getTitle());
        assertEquals(String.join("\n", texts), shadowOf(dialog).getMessage());
    }

    @Test
    public void backReturnsWithTheMusicPlaying() {
        // The on-screen back must finish the reading, which Host.back asserts, before the menu
        // resumes.
        Host.tap(activity, R.string.back);
        Host.back(reading, menu);
        assertTrue(MainMenu.mp.isPlaying());
    }
}
