/*
 * Runs the picking screen for the three-card spread: each tap on a selectable view hides it, and
 * the third tap moves the user on to Tarot3_next. The shared player MainMenu.mp starts when the
 * screen starts. It pauses when the screen stops, unless x marks one of the screen's own exits.
 */
package valvadex.ai_mmfrutos7878.Tarot_de_los_duendes_lite.Tarot3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import valvadex.ai_mmfrutos7878.Tarot_de_los_duendes_lite.MainMenu;
import valvadex.ai_mmfrutos7878.Tarot_de_los_duendes_lite.R;

public class Tarot3 extends Activity {
    /**
     * Counts picks. Hidden views cannot be tapped again, so the count reaches 3 after three
     * different views.
     */
    int count = 0;
    /**
     * Set to 1 before back, onBackPressed or the move on, so that onStop keeps the music playing
     * across those exits.
     */
    int x =0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_tarot3);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (x==0) {
            if (MainMenu.mp != null) {
                MainMenu.mp.pause();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (MainMenu.mp != null) {
            MainMenu.mp.start();
        }
    }

    public void select(View view){
        count++;
        view.setVisibility(View.GONE);
        if (count==3) {
            x = 1;
            // The short delay lets the last hidden card update on screen before this activity
            // closes and Tarot3_next replaces it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Tarot3.this.finish();
                    startActivity(new Intent(Tarot3.this, Tarot3_next.class));
                }
            }, 100);
        }
    }

    public void back(View view){
        x=1;
        this.finish();
    }

    @Override
    public void onBackPressed() {
        x=1;
        finish();
    }
}
