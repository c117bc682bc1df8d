/*
 * Shows a splash screen for 800 ms, then opens the title screen and finishes itself. Back presses
 * are ignored in the meantime.
 */
package ca.ubc.circl.cardiorisk;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate to take effect. The alternate theme is used
        // when the saved language equals the second entry of STRID_BTN_LANG, and the saved
        // language defaults to the first entry.
        if (getSharedPreferences("CARDIORISK_VARIABLE_PREF", MODE_PRIVATE).getString("SHARED_VARIABLE_LANGUAGE", CardioRisk.STRID_BTN_LANG[0]).equals(CardioRisk.STRID_BTN_LANG[1]))
            setTheme(R.style.SplashThemeFr);
        super.onCreate(savedInstanceState);

        Intent titleIntent = new Intent(SplashActivity.this,TitleActivity.class);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                startActivity(titleIntent);
                // Finishing takes the splash off the back stack.
                finish();
            }
        }, 800);
    }

    @Override
    public void onBackPressed() {
        /* disable back button press */
        return;
    }

}
