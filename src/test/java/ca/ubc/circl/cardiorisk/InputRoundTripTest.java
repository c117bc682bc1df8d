/*
 * A Robolectric round trip in French. The menu's language item switches the app, and the
 * dyslipidemia form is opened from the French menu. Each kind of input screen is then used once,
 * and the row text is checked after every return. Finally the Patient sent to the result screen is
 * checked for the same values, including the weight unit and a cleared field.
 */
package ca.ubc.circl.cardiorisk;

import static ca.ubc.circl.cardiorisk.CardioRisk.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InputRoundTripTest {

    /** The value the form's row shows ("" when empty). */
    private static String value(RecyclerView rv, String title) {
        // Splits the row text at its " | " separator; a row without one has no value yet.
        String row = Screens.rows(rv).get(Screens.position(rv, title));
        int bar = row.indexOf(" | ");
        return bar < 0 ? "" : row.substring(bar + 3);
    }

    @Test
    public void valuesEnteredInFrenchReachTheRowsAndThePatientPassedOn() {
        // the menu, switched to French by its language button, opens the form
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // The activity started by menu item 0 is the French menu that Screens.follow retrieves.
        shadowOf(menu).clickMenuItem(0);
        MenuActivity french = Screens.follow(menu);
        Screens.tap(Screens.list(french, R.id.list_menu), STRID_BTN_DYSLIPID[1]);
        DyslipidActivity form = Screens.follow(french);
        RecyclerView rv = Screens.list(form, R.id.dyslipid_view);

        // typed digits (NumberInput)
        Screens.key(form, rv, STRID_AGE[1], "54");
        Screens.key(form, rv, STRID_SBP[1], "130");
        assertEquals("54", value(rv, STRID_AGE[1]));

        // a unit change: kg -> lb
        Screens.tap(rv, STRID_WEIGHT[1]);
        Activity weight = Screens.followForResult(form);
        // Selects the lb unit before keying 1, 6, 5, so the weight is stored as 165 with unit
        // index 1.
        Screens.press(weight, R.id.radio_lb, R.id.btn1, R.id.btn6, R.id.btn5, R.id.btnDone);
        Screens.returnTo(form, weight);
        assertEquals("165 " + WeightArray[1][1], value(rv, STRID_WEIGHT[1]));

        // a picked option
        Screens.tap(rv, STRID_ETHNIC[1]);
        Activity picker = Screens.followForResult(form);
        shadowOf((ListView) picker.findViewById(R.id.ethnicity_view)).performItemClick(3);
        Screens.returnTo(form, picker);
        assertEquals(EthnicArray[3][1], value(rv, STRID_ETHNIC[1]));

        // the decimal comma: 5,2 typed, the row shows 5,2 (one decimal for glucose)
        Screens.tap(rv, STRID_FPG[1]);
        Activity decimal = Screens.followForResult(form);
        // In French the keypad's decimal key shows a comma.
        assertEquals(",", ((Button) decimal.findViewById(R.id.btnDot)).getText().toString());
        Screens.press(decimal, R.id.btn5, R.id.btnDot, R.id.btn2, R.id.btnDone);
        Screens.returnTo(form, decimal);
        assertEquals("5,2", value(rv, STRID_FPG[1]));

        // a cleared entry: 80 typed, then cleared
        Screens.key(form, rv, STRID_DBP[1], "80");
        assertEquals("80", value(rv, STRID_DBP[1]));
        // Keying "C" clears the entry: the row empties, and the Patient's dbp stays 0.
        Screens.key(form, rv, STRID_DBP[1], "C");
        assertEquals("", value(rv, STRID_DBP[1]));

        // Calculate passes the same values on
        Screens.tap(rv, STRID_CALC[1]);
        Intent started = shadowOf(form).getNextStartedActivity();
        assertEquals(DyslipidResult.class.getName(), started.getComponent().getClassName());
        // Read straight from the started intent, without the parcel round trip that DyslipidTest
        // uses.
        Patient pt = (Patient) started.getSerializableExtra("EXTRA_VARIABLE_PATIENT");
        assertEquals(54, pt.age);
        assertEquals(130, pt.sbp);
        assertEquals(165, pt.weight);
        assertEquals(1, pt.unit_weight);
        assertEquals(3, pt.ethnic);
        assertEquals(5.2, pt.fpg, 1e-9);
        assertEquals(0, pt.dbp);
    }
}
