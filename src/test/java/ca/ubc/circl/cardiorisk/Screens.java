package ca.ubc.circl.cardiorisk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Drives the app's screens as a user would: taps rows, follows started activities, reads pages. */
final class Screens {

    private Screens() {
    }

    static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts, as the system would, the activity that {@code from} started last. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from) {
        // This runs pending main-looper work first, so a start posted by a click is on record
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // This consumes the record, so a second follow on the same activity sees the next start,
        // or fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null)
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        try {
            // The cast is unchecked, so a wrong T shows up only as a ClassCastException in the
            // caller.
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the input screen that {@code form} started for a result. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T followForResult(Activity form) {
        shadowOf(Looper.getMainLooper()).idle();
        // The record is peeked, not taken, so returnTo can still consume it and a test can still
        // see the start.
        ShadowActivity.IntentForResult started = shadowOf(form).peekNextStartedActivityForResult();
        if (started == null)
            throw new AssertionError(form.getClass().getSimpleName() + " started no input screen");
        try {
            Class<T> cls = (Class<T>) Class.forName(started.intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, started.intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Hands what the input screen returned back to the form that started it. */
    static void returnTo(Activity form, Activity input) {
        // This consumes the oldest start for a result, the one followForResult peeked at.
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(form).receiveResult(started.intent, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static RecyclerView list(Activity activity, int id) {
        RecyclerView rv = activity.findViewById(id);
        layout(rv);
        return rv;
    }

    private static void layout(View v) {
        // An exact 480 x 800 measure and layout makes the RecyclerView bind its rows; without it
        // findViewByPosition returns null.
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
    }

    /** Taps the row at {@code position}, scrolling it into view first. */
    static void tap(RecyclerView rv, int position) {
        // Only rows inside the 800 px window are bound, so the list is scrolled and laid out again
        // before the lookup.
        rv.scrollToPosition(position);
        layout(rv);
        View row = rv.getLayoutManager().findViewByPosition(position);
        if (row == null)
            throw new AssertionError("row " + position + " is not shown");
        // The touch lands at the row's centre; a row at top 100 with height 60 is hit at y 130.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A DOWN followed 50 ms later by an UP at the same point is treated as a click.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row whose title starts with {@code title}. */
    static void tap(RecyclerView rv, String title) {
        // This is a prefix match, so the first row that starts with the title wins, even if a
        // later row is an exact match.
        tap(rv, position(rv, title));
    }

    static int position(RecyclerView rv, String title) {
        List<String> titles = rows(rv);
        for (int i = 0; i < titles.size(); i++)
            if (titles.get(i).startsWith(title))
                return i;
        throw new AssertionError("no row '" + title + "' in " + titles);
    }

    /** The text of every row ("title | value"), read from the views. */
    static List<String> rows(RecyclerView rv) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Every row is scrolled in turn, since rows beyond the first screen are not bound
            // until then.
            rv.scrollToPosition(i);
            layout(rv);
            View row = rv.getLayoutManager().findViewByPosition(i);
            TextView title = row.findViewById(R.id.field_title);
            TextView value = row.findViewById(R.id.field_value);
            // A row without field_title must itself be a TextView; a row with a title is expected
            // to have a value view too.
            if (title == null)
                rows.add(((TextView) row).getText().toString());
            else
                rows.add(title.getText() + (value.getText().length() > 0 ? " | " + value.getText() : ""));
        }
        return rows;
    }

    /** The page a result screen shows, as plain text. */
    static String page(Activity result) {
        WebView web = result.findViewById(R.id.webview_result);
        // Non-breaking spaces become plain spaces so tests can match text like " 50%".
        return Html.fromHtml(shadowOf(web).getLastLoadDataWithBaseURL().data, Html.FROM_HTML_MODE_LEGACY)
                .toString().replace('\u00a0', ' ');
    }

    static Dialog dialog() {
        shadowOf(Looper.getMainLooper()).idle();
        // This is the newest dialog ever shown, which may be an older one if nothing new appeared.
        return ShadowDialog.getLatestDialog();
    }

    static String dialogText(Dialog dialog, int id) {
        TextView view = dialog.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /** Presses the keypad buttons of an input screen in order. */
    static void press(Activity input, int... buttons) {
        for (int b : buttons)
            input.findViewById(b).performClick();
    }

    private static final int[] DIGITS = {R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4,
            R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9};

    /**
     * Builds the menu, taps the row titled {@code entry} and opens the tool it starts (for a result).
     * The start stays on record: a test can still see that the form was the last activity started.
     */
    static <T extends Activity> T open(String entry) {
        // Each call builds a new menu, so opens do not depend on earlier navigation.
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        tap(list(menu, R.id.list_menu), entry);
        return followForResult(menu);
    }

    /**
     * Taps the row, keys {@code value} on the input screen it opens, presses Done and hands the result back.
     * One button per character: a digit its button, '.' or ',' the decimal button, 'C' Clear;
     * an empty value presses Done alone.
     */
    static void key(Activity form, RecyclerView rv, String row, String value) {
        tap(rv, row);
        Activity input = followForResult(form);
        for (char c : value.toCharArray())
            press(input, c == '.' || c == ',' ? R.id.btnDot : c == 'C' ? R.id.btnClr : DIGITS[c - '0']);
        press(input, R.id.btnDone);
        returnTo(form, input);
    }

    /** Taps the row and picks option {@code option} of the list {@code listId} on the screen it opens. */
    static void pick(Activity form, RecyclerView rv, String row, int listId, int option) {
        tap(rv, row);
        Activity input = followForResult(form);
        ListView list = input.findViewById(listId);
        // The row view comes from the adapter, and the position doubles as the item id.
        list.performItemClick(list.getAdapter().getView(option, null, list), option, option);
        returnTo(form, input);
    }
}
