/*
 * Shows the daily-card picking screen. The first view passed to select disappears, and a tenth of
 * a second later this screen closes and opens DailyCard_next. The x flag tells onStop whether the
 * stop is in-app navigation (1) or leaving the app (0). Only when leaving is the shared menu music
 * paused, while onStart resumes it whenever a player exists.
 */
package valvadex.ai_mmfrutos7878.Tarot_de_los_duendes_lite.DailyCard;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import valvadex.ai_mmfrutos7878.Tarot_de_los_duendes_lite.MainMenu;
import valvadex.ai_mmfrutos7878.Tarot_de_los_duendes_lite.R;

public class DailyCard extends AppCompatActivity {
    /**
     * count tallies calls to select; x stays 0 until the user backs out or picks a card.
     */
    int count = 0, x = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_daily_card);
    }
//------------------------------------------------------------------------------------------------------------------------------------------

    @Override
    protected void onStop() {
        super.onStop();
        if (x == 0 && MainMenu.mp != null){
            MainMenu.mp.pause();
        }
    }
//------------------------------------------------------------------------------------------------------------------------------------------

    @Override
    protected void onStart() {
        super.onStart();
        if (MainMenu.mp != null){
            MainMenu.mp.start();
        }
    }
//------------------------------------------------------------------------------------------------------------------------------------------

    public void back(View view){
        x = 1;
        finish();
    }
//------------------------------------------------------------------------------------------------------------------------------------------

    public void select(final View view){
        count++;
        view.setVisibility(View.GONE);
        // Only the first call navigates; later calls see a count of 2 or more and only hide their
        // views.
        if (count == 1){
            x = 1;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Finishing before starting the next screen means back on the reveal screen
                    // returns to the menu, not here.
                    finish();
                    startActivity(new Intent(DailyCard.this, DailyCard_next.class));
                }
            }, 100);
        }
    }
//------------------------------------------------------------------------------------------------------------------------------------------

    @Override
    public void onBackPressed() {
        x = 1;
        finish();
    }
}
