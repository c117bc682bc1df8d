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

public class FRSResult extends AppCompatActivity {

    private Patient pt;
    private String result;
    private WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        setTitle(STRID_BTN_FRS[LANG]);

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
                Intent upIntent = new Intent(this, FRSActivity.class);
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

    private void AddHeaderMessage(String msg){
        //create bold red header text
        result = result + "<p style='color:red;'>" + "<b>" + msg + "</b>" + "</p>";
    }

    private void AddElement(String msg){
        //add an HTML block to the result string
        result = result + msg;
    }

    private void analyzePatient() {

        // One decimal, so that the category matches the risk shown
        double risk = Math.round(new FraminghamRiskScore(pt).risk_calc() * 10) / 10.0;

        AddHeaderMessage(STRID_HEADASSESSMENT[LANG]);
        AddMessage(String.format(STRID_FRS_RISK[LANG], String.format("%.1f", risk)));

        // Premature CVD in a first-degree relative doubles the risk
        if ((pt.fhx_premcvd == 3) || (pt.fhx_premcvd == 5) || (pt.fhx_premcvd == 6) || (pt.fhx_premcvd == 7)) {
            risk = 2 * risk;
            AddMessage(String.format(STRID_FRS_RISK_FHX[LANG], String.format("%.1f", risk)));
        }

        // CCS risk categories
        int category = DyslipidResult.riskCategory(risk);
        if (category == 0)
            AddMessage("<b>" + STRID_FRS_LOW[LANG] + "</b>");
        else if (category == 1)
            AddMessage("<b>" + STRID_FRS_INTERMEDIATE[LANG] + "</b>");
        else
            AddMessage("<b>" + STRID_FRS_HIGH[LANG] + "</b>");

        // The model was derived for ages 30 to 74
        if ((pt.age < 30) || (pt.age > 74))
            AddMessage(STRID_FRS_AGE_RANGE[LANG]);

        // comments
        AddElement("<hr width='85%'>");
        AddMessage("<p id='Section_footer'>" + STRID_COMMENTS[LANG] + "</p>", false);
    }
}
