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

import java.util.ArrayList;
import java.util.List;

public class DyslipidResult extends AppCompatActivity {

    private Patient pt;
    private String result;
    private WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        setTitle(STRID_TITLE_DYSLIPID[LANG]);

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
                Intent upIntent = new Intent(this, DyslipidActivity.class);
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
        result = result.replace("<ul><br>", "<ul>");
        result = result.replace("</ul><br>", "</ul>");

    }

    private void AddSection(String header, List<String> items){
        //a header over a bulleted list, left out when the list is empty
        if (items.isEmpty()) return;
        AddMessage(header, false);
        AddMessage("<ul>", false);
        for (String item : items) {
            AddListMessage(item);
        }
        AddMessage("</ul>", false);
    }

    /**
     * One list of lipid values (zero = not known); LDL-C is shown with the given format string
     */
    private void AddLipidValues(double chol, double hdl, double tg, String ldl_format, double ldl, double apob) {
        AddMessage("<ul>", false);
        if (chol > 0) {
            AddListMessage(String.format(STRID_CHOL_IS[LANG], String.format("%.2f", chol)));
        }
        if (hdl > 0) {
            AddListMessage(String.format(STRID_HDL_IS[LANG], String.format("%.2f", hdl)));
        }
        if (tg > 0) {
            AddListMessage(String.format(STRID_TG_IS[LANG], String.format("%.2f", tg)));
        }
        if (ldl > 0) {
            AddListMessage(String.format(ldl_format, String.format("%.2f", ldl)) + (ldl >= 3.5 ? STRID_ABNORMAL[LANG] : ""));
        }
        if ((chol > 0) && (hdl > 0)) {
            AddListMessage(String.format(STRID_NONHDL[LANG], String.format("%.2f", chol - hdl)) + (chol - hdl >= 4.2 ? STRID_ABNORMAL[LANG] : ""));
            AddListMessage(String.format(STRID_TCHDLRATIO[LANG], String.format("%.2f", chol / hdl)) + (chol / hdl >= 5 ? STRID_ABNORMAL[LANG] : ""));
        }
        if (apob > 0) {
            AddListMessage(String.format(STRID_APOB_IS[LANG], String.format("%.2f", apob)) + (apob >= 1.05 ? STRID_ABNORMAL[LANG] : ""));
        }
        AddMessage("</ul>", false);
    }

    //**************************************************************************************//
    //*************************************DECISION RULES***********************************//
    //**************************************************************************************//

    /**
     * CCS 2021 statin-indicated conditions the patient has (none: use the risk score)
     */
    static List<String> statinConditions(Patient pt) {
        List<String> conditions = new ArrayList<>();
        if (pt.athero) conditions.add(STRID_SI_ASCVD[LANG]);
        if (pt.ldl >= 5.0) conditions.add(STRID_SI_LDL5[LANG]);
        if ((pt.dm > 0) && (pt.age >= 40)) conditions.add(STRID_SI_DM[LANG]);
        // eGFR index >= 2 is below 60, ACR index >= 1 above 3 mg/mmol (30 mg/g)
        if ((pt.ckd > 0) && (pt.age >= 50) && ((pt.gfr >= 2) || (pt.acr >= 1))) conditions.add(STRID_SI_CKD[LANG]);
        return conditions;
    }

    /**
     * CCS risk category of a 10-year Framingham risk in percent: 0 low, 1 intermediate, 2 high
     */
    static int riskCategory(double risk) {
        if (risk < 10) return 0;
        if (risk < 20) return 1;
        return 2;
    }

    /**
     * Statin criteria of the CCS for an intermediate risk
     */
    static boolean intermediateRiskStatin(Patient pt) {
        double nonhdl = ((pt.chol > 0) && (pt.hdl > 0)) ? pt.chol - pt.hdl : 0;
        if ((pt.ldl >= 3.5) || (nonhdl >= 4.2) || (pt.apob >= 1.05)) return true;

        boolean older = (pt.gender == 0) ? (pt.age >= 50) : (pt.age >= 60);
        boolean hypertension = pt.bp_tx || (pt.sbp >= 140) || (pt.dbp >= 90);
        boolean ifg = (pt.fpg >= 6.1) && (pt.fpg < 7.0);
        return older && (lowHDL(pt) || ifg || highWaist(pt) || pt.smoker || hypertension);
    }

    /**
     * On-treatment LDL-C, non-HDL-C or ApoB at or above the CCS 2021 threshold for intensifying therapy
     */
    static boolean aboveTreatmentThreshold(Patient pt) {
        double nonhdl_rx = ((pt.chol_rx > 0) && (pt.hdl_rx > 0)) ? pt.chol_rx - pt.hdl_rx : 0;
        if (pt.athero) {
            return (pt.ldl_rx >= 1.8) || (nonhdl_rx >= 2.4) || (pt.apob_rx >= 0.7);
        }
        // LDL-C 2.0 unless it fell by 50% from baseline
        return ((pt.ldl_rx >= 2.0) && (pt.ldl_rx > pt.ldl / 2)) || (nonhdl_rx >= 2.6) || (pt.apob_rx >= 0.8);
    }

    /**
     * Metabolic syndrome: 3 or more of the 5 harmonized criteria
     */
    static boolean metabolicSyndrome(Patient pt) {
        int criteria = 0;
        if (highWaist(pt)) criteria++;
        if ((pt.tg >= 1.7) || pt.tg_tx) criteria++;
        if (lowHDL(pt) || pt.hdl_tx) criteria++;
        if ((pt.sbp >= 130) || (pt.dbp >= 85) || pt.bp_tx) criteria++;
        if ((pt.fpg >= 5.6) || pt.fpg_tx) criteria++;
        return criteria >= 3;
    }

    /**
     * Glucose values of a patient without known diabetes: 0 normal / not known, 1 prediabetes, 2 diabetes range
     */
    static int glucoseStatus(Patient pt) {
        if ((pt.fpg >= 7.0) || (pt.ppg_2hr >= 11.1) || (pt.hba1c >= 6.5)) return 2;
        if ((pt.fpg >= 6.1) || (pt.ppg_2hr >= 7.8) || (pt.hba1c >= 6.0)) return 1;
        return 0;
    }

    /**
     * Body mass index in kg/m2; the form gives the height in cm or inches (ft + in are converted
     * to inches) and the weight in kg or lb
     */
    static double bmi(Patient pt) {
        double m = (pt.unit_height == 0) ? pt.height / 100.0 : pt.height * 0.0254;
        double kg = (pt.unit_weight == 0) ? pt.weight : pt.weight * 0.45359237;
        return kg / (m * m);
    }

    private static boolean lowHDL(Patient pt) {
        return (pt.hdl > 0) && (pt.hdl < ((pt.gender == 0) ? 1.0 : 1.3));
    }

    private static boolean highWaist(Patient pt) {
        double cm = (pt.unit_waist == 0) ? pt.waist : pt.waist * 2.54;
        boolean asian = new EthnicityGroup(pt).IsAsian();
        if (pt.gender == 0) return cm >= (asian ? 90 : 102);
        return cm >= (asian ? 80 : 88);
    }

    //**************************************************************************************//
    //*************************************ANALYSIS*****************************************//
    //**************************************************************************************//

    private void analyzePatient() {

        // Derive the FH inputs as the FH calculator does
        FHResult.processInputAthero(pt);
        FHResult.processInputMI(pt);
        // Premature CVD in a first-degree relative
        pt.fhx_cvd = (pt.fhx_premcvd == 3) || (pt.fhx_premcvd == 5) || (pt.fhx_premcvd == 6) || (pt.fhx_premcvd == 7);

        // Baseline LDL-C: the known one, else imputed from the on-treatment LDL-C and the therapy
        LDLReduction calc = new LDLReduction();
        pt.ldl_imputed = calc.calc(pt);

        String msg = "";

        AddHeaderMessage(STRID_HEADASSESSMENT[LANG]);

        if (pt.ldl_tx) {
            AddElement(FHResult.currentLipidRx(pt));
        }

        // Lipid values, baseline and on treatment
        String ldl_format = STRID_LDLC[LANG];
        if (pt.ldl_tx) {
            ldl_format = (pt.ldl_bl > 0) ? STRID_KNOWN_LDL_IS[LANG] : STRID_IMPUTED_LDL_IS[LANG];
        }
        AddMessage(STRID_LIPIDPARAM[LANG], false);
        AddMessage("<ul>", false);
        AddListMessage(STRID_UNTREATED_VALUES[LANG]);
        AddLipidValues(pt.chol, pt.hdl, pt.tg, ldl_format, pt.ldl, pt.apob);
        if (pt.ldl_tx || pt.fibrate_tx) {
            AddListMessage(STRID_TREATED_VALUES[LANG]);
            AddLipidValues(pt.chol_rx, pt.hdl_rx, pt.tg_rx, STRID_LDLC[LANG], pt.ldl_rx, pt.apob_rx);
        }
        AddMessage("</ul>", false);

        // Statin-indicated conditions, else the Framingham risk
        List<String> conditions = statinConditions(pt);
        AddSection(STRID_STATIN_INDICATED[LANG], conditions);
        if (conditions.isEmpty()) {
            FraminghamRiskScore frs = new FraminghamRiskScore(pt);
            if (frs.validate()) {
                // One decimal, so that the category matches the risk shown
                double risk = Math.round(frs.risk_calc() * 10) / 10.0;
                AddMessage(String.format(STRID_FRS_RISK[LANG], String.format("%.1f", risk)), false);
                if (pt.fhx_cvd) {
                    risk = 2 * risk;
                    AddMessage(String.format(STRID_FRS_RISK_FHX[LANG], String.format("%.1f", risk)), false);
                }
                int category = riskCategory(risk);
                if (category == 0) {
                    AddMessage("<b>" + STRID_FRS_LOW[LANG] + "</b>", false);
                    AddMessage(STRID_STATIN_LOW[LANG]);
                }
                else if (category == 1) {
                    AddMessage("<b>" + STRID_FRS_INTERMEDIATE[LANG] + "</b>", false);
                    AddMessage(STRID_STATIN_INTERMEDIATE[LANG], false);
                    if (intermediateRiskStatin(pt)) {
                        AddMessage("<b>" + STRID_STATIN_CRITERIA_MET[LANG] + "</b>");
                    }
                    else {
                        AddMessage(STRID_STATIN_CRITERIA_NOT_MET[LANG]);
                    }
                }
                else {
                    AddMessage("<b>" + STRID_FRS_HIGH[LANG] + "</b>", false);
                    AddMessage(STRID_STATIN_HIGH[LANG]);
                }
            }
            else {
                AddMessage(STRID_FRS_NEEDS_LIPIDS[LANG]);
            }
        }

        // Coronary artery calcium
        MesaCacRiskScore mesa = new MesaCacRiskScore(pt);
        if (mesa.validate()) {
            AddMessage(String.format(STRID_MESA_RISK[LANG], String.format("%.1f", mesa.risk_calc())), false);
        }
        if (pt.cac_valid) {
            if (pt.cac == 0) AddMessage(STRID_CAC_0[LANG]);
            else if (pt.cac < 100) AddMessage(STRID_CAC_1_99[LANG]);
            else AddMessage(STRID_CAC_100[LANG]);
        }

        // Treatment thresholds against the on-treatment values
        if (pt.ldl_tx) {
            AddMessage(STRID_TX_THRESHOLDS[LANG], false);
            AddMessage("<ul>", false);
            AddListMessage(pt.athero ? STRID_THRESHOLD_ASCVD[LANG] : STRID_THRESHOLD_OTHER[LANG]);
            AddMessage("</ul>", false);
            AddMessage(aboveTreatmentThreshold(pt) ? STRID_ABOVE_THRESHOLD[LANG] : STRID_BELOW_THRESHOLD[LANG]);
        }

        // Familial hypercholesterolemia
        AddMessage(STRID_FH_DX_INFO[LANG], false);
        FHClass fh = new FHClass(pt, result);
        if (fh.PatientFH() != 0) {
            fh.DisplayFH(true);
            result = fh.updateResult();
        }
        else {
            AddMessage("<ul>", false);
            AddListMessage(STRID_FH_INSUFFICIENT[LANG]);
            AddMessage("</ul>", false);
        }

        // Lipoprotein analysis of untreated values
        if ((pt.apob > 0) && (pt.tg > 0) && (pt.chol > 0) && !pt.ldl_tx && !pt.fibrate_tx) {
            ApoBClass apoB = new ApoBClass(pt, result);
            apoB.DisplayApoB();
            result = apoB.updateResult();
        }

        // Other risk factors and findings
        List<String> findings = new ArrayList<>();
        if (pt.lpa > 0) {
            // Create the statement to output Lp(a) values
            if (pt.unit_lpa == 0) {
                msg = String.format(STRID_LPA_MGL_IS[LANG], String.format("%.1f", pt.lpa));
                if (pt.lpa >= 300) msg += STRID_ABNORMAL[LANG];
            } else if (pt.unit_lpa == 1) {
                msg = String.format(STRID_LPA_MGDL_IS[LANG], String.format("%.1f", pt.lpa));
                if (pt.lpa >= 30) msg += STRID_ABNORMAL[LANG];
            }
            findings.add(msg);
        }
        if (pt.fh_fhx_Lpa) {
            // Family history of high Lp(a)
            findings.add(STRID_FH_HX_HIGH_LPA[LANG]);
        }
        if (pt.hscrp > 0) {
            msg = STRID_CRP[LANG] + ": " + String.format("%.2f", pt.hscrp) + " " + STRID_MGL[LANG];
            if (pt.hscrp >= 2) msg += STRID_ABNORMAL[LANG];
            findings.add(msg);
        }
        if (metabolicSyndrome(pt)) {
            findings.add(STRID_MS_PRESENT[LANG]);
        }
        if (pt.dm == 0) {
            int glucose = glucoseStatus(pt);
            if (glucose == 2) findings.add(STRID_GLUCOSE_DM[LANG]);
            else if (glucose == 1) findings.add(STRID_GLUCOSE_PREDM[LANG]);
        }
        if (pt.lvh > 0) {
            findings.add(STRID_LVH[LANG] + ": " + LVHArray[pt.lvh][LANG]);
        }
        if (pt.ekg > 0) {
            findings.add(STRID_EKG[LANG] + ": " + EKGArray[pt.ekg][LANG]);
        }
        AddSection(STRID_OTHER_FINDINGS[LANG], findings);

        // Health behaviours
        List<String> behaviours = new ArrayList<>();
        if ((pt.height > 0) && (pt.weight > 0)) {
            double bmi = bmi(pt);
            msg = String.format(STRID_BMI_IS[LANG], String.format("%.1f", bmi));
            if (bmi >= 25) msg += STRID_ABNORMAL[LANG];
            behaviours.add(msg);
        }
        if (pt.smoker) {
            behaviours.add(STRID_ADVICE_SMOKING[LANG]);
        }
        if (pt.alcohol) {
            behaviours.add(STRID_ADVICE_ALCOHOL[LANG]);
        }
        if (!pt.exercise) {
            behaviours.add(STRID_ADVICE_EXERCISE[LANG]);
        }
        AddSection(STRID_HEALTH_BEHAVIOURS[LANG], behaviours);

        AddElement("<hr width='85%'>");
        AddMessage("<p id='Section_footer'>" + STRID_COMMENTS[LANG] + "</p>", false);

    } // end analyze Patient
}
