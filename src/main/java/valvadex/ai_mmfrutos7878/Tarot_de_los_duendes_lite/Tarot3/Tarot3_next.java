/*
 * Shows a three-card spread with a banner ad and an interstitial ad. onCreate shuffles the names
 * c0 to c21 and keeps three for the session. The change1 to change3 handlers reveal the cards one
 * by one, each disabling its own button and enabling the next. The last one enables the inte
 * button, and interpretation then joins the three "_tarot3" texts into one dialog. The shared
 * player MainMenu.mp follows this screen's resume and pause, and back shows the interstitial if it
 * has loaded.
 */
package valvadex.ai_mmfrutos7878.Tarot_de_los_duendes_lite.Tarot3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import valvadex.ai_mmfrutos7878.Tarot_de_los_duendes_lite.MainMenu;
import valvadex.ai_mmfrutos7878.Tarot_de_los_duendes_lite.R;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Tarot3_next extends Activity implements View.OnTouchListener{
    List<String> list = new ArrayList<>();
    String c1,c2,c3;
    private AdView banner;
    private InterstitialAd interstitialAd;
    /**
     * inte opens the combined reading. Only change3 enables it here.
     */
    Button card1,card2,card3,inte;
    @Override
    public void onBackPressed(){
        if(interstitialAd.isLoaded()){
            // MainMenu.setCount(1) runs only when the interstitial is about to be shown.
            MainMenu.setCount(1);
            interstitialAd.show();
        }
        super.onBackPressed();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_tarot3_next);
        card1 =findViewById(R.id.card1);
        card2 =findViewById(R.id.card2);
        card3 =findViewById(R.id.card3);
        inte = findViewById(R.id.inte);
        card1.setOnTouchListener(this);
        card2.setOnTouchListener(this);
        card3.setOnTouchListener(this);
        banner = findViewById(R.id.banner);
        // The same request object loads both the banner and the interstitial.
        AdRequest request = new AdRequest.Builder().build();
        banner.loadAd(request);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }
        });
        interstitialAd.loadAd(request);
        for(int i=0;i<=21;i++)
            list.add("c"+i);
        Collections.shuffle(list);
        // Positions 1, 4 and 7 of the shuffled list are distinct, so the spread has three
        // different cards.
        c1 = list.get(1);
        c2 = list.get(4);
        c3 = list.get(7);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (MainMenu.mp != null) {
            if(!MainMenu.mp.isPlaying())
                MainMenu.mp.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (MainMenu.mp != null) {
            MainMenu.mp.pause();
        }
    }

    public void backToMenu(View view){
        // Sends the on-screen back button through onBackPressed, so it gets the same ad handling
        // as the system back key.
        onBackPressed();
    }

    /**
     * Plays the flip sound on a player that releases itself, then shows the drawable named by c1.
     * A missing drawable makes getIdentifier return 0.
     */
    public void change1(View view){
        MediaPlayer mp = MediaPlayer.create(this,R.raw.card);
        mp.setOnCompletionListener(MediaPlayer::release);
        mp.start();
        int src = this.getResources().getIdentifier(c1,"drawable",this.getPackageName());
        view.setBackgroundResource(src);
        // Disabling the flipped card and enabling only the next one makes the cards open strictly
        // in order.
        card1.setEnabled(false);
        card2.setEnabled(true);
    }

    public void change2(View view){
        MediaPlayer mp = MediaPlayer.create(this,R.raw.card);
        mp.setOnCompletionListener(MediaPlayer::release);
        mp.start();
        int src = this.getResources().getIdentifier(c2,"drawable",this.getPackageName());
        view.setBackgroundResource(src);
        card2.setEnabled(false);
        card3.setEnabled(true);
    }

    public void change3(View view){
        MediaPlayer mp = MediaPlayer.create(this,R.raw.card);
        mp.setOnCompletionListener(MediaPlayer::release);
        mp.start();
        int src = this.getResources().getIdentifier(c3,"drawable",this.getPackageName());
        view.setBackgroundResource(src);
        card3.setEnabled(false);
        // After the third card, the interpretation button is enabled.
        inte.setEnabled(true);
    }

    /**
     * Builds the reading from the "_tarot3" string of each card. If c1 is "c5", the first line is
     * c5_tarot3. Any missing string makes getString throw.
     */
    public void interpretation(View view){
        String text1,text2,text3,text,title,close;

        text1 =this.getResources().getString(getResources().getIdentifier(c1+"_tarot3", "string",getPackageName()));
        text2 =this.getResources().getString(getResources().getIdentifier(c2+"_tarot3", "string",getPackageName()));
        text3 =this.getResources().getString(getResources().getIdentifier(c3+"_tarot3", "string",getPackageName()));

        // The three texts are joined with single newlines, in card order.
        text = text1 +"\n"+text2+"\n"+text3;

        title = this.getResources().getString(getResources().getIdentifier("interpretation","string",getPackageName()));
        close =this.getResources().getString(getResources().getIdentifier("close", "string",getPackageName()));

        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(text)
                .setPositiveButton(close, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                })
                .show();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Dims a card to 30% opacity on touch-down and restores it on touch-up. It returns false
        // so the click handlers still run.
        switch (view.getId()) {
            case R.id.card1:
                if(motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    card1.setAlpha(0.3f);

                }if(motionEvent.getActionMasked() == MotionEvent.ACTION_UP) {
                    card1.setAlpha(1f);
                }
                break;
            case R.id.card2:
                if(motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    card2.setAlpha(0.3f);
                }
                if(motionEvent.getActionMasked() == MotionEvent.ACTION_UP) {
                    card2.setAlpha(1f);
                }
                break;
            case R.id.card3:
                if(motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    card3.setAlpha(0.3f);
                }
                if(motionEvent.getActionMasked() == MotionEvent.ACTION_UP) {
                    card3.setAlpha(1f);
                }
                break;
        }
        return false;
    }
}
