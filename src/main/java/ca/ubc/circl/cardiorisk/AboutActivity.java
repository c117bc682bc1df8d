package ca.ubc.circl.cardiorisk;

import static ca.ubc.circl.cardiorisk.CardioRisk.*;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;

public class AboutActivity extends AppCompatActivity {

    private String result;
    private WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        setTitle(STRID_BTN_ABOUT[LANG]);

        webview = findViewById(R.id.webview_result);

        // Stays empty if the package lookup fails, so the version line then shows only its label.
        String verName = "";
        try
        {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            verName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        ResultFormatter rf = new ResultFormatter();
        result = rf.setupHtml();
        result = result + rf.setupHeader();

        AddMessage("<b>" + STRID_APP_NAME[LANG] + "</b>");
        AddMessage(STRID_VERSION[LANG] + verName);
        AddMessage(STRID_SPONSOR[LANG]);
        AddMessage(STRID_INTENDED_USE[LANG]);
        AddMessage("&copy; 2021 Example Heart Lab. " + STRID_ALLRIGHTS[LANG]);

        result = result + rf.setupFooter(getApplicationContext());

        // Relative references in the page resolve against the app's resources through the
        // android_res base, and UTF-8 keeps accented French text intact.
        webview.loadDataWithBaseURL("file:///android_res/", result, "text/html; charset=utf-8", "utf-8", null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch(item.getItemId()) {
            case android.R.id.home:
                Intent upIntent = new Intent(this, MenuActivity.class);
                // When this screen sits in another task, a new back stack ending in MenuActivity
                // is started and this screen finished; otherwise it returns to the MenuActivity
                // already below it.
                if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
                    TaskStackBuilder.create(this)
                            .addNextIntentWithParentStack(upIntent)
                            .startActivities();
                    finish();
                } else {
                    NavUtils.navigateUpTo(this, upIntent);
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The message goes in as raw HTML, so tags such as the <b> around the app name render; the two
     * breaks leave a blank line after each paragraph.
     */
    private void AddMessage(String msg){
        //plain text, but with line breaks at the end
        result = result + msg + "<br>" + "<br>";
    }
}
