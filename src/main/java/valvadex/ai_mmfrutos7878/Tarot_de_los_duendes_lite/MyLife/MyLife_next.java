/*
 * Runs a three-card past, present and future reading. onCreate shuffles the names c0 to c21 and
 * keeps three of them for the session, then shows a hint dialog. The user then flips the cards in
 * order: each first tap shows the card image and its text and enables the next card. Later taps on
 * a flipped card open a dialog that can share the text. The shared player MainMenu.mp follows this
 * screen's resume and pause, and leaving by back shows an interstitial ad if one has loaded.
 */
package valvadex.ai_mmfrutos7878.Tarot_de_los_duendes_lite.MyLife;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import valvadex.ai_mmfrutos7878.Tarot_de_los_duendes_lite.MainMenu;
import valvadex.ai_mmfrutos7878.Tarot_de_los_duendes_lite.R;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyLife_next extends AppCompatActivity implements View.OnTouchListener {
    /**
     * Holds the 22 card names built in onCreate. The names serve as resource keys for the
     * drawables and the strings.
     */
    List<String> list = new ArrayList<>();
    /**
     * Card names drawn once per screen. Every handler reads them, so the cards stay the same until
     * the activity is recreated.
     */
    String c1,c2,c3;
    Button past,present,future;
    TextView txtPast,txtPresent,txtFuture;
    private InterstitialAd interstitialAd;
    /**
     * These flags hold 0 until the card's first tap and 1 afterwards. They decide whether a tap
     * reveals the card or reopens its text.
     */
    int pastFlipped = 0;
    int presentFlipped = 0;
    int futureFlipped = 0;
    @Override
    public void onBackPressed(){
        // The ad is shown only if it has finished loading. Back navigation goes ahead whether or
        // not it is shown.
        if(interstitialAd.isLoaded()){
            interstitialAd.show();
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_my_life_next);
        past = findViewById(R.id.card_past);
        present = findViewById(R.id.card_present);
        future = findViewById(R.id.card_future);
        txtPast = findViewById(R.id.past_text);
        txtPresent = findViewById(R.id.present_text);
        txtFuture = findViewById(R.id.future_text);

        // The touch listeners only dim and restore the cards. The taps themselves still reach
        // past, present and future.
        past.setOnTouchListener(this);
        present.setOnTouchListener(this);
        future.setOnTouchListener(this);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }
        });
        AdRequest request = new AdRequest.Builder().build();
        // The load starts here, in onCreate. An early back press skips the ad because isLoaded is
        // still false.
        interstitialAd.loadAd(request);
        // The loop runs for i from 0 to 21, which gives 22 names.
        for(int i=0;i<=21;i++)
            list.add("c"+i);
        Collections.shuffle(list);
        // Indices 1, 4 and 7 are different positions in the shuffled list, so the three cards
        // never repeat. For example, if the shuffle puts "c13" at index 1, the past card uses the
        // drawable c13 and the string c13_past.
        c1 = list.get(1);
        c2 = list.get(4);
        c3 = list.get(7);
        String information,content,close;
        // getIdentifier returns 0 for a name it cannot find, and getString then throws, so these
        // string resources must exist.
        information=this.getResources().getString(getResources().getIdentifier("information", "string",getPackageName()));
        content=this.getResources().getString(getResources().getIdentifier("press_the_cards_in_order", "string",getPackageName()));
        close=this.getResources().getString(getResources().getIdentifier("close", "string",getPackageName()));
        new AlertDialog.Builder(this)
                .setTitle(information)
                .setMessage(content)
                .setPositiveButton(close, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                })
                .show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The player restarts only if it is stopped, so returning to this screen does not call
        // start on a track that is already playing.
        if (MainMenu.mp != null) {
            if(!MainMenu.mp.isPlaying())
                MainMenu.mp.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (MainMenu.mp != null) {
            // The music pauses whenever this screen leaves the foreground, including while the
            // interstitial ad is showing.
            MainMenu.mp.pause();
        }
    }
    /**
     * Looks up the drawable and the "_past" string for c1 on every tap. A missing c1_past string
     * makes getString fail before either branch runs.
     */
    public void past(View view){
        int src = this.getResources().getIdentifier(c1,"drawable",this.getPackageName());
        String text =this.getResources().getString(getResources().getIdentifier(c1+"_past", "string",getPackageName()));
        String close =this.getResources().getString(getResources().getIdentifier("close", "string",getPackageName()));
        String your_card =this.getResources().getString(getResources().getIdentifier("your_card", "string",getPackageName()));
        // A card that is already face up does not flip again. Tapping it opens its reading with
        // close and share buttons.
        if(pastFlipped==1)
            new AlertDialog.Builder(this)
                    .setTitle(your_card)
                    .setMessage(text)
                    .setPositiveButton(close, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.cancel();
                        }
                    })
                    .setNegativeButton("Share", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Sends the reading as plain text through the system chooser, so the
                            // user picks the app to share with.
                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                            sendIntent.putExtra(Intent.EXTRA_TEXT, text);
                            sendIntent.setType("text/plain");
                            startActivity(Intent.createChooser(sendIntent, "Share via"));
                        }
                    })

                    .show();
        else    {
            // The flag is set before the card is shown, so the next tap on this card goes to the
            // dialog branch.
            pastFlipped =1;
            // A new player is created for every card turn and releases itself when its sound ends.
            MediaPlayer mp = MediaPlayer.create(this,R.raw.card);
            // Each player releases itself when its sound ends, so quick repeated flips can overlap
            // without sharing one player.
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
            view.setBackgroundResource(src);
            txtPast.setText(text);
            // Revealing the past card is what unlocks the present card, which keeps the reading in
            // order.
            present.setEnabled(true);
        }
    }
    /**
     * Works like past, but uses c2 and the "_present" string, writes to txtPresent and unlocks the
     * future card.
     */
    public void present(View view){
        int src = this.getResources().getIdentifier(c2,"drawable",this.getPackageName());
        String text =this.getResources().getString(getResources().getIdentifier(c2+"_present", "string",getPackageName()));
        String close =this.getResources().getString(getResources().getIdentifier("close", "string",getPackageName()));
        String your_card =this.getResources().getString(getResources().getIdentifier("your_card", "string",getPackageName()));
        if(presentFlipped==1)
            new AlertDialog.Builder(this)
                    .setTitle(your_card)
                    .setMessage(text)
                    .setPositiveButton(close, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.cancel();
                        }
                    })
                    .setNegativeButton("Share", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                            sendIntent.putExtra(Intent.EXTRA_TEXT, text);
                            sendIntent.setType("text/plain");
                            startActivity(Intent.createChooser(sendIntent, "Share via"));
                        }
                    })
                    .show();
        else{
            presentFlipped =1;
            MediaPlayer mp = MediaPlayer.create(this,R.raw.card);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
            view.setBackgroundResource(src);
            txtPresent.setText(text);
            // This step unlocks the future card only after the present card has been revealed.
            future.setEnabled(true);
        }
    }
    /**
     * Works like past, but uses c3 and the "_future" string. It unlocks nothing because it is the
     * last card, and its share button label comes from the "share" string.
     */
    public void future(View view){
        int src = this.getResources().getIdentifier(c3,"drawable",this.getPackageName());
        String text =this.getResources().getString(getResources().getIdentifier(c3+"_future", "string",getPackageName()));
        String close =this.getResources().getString(getResources().getIdentifier("close", "string",getPackageName()));
        String your_card =this.getResources().getString(getResources().getIdentifier("your_card", "string",getPackageName()));
        String share =this.getResources().getString(getResources().getIdentifier("share", "string",getPackageName()));
        if(futureFlipped==1)
            new AlertDialog.Builder(this)
                    .setTitle(your_card)
                    .setMessage(text)
                    .setPositiveButton(close, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.cancel();
                        }
                    })
                    .setNegativeButton(share, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                            sendIntent.putExtra(Intent.EXTRA_TEXT, text);
                            sendIntent.setType("text/plain");
                            startActivity(Intent.createChooser(sendIntent, "Share via"));
                        }
                    })
                    .show();
        else{
            futureFlipped =1;
            MediaPlayer mp = MediaPlayer.create(this,R.raw.card);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
            view.setBackgroundResource(src);
            txtFuture.setText(text);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
            case R.id.card_future:
                if(motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    future.setAlpha(0.3f);

                }if(motionEvent.getActionMasked() == MotionEvent.ACTION_UP) {
                    future.setAlpha(1f);
                }
                break;
            case R.id.card_past:
                if(motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    past.setAlpha(0.3f);
                }
                if(motionEvent.getActionMasked() == MotionEvent.ACTION_UP) {
                    past.setAlpha(1f);
                }
                break;
            case R.id.card_present:
                if(motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    present.setAlpha(0.3f);
                }
                if(motionEvent.getActionMasked() == MotionEvent.ACTION_UP) {
                    present.setAlpha(1f);
                }
                break;
        }
        // Returning false leaves the event unconsumed, so the button still runs its click handler.
        return false;
    }
}
