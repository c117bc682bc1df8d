package ca.ubc.circl.cardiorisk;

import static ca.ubc.circl.cardiorisk.CardioRisk.*;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;

public class ApoBResult extends AppCompatActivity {

    private Patient Patient;
    private String StringBuffer;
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
        Patient = (Patient) mIntent.getSerializableExtra("EXTRA_VARIABLE_PATIENT");

        // String functions
        ResultFormatter HTMLformatter = new ResultFormatter();

        // Set up the html and header
        StringBuffer = HTMLformatter.setupHtml();
        StringBuffer = StringBuffer + HTMLformatter.setupHeader();

        // analyze  patient information
        analyzePatient();

        // end of string buffer generation
        StringBuffer = StringBuffer + HTMLformatter.setupFooter(getApplicationContext());
        cleanupData();

        // Generate result data
        myWebView.loadDataWithBaseURL("file:///android_res/",StringBuffer, "text/html; charset=utf-8",  "utf-8", null);
    }

    // Navigate up to the dyslipidemia results
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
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
        StringBuffer = StringBuffer + message + "<br><br>";
    }

    // Add a message followed by a line break
    private void AddMessage(String message, boolean bullet) {
        StringBuffer = StringBuffer + message + "<br>";
    }

    private void AddListMessage(String message) {
        StringBuffer = StringBuffer + "<li>" + message + "</li>";
    }

    private void AddHeaderMessage(String message) {
        StringBuffer = StringBuffer + "<p style='color:red;'><b>" + message + "</b></p>";
    }

    private void AddElement(String message) {
        StringBuffer = StringBuffer + message;
    }


    // cleanup the results window (such as removing unnecessary breaks etc. )
    private void cleanupData() {
        String ret1, ret2;
        ret1 = StringBuffer.replace("<ul><br>", "<ul>");
        ret2 = ret1.replace("</ul><br>", "</ul>");
        StringBuffer = ret2;
    }

    // do the analysis
    private void analyzePatient()
    {

        // assessment
        AddHeaderMessage(STRID_HEADASSESSMENT[LANG]);

        ApoBClass apoBClass = new ApoBClass(Patient, StringBuffer);
        apoBClass.DisplayApoB();
        StringBuffer = apoBClass.updateResult() ;

        // comments
        AddElement("<hr width='85%'>");
        AddMessage("<p id='Section_footer'>" + STRID_COMMENTS[LANG] + "</p>",false);
    }


}
