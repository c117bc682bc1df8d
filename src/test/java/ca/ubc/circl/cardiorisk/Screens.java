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
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null)
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        try {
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
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
    }

    /** Taps the row at {@code position}, scrolling it into view first. */
    static void tap(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        layout(rv);
        View row = rv.getLayoutManager().findViewByPosition(position);
        if (row == null)
            throw new AssertionError("row " + position + " is not shown");
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row whose title starts with {@code title}. */
    static void tap(RecyclerView rv, String title) {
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
            rv.scrollToPosition(i);
            layout(rv);
            View row = rv.getLayoutManager().findViewByPosition(i);
            TextView title = row.findViewById(R.id.field_title);
            TextView value = row.findViewById(R.id.field_value);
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
        return Html.fromHtml(shadowOf(web).getLastLoadDataWithBaseURL().data, Html.FROM_HTML_MODE_LEGACY)
                .toString().replace('\u00a0', ' ');
    }

    static Dialog dialog() {
        shadowOf(Looper.getMainLooper()).idle();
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
}
