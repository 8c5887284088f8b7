package valvadex.ai_mmfrutos7878.Tarot_de_los_duendes_lite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part, as a device does it: installs the app (its permissions granted, its sounds
 * known to the media player), launches it from its launcher entry and moves between its screens.
 */
public final class Host {

    private Host() {
    }

    /** Starts the app from the launcher, with the statics that outlive one run reset. */
    public static ActivityController<? extends Activity> launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String pkg = app.getPackageName();
        // Grants every permission the manifest requests, as installation does.
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(pkg, PackageManager.GET_PERMISSIONS).requestedPermissions);
        // Registers each sound with the shadow player: 60000 ms long, ready with no delay. Without
        // this, MediaPlayer.create cannot prepare them.
        for (int sound : new int[] {R.raw.music, R.raw.card}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + pkg + "/" + sound),
                    new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        // These statics outlive a test in the same JVM, so each launch starts with no player and a
        // zero count.
        MainMenu.setMp(null);
        MainMenu.setCount(0);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(pkg);
        // Starts whichever activity the manifest marks as the launcher.
        return Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup();
    }

    /** Opens the screen that `from` has just started, moving `from` behind it. */
    public static <T extends Activity> ActivityController<T> open(ActivityController<? extends Activity> from,
            Class<T> screen) {
        Intent intent = shadowOf(from.get()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // This is the platform's order: the old screen pauses, the new one comes up, then the old
        // one stops. It is destroyed only if it has finished itself.
        from.pause();
        ActivityController<T> to = Robolectric.buildActivity(screen, intent).setup();
        from.stop();
        if (from.get().isFinishing()) {
            from.destroy();
        }
        return to;
    }

    /** Brings `below` back after `screen` has finished itself. */
    public static void back(ActivityController<? extends Activity> screen, ActivityController<? extends Activity> below) {
        assertEquals(true, screen.get().isFinishing());
        screen.pause();
        // The screen below restarts and resumes before the finished screen stops and is destroyed,
        // as on a device.
        below.restart().resume();
        screen.stop().destroy();
    }

    /** Taps the view that shows the string `text` of the app. */
    public static void tap(Activity activity, int text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(text),
                View.FIND_VIEWS_WITH_TEXT);
        // Takes the first match. It throws if no view shows the text.
        found.get(0).performClick();
        // Runs what the click posted for now, such as a dialog or a dismissal.
        idle(0);
    }

    /** Lets the main thread run what is due within `millis`. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The face-down cards of a picking screen, in layout order. */
    public static List<View> cards(View view) {
        List<View> cards = new ArrayList<>();
        // Only ImageViews count as cards, collected depth-first, so the order follows the layout.
        if (view instanceof ImageView) {
            cards.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                cards.addAll(cards(((ViewGroup) view).getChildAt(i)));
            }
        }
        return cards;
    }

    /** The name of the drawable that `resId` is, such as "c7". */
    public static String name(int resId) {
        return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(resId);
    }
}
