package ca.ubc.circl.cardiorisk;

import static ca.ubc.circl.cardiorisk.CardioRisk.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LDLToolsTest {

    private static final int[] DIGITS = {R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4,
            R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9};

    /** Opens the tool at menu row {@code row}. */
    private static <T extends Activity> T open(int row) {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        Screens.tap(Screens.list(menu, R.id.list_menu), row);
        return Screens.followForResult(menu);
    }

    /** Taps the field, keys {@code value} on its keypad, Done. */
    private static void key(Activity form, RecyclerView rv, String field, String value) {
        Screens.tap(rv, field);
        Activity input = Screens.followForResult(form);
        for (char c : value.toCharArray())
            Screens.press(input, c == '.' ? R.id.btnDot : DIGITS[c - '0']);
        Screens.press(input, R.id.btnDone);
        Screens.returnTo(form, input);
    }

    /** Taps the field and picks option {@code option} of its list. */
    private static void pick(Activity form, RecyclerView rv, String field, int listId, int option) {
        Screens.tap(rv, field);
        Activity input = Screens.followForResult(form);
        ListView list = input.findViewById(listId);
        list.performItemClick(list.getAdapter().getView(option, null, list), option, option);
        Screens.returnTo(form, input);
    }

    @Test
    public void imputedLdlUndoesAtorvastatin40() {
        ImputedLDLCalcActivity form = open(3);
        assertEquals(0, LANG);
        RecyclerView rv = Screens.list(form, R.id.imputedldlcalc_view);
        key(form, rv, STRID_LDL_RX[0], "2.0");
        pick(form, rv, STRID_CURRENT_STATIN[0], R.id.statin_view, 5);   // atorvastatin
        pick(form, rv, STRID_DRUG_DOSE[0], R.id.dose_view, 4);           // 40 mg
        Screens.tap(rv, STRID_CALC[0]);
        String page = Screens.page(Screens.follow(form));
        // atorvastatin 40 mg leaves 52 % of LDL-C: 2.0 / 0.52 = 3.846 -> 3.85
        assertTrue(page, page.contains(String.format(STRID_IMPUTED_LDL_IS[0], "3.85")));
        assertTrue(page, page.contains(String.format(STRID_LDL_RX_IS[0], "2.00")));
        assertTrue(page, page.contains(STRID_ATORVA[0] + " " + STRID_40MG[0]));
    }

    @Test
    public void ldlReductionFrom4To2Is50Percent() {
        LDLCalcActivity form = open(5);
        RecyclerView rv = Screens.list(form, R.id.ldlcalc_view);
        key(form, rv, STRID_FH_CURRENT_LDL[0], "4.0");
        key(form, rv, STRID_TARGET_LDL[0], "2.0");
        Screens.tap(rv, STRID_CALC[0]);
        String page = Screens.page(Screens.follow(form));
        // (4.0 - 2.0) / 4.0 = 50 %
        assertTrue(page, page.contains(STRID_REQUIREDLDL[0]));
        assertTrue(page, page.contains(" 50%"));
    }

    @Test
    public void ldlReductionWithoutTargetAlertsAndOkOpensItsKeypad() {
        LDLCalcActivity form = open(5);
        RecyclerView rv = Screens.list(form, R.id.ldlcalc_view);
        key(form, rv, STRID_FH_CURRENT_LDL[0], "4.0");
        Screens.tap(rv, STRID_CALC[0]);
        AlertDialog alert = (AlertDialog) Screens.dialog();
        assertEquals(STRID_REQUIREDFIELD[0], Screens.dialogText(alert, R.id.alertTitle));
        assertEquals(STRID_MISSINGDATA[0], Screens.dialogText(alert, android.R.id.message));
        alert.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Activity input = Screens.followForResult(form);
        assertTrue(input instanceof DecimalInput);
        assertEquals(68, input.getIntent().getIntExtra("EXTRA_VARIABLE_ID", -1));   // the target field
    }

    @Test
    public void aboutShowsTheManifestVersion() throws PackageManager.NameNotFoundException {
        AboutActivity about = open(8);
        String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        assertFalse(version == null || version.isEmpty());
        String page = Screens.page(about);
        assertTrue(page, page.contains(STRID_APP_NAME[0]));
        assertTrue(page, page.contains(STRID_VERSION[0] + version));
    }
}
