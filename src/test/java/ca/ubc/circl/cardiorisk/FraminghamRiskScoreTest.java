/*
 * Plain JUnit tests of the risk arithmetic, with no Android runner. FraminghamRiskScore is checked
 * against two hand-traced cases, along with the static DyslipidResult helpers for statin-indicated
 * conditions, risk category and intermediate-risk statin advice. Each test builds a Patient
 * directly and probes thresholds on both sides of a boundary.
 */
package ca.ubc.circl.cardiorisk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class FraminghamRiskScoreTest {

    /** TC and HDL-C in mmol/L */
    private static Patient patient(int gender, int age, double chol, double hdl, int sbp) {
        // Sets only the fields the Framingham equation reads; everything else keeps Patient's zero
        // and false defaults, so no risk factor is present unless a test sets it.
        Patient pt = new Patient();
        pt.gender = gender;
        pt.age = age;
        pt.chol = chol;
        pt.hdl = hdl;
        pt.sbp = sbp;
        return pt;
    }

    @Test
    public void publishedWorkedExamplesOfDAgostino2008() {
        // Woman 61, TC 180, HDL-C 47 mg/dL, untreated SBP 124, smoker: 2.32888 ln 61 = 9.5737
        // + 1.20904 ln 180 = 6.2785 - 0.70833 ln 47 = 2.7272 + 2.76157 ln 124 = 13.3115 + 0.52873
        // - 26.1931 = 0.7722; 1 - 0.95012^(e^0.7722 = 2.1646) = 10.48 %
        Patient woman = patient(1, 61, 180 * 0.02585, 47 * 0.02585, 124);
        woman.smoker = true;
        // Allows 0.01 percentage points of difference from the traced risk.
        assertEquals(10.48, new FraminghamRiskScore(woman).risk_calc(), 0.01);

        // Man 53, TC 161, HDL-C 55 mg/dL, treated SBP 125, diabetes: 3.06117 ln 53 = 12.1537
        // + 1.12370 ln 161 = 5.7100 - 0.93263 ln 55 = 3.7374 + 1.99881 ln 125 = 9.6509 + 0.57367
        // - 23.9802 = 0.3707; 1 - 0.88936^(e^0.3707 = 1.4488) = 15.62 %
        Patient man = patient(0, 53, 161 * 0.02585, 55 * 0.02585, 125);
        man.bp_tx = true;
        man.dm = 2;
        assertEquals(15.62, new FraminghamRiskScore(man).risk_calc(), 0.01);

        // An HDL-C of 0 counts as missing, so validate rejects the patient.
        man.hdl = 0;
        assertFalse(new FraminghamRiskScore(man).validate());
    }

    @Test
    public void statinIndicatedConditions() {
        // statinConditions returns localized strings, so English is fixed before comparing.
        CardioRisk.LANG = 0;
        Patient pt = patient(0, 39, 5.2, 1.3, 120);
        pt.ldl = 4.99;
        pt.dm = 2;
        pt.ckd = 1;
        pt.gfr = 2;
        // Each value falls just short: age 39 is below the 40 at which diabetes counts and below
        // the 50 for CKD, and LDL-C 4.99 is below 5.0.
        assertEquals(Collections.emptyList(), DyslipidResult.statinConditions(pt));

        pt.athero = true;
        pt.ldl = 5.0;
        pt.age = 40;
        // Conditions come back in a fixed order: ASCVD, then LDL-C of 5.0 or more, then diabetes.
        assertEquals(Arrays.asList(CardioRisk.STRID_SI_ASCVD[0], CardioRisk.STRID_SI_LDL5[0], CardioRisk.STRID_SI_DM[0]),
                DyslipidResult.statinConditions(pt));

        // CKD from age 50 with eGFR < 60 (index >= 2) or ACR > 3 mg/mmol (index >= 1)
        pt = patient(0, 50, 5.2, 1.3, 120);
        pt.ckd = 1;
        pt.gfr = 2;
        assertEquals(Arrays.asList(CardioRisk.STRID_SI_CKD[0]), DyslipidResult.statinConditions(pt));
        pt.gfr = 1;
        pt.acr = 1;
        assertEquals(Arrays.asList(CardioRisk.STRID_SI_CKD[0]), DyslipidResult.statinConditions(pt));
        pt.acr = 0;
        assertEquals(Collections.emptyList(), DyslipidResult.statinConditions(pt));
        pt.acr = 1;
        pt.age = 49;
        assertEquals(Collections.emptyList(), DyslipidResult.statinConditions(pt));
        pt.age = 50;
        pt.ckd = 0;
        assertEquals(Collections.emptyList(), DyslipidResult.statinConditions(pt));
    }

    @Test
    public void riskCategoriesChangeAt10And20() {
        // Categories 0, 1 and 2 split at 10 and 20, and each boundary already belongs to the
        // higher category: 10.0 gives 1 and 20.0 gives 2.
        assertEquals(0, DyslipidResult.riskCategory(9.9));
        assertEquals(1, DyslipidResult.riskCategory(10.0));
        assertEquals(1, DyslipidResult.riskCategory(19.9));
        assertEquals(2, DyslipidResult.riskCategory(20.0));
    }

    @Test
    public void intermediateRiskStatinCriteria() {
        // man 49, LDL-C 3.4, non-HDL-C 5.2 - 1.2 = 4.0, no other risk factor: no statin
        Patient pt = patient(0, 49, 5.2, 1.2, 120);
        pt.ldl = 3.4;
        // LDL-C 3.4 falls short and 3.5 qualifies; the lines that follow show non-HDL-C 4.2 or
        // apoB 1.05 qualifying on its own.
        assertFalse(DyslipidResult.intermediateRiskStatin(pt));
        pt.ldl = 3.5;
        assertTrue(DyslipidResult.intermediateRiskStatin(pt));
        pt.ldl = 3.4;
        pt.chol = 5.4; // non-HDL-C 4.2
        assertTrue(DyslipidResult.intermediateRiskStatin(pt));
        pt.chol = 5.2;
        pt.apob = 1.05;
        assertTrue(DyslipidResult.intermediateRiskStatin(pt));
        pt.apob = 0;

        // a risk factor counts from age 50 in men, 60 in women
        pt.smoker = true;
        assertFalse(DyslipidResult.intermediateRiskStatin(pt));
        pt.age = 50;
        assertTrue(DyslipidResult.intermediateRiskStatin(pt));
        pt.gender = 1;
        // A woman of 50 does not yet have her smoking counted.
        assertFalse(DyslipidResult.intermediateRiskStatin(pt));
        pt.age = 60;
        assertTrue(DyslipidResult.intermediateRiskStatin(pt));

        // the other risk factors: HDL-C < 1.3 in women, fasting glucose 6.1-6.9, waist >= 88 cm, hypertension
        pt.smoker = false;
        assertTrue(DyslipidResult.intermediateRiskStatin(pt)); // HDL-C 1.2
        pt.hdl = 1.3;
        // With HDL-C at 1.3 the woman has no risk factor left.
        assertFalse(DyslipidResult.intermediateRiskStatin(pt));
        pt.fpg = 6.1;
        assertTrue(DyslipidResult.intermediateRiskStatin(pt));
        pt.fpg = 7.0;
        // Glucose 7.0 is above the band, so it no longer counts.
        assertFalse(DyslipidResult.intermediateRiskStatin(pt));
        pt.waist = 88;
        assertTrue(DyslipidResult.intermediateRiskStatin(pt));
        pt.waist = 0;
        pt.sbp = 140;
        // SBP 140 counts as hypertension even with no treatment flag set.
        assertTrue(DyslipidResult.intermediateRiskStatin(pt));
    }
}
