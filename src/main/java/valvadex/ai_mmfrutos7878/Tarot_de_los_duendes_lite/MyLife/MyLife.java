/*
 * Runs a card-picking screen: each tap on a selectable view hides that view, and the third tap
 * moves the user on to MyLife_next. The shared player MainMenu.mp is restarted each time the
 * screen starts. It is paused when the screen stops, unless x shows that the user is leaving
 * through one of this screen's own exits.
 */
package valvadex.ai_mmfrutos7878.Tarot_de_los_duendes_lite.MyLife;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import valvadex.ai_mmfrutos7878.Tarot_de_los_duendes_lite.MainMenu;
import valvadex.ai_mmfrutos7878.Tarot_de_los_duendes_lite.R;

public class MyLife extends Activity {
    /**
     * Counts picks. A view set to GONE takes no further taps, so each picked view adds one at
     * most.
     */
    int count = 0;
    /**
     * Set to 1 by back, onBackPressed and the third pick, so that onStop does not pause the music
     * during those exits.
     */
    int x = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_my_life);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (x == 0) {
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

    public void back(View view) {
        x = 1;
        this.finish();
    }

    public void select(View view){
        count++;
        view.setVisibility(View.GONE);
        if (count==3){
            x=1;
            // The 100 ms delay lets the third card disappear before this screen finishes and
            // MyLife_next opens.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MyLife.this.finish();
                    startActivity(new Intent(MyLife.this, MyLife_next.class));
                }
            }, 100);
        }
    }

    @Override
    public void onBackPressed() {
        x = 1;
        finish();
    }
}
