/*
 * Runs the LDL tools end to end: each test opens a tool from the menu with Screens.open, fills its
 * rows through the input screens with Screens.key and Screens.pick, taps Calculate, then starts
 * the result screen and reads its web page as plain text. Every expected string comes from the
 * CardioRisk tables at index 0, so the checks match only while LANG is 0. One test instead checks
 * the missing-field alert and the keypad its button opens, and the last one compares the About
 * page with the version the package manager reports.
 */
package ca.ubc.circl.cardiorisk;

import static ca.ubc.circl.cardiorisk.CardioRisk.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LDLToolsTest {

    @Test
    public void imputedLdlUndoesAtorvastatin40() {
        ImputedLDLCalcActivity form = Screens.open(STRID_BTN_IMPUTEDLDL[0]);
        // All expected strings below are taken at index 0, so a different language index would
        // make every contains check fail.
        assertEquals(0, LANG);
        RecyclerView rv = Screens.list(form, R.id.imputedldlcalc_view);
        Screens.key(form, rv, STRID_LDL_RX[0], "2.0");
        // Options are zero-based positions in the list view; reordering the statin or dose lists
        // makes these indices pick another drug or dose.
        Screens.pick(form, rv, STRID_CURRENT_STATIN[0], R.id.statin_view, 5);   // atorvastatin
        Screens.pick(form, rv, STRID_DRUG_DOSE[0], R.id.dose_view, 4);           // 40 mg
        Screens.tap(rv, STRID_CALC[0]);
        // follow starts whatever the form started last, which after Calculate is the result
        // screen.
        String page = Screens.page(Screens.follow(form));
        // atorvastatin 40 mg leaves 52 % of LDL-C: 2.0 / 0.52 = 3.846 -> 3.85
        assertTrue(page, page.contains(String.format(STRID_IMPUTED_LDL_IS[0], "3.85")));
        // The entered 2.0 is echoed with two decimals, so the check uses "2.00" rather than the
        // typed text.
        assertTrue(page, page.contains(String.format(STRID_LDL_RX_IS[0], "2.00")));
        assertTrue(page, page.contains(STRID_ATORVA[0] + " " + STRID_40MG[0]));
    }

    @Test
    public void ldlReductionFrom4To2Is50Percent() {
        LDLCalcActivity form = Screens.open(STRID_BTN_LDL[0]);
        RecyclerView rv = Screens.list(form, R.id.ldlcalc_view);
        Screens.key(form, rv, STRID_FH_CURRENT_LDL[0], "4.0");
        Screens.key(form, rv, STRID_TARGET_LDL[0], "2.0");
        Screens.tap(rv, STRID_CALC[0]);
        String page = Screens.page(Screens.follow(form));
        // (4.0 - 2.0) / 4.0 = 50 %
        assertTrue(page, page.contains(STRID_REQUIREDLDL[0]));
        // The leading space keeps a longer figure ending in 50, such as " 150%", from passing.
        assertTrue(page, page.contains(" 50%"));
    }

    @Test
    public void ldlReductionWithoutTargetAlertsAndOkOpensItsKeypad() {
        LDLCalcActivity form = Screens.open(STRID_BTN_LDL[0]);
        RecyclerView rv = Screens.list(form, R.id.ldlcalc_view);
        Screens.key(form, rv, STRID_FH_CURRENT_LDL[0], "4.0");
        // The target row is left empty, so Calculate raises the required-field alert instead of
        // starting a result screen.
        Screens.tap(rv, STRID_CALC[0]);
        AlertDialog alert = (AlertDialog) Screens.dialog();
        assertEquals(STRID_REQUIREDFIELD[0], Screens.dialogText(alert, R.id.alertTitle));
        assertEquals(STRID_MISSINGDATA[0], Screens.dialogText(alert, android.R.id.message));
        // followForResult only peeks at the started intent, so the input screen the OK button
        // started is still on record for the next step.
        alert.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Activity input = Screens.followForResult(form);
        assertTrue(input instanceof DecimalInput);
        assertEquals(68, input.getIntent().getIntExtra("EXTRA_VARIABLE_ID", -1));   // the target field
    }

    @Test
    public void aboutShowsTheManifestVersion() throws PackageManager.NameNotFoundException {
        AboutActivity about = Screens.open(STRID_BTN_ABOUT[0]);
        // getPackageInfo throws NameNotFoundException, hence the throws clause on the test.
        String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        // With an empty version the check on the page would reduce to the bare label and pass on
        // any page, so the version must be present first.
        assertFalse(version == null || version.isEmpty());
        String page = Screens.page(about);
        assertTrue(page, page.contains(STRID_APP_NAME[0]));
        assertTrue(page, page.contains(STRID_VERSION[0] + version));
    }
}
