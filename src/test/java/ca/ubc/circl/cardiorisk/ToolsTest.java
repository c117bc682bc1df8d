/*
 * Covers more menu tools through Screens: the FH form's Dutch score, the ApoB analysis and its
 * jump into the dyslipidemia form, the drug chart's one-time disclaimer and statin or non-statin
 * switch, and the reference list. Result pages are compared as plain text, so expected strings
 * that hold HTML are flattened by plain() in the same legacy mode Screens.page uses. The
 * drug-chart test first sets two static fields of the activity by reflection so that its dialog
 * count starts from a known state.
 */
package ca.ubc.circl.cardiorisk;

import static ca.ubc.circl.cardiorisk.CardioRisk.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.text.Html;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    /** Taps the Calculate button (not the "Calculate LDL-C from ..." row). */
    private static void calculate(RecyclerView rv) {
        Screens.tap(rv, Screens.rows(rv).indexOf(STRID_CALC[0]));
    }

    private static String plain(String html) {
        // Tags and entities in a table string would otherwise never match the flattened page text.
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString();
    }

    @Test
    public void fhFortyYearOldWithLdl66AndTendonXanthomaIsDefiniteByDutchPoints() {
        FHActivity form = Screens.open(STRID_BTN_FH[0]);
        RecyclerView rv = Screens.list(form, R.id.fh_view);
        Screens.key(form, rv, STRID_AGE[0], "40");
        // This row is set by a plain tap, with no input screen to follow or hand back.
        Screens.tap(rv, STRID_TENDON_XAN[0]);
        Screens.key(form, rv, STRID_FH_CURRENT_LDL[0], "6.6");
        calculate(rv);
        String page = Screens.page(Screens.follow(form));
        // Dutch: tendon xanthoma 6 + untreated LDL-C 6.6 (6.5 to 8.49) 5 = 11 points, >= 8 -> definite
        int dutch = page.indexOf(plain(STRID_FH_DUTCH[0]));
        assertTrue(page, dutch >= 0);
        // Searching from the Dutch heading makes sure the definite verdict with 11 points belongs
        // to the Dutch section, not to another criteria set printed earlier.
        assertTrue(page, page.indexOf(STRID_FH_DEFINITE[0] + " (11 " + STRID_POINTS[0] + ")", dutch) > dutch);
    }

    @Test
    public void apoBAnalysisAndTheOnTherapyJumpToTheDyslipidemiaForm() {
        ApoBActivity form = Screens.open(STRID_BTN_APOB[0]);
        RecyclerView rv = Screens.list(form, R.id.apob_view);
        Screens.key(form, rv, STRID_APOB_BASELINE[0], "1.3");
        Screens.key(form, rv, STRID_CHOL_BASELINE[0], "7.0");
        Screens.key(form, rv, STRID_TG_BASELINE[0], "1.2");
        calculate(rv);
        String page = Screens.page(Screens.follow(form));
        // ApoB 1.3 >= 1.2 and TG 1.2 < 1.5: the abnormal profile with an excess of LDL (FH first among causes)
        assertTrue(page, page.contains(plain(STRID_APOB_ABNORMAL_LIPOPROTEIN[0])));
        assertTrue(page, page.contains(STRID_APOB_LDL[0] + STRID_ATHEROGENIC[0]));
        // Both threshold lines must appear, matching the comment above: ApoB at or above 1.2 and
        // TG below 1.5.
        assertTrue(page, page.contains(plain(STRID_APOB_GE_12[0])) && page.contains(plain(STRID_TG_LT_15[0])));
        assertTrue(page, page.contains(plain(STRID_APOB_FH[0])));
        // With TG under 1.5, no combined VLDL entry may be listed.
        assertFalse(page, page.contains(STRID_APOB_VLDL[0] + " + "));

        // on lipid therapy: Proceed opens the dyslipidemia form with the therapy rows mandatory
        Screens.tap(rv, STRID_ONLIPIDTX[0]);
        // Proceed is tapped only after the on-therapy row is set, which is what makes the jump
        // carry the therapy rows.
        Screens.tap(rv, STRID_PROCEED[0]);
        DyslipidActivity dys = Screens.follow(form);
        // The jump extra equals 1, which the dyslipidemia form receives from this path.
        assertEquals(1, dys.getIntent().getIntExtra("EXTRA_VARIABLE_JUMP", 0));
        List<String> rows = Screens.rows(Screens.list(dys, R.id.dyslipid_view));
        // Rows read as "title | value"; the " *" marks the row as mandatory and its value starts
        // at No.
        assertTrue(rows.toString(), rows.contains(STRID_TxLDL[0] + " * | " + szNo[0]));
        assertTrue(rows.toString(), rows.contains(STRID_TX_FIBRATE[0] + " * | " + szNo[0]));
    }

    private static String header(TableLayout table, int column) {
        // Row 0 of the table is the header; column 1 is the first drug, as the header checks below
        // expect.
        return ((TextView) ((TableRow) table.getChildAt(0)).getChildAt(column)).getText().toString();
    }

    @Test
    public void drugChartShowsTheDisclaimerOnceAndTheRadioSwitchesToNonStatins() throws Exception {
        for (String name : new String[]{"disclaimer_issued", "drug_mode"}) {
            Field f = DrugChartActivity.class.getDeclaredField(name);
            f.setAccessible(true);
            // Setting static fields needs a null target; drug_mode is boxed as an Integer and
            // disclaimer_issued as a Boolean to match their types.
            f.set(null, name.equals("drug_mode") ? (Object) 0 : (Object) false);
        }
        DrugChartActivity chart = Screens.open(STRID_BTN_DRUGCHART[0]);
        AlertDialog dialog = (AlertDialog) Screens.dialog();
        assertEquals(STRID_DISCLAIMER[0], Screens.dialogText(dialog, R.id.alertTitle));
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // The count of dialogs shown so far is the baseline for the reopen check at the end.
        int shown = ShadowDialog.getShownDialogs().size();

        TableLayout table = chart.findViewById(R.id.chart_layout);
        assertEquals(STRID_STATINLIST[0], chart.getTitle().toString());
        assertEquals(STRID_FLUVA[0] + "\nmg", header(table, 1));
        // The mode radio group is the first child of the table's last row.
        RadioGroup modes = (RadioGroup) ((TableRow) table.getChildAt(table.getChildCount() - 1)).getChildAt(0);
        ((RadioButton) modes.getChildAt(1)).performClick();
        assertEquals(STRID_NONSTATINLIST[0], chart.getTitle().toString());
        assertEquals(STRID_EZE[0] + "\nmg", header(table, 1));
        assertEquals(12, table.getChildCount()); // header, 10 rows, radio row: the statin table is gone

        // A fresh menu and chart are built, but the static flag set by the first opening should
        // keep the disclaimer from showing again.
        Screens.open(STRID_BTN_DRUGCHART[0]);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void referencesListsTheTwentyFourReferences() {
        ReferenceActivity refs = Screens.open(STRID_BTN_REFERENCE[0]);
        List<String> rows = Screens.rows(Screens.list(refs, R.id.reference_view));
        assertEquals(24, rows.size());
        // Each row must hold an author list ending in ", et al." followed by the " | " that
        // Screens.rows puts before a non-empty value.
        for (String row : rows)
            assertTrue(row, row.contains(", et al. | "));
    }
}
