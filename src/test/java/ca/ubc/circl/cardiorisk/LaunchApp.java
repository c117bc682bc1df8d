package ca.ubc.circl.cardiorisk;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

/**
 * Starts the app as a user would: the manifest's launcher activity, the title screen, the
 * disclaimer (accepted) and the menu, in English and, after the language button, in French.
 * Run with: mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // This takes the first activity that answers the launcher intent, and throws if the
        // manifest declares none.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0).get(0);
        System.out.println("Launcher: " + launcher.activityInfo.name);
        Activity splash = Robolectric.buildActivity(
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), main).setup().get();

        // This advances the main looper 800 ms, so work posted within that time runs before follow
        // looks for a started activity.
        Screens.pass(800);
        TitleActivity title = Screens.follow(splash);
        System.out.println("== Title screen");
        System.out.println(((TextView) title.findViewById(R.id.txt_sponsor)).getText());
        System.out.println(((TextView) title.findViewById(R.id.txt_version)).getText());

        // This gives the title screen 2500 ms of looper time to put up the disclaimer.
        Screens.pass(2500);
        Dialog dialog = Screens.dialog();
        System.out.println("== Dialog: " + Screens.dialogText(dialog, R.id.alertTitle));
        System.out.println(Screens.dialogText(dialog, android.R.id.message));
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The button still holds its text after the click, so it can be printed once the choice is
        // made.
        System.out.println("[" + ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).getText() + "]");

        MenuActivity menu = Screens.follow(title);
        printMenu(menu);

        // Options item 0 is the language button, and the menu it starts is printed in French.
        shadowOf(menu).clickMenuItem(0);
        printMenu(Screens.follow(menu));
    }

    private static void printMenu(MenuActivity menu) {
        // A fresh RoboMenu is filled through onCreateOptionsMenu so item 0's title can be read; a
        // menu with no items would throw here.
        RoboMenu actionBar = new RoboMenu(menu);
        menu.onCreateOptionsMenu(actionBar);
        System.out.println("== " + menu.getTitle() + "   [" + actionBar.getItem(0).getTitle() + "]");
        for (String row : Screens.rows(Screens.list(menu, R.id.list_menu)))
            System.out.println("  " + row);
    }
}
