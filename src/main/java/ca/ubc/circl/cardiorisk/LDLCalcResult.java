/*
 * Builds an HTML page of LDL-lowering options for the Patient passed in the launching intent and
 * shows it in a WebView. onCreate assembles the shared result string in a fixed order: document
 * header, page header, the analyzePatient body, footer, then cleanupData. The Add* helpers only
 * append to result, so they work only after setupHtml has assigned it. analyzePatient turns the
 * rounded percentage fall from CalcLDLFall into a colored figure, one option list for that range,
 * and three fixed sections. The up arrow returns to DyslipidResult.
 */
package ca.ubc.circl.cardiorisk;

import static ca.ubc.circl.cardiorisk.CardioRisk.*;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;

public class LDLCalcResult extends AppCompatActivity {

    private WebView   webview;
    private Patient   patient;
    private String    result;
	
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_result);
        
        // add back arrow to action bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        
    	//- set actionbar title
		setTitle(STRID_TITLE_LDL[LANG]);
		
        webview = findViewById(R.id.webview_result);
        // analyzePatient reads ldl and ldl_target from this object, so the intent must carry a
        // Patient under this key.
        patient = (Patient) getIntent().getSerializableExtra("EXTRA_VARIABLE_PATIENT");

        ResultFormatter rsf = new ResultFormatter();
        // Plain assignment, not +=, so this call starts the string that every later helper appends
        // to.
        result = rsf.setupHtml();                // html header
        result += rsf.setupHeader();             // page header
        analyzePatient();
        result += rsf.setupFooter(getApplicationContext());   // page footer
        // Runs after the whole page is built, because each AddMessage("<ul>", false) or
        // AddMessage("</ul>", false) leaves a "<br>" right after the list tag.
        cleanupData();
        webview.loadDataWithBaseURL("file:///android_res/", result, "text/html; charset=utf-8", "utf-8", null);
        
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case android.R.id.home:
            Intent upIntent = new Intent(this, DyslipidResult.class);
            // When this activity was started in another app's task, a new back stack is built that
            // ends at DyslipidResult and this activity finishes; otherwise it navigates up within
            // the current task.
            if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
                TaskStackBuilder.create(this).addNextIntentWithParentStack(upIntent).startActivities();
                finish();
            } else {
                NavUtils.navigateUpTo(this, upIntent);
            }
            return true;
       default:
            return super.onOptionsItemSelected(item);
        }
    }
    
	// add message to result and skip a line
	private void AddMessage( final String msg ) {
		// Ends the message with two breaks, leaving a blank line before the next element.
		result += msg + "<br>" + "<br>";
	}

	// add message to result and no skip a line
	private void AddMessage( final String msg, boolean isEmptyLine) {
		// Ends with a single break; the boolean only picks this overload and its value is not
		// read.
		result += msg + "<br>";
	}

	private void AddListMessage( final String msg) {
		result +=  "<li>" + msg + "</li>";
	}
	
	private void AddElement(  final String element ) {
		result += element;
	}
	
	// post format data used for display 
	private void cleanupData() {

		// For example, "<ul><br><li>…" becomes "<ul><li>…" and "</ul><br><hr…" becomes
		// "</ul><hr…", so no break is left between a list tag and what follows it.
		result = result.replace("<ul><br>", "<ul>");
		result = result.replace("</ul><br>","</ul>");
	}
	
	private void analyzePatient() {
		
		// (1) required LDL drop
		AddMessage("<b>" + STRID_REQUIREDLDL[LANG] + "</b>");
		// x is the fall as a whole percentage, never below 0. For example, ldl 4.0 with ldl_target
		// 2.6 gives 35.0, so x = 35. Red rises linearly from 0 at x = 0 to 255 at x = 50 and stays
		// at 255 above that.
		int x = (int) Math.round(CalcLDLFall(patient.ldl, patient.ldl_target));
		// (1a) generate color from green -> yellow -> red
		int red = (x < 50) ? (255 * x)/50 : 255;
		// Green falls from 255 to 0 over the same range, using integer division. At x = 25 both
		// channels are 127 (yellowish); at x = 50 or more the color is pure red, #FF0000.
		int green = (x < 50) ? (255 * (50-x))/50 : 0;
		// (1b) output percentage colored
		AddElement(String.format("<p id='Section_PctDrop'><font color='#%02X%02X%02X'> %d%%</font></p>",red,green,0,x));
		

		// (2) 0-15 percent drop options 
		AddMessage( "<ul>",false );
		// The ranges below cover each integer x exactly once: 0–4, 5–10, 11–15, then steps of five
		// up to 51–55, and 56 or more. Within the first range, 0 gets its own message and 1–4
		// share the five-percent one.
		if ( x < 5 )
		{
			if ( x == 0 )
				AddListMessage( STRID_LDLFALL0[LANG] );
			else
				AddListMessage( STRID_LDLFALL5[LANG] );
		}
		// The 5–10 and 11–15 lists are identical except for the NIACIN500 / NIACIN1000 entry.
		if ( x >= 5 && x <= 10 ) {
			AddListMessage( STRID_LDLFALL5[LANG] );
			AddListMessage( STRID_EZE10[LANG] );
			AddListMessage( STRID_NIACIN500[LANG] );
			AddListMessage( STRID_RESIN[LANG] );
			AddListMessage( "("+STRID_FIBRATE[LANG]+")" );
		}
		if ( x >= 11 && x <= 15 ) {
			AddListMessage( STRID_LDLFALL5[LANG] );
			AddListMessage( STRID_EZE10[LANG] );
			AddListMessage( STRID_NIACIN1000[LANG]);
			AddListMessage( STRID_RESIN[LANG] );
			AddListMessage( "("+STRID_FIBRATE[LANG]+")" );
		}

		// (3) 16-20 percent drop options 
		if ( x >= 16 && x <= 20 ) {
			AddListMessage( STRID_EZE10[LANG] );
			AddListMessage( STRID_FLUVA20[LANG]);
			AddListMessage( STRID_LOVA10[LANG]);
			AddListMessage( STRID_NIACIN1500[LANG]);
			AddListMessage( STRID_PRAVA10[LANG]);
			AddListMessage( STRID_RESIN[LANG] );
			AddListMessage( "("+STRID_FIBRATE[LANG]+")" );
		}

		// (4) 21-25 percent drop options 
		if ( x >= 21 && x <= 25 ) {
			AddListMessage( STRID_FLUVA40[LANG]);
			AddListMessage( STRID_LOVA20[LANG]);
			AddListMessage( STRID_NIACIN2000[LANG]);
			AddListMessage( STRID_PRAVA20[LANG]);
			AddListMessage( STRID_RESIN[LANG] );
		}

		// (5) 26-30 percent drop options 
		if ( x >= 26 && x <= 30 ) {
			AddListMessage( STRID_ATORVA5[LANG]);
			AddListMessage( STRID_FLUVA80[LANG]);
			AddListMessage( STRID_LOVA40[LANG]);
			AddListMessage( STRID_PRAVA40[LANG]);
			AddListMessage( STRID_SIMVA10[LANG]);
			AddListMessage( STRID_RESIN[LANG] );
		}

		// (6) 31-35 percent drop options 
		if ( x >= 31 && x <= 35 ) {
			AddListMessage( STRID_ATORVA10[LANG]);
			AddListMessage( STRID_LOVA80[LANG]);
			AddListMessage( STRID_SIMVA20[LANG]);
		}

		// (7) 36-40 percent drop options 
		if ( x >= 36 && x <= 40 ) {
			AddListMessage( STRID_ATORVA20[LANG]);
			AddListMessage( STRID_ROSUVA5[LANG]);
			AddListMessage( STRID_SIMVA40[LANG]);
		}

		// (7) 41-45 percent drop options 
		if ( x >= 41 && x <= 45 ) {
			AddListMessage( STRID_ATORVA40[LANG]);
			AddListMessage( STRID_ROSUVA10[LANG]);
		}

		// (8) 46-50 percent drop options 
		if ( x >= 46 && x <= 50 ) {
			AddListMessage( STRID_ATORVA80[LANG]);
			AddListMessage( STRID_ROSUVA20[LANG]);
		}

		// (9) 51-55 percent drop options 
		if ( x >= 51 && x <= 55 ) {
			  AddListMessage( STRID_ROSUVA40[LANG]);
		}

		// (10) 56+ message
		if ( x >= 56 ) {
			AddListMessage( STRID_COMBOTHERAPYREQ[LANG]);
			AddListMessage( STRID_REFERTOCHART[LANG]);
		}

		AddMessage( "</ul>",false );
		// Horizontal rule separating the range-specific options from the fixed 50% section.
		AddElement( "<hr width='85%'>" );

		//****************
		// Section (B) 50% Fall
		//****************
		AddMessage( "<b>" + STRID_50PCTFALL[LANG] + "</b>" );
		// The target is half the current LDL, formatted to two decimals and inserted into the
		// localized template. For example, ldl 3.9 gives "1.95". String.format uses the default
		// locale, which sets the decimal separator.
		AddMessage( String.format(STRID_TARGETLDLEQUALS[LANG], String.format("%.2f", patient.ldl/2.0)), false );
		AddMessage( "<ul>",false );
		AddListMessage( STRID_ATORVA80[LANG]);
		AddListMessage( STRID_ROSUVA20_40[LANG]);
		AddListMessage( STRID_CONSIDERCOMBOTX[LANG]);
		AddMessage( "</ul>",false );

		// Line
		AddElement ( "<hr width='85%'>" );
		
		//****************
		// Section (C) Alternate
		//****************
		AddMessage( "<b>" + STRID_alternate[LANG] + ":</b>",false );
		// The alternate section and the footer below do not depend on x.
		AddMessage( "<ul>",false );
		AddListMessage( STRID_ALTDETAIL1[LANG] );
		AddListMessage( STRID_ALTDETAIL2[LANG] );
		AddListMessage( "("+STRID_ALTDETAIL3[LANG]+")");
		AddMessage( "</ul>",false );
		AddElement  ( "<hr width='85%'>" );
		//****************
		// Section (D) Footer
		//****************
		AddMessage( "<p id='Section_footer'>" + STRID_ALPHABETICAL[LANG] + "</p>",false );

	}
	// calculates % fall in LDL
	private double CalcLDLFall( final double a, final double b ) {
		
		// The fall is relative to the current value a. For example, a = 3.5 and b = 2.0 give (1.5
		// / 3.5) × 100 ≈ 42.86. When the target is above the current value the result would be
		// negative, so it is clamped to 0.
		double ans = (a-b)/a*100;
		
		// floor result at 0..
		ans = (ans < 0) ? 0 : ans;
		
		return ans;
	}


}
