/*
 * Reveals one randomly drawn card out of twenty-two. onCreate loads a banner and an interstitial
 * ad, shuffles the names c0 to c21 and keeps one, then greets the user with a dialog. TellMe later
 * looks up the drawable named after that card and the string named card plus _daily, and shows
 * both. The card is fixed for the life of this activity instance, so repeated TellMe calls show
 * the same card. The shared menu music resumes in onResume and pauses in onPause.
 */
package valvadex.ai_mmfrutos7878.Tarot_de_los_duendes_lite.DailyCard;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import valvadex.ai_mmfrutos7878.Tarot_de_los_duendes_lite.MainMenu;
import valvadex.ai_mmfrutos7878.Tarot_de_los_duendes_lite.R;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DailyCard_next extends AppCompatActivity {

    /**
     * Resource base name of the drawn card, for example c14; set once in onCreate and read by
     * TellMe.
     */
    String card;
    List<String> list = new ArrayList<>();
    ImageView Single;
    /**
     * Shown on back when loaded; its close listener adds nothing beyond the default behaviour.
     */
    private InterstitialAd interstitialAd;
    private AdView banner;

    @Override
    public void onBackPressed() {
//------------------------------------------------------------------------------------------------------------------------------------------

        if (interstitialAd.isLoaded()){
            interstitialAd.show();
        }
//------------------------------------------------------------------------------------------------------------------------------------------

        super.onBackPressed();
    }
//------------------------------------------------------------------------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_daily_card_next);
//------------------------------------------------------------------------------------------------------------------------------------------

        banner = findViewById(R.id.banner);
        // One request object serves both the banner and the interstitial load.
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

        for (int i=0; i<= 21; i++){

            // Builds the 22 names c0 through c21, because the loop bound is inclusive.
            list.add("c" + i);
        }
        Collections.shuffle(list);
        // After the shuffle every position is equally random, so index 8 picks any of the 22 names
        // with equal chance.
        card = list.get(8);
//------------------------------------------------------------------------------------------------------------------------------------------

        Single = findViewById(R.id.single_card);
//------------------------------------------------------------------------------------------------------------------------------------------

        String welcome = this.getResources().getString(getResources().getIdentifier("welcome", "string", getPackageName()));

        // Strings are looked up by name at run time; getIdentifier returns 0 for a missing name,
        // and getString then throws Resources.NotFoundException.
        String focusOnYour = this.getResources().getString(getResources().getIdentifier("focus_on_your", "string", getPackageName()));

        String close = this.getResources().getString(getResources().getIdentifier("close", "string", getPackageName()));
//------------------------------------------------------------------------------------------------------------------------------------------

        new AlertDialog.Builder(this)
                .setTitle(welcome)
                .setMessage(focusOnYour)
                .setPositiveButton(close, new DialogInterface.OnClickListener() {
                    // cancel only dismisses the dialog; the screen stays open.
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })
                .show();
    }
//------------------------------------------------------------------------------------------------------------------------------------------

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the shared player only when one exists and is paused, so sound stays off when the
        // menu has dropped the player.
        if (MainMenu.mp != null && !MainMenu.mp.isPlaying()){
            MainMenu.mp.start();
        }
    }
//------------------------------------------------------------------------------------------------------------------------------------------

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing here stops the music from playing while this screen is hidden or left.
        if (MainMenu.mp != null){
            MainMenu.mp.pause();
        }
    }
//------------------------------------------------------------------------------------------------------------------------------------------

    public void TellMe(View view){

        // The drawn name must match a drawable resource, and the same name plus _daily must match
        // a string resource.
        int drawableResourceId = this.getResources().getIdentifier(card, "drawable", this.getPackageName());
        Single.setImageResource(drawableResourceId);
//------------------------------------------------------------------------------------------------------------------------------------------

        String text = this.getResources().getString(getResources().getIdentifier(card + "_daily", "string", getPackageName()));

        String close = this.getResources().getString(getResources().getIdentifier("close", "string", getPackageName()));

        String yourCard = this.getResources().getString(getResources().getIdentifier("your_card", "string", getPackageName()));
//------------------------------------------------------------------------------------------------------------------------------------------

        new AlertDialog.Builder(this)
                .setTitle(yourCard)
                .setMessage(text)
                .setPositiveButton(close, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })
                .show();
    }
//------------------------------------------------------------------------------------------------------------------------------------------

    public void back(View view){
        // Runs the same ad-then-close path as the system back button.
        onBackPressed();
        finish();
    }
}
