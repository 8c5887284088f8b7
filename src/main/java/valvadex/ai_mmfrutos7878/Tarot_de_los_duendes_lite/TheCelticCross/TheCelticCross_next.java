/*
 * Deals and shows a ten-card spread. onCreate shuffles the 22 names c0 to c21, and place i always
 * shows list.get(i). Each tap runs turn, which plays a sound, puts that name's drawable on the
 * card and passes the enabled state on to the next place. After the tenth card, interpretation
 * gathers the ten "_celtic" texts into one dialog. The menu's shared music pauses and resumes with
 * this screen.
 */
package valvadex.ai_mmfrutos7878.Tarot_de_los_duendes_lite.TheCelticCross;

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
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The Celtic Cross reading: ten cards, the cross of six and the staff of four, turned in place
 * order; after the tenth, their joined interpretation becomes available.
 */
public class TheCelticCross_next extends Activity implements View.OnTouchListener {
    /**
     * Filled and shuffled once in onCreate; turn and interpretation read only its first ten
     * entries, always by place index.
     */
    List<String> list = new ArrayList<>();
    /** cards[i] is place i + 1 of the spread and shows list.get(i) once turned. */
    Button[] cards = new Button[10];
    /**
     * Enabled by turn only after the tenth place, so interpretation always sees all ten cards
     * dealt.
     */
    Button inte;
    private AdView banner;
    private InterstitialAd interstitialAd;

    @Override
    public void onBackPressed(){
        // The ad shows only if one has loaded; super.onBackPressed runs either way and finishes
        // the screen.
        if(interstitialAd.isLoaded()){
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
        setContentView(R.layout.activity_the_celtic_cross_next);
        // Ids are found by name, celtic1 to celtic10, so the layout must define all ten.
        for(int i=0;i<cards.length;i++){
            cards[i] = findViewById(getResources().getIdentifier("celtic"+(i+1), "id", getPackageName()));
            cards[i].setOnTouchListener(this);
        }
        inte = findViewById(R.id.inte);
        banner = findViewById(R.id.banner);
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
        // The first ten of the shuffled 22 names are ten different cards.
        Collections.shuffle(list);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mp is null while the menu's sound is switched off, so nothing starts then.
        if (MainMenu.mp != null) {
            if(!MainMenu.mp.isPlaying())
                MainMenu.mp.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (MainMenu.mp != null) {
            // Paused, not released: the player is shared, and the next screen's onResume starts it
            // again.
            MainMenu.mp.pause();
        }
    }

    public void backToMenu(View view){
        onBackPressed();
    }

    /**
     * Turns one card; only the next place is enabled, and the tenth enables the interpretation.
     */
    public void turn(View view){
        // Gives the tapped card's place, 0 to 9; the view must be one of cards.
        int place = Arrays.asList(cards).indexOf(view);
        MediaPlayer mp = MediaPlayer.create(this,R.raw.card);
        // Each turn makes its own player and frees it once the sound ends.
        mp.setOnCompletionListener(MediaPlayer::release);
        mp.start();
        // For example, with list starting c7, place 0 shows drawable c7.
        int src = this.getResources().getIdentifier(list.get(place),"drawable",this.getPackageName());
        view.setBackgroundResource(src);
        cards[place].setText("");
        cards[place].setEnabled(false);
        // Index 2 enables index 3; index 9 has no next place and enables inte instead. The turned
        // card stays disabled, so it can't turn twice.
        if (place + 1 < cards.length)
            cards[place + 1].setEnabled(true);
        else
            inte.setEnabled(true);
    }

    public void interpretation(View view){
        List<String> texts = new ArrayList<>();
        // Kept in place order, so the first line of the message belongs to celtic1; each name
        // needs a string such as c7_celtic.
        for(int i=0;i<cards.length;i++)
            texts.add(this.getResources().getString(getResources().getIdentifier(list.get(i)+"_celtic", "string",getPackageName())));
        String title = this.getResources().getString(getResources().getIdentifier("interpretation","string",getPackageName()));
        String close =this.getResources().getString(getResources().getIdentifier("close", "string",getPackageName()));

        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(String.join("\n", texts))
                .setPositiveButton(close, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                })
                .show();
    }

    /** Dims a card to 0.3 alpha while it is held; returning false lets the click still fire. */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if(motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
            view.setAlpha(0.3f);
        }
        if(motionEvent.getActionMasked() == MotionEvent.ACTION_UP) {
            view.setAlpha(1f);
        }
        return false;
    }
}
