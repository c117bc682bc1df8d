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

public class FHResult extends AppCompatActivity {

    private Patient pt;
    private String result;
    private WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        setTitle(STRID_TITLE_FH[LANG]);

        // Get handles of the interface before setting up data
        webview = findViewById(R.id.webview_result);

        // Get data after we set up the interface
        Intent intentFromEditActivity = getIntent();
        // The key must match the one the sending activity used.
        pt = (Patient)intentFromEditActivity.getSerializableExtra("EXTRA_VARIABLE_PATIENT");

        // Create Instance of Result Formatter to create text
        ResultFormatter rf = new ResultFormatter();

        // Start with HTML Header and boilerplate header to set up page
        result = rf.setupHtml();
        // Everything after this appends to result, so the header must come before analyzePatient.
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
                // Up always returns to DyslipidResult.
                Intent upIntent = new Intent(this, DyslipidResult.class);
                // True when this activity runs in another app's task. The parent stack is then
                // rebuilt in this app's own task.
                if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
                    TaskStackBuilder.create(this)
                            .addNextIntentWithParentStack(upIntent)
                            .startActivities();
                    // Ends this screen so it is not left behind in the other task.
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

    /**
     * dummy is never read. It only picks this overload, which adds one <br> instead of two.
     */
    private void AddMessage(String msg, boolean dummy){
        //plain text
        result = result + msg + "<br>";
    }

    private void AddListMessage(String msg){
        //create a new bulletted item in a list
        result = result + "<li>" + msg + "</li>";
    }

    private void AddHeaderMessage(String msg){
        //create bold red header text
        result = result + "<p style='color:red;'>" + "<b>" + msg + "</b>" + "</p>";
    }

    private void AddElement(String msg){
        //add an HTML block to the result string
        result = result + msg;
    }

    private void cleanupData() {
        // AddMessage(..., false) and currentLipidRx put a <br> after each list tag. This pass
        // strips those over the whole page, including nested lists and the therapy block.
        result = result.replace("<ul><br>", "<ul>");
        result = result.replace("</ul><br>", "</ul>");

    }


    //**************************************************************************************//
    //*************************************PROCESS INPUT************************************//
    //**************************************************************************************//

    /**
     * Analyze patient input to determine the codes for each criterion.
     */
    static void processInputAthero(Patient pt) {

        // Personal History of Atherosclerosis
        if (pt.cad_athero == 0) {       // No CAD: False
            pt.athero = false;
        }
        else {
            pt.athero = true;           // Any CAD: True
        }

        // Early ASCVD for each sex (Male <55, Female <65)
        if (pt.cad_athero > 0) {
            // gender 0 is male and 1 is female. Any other code never meets an age rule.
            if ((pt.gender == 0) && (pt.age < 55))  {
                pt.early_ascvd = true;
            }
            else if ((pt.gender == 1) && (pt.age < 65))  {
                //female early ASCVD
                pt.early_ascvd = true;
            }
        }
        // Additional ASCVD Wts for each sex : Not captured elsewhere
        if (pt.cad_athero == 2) {
            //any sex MI
            pt.early_ascvd = true;
        }
        else if ((pt.cad_athero == 3) && (pt.gender == 1)) {
            //female PCI
            pt.early_ascvd = true;
        } else if ((pt.cad_athero == 4) && (pt.gender == 1)) {
            //female CABG
            pt.early_ascvd = true;
        }

        // Atherosclerosis in NonCAD vascular beds gets a value of yes regardless of date
        if (pt.noncad_athero > 0) {
            pt.athero = true;
        }

        // Bruits gets a yes value regardless of site
        if (pt.bruits) {
            pt.athero = true;
            if (pt.noncad_athero == 0) {
                // Bruits with no recorded site become code 1. This must run before the non-CAD age
                // checks below, so a young patient with bruits still gets early_ascvd and
                // fh_noncad_athero. A site code that is already set (2 to 4) is kept, so the
                // stroke and female-specific rules still apply.
                pt.noncad_athero = 1; //make this a generic value
            }
        }

        // NON CAD Early ASCVD for each sex (Male <55, Female <65)
        if (pt.noncad_athero > 0) {
            if ((pt.gender == 0) && (pt.age < 55))  {
                pt.early_ascvd = true;
            }
            else if ((pt.gender == 1) && (pt.age < 65))  {
                pt.early_ascvd = true;
            }
        }
        // Additional NON CAD ASCVD Wts for each sex : Not captured elsewhere
        if (pt.noncad_athero == 2) {
            //any sex stroke
            pt.early_ascvd = true;
        }
        else if ((pt.noncad_athero == 3) && (pt.gender == 1)) {
            //female claudication
            pt.early_ascvd = true;
        } else if ((pt.noncad_athero == 4) && (pt.gender == 1)) {
            //female AA
            pt.early_ascvd = true;
        }

        // Family History of Atherosclerosis
        pt.fh_cad_athero = false;
        // Both family-history flags are cleared first, so each run sets them only from the current
        // inputs. early_ascvd and athero are only ever set to true above, never cleared here.
        pt.fh_noncad_athero = false;
        // Male <55, Female <60 for ASCVD Criterion
        if (pt.cad_athero > 0) {
            // For family history the female age cutoff is 60, not the 65 used for the patient's
            // own early ASCVD.
            if ((pt.gender == 0) && (pt.age < 55)) {
                pt.fh_cad_athero = true;
            }
            else if ((pt.gender == 1) && (pt.age < 60)) {
                //female early ASCVD
                pt.fh_cad_athero = true;
            }
        }
        // Additional ASCVD Wts for each sex : Not captured elsewhere
        if (pt.cad_athero == 2) {
            //any sex MI
            pt.fh_cad_athero = true;
        }
        else if ((pt.cad_athero == 3) && (pt.gender == 1)) {
            //female PCI
            pt.fh_cad_athero = true;
        }
        //Non-CAD Atherosclerosis
        if (pt.noncad_athero > 0) {
            if ((pt.gender == 0) && (pt.age < 55)) {
                pt.fh_noncad_athero = true;
            }
            else if ((pt.gender == 1) && (pt.age < 60)) {
                //female early ASCVD
                pt.fh_noncad_athero = true;
            }
        }
        // Additional ASCVD Wts for each sex : Not captured elsewhere
        if (pt.noncad_athero == 2) {
            //any sex stroke
            pt.fh_noncad_athero = true;
        }
        else if ((pt.noncad_athero == 3) && (pt.gender == 1)) {
            //female claudication
            pt.fh_noncad_athero = true;
        }
    }

    /**
     * Analyze Myocardial Infarction events
     */
    static void processInputMI(Patient pt) {
        // Family History of premature myocardial infarction
        if ((pt.fhx_premcvd == 3) || (pt.fhx_premcvd == 4) || (pt.fhx_premcvd == 5))
            pt.fh_fhx_1MI = true;
        else pt.fh_fhx_1MI = false;

        // Family history of premature CVD
        if ((pt.fhx_premcvd == 3) || (pt.fhx_premcvd == 5))
            pt.fh_fhx_premCVD = true;
        else pt.fh_fhx_premCVD = false;

        // Family History of two first degree relatives with early MI
        if (pt.fhx_premcvd == 7)
            pt.fh_fhx_2MI = true;
        else pt.fh_fhx_2MI = false;

    }

    /**
     * Changes pt in place (ldl, ldl_rx, tc_hdl, ldl_imputed and the criteria flags). It appends to
     * result, so it must run after the header and before the footer.
     */
    private void analyzePatient() {

        // First deal with input audit to make sure all cells are captured
        processInputAthero(pt);
        processInputMI(pt);

        // If LDL is not given, estimate it with the Friedewald equation
        double friedewald = pt.chol - pt.hdl - pt.tg / 2.2;
        // Missing LDL is entered as 0 and replaced with the mmol/L Friedewald estimate. Example:
        // chol 5.0, hdl 1.2, tg 2.2 gives 5.0 - 1.2 - 1.0 = 2.8. The estimate is computed every
        // time but used only when ldl is 0.
        if (pt.ldl == 0) pt.ldl = friedewald;
        if (pt.ldl_tx) {
            // On therapy, the treated LDL is the given or estimated value from just above, so this
            // must stay after the Friedewald step.
            pt.ldl_rx = pt.ldl;
        }
        double ldl_orig = pt.ldl;
        // Double division by zero gives Infinity, which would pass the tc_hdl > 0 test and be
        // printed. With hdl at 0, tc_hdl keeps its existing value.
        if (pt.hdl > 0) {
            pt.tc_hdl = pt.chol / pt.hdl;
        }

        LDLReduction calc = new LDLReduction();
        pt.ldl_imputed = calc.calc(pt);
        // Puts back the LDL from before LDLReduction.calc, so any value calc leaves in pt.ldl
        // never reaches the lipid list below.
        pt.ldl = ldl_orig;

///////////////////////////////
        String msg = "";

        // Assessment is where they should start, then lipid parameters, then we discuss family history
        AddHeaderMessage(STRID_HEADASSESSMENT[LANG]);

        // Print LDL out to a known number of decimal places
        if (pt.ldl_bl > 0) {
            // A known baseline LDL takes priority. The imputed value is shown only when no
            // baseline is given. 3.5 is the cutoff for the abnormal flag.
            msg = String.format(STRID_KNOWN_LDL_IS[LANG], String.format("%.2f", pt.ldl_bl));
            if (pt.ldl_bl >= 3.5)
                msg += STRID_ABNORMAL[LANG];
            AddMessage(msg);
        }
        else if (pt.ldl_imputed > 0) {
            // If we have calculated an imputed value, show that instead
            msg = String.format(STRID_IMPUTED_LDL_IS[LANG], String.format("%.2f", pt.ldl_imputed));
            if (pt.ldl_imputed >= 3.5)
                msg += STRID_ABNORMAL[LANG];
            AddMessage(msg);
        }

        // Show drugs with known/imputed lipid values
        if (pt.ldl_tx) {
            AddElement(currentLipidRx(pt));
        }

        // "<ul>" here comes out as "<ul><br>" until cleanupData removes the break.
        AddMessage(STRID_LIPIDPARAM[LANG], false);
        AddMessage("<ul>", false);
        //Eventually need to update this to a patient.function or a converter class
        double nonhdl = pt.chol - pt.hdl;
        if ((pt.chol == 0) || (pt.hdl == 0)) {
            // With either value missing, non-HDL is forced to 0 so it is left out. Otherwise chol
            // alone would be reported as non-HDL.
            nonhdl = 0;
        }

        if (pt.chol > 0) {
            msg = String.format(STRID_CHOL_IS[LANG], String.format("%.2f", pt.chol));
            AddListMessage(msg);
        }
        if (pt.hdl > 0) {
            msg = String.format(STRID_HDL_IS[LANG], String.format("%.2f", pt.hdl));
            AddListMessage(msg);
        }
        // LDL may be a derived value
        if (pt.ldl > 0) {
            msg = String.format(STRID_LDLC[LANG], String.format("%.2f", pt.ldl));
            if (pt.ldl >= 3.5)
                msg += STRID_ABNORMAL[LANG];
            AddListMessage(msg);
        }
        if (pt.tc_hdl > 0) {
            msg = String.format(STRID_TCHDLRATIO[LANG], String.format("%.2f", pt.tc_hdl));
            if (pt.tc_hdl >= 5)
                msg += STRID_ABNORMAL[LANG];
            AddListMessage(msg);
        }
        if (nonhdl > 0) {
            msg = String.format(STRID_NONHDL[LANG], String.format("%.2f", nonhdl));
            if (nonhdl >= 4.3)
                msg += STRID_ABNORMAL[LANG];
            AddListMessage(msg);
        }

        if (pt.tg > 0) {
            msg = String.format(STRID_TG_IS[LANG], String.format("%.2f", pt.tg));
            AddListMessage(msg);
        }
        AddMessage("</ul>", false);

        // If triglycerides are above 1.5, add the related notes here
        if (pt.tg > 1.5) {
            // Nested lists: the non-HDL note is indented under the triglyceride note.
            AddMessage("<ul>", false);
            AddMessage(STRID_TG_15[LANG]);
            AddMessage("<ul>", false);
            AddMessage(STRID_TG_15_NONHDL[LANG]);
            AddMessage("</ul>", false);
            AddMessage("</ul>", false);
        }

        // Family history diagnosis information
        AddMessage(STRID_FH_DX_INFO[LANG], false);
        // FHClass gets the HTML built so far and returns it extended. The returned string replaces
        // result, so anything added to result between these two calls would be lost.
        FHClass fh = new FHClass(pt, result);
        fh.DisplayFH(true);
        result = fh.updateResult();

        if (pt.lpa > 0) {
            // Create the statement to output Lp(a) values
            if (pt.unit_lpa == 0) {
                msg = String.format(STRID_LPA_MGL_IS[LANG], String.format("%.1f", pt.lpa));
                // Both cutoffs are the same level in different units: 300 mg/L equals 30 mg/dL.
                if (pt.lpa >= 300) msg += STRID_ABNORMAL[LANG];
            } else if (pt.unit_lpa == 1) {
                msg = String.format(STRID_LPA_MGDL_IS[LANG], String.format("%.1f", pt.lpa));
                if (pt.lpa >= 30) msg += STRID_ABNORMAL[LANG];
            }
            AddListMessage(msg);
        }

        if (pt.fh_fhx_Lpa) {
            // Family history of high Lp(a)
            AddListMessage(STRID_FH_HX_HIGH_LPA[LANG]);
        }

        AddElement("<hr width='85%'>");
        AddMessage("<p id='Section_footer'>" + STRID_COMMENTS[LANG] + "</p>", false);

    } // end analyze Patient

    /**
     * HTML list of the patient's current lipid-lowering therapy (also shown by ImputedLDLCalcResult)
     */
    static String currentLipidRx(Patient pt) {
        String html;
        if (pt.statin_type > 0) {
            html = STRID_CURRENT_LIPID_RX[LANG] + ":" + "<br>";
        }
        else {
            // The asterisk marks the list when no statin is given. It goes with the STATIN_PRIMARY
            // note added at the end of the list.
            html = STRID_CURRENT_LIPID_RX[LANG] + "*:" + "<br>";
        }

        // The <br> after this tag and after </ul> stay in the returned string. Only callers that
        // run a cleanup like cleanupData drop them.
        html += "<ul>" + "<br>";
        ///*** STATINS ***///
        if (pt.statin_type > 0) {
            String listmsg = "";
            // Statin Subtype
            if (pt.statin_type == 1) listmsg = STRID_FLUVA[LANG] + " ";
            else if (pt.statin_type == 2) listmsg = STRID_PRAVA[LANG] + " ";
            else if (pt.statin_type == 3) listmsg = STRID_LOVA[LANG] + " " ;
            else if (pt.statin_type == 4) listmsg = STRID_SIMVA[LANG] + " ";
            else if (pt.statin_type == 5) listmsg = STRID_ATORVA[LANG] + " ";
            else if (pt.statin_type == 6) listmsg = STRID_ROSUVA[LANG] + " ";

            if (pt.statin_dose == 1) listmsg += STRID_5MG[LANG];
            else if (pt.statin_dose == 2) listmsg += STRID_10MG[LANG];
            else if (pt.statin_dose == 3) listmsg += STRID_20MG[LANG];
            else if (pt.statin_dose == 4) listmsg += STRID_40MG[LANG];
            else if (pt.statin_dose == 5) listmsg += STRID_80MG[LANG];
            html += "<li>" + listmsg + "</li>";
        }
        ///*** EZE ***///
        if (pt.ezetimibe) {
            html += "<li>" + STRID_EZE10[LANG] + "</li>";
        }
        ///*** PCSK9 ***///
        if (pt.pcsk9 > 0) {
            String listmsg = "";
            if (pt.pcsk9 == 1) listmsg = STRID_ALIRO[LANG] + STRID_75Q2W[LANG];
            else if (pt.pcsk9 == 2) listmsg = STRID_ALIRO[LANG] + STRID_150Q2W[LANG];
            else if (pt.pcsk9 == 3) listmsg = STRID_ALIRO[LANG] + STRID_300Q4W[LANG];
            else if (pt.pcsk9 == 4) listmsg = STRID_EVOLO[LANG] + STRID_140Q2W[LANG];
            else if (pt.pcsk9 == 5) listmsg = STRID_EVOLO[LANG] + STRID_420Q4W[LANG];
            html += "<li>" + listmsg + "</li>";
        }
        ///*** RESIN ***///
        if (pt.resin) {
            html += "<li>" + STRID_RESIN[LANG] + "</li>";
        }
        ///*** NICOTINIC ACID ***///
        if (pt.niacin > 0) {
            String listmsg = "";
            if (pt.niacin == 1) listmsg = STRID_NIACIN500[LANG];
            else if (pt.niacin == 2) listmsg = STRID_NIACIN1000[LANG];
            else if (pt.niacin == 3) listmsg = STRID_NIACIN1500[LANG];
            else if (pt.niacin == 4) listmsg = STRID_NIACIN2000[LANG];
            html += "<li>" + listmsg + "</li>";
        }
        if (pt.statin_type <= 0) html += "<p>" + STRID_STATIN_PRIMARY[LANG] + "</p>";
        html += "</ul>" + "<br>";
        return html;
    }
}
