/*
 * Runs the app's main menu and owns the background music, which every screen shares through the
 * static player mp. onCreate builds the looping player only on the first creation in the process,
 * and shows an off icon when the player has been dropped; onResume logs a screen view and resumes
 * play. Each menu button logs an Analytics screen name before opening its screen, and the four
 * in-app buttons set x to 1 so that onStop leaves the music running. Back and the exit button
 * share one flow: an interstitial ad if one is loaded, then a confirm dialog that ends the
 * process.
 */
package valvadex.ai_mmfrutos7878.Tarot_de_los_duendes_lite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import valvadex.ai_mmfrutos7878.Tarot_de_los_duendes_lite.DailyCard.DailyCard;
import valvadex.ai_mmfrutos7878.Tarot_de_los_duendes_lite.MyLife.MyLife;
import valvadex.ai_mmfrutos7878.Tarot_de_los_duendes_lite.Tarot3.Tarot3;
import valvadex.ai_mmfrutos7878.Tarot_de_los_duendes_lite.TheCelticCross.TheCelticCross_next;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class MainMenu extends Activity implements View.OnTouchListener {

    Drawable layer;
    /**
     * s is 0 while sound is on and 1 while it is off; x is 1 while an in-app screen is being
     * opened, so onStop keeps the music playing, and onResume resets it to 0.
     */
    int s = 0, x = 0;
    Button fb, sound, exit;
    /**
     * Shared with the other screens, which start and pause it; null means the user turned sound
     * off.
     */
    public static MediaPlayer mp;
    /**
     * Only ever written through setCount; 0 until the first onCreate builds the looping player, so
     * a recreated menu keeps that player, or no player when sound is off.
     */
    public static int count;
    private InterstitialAd interstitialAd;
    private AdView banner;
//------------------------------------------------------------------------------------------------------------------------------------------

    private Tracker mTracker;
//------------------------------------------------------------------------------------------------------------------------------------------

    public static void setMp(MediaPlayer mp){
        MainMenu.mp = mp;
    }
//------------------------------------------------------------------------------------------------------------------------------------------

    public static void setCount(int count){
        MainMenu.count = count;
    }
//------------------------------------------------------------------------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main_menu);
//------------------------------------------------------------------------------------------------------------------------------------------

        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        // The cast needs AnalyticsApplication to be the running Application class, or it throws
        // ClassCastException.
        mTracker = application.getDefaultTracker();
//------------------------------------------------------------------------------------------------------------------------------------------

        fb = findViewById(R.id.facebook);
        exit = findViewById(R.id.btn_exit);
        sound = findViewById(R.id.btn_sound);
        // These listeners only change alpha for press feedback; clicks are still handled because
        // onTouch returns false.
        fb.setOnTouchListener(this);
        exit.setOnTouchListener(this);
        sound.setOnTouchListener(this);
//------------------------------------------------------------------------------------------------------------------------------------------

        banner = findViewById(R.id.banner);
        // One request is reused for the banner and the interstitial.
        AdRequest request = new AdRequest.Builder().build();
        banner.loadAd(request);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();

            }
        });
        interstitialAd.loadAd(request);
//------------------------------------------------------------------------------------------------------------------------------------------

        if (count == 0){
            // MediaPlayer.create returns an already prepared player, so start can follow without a
            // prepare call.
            mp = MediaPlayer.create(this, R.raw.music);
            mp.setLooping(true);
            setCount(1);
        }
//------------------------------------------------------------------------------------------------------------------------------------------

        if (mp == null){
            sound.setBackgroundResource(R.drawable.off2);
            s = 1;
        }
//------------------------------------------------------------------------------------------------------------------------------------------

        if (mp != null && !mp.isPlaying()){
            mp.start();
        }
    }
//------------------------------------------------------------------------------------------------------------------------------------------

    @Override
    protected void onStop() {
        super.onStop();
        // x is 0 when the menu is left for another app or the home screen, which pauses the music;
        // opening an in-app screen sets x to 1 and keeps it playing.
        if (x ==0){
            if (mp != null){
                mp.pause();
            }
        }
    }
//------------------------------------------------------------------------------------------------------------------------------------------

    @Override
    protected void onResume() {
        // Every return to the menu counts as a Main Menu view and clears x, so a later exit from
        // the app pauses the music again.
        mTracker.setScreenName("Main Menu");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        x = 0;
        // Resumes a paused shared player; a running or null one is left as it is.
        if (mp != null && !mp.isPlaying()){
            mp.start();
        }
        super.onResume();
    }

    /**
     * Toggles music. Turning off releases the player and drops the reference to null rather than
     * keeping a paused one; turning on always creates a new player from R.raw.music.
     */
    public void sound(View view){
        if (s == 0){
            if (mp != null){
                mp.release();
            }
            // Other screens see null and skip their start and pause calls, so the music stays
            // silent everywhere until sound is turned back on.
            setMp(null);
            sound.setBackgroundResource(R.drawable.off2);
            s = 1;
        }
//------------------------------------------------------------------------------------------------------------------------------------------

        else if (s == 1){
            // A fresh player starts from the beginning of the track, not from where the released
            // one stopped.
            setMp(MediaPlayer.create(this, R.raw.music));
            mp.setLooping(true);
            // Starts at once, since the user has just turned sound on.
            mp.start();
            sound.setBackgroundResource(R.drawable.on2);
            s = 0;
        }
    }

    public void Tarot3(View view){
        mTracker.setScreenName("Tarot 3");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        // Set before startActivity so that the onStop which follows keeps the music playing for
        // the new screen.
        x = 1;
        startActivity(new Intent(this, Tarot3.class));
    }
//------------------------------------------------------------------------------------------------------------------------------------------

    public void MyLife(View view){
        mTracker.setScreenName("My Life");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        x = 1;
        startActivity(new Intent(this, MyLife.class));
    }
//------------------------------------------------------------------------------------------------------------------------------------------

    public void DailyCard(View view){
        mTracker.setScreenName("Daily Card");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        x = 1;
        startActivity(new Intent(this, DailyCard.class));
    }
//------------------------------------------------------------------------------------------------------------------------------------------

    public void TheCelticCross(View view){
        mTracker.setScreenName("The Celtic Cross");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        x = 1;
        startActivity(new Intent(this, TheCelticCross_next.class));
    }
//------------------------------------------------------------------------------------------------------------------------------------------

    public void FullVersion(View view){
        mTracker.setScreenName("Full Version");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        // x stays 0 here, so leaving for the store page pauses the music in onStop.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=valvadex.ai_mmfrutos7878.Tarot_de_los_duendes")));
    }
//------------------------------------------------------------------------------------------------------------------------------------------

    public void Facebook(View view){
        mTracker.setScreenName("Facebook");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        // As with FullVersion, the external page pauses the music because x is not set.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/Example-Page-000000000000000")));
    }
//------------------------------------------------------------------------------------------------------------------------------------------

    @Override
    public void onBackPressed() {
//------------------------------------------------------------------------------------------------------------------------------------------

        if (interstitialAd.isLoaded()){
            // The ad shows only if it is loaded; the exit dialog is built right after either way.
            interstitialAd.show();
        }
//------------------------------------------------------------------------------------------------------------------------------------------

        String exitText = this.getResources().getString(getResources().getIdentifier("exit", "string", getPackageName()));

        String yesText = this.getResources().getString(getResources().getIdentifier("yes", "string", getPackageName()));

        String noText = this.getResources().getString(getResources().getIdentifier("no", "string", getPackageName()));
//------------------------------------------------------------------------------------------------------------------------------------------

        new AlertDialog.Builder(this)
                .setMessage(exitText)
                .setCancelable(false)
                .setPositiveButton(yesText,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // System.exit(0) after finish ends the whole process, which also
                                // ends the music and any other open screens.
                                MainMenu.this.finish();
                                System.exit(0);
                            }
                        })
                .setNegativeButton(noText, null)
                .show();
    }
//------------------------------------------------------------------------------------------------------------------------------------------

    public void exit(View view){
//------------------------------------------------------------------------------------------------------------------------------------------

        if (interstitialAd.isLoaded()){
            // Same flow as onBackPressed, reached from the exit button.
            interstitialAd.show();
        }
//------------------------------------------------------------------------------------------------------------------------------------------

        String exitText = this.getResources().getString(getResources().getIdentifier("exit", "string", getPackageName()));

        String yesText = this.getResources().getString(getResources().getIdentifier("yes", "string", getPackageName()));

        String noText = this.getResources().getString(getResources().getIdentifier("no", "string", getPackageName()));
//------------------------------------------------------------------------------------------------------------------------------------------

        new AlertDialog.Builder(this)
                .setMessage(exitText)
                .setCancelable(false)
                .setPositiveButton(yesText,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                    MainMenu.this.finish();
                                    System.exit(0);
                                }
                      })
                .setNegativeButton(noText, null)
                .show();
    }
//------------------------------------------------------------------------------------------------------------------------------------------

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Each of the three buttons dims to 30% opacity on press and returns to full opacity on
        // release; other views fall through the switch untouched.
        switch (v.getId()){
            case R.id.facebook:
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN){
                        fb.setAlpha(0.3f);
                    }
                    if (event.getActionMasked() == MotionEvent.ACTION_UP){
                        fb.setAlpha(1f);
                    }
                    break;
            case R.id.btn_exit:
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN){
                    exit.setAlpha(0.3f);
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP){
                    exit.setAlpha(1f);
                }
                break;
            case R.id.btn_sound:
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN){
                    sound.setAlpha(0.3f);
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP){
                    sound.setAlpha(1f);
                }
                break;
        }
        // Returning false leaves the event unconsumed, so the button still gets its normal click
        // handling.
        return false;
    }
}
