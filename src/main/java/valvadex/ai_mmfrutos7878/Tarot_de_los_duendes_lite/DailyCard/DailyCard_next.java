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

/**
 * Shows one randomly drawn card of 22 with its daily text, behind a welcome dialog and ads.
 */
public class DailyCard_next extends AppCompatActivity {

    String card;
    List<String> list = new ArrayList<>();
    ImageView Single;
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

        banner = (AdView) findViewById(R.id.banner);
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

            list.add("c" + i);
        }
        Collections.shuffle(list);
        // After shuffling, any fixed index gives a uniform pick; index 8 is valid because the list
        // always holds 22 entries.
        card = list.get(8);
//------------------------------------------------------------------------------------------------------------------------------------------

        Single = (ImageView)findViewById(R.id.single_card);
//------------------------------------------------------------------------------------------------------------------------------------------

        int ved = DailyCard_next.this.getResources().getIdentifier("welcome", "string", DailyCard_next.this.getPackageName());
        String vedS = this.getResources().getString(ved);

        int ved1 = DailyCard_next.this.getResources().getIdentifier("focus_on_your", "string", DailyCard_next.this.getPackageName());
        String ved1S = this.getResources().getString(ved1);

        int ved2 = DailyCard_next.this.getResources().getIdentifier("close", "string", DailyCard_next.this.getPackageName());
        String ved2S = this.getResources().getString(ved2);
//------------------------------------------------------------------------------------------------------------------------------------------

        new AlertDialog.Builder(this)
                .setTitle(vedS)
                .setMessage(ved1S)
                .setPositiveButton(ved2S, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })
                .show();
    }
//------------------------------------------------------------------------------------------------------------------------------------------

    @Override
    protected void onResume() {
        // Music is paused in onPause and resumed here, so it follows this screen's visibility.
        super.onResume();
        if (MainMenu.mp != null && !MainMenu.mp.isPlaying()){
            MainMenu.mp.start();
        }
    }
//------------------------------------------------------------------------------------------------------------------------------------------

    @Override
    protected void onPause() {
        super.onPause();
        if (MainMenu.mp != null){
            MainMenu.mp.pause();
        }
    }
//------------------------------------------------------------------------------------------------------------------------------------------

    public void TellMe(View view){

        // The resource is looked up by its drawn name; if no drawable matches, the id is 0 and no
        // image is set.
        int drawableResourceId = this.getResources().getIdentifier(card, "drawable", this.getPackageName());
        Single.setImageResource(drawableResourceId);
//------------------------------------------------------------------------------------------------------------------------------------------

        int ved = DailyCard_next.this.getResources().getIdentifier(card + "_daily", "string", DailyCard_next.this.getPackageName());
        String vedS = this.getResources().getString(ved);

        int ved1 = DailyCard_next.this.getResources().getIdentifier("close", "string", DailyCard_next.this.getPackageName());
        String ved1S = this.getResources().getString(ved1);

        int ved2 = DailyCard_next.this.getResources().getIdentifier("your_card", "string", DailyCard_next.this.getPackageName());
        String ved2S = this.getResources().getString(ved2);
//------------------------------------------------------------------------------------------------------------------------------------------

        new AlertDialog.Builder(this)
                .setTitle(ved2S)
                .setMessage(vedS)
                .setPositiveButton(ved1S, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })
                .show();
    }
//------------------------------------------------------------------------------------------------------------------------------------------

    public void back(View view){
        // onBackPressed already finishes the activity through super; the extra finish call makes
        // no difference here.
        onBackPressed();
        finish();
    }
}
