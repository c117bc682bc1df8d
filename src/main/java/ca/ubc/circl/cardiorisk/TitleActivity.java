/*
 * Acts as a splash screen. It first loads the saved language and acceptance state from
 * SharedPreferences, then shows a localized title image, sponsor and version. After 2.5 s it opens
 * MenuActivity, or shows a non-cancelable disclaimer dialog if the disclaimer has not been
 * accepted. Acceptance is stored together with the installed versionCode, so an install with a
 * higher versionCode clears it and the dialog appears again. The delayed step is held in
 * rCheckEULA: onStop removes it from the Handler, and onRestart posts it again only while it has
 * not yet run.
 */
package ca.ubc.circl.cardiorisk;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import static ca.ubc.circl.cardiorisk.CardioRisk.LANG;
import static ca.ubc.circl.cardiorisk.CardioRisk.STRID_ACCEPT;
import static ca.ubc.circl.cardiorisk.CardioRisk.STRID_BTN_LANG;
import static ca.ubc.circl.cardiorisk.CardioRisk.STRID_DECLINE;
import static ca.ubc.circl.cardiorisk.CardioRisk.STRID_DISCLAIMER;
import static ca.ubc.circl.cardiorisk.CardioRisk.STRID_INTENDED_USE;
import static ca.ubc.circl.cardiorisk.CardioRisk.STRID_SPONSOR;
import static ca.ubc.circl.cardiorisk.CardioRisk.STRID_VERSION;
import static ca.ubc.circl.cardiorisk.CardioRisk.szNo;
import static ca.ubc.circl.cardiorisk.CardioRisk.szYes;

/**
 * TitleActivity is main activity class which shows title for few seconds and transition to the menu page
 */

public class TitleActivity extends AppCompatActivity
{
    /**
     * Static and assigned at the start of onCreate. getLanguage and the dialog's accept button
     * both read it, so it must be set before either runs.
     */
    private static SharedPreferences mPrefs;
    private Handler hCheckEULA = null;
    private Runnable rCheckEULA = null; // pending move to the next screen, null once it has run
    /**
     * Stays 0 if the package info cannot be read.
     */
    private int versionCode = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // check user's acceptance of EULA from shared pref
        mPrefs = getSharedPreferences("CARDIORISK_VARIABLE_PREF", MODE_PRIVATE);
        // Has to come after the preferences lookup and before any use of LANG below, because it is
        // what sets LANG.
        getLanguage();

        // Defaults to 0 when no version has ever been accepted.
        int savedVersion = mPrefs.getInt("SHARED_VARIABLE_VERSION", 0);

        // If the lookup fails, verName stays empty and versionCode stays 0. A versionCode of 0
        // never exceeds a saved value of 0 or more, so the acceptance is not reset.
        String verName = "";
        try
        {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            verName = pInfo.versionName;
            versionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // a newer version has to be accepted again
        if (versionCode > savedVersion)
            mPrefs.edit().putString("SHARED_VARIABLE_EULA", szNo[0]).commit();

        // Read after the possible reset, so a version upgrade leads to the disclaimer. A missing
        // entry also counts as not accepted.
        final String mEULA = mPrefs.getString("SHARED_VARIABLE_EULA", szNo[0]);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title);
        ImageView title = findViewById(R.id.title_image);
        TextView spHospital = findViewById(R.id.txt_sponsor);    // sponsor name
        TextView version = findViewById(R.id.txt_version);

        // Landscape lets the image take its natural height, and portrait pads the sponsor text by
        // 40 dp on each side. A square screen gets neither change.
        int orientation = getScreenOrientation();
        if (orientation == Configuration.ORIENTATION_LANDSCAPE)     // landscape mode
            title.getLayoutParams().height = WindowManager.LayoutParams.WRAP_CONTENT;
        else if (orientation == Configuration.ORIENTATION_PORTRAIT) // portrait mode
        {
            int padding = (int) convertDpToPixel(40, this);
            spHospital.setPadding(padding, padding, padding, padding);
        }

        // Any other LANG value keeps the image set in the layout.
        if (LANG == 0) // English
            title.setImageResource(R.mipmap.splash);
        else if (LANG == 1) // French
            title.setImageResource(R.mipmap.splash_fr);

        spHospital.setText(STRID_SPONSOR[LANG]);

        version.setText(STRID_VERSION[LANG] + verName);

        // move to next activity, MenuActivity, after 2.5sec
        final Intent intent = new Intent(this, MenuActivity.class);
        // The no-argument Handler is bound to the thread that creates it, here the UI thread, so
        // run() can start activities and show the dialog.
        hCheckEULA = new Handler();
        hCheckEULA.postDelayed(rCheckEULA = new Runnable()
        {
            @Override
            public void run()
            {
                // Cleared first so that onRestart can tell the step has already happened and will
                // not post it again.
                rCheckEULA = null;
                if (mEULA.equals(szNo[0]))  // if disclaimer not yet accepted, show disclaimer dialog
                    showDisclaimer();
                else
                {
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            }
        }, 2500);
    }

    @Override
    protected void onStop()
    {
        // Removes every pending callback so the step does not fire while the screen is hidden.
        // rCheckEULA stays set so that onRestart can post it again.
        Handler hCheckEULA = this.hCheckEULA;
        if (hCheckEULA != null)
            hCheckEULA.removeCallbacksAndMessages(null);
        super.onStop();
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        // the title was left before it moved on: show it for 2.5sec again
        if (rCheckEULA != null)
            hCheckEULA.postDelayed(rCheckEULA, 2500);
    }

    /**
     * Worked out from the default display's pixel size: width below height is portrait, width
     * above height is landscape, and equal sizes are square.
     */
    public int getScreenOrientation()
    {
        Display getOrient = getWindowManager().getDefaultDisplay();
        int orientation = Configuration.ORIENTATION_LANDSCAPE;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getOrient.getMetrics(displayMetrics);

        if (displayMetrics.widthPixels == displayMetrics.heightPixels)
        {
            orientation = Configuration.ORIENTATION_SQUARE;
        }
        else
        {
            if(displayMetrics.widthPixels < displayMetrics.heightPixels)
                orientation = Configuration.ORIENTATION_PORTRAIT;
            else
                orientation = Configuration.ORIENTATION_LANDSCAPE;
        }
        return orientation;
    }

    private float convertDpToPixel(float dp, Context context) {
        // The scale is densityDpi divided by DENSITY_DEFAULT (160): 40 dp at 320 dpi gives 40 × 2
        // = 80 px.
        return dp * ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    private float convertPixelsToDp(float px, Context context) {
        return px / ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    private void getLanguage() {
        // A missing preference falls back to STRID_BTN_LANG[0], which means English. A stored
        // string that matches neither label leaves LANG unchanged.
        final String mLang = mPrefs.getString("SHARED_VARIABLE_LANGUAGE", STRID_BTN_LANG[0]);
        if (mLang.equals(STRID_BTN_LANG[0]))
            LANG = 0;   // English
        else if (mLang.equals(STRID_BTN_LANG[1]))
            LANG = 1;   // French
    }

    private void showDisclaimer()
    {
        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
        else
            builder = new AlertDialog.Builder(this);

        // The back button and taps outside cannot dismiss the dialog, so the user has to choose
        // one of the two buttons.
        builder.setCancelable(false);
        builder.setTitle(STRID_DISCLAIMER[LANG])
                .setMessage(STRID_INTENDED_USE[LANG])
                .setPositiveButton(STRID_ACCEPT[LANG], new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        SharedPreferences.Editor editor = mPrefs.edit();
                        // Stores both the acceptance and the current versionCode, so the
                        // acceptance holds until versionCode rises.
                        editor.putString("SHARED_VARIABLE_EULA", szYes[0]).commit();
                        editor.putInt("SHARED_VARIABLE_VERSION", versionCode).commit();

                        final Intent intent = new Intent(TitleActivity.this, MenuActivity.class);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }
                })
                .setNegativeButton(STRID_DECLINE[LANG], new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining closes the splash without opening MenuActivity. Nothing is
                        // stored, so the dialog appears again at the next launch.
                        dialog.dismiss();
                        finish();
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }
}
