/*
 * Gives the app a single Analytics tracker, created on the first request from the app's
 * GoogleAnalytics instance and reused after that.
 */
package valvadex.ai_mmfrutos7878.Tarot_de_los_duendes_lite;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class AnalyticsApplication extends Application {

    private Tracker mTracker;

//------------------------------------------------------------------------------------------------------------------------------------------

    synchronized public Tracker getDefaultTracker() {
        // Synchronized so that concurrent first calls create only one tracker.
        if (mTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);

            mTracker = analytics.newTracker("UA-00000000-0");
        }
        return mTracker;
    }
}
