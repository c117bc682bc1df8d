package ca.ubc.circl.cardiorisk;

import static ca.ubc.circl.cardiorisk.CardioRisk.*;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;

public class ImputedLDLCalcResult extends AppCompatActivity {

    private Patient pt;
    private String result;
    private WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        setTitle(STRID_TITLE_IMPUTEDLDL[LANG]);

        // Get handles of the interface before setting up data
        webview = findViewById(R.id.webview_result);

        // Get data after we set up the interface
        Intent intentFromEditActivity = getIntent();
        pt = (Patient)intentFromEditActivity.getSerializableExtra("EXTRA_VARIABLE_PATIENT");

        // Create Instance of Result Formatter to create text
        ResultFormatter rf = new ResultFormatter();

        // Start with HTML Header and boilerplate header to set up page
        result = rf.setupHtml();
        result = result + rf.setupHeader();

        // Analyze the patient & build the result with details from this activity
        analyzePatient();

        // Footer closes off the HTML doc
        result = result + rf.setupFooter(getApplicationContext());

        // The HTML generator added <br> after the list tags; fix it
        cleanupData();

        // Show the patient results as a WebView HTML frame
        webview.loadDataWithBaseURL("file:///android_res/", result, "text/html; charset=utf-8", "utf-8", null);
    }

    //******************************************************************//
    //*********************UP NAVIGATION********************************//
    //******************************************************************//
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch(item.getItemId()) {
            case android.R.id.home:
                Intent upIntent = new Intent(this, ImputedLDLCalcActivity.class);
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

    //******************************************************************//
    //*********************************HTML FORMAT**********************//
    //******************************************************************//
    private void AddMessage(String msg){
        //plain text, but with line breaks at the end
        result = result + msg + "<br>" + "<br>";
    }

    private void AddMessage(String msg, boolean dummy){
        //plain text
        result = result + msg + "<br>";
    }

    private void AddElement(String msg){
        //add an HTML block to the result string
        result = result + msg;
    }

    private void cleanupData() {
        result = result.replace("<ul><br>", "<ul>");
        result = result.replace("</ul><br>", "</ul>");

    }

    private void analyzePatient() {

        // The patient is on therapy: impute the untreated LDL-C from the on-treatment LDL-C (ldl_rx)
        pt.ldl_tx = true;
        pt.ldl_imputed = new LDLReduction().calc(pt);

        AddMessage(String.format(STRID_IMPUTED_LDL_IS[LANG], String.format("%.2f", pt.ldl_imputed)));
        AddMessage(String.format(STRID_LDL_RX_IS[LANG], String.format("%.2f", pt.ldl_rx)));

        // Show drugs the imputation is based on
        AddElement(FHResult.currentLipidRx(pt));

        AddElement("<hr width='85%'>");
        AddMessage("<p id='Section_footer'>" + STRID_COMMENTS[LANG] + "</p>", false);
    }
}
