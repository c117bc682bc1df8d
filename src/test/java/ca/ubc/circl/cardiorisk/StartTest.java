/*
 * Walks through app start-up: title() builds the splash screen, advances the main looper 800 ms so
 * it starts the title screen, starts that, then advances 2500 ms so the disclaimer dialog is
 * shown. Accepting leads to the nine-row menu, whose first options item restarts it in French; a
 * second start checks what was kept. Declining finishes the title screen without starting
 * anything.
 */
package ca.ubc.circl.cardiorisk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private TitleActivity title() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Screens.pass advances virtual time so delayed posts run; if the splash waits longer than
        // this, follow finds nothing started and fails.
        Screens.pass(800);
        TitleActivity title = Screens.follow(splash);
        Screens.pass(2500);
        return title;
    }

    @Test
    public void acceptingTheDisclaimerOpensTheMenuAndTheLanguageButtonSwitchesToFrench() {
        TitleActivity title = title();
        AlertDialog dialog = (AlertDialog) Screens.dialog();
        assertEquals(CardioRisk.STRID_DISCLAIMER[0], Screens.dialogText(dialog, R.id.alertTitle));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        MenuActivity menu = Screens.follow(title);
        List<String> rows = Screens.rows(Screens.list(menu, R.id.list_menu));
        assertEquals(9, rows.size());
        assertEquals(CardioRisk.STRID_BTN_FRS[0], rows.get(0));

        shadowOf(menu).clickMenuItem(0);
        MenuActivity french = Screens.follow(menu);
        assertEquals(CardioRisk.STRID_BTN_FRS[1], Screens.rows(Screens.list(french, R.id.list_menu)).get(0));

        // both choices persist: the next start skips the disclaimer and speaks French
        CardioRisk.LANG = 0;
        // LANG was just forced back to 0, so the 1 checked next can only come from start-up
        // restoring the saved choice.
        TitleActivity again = title();
        assertEquals(1, CardioRisk.LANG);
        assertTrue(Screens.follow(again) instanceof MenuActivity);
    }

    @Test
    public void decliningTheDisclaimerFinishes() {
        TitleActivity title = title();
        ((AlertDialog) Screens.dialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling with zero time runs the work the button posted so that the finish takes effect.
        Screens.pass(0);
        assertTrue(title.isFinishing());
        // Nothing started confirms that declining does not reach the menu.
        assertNull(shadowOf(title).getNextStartedActivity());
    }
}
