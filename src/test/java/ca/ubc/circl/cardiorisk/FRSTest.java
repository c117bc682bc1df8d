/*
 * Robolectric tests of the Framingham risk form. The first test enters a woman with a premature
 * family history, whose risk is doubled into the high category. The second leaves out HDL-C and
 * follows the alert to the HDL-C keypad.
 */
package ca.ubc.circl.cardiorisk;

import static ca.ubc.circl.cardiorisk.CardioRisk.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FRSTest {

    @Test
    public void womanWithPrematureFamilyHistoryIsDoubledIntoHighRisk() {
        FRSActivity form = Screens.open(STRID_BTN_FRS[0]);
        // LANG is not set here; the test relies on it being 0, so the English titles at index 0
        // match the rows.
        assertEquals(0, LANG);
        RecyclerView rv = Screens.list(form, R.id.frs_view);
        Screens.tap(rv, STRID_GENDER[0]);    // male -> female
        Screens.key(form, rv, STRID_AGE[0], "55");
        Screens.tap(rv, STRID_SMOKER[0]);    // yes
        Screens.key(form, rv, STRID_SBP[0], "130");
        Screens.tap(rv, STRID_TxHTN[0]);     // yes
        Screens.key(form, rv, STRID_CHOL_BASELINE[0], "5.0");
        Screens.key(form, rv, STRID_HDL_BASELINE[0], "1.3");
        Screens.pick(form, rv, STRID_FAMHXCVD[0], R.id.famhxpremcvd_view, 5);   // female 1st-degree < 65
        // Rows read as "title | value", so this confirms the picked option reached the form before
        // calculating.
        assertTrue(Screens.rows(rv).contains(STRID_FAMHXCVD[0] + " | " + FamHxPremCVDArray[5][0]));

        Screens.tap(rv, STRID_CALC[0]);
        String page = Screens.page(Screens.follow(form));
        // Women: TC 5.0/0.02585 = 193.42 mg/dL, HDL 1.3/0.02585 = 50.29 mg/dL
        // 2.32888 ln55 + 1.20904 ln193.42 - 0.70833 ln50.29 + 2.82263 ln130 (treated) + 0.52873 (smoker)
        //   = 9.3326 + 6.3655 - 2.7751 + 13.7392 + 0.5287 = 27.1909; - 26.1931 = 0.9978; e^0.9978 = 2.7124
        // risk = 1 - 0.95012^2.7124 = 1 - 0.8704 = 12.96 % -> 13.0 %, doubled 26.0 % -> high
        assertTrue(page, page.contains(String.format(STRID_FRS_RISK[0], "13.0")));
        assertTrue(page, page.contains(String.format(STRID_FRS_RISK_FHX[0], "26.0")));
        assertTrue(page, page.contains(STRID_FRS_HIGH[0]));
        // Age 55 must not bring up the age-range notice.
        assertFalse(page, page.contains(STRID_FRS_AGE_RANGE[0]));
    }

    @Test
    public void missingHdlAlertsAndOkOpensItsKeypad() {
        FRSActivity form = Screens.open(STRID_BTN_FRS[0]);
        RecyclerView rv = Screens.list(form, R.id.frs_view);
        // Age, SBP and total cholesterol are given but HDL-C is not, so HDL-C is the field the
        // alert points to.
        Screens.key(form, rv, STRID_AGE[0], "55");
        Screens.key(form, rv, STRID_SBP[0], "130");
        Screens.key(form, rv, STRID_CHOL_BASELINE[0], "5.0");
        Screens.tap(rv, STRID_CALC[0]);

        AlertDialog alert = (AlertDialog) Screens.dialog();
        assertEquals(STRID_REQUIREDFIELD[0], Screens.dialogText(alert, R.id.alertTitle));
        assertEquals(STRID_MISSINGDATA[0], Screens.dialogText(alert, android.R.id.message));
        alert.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Activity input = Screens.followForResult(form);
        assertTrue(input instanceof DecimalInput);
        assertEquals(STRID_HDL[0], input.getTitle().toString());
    }
}
