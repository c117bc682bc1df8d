/*
 * Robolectric tests of the dyslipidemia form, driven as a user would drive it: values are keyed,
 * toggled or picked through its rows, Calculate is tapped and the result page's text is checked.
 * One test walks through Framingham risk, then MESA risk after a coronary calcium score is added,
 * then the on-statin case on the same form. The other test checks that a missing age blocks the
 * result and leads to the age keypad.
 */
package ca.ubc.circl.cardiorisk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcel;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DyslipidTest {

    private DyslipidActivity form;
    private RecyclerView rv;

    /** Opens the form from the menu, in English. */
    private void open() {
        // LANG is static and shared by all screens, so it is reset before opening; every title
        // used below is the English entry at index 0.
        CardioRisk.LANG = 0;
        form = Screens.open(CardioRisk.STRID_BTN_DYSLIPID[0]);
        rv = Screens.list(form, R.id.dyslipid_view);
    }

    /** Calculate; the result page gets the patient parcelled, as on a device. */
    private String calculate() {
        // Each call taps Calculate again, so each result reflects everything entered so far.
        Screens.tap(rv, CardioRisk.STRID_CALC[0]);
        Intent sent = shadowOf(form).getNextStartedActivity();
        assertEquals(DyslipidResult.class.getName(), sent.getComponent().getClassName());
        // Writing the intent to a Parcel and reading it back serializes the Patient extra, so the
        // result page works on a copy, as on a device, rather than on the form's own object.
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return Screens.page(Robolectric.buildActivity(DyslipidResult.class, received).setup().get());
    }

    @Test
    public void framinghamRiskAndCategoryThenMesaWithCacThenOnAStatin() {
        open();
        Screens.key(form, rv, CardioRisk.STRID_AGE[0], "55");
        Screens.tap(rv, CardioRisk.STRID_SMOKER[0]);
        Screens.key(form, rv, CardioRisk.STRID_SBP[0], "140");
        Screens.key(form, rv, CardioRisk.STRID_CHOL_BASELINE[0], "5.5");
        Screens.key(form, rv, CardioRisk.STRID_HDL_BASELINE[0], "1.2");
        Screens.key(form, rv, CardioRisk.STRID_TG_BASELINE[0], "1.8");

        // Man: TC 5.5 / 0.02585 = 212.77, HDL-C 1.2 / 0.02585 = 46.42 mg/dL; 3.06117 ln 55 = 12.2671
        // + 1.12370 ln 212.77 = 6.0232 - 0.93263 ln 46.42 = 3.5792 + 1.93303 ln 140 = 9.5523 + 0.65451 smoker
        // - 23.9802 = 0.9378; 1 - 0.88936^(e^0.9378 = 2.5544) = 25.9 %: high (>= 20)
        String page = calculate();
        assertTrue(page, page.contains(String.format(CardioRisk.STRID_FRS_RISK[0], "25.9")));
        assertTrue(page.contains(CardioRisk.STRID_FRS_HIGH[0] + "\n" + CardioRisk.STRID_STATIN_HIGH[0]));
        // Keeps the MESA line's text up to its first '%', where the format placeholder starts, so
        // the line's absence can be checked without a value: with no CAC entered, no MESA line
        // appears.
        String mesa = CardioRisk.STRID_MESA_RISK[0].substring(0, CardioRisk.STRID_MESA_RISK[0].indexOf('%'));
        assertFalse(page.contains(mesa));

        // MESA, CAC 100: 0.0172 * 55 = 0.946 + 0.4079 male + 0.3717 smoker + 0.0043 * 212.77 = 0.9149
        // - 0.0114 * 46.42 = 0.5292 + 0.0066 * 140 = 0.924 + 0.2743 ln 101 = 1.2659 -> 4.3012;
        // 1 - 0.99833^(e^4.3012 = 73.79) = 11.6 %
        Screens.key(form, rv, CardioRisk.STRID_CAC[0], "100");
        page = calculate();
        assertTrue(page, page.contains(String.format(CardioRisk.STRID_MESA_RISK[0], "11.6")));
        assertTrue(page.contains(CardioRisk.STRID_CAC_100[0]));

        // On atorvastatin 20 mg, on-treatment LDL-C 2.5: known baseline LDL-C 5.5 - 1.2 - 1.8 / 2.2 = 3.48;
        // 2.5 >= 2.0 and > 3.48 / 2: above the threshold. MESA + 0.1206 lipid therapy = 4.4218,
        // 1 - 0.99833^(e^4.4218 = 83.25) = 13.0 %
        Screens.tap(rv, CardioRisk.STRID_TxLDL[0]);
        // Indices 5 and 3 into the statin and dose lists; the first assertion below confirms they
        // show as atorvastatin 20 mg.
        Screens.pick(form, rv, CardioRisk.STRID_CURRENT_STATIN[0], R.id.statin_view, 5);
        Screens.pick(form, rv, CardioRisk.STRID_DRUG_DOSE[0], R.id.dose_view, 3);
        Screens.key(form, rv, CardioRisk.STRID_LDL_RX[0], "2.5");
        page = calculate();
        assertTrue(page, page.contains(CardioRisk.STRID_ATORVA[0] + " " + CardioRisk.STRID_20MG[0]));
        assertTrue(page.contains(String.format(CardioRisk.STRID_KNOWN_LDL_IS[0], "3.48")));
        assertTrue(page.contains(String.format(CardioRisk.STRID_LDLC[0], "2.50")));
        assertTrue(page.contains(CardioRisk.STRID_ABOVE_THRESHOLD[0]));
        assertTrue(page.contains(String.format(CardioRisk.STRID_MESA_RISK[0], "13.0")));
    }

    @Test
    public void calculateWithoutAgeAsksForTheAge() {
        open();
        Screens.tap(rv, CardioRisk.STRID_CALC[0]);
        // The title check confirms that the dialog shown is the required-field alert.
        AlertDialog dialog = (AlertDialog) Screens.dialog();
        assertEquals(CardioRisk.STRID_REQUIREDFIELD[0], Screens.dialogText(dialog, R.id.alertTitle));
        // no result page: the last activity started is still the form, from the menu
        assertEquals(DyslipidActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        // OK opens the age keypad
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // The keypad started for a result carries the age label as its title, which shows the
        // alert was routed to the age row.
        assertEquals(CardioRisk.STRID_AGE[0], Screens.followForResult(form).getTitle().toString());
    }
}
