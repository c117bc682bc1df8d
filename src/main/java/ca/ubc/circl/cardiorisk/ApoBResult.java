package ca.ubc.circl.cardiorisk;

import static ca.ubc.circl.cardiorisk.CardioRisk.*;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;

/**
 * Shows the ApoB-based lipoprotein analysis for the patient passed in the launching intent.
 */
public class ApoBResult extends AppCompatActivity {

    private Patient pt;
    private String result;
    private WebView myWebView;


    @Override
    // On creating the activity the webview used for displaying results is created,
    // the patient is obtained via the intent, and all analysis is performed
    // at this screen
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Set the title of the screen depending on language
        setTitle(STRID_TITLE_APOB[LANG]);

        // get the webview object
        myWebView = findViewById(R.id.webview_result);
        // Get the intent object and bundle
        Intent mIntent = getIntent();
        // The caller must store a Patient under this key, because DisplayApoB reads its fields
        // directly.
        pt = (Patient) mIntent.getSerializableExtra("EXTRA_VARIABLE_PATIENT");

        // String functions
        ResultFormatter HTMLformatter = new ResultFormatter();

        // Set up the html and header
        result = HTMLformatter.setupHtml();
        // Sections are appended in display order: html setup, header, analysis, footer.
        result = result + HTMLformatter.setupHeader();

        // analyze  patient information
        analyzePatient();

        // end of string buffer generation
        result = result + HTMLformatter.setupFooter(getApplicationContext());
        // Runs after the footer, so breaks that follow list tags anywhere in the page are removed.
        cleanupData();

        // Generate result data
        myWebView.loadDataWithBaseURL("file:///android_res/",result, "text/html; charset=utf-8",  "utf-8", null);
    }

    // Navigate up to the dyslipidemia results
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up returns to the dyslipidemia result screen and rebuilds the back stack when
                // this activity belongs to another task.
                Intent upIntent = new Intent(this, DyslipidResult.class);
                if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
                    TaskStackBuilder.create(this).addNextIntentWithParentStack(upIntent).startActivities();
                    finish();
                } else {
                    NavUtils.navigateUpTo(this, upIntent);
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    private void AddMessage(String message) {
        result = result + message + "<br><br>";
    }

    // Add a message followed by a line break
    private void AddMessage(String message, boolean bullet) {
        result = result + message + "<br>";
    }

    private void AddListMessage(String message) {
        result = result + "<li>" + message + "</li>";
    }

    private void AddHeaderMessage(String message) {
        result = result + "<p style='color:red;'><b>" + message + "</b></p>";
    }

    private void AddElement(String message) {
        result = result + message;
    }


    // cleanup the results window (such as removing unnecessary breaks etc. )
    private void cleanupData() {
        // String.replace swaps every occurrence, not just the first.
        result = result.replace("<ul><br>", "<ul>");
        result = result.replace("</ul><br>", "</ul>");
    }

    // do the analysis
    private void analyzePatient()
    {

        // assessment
        AddHeaderMessage(STRID_HEADASSESSMENT[LANG]);

        // ApoBClass extends the current text and hands it back, so result must be reassigned from
        // it before anything else is appended.
        ApoBClass apoBClass = new ApoBClass(pt, result);
        apoBClass.DisplayApoB();
        result = apoBClass.updateResult() ;

        // comments
        AddElement("<hr width='85%'>");
        AddMessage("<p id='Section_footer'>" + STRID_COMMENTS[LANG] + "</p>",false);
    }


}
