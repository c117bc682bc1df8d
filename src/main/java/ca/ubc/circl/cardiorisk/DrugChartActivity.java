/*
 * Shows a dose lookup chart, built in code inside the TableLayout `chart_layout`, in one of two
 * forms chosen by a static mode flag. `onCreate` reads `drug_mode` and calls `addStatinChart` or
 * `addNonStatinChart`. Each builder fills the table row by row: an LDL-fall range column, then one
 * dose column per drug, then a radio row for switching. Picking the other radio button runs
 * `processRadioClick`, which empties the table, stores the new mode and calls the other builder.
 * Because the mode is stored, a recreated activity shows the same chart. A non-cancelable
 * disclaimer appears on `onCreate` while `disclaimer_issued` is false, and the Home button resets
 * both static flags before navigating up to `MenuActivity`.
 */
package ca.ubc.circl.cardiorisk;

import static ca.ubc.circl.cardiorisk.CardioRisk.*;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;

/**
 * Holds no view references between calls; every builder looks up `chart_layout` itself and creates
 * fresh rows. The two static fields below carry state across instances of this activity.
 */
public class DrugChartActivity extends AppCompatActivity {
    /**
     * `MODE_STATIN` and `MODE_NONSTATIN` are the only two values ever written to `drug_mode`, so
     * the `if`/`else if` in `onCreate` always picks one builder.
     */
    private static final int MODE_STATIN = 0;
    private static final int MODE_NONSTATIN = 1;

    /**
     * Static, so the value outlives a single activity instance for as long as the class stays
     * loaded. If the activity is recreated, for example on rotation, `onCreate` rebuilds whichever
     * chart was last selected. It starts as `MODE_STATIN` and goes back to it when the user
     * presses Home.
     */
    private static int drug_mode = MODE_STATIN;
    /**
     * Static guard that limits the disclaimer to one showing per visit. It is set to true right
     * after the dialog is shown and cleared only in the Home branch, so a recreated activity does
     * not show the dialog again.
     */
    private static boolean disclaimer_issued = false;

    /**
     * Sets up the screen in a fixed order. The layout must be inflated first, because both
     * builders call `findViewById(R.id.chart_layout)` and would get no table without it. Then the
     * Up arrow and a generic title are set, the chart for the current mode is built, and the
     * disclaimer is shown when it is still due.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drugchart);
        // Show Home button on Action Bar
        ActionBar actionBar = getSupportActionBar();
        // Shows the Up arrow. Its clicks arrive in `onOptionsItemSelected` with the id
        // `android.R.id.home`.
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Title
        setTitle(STRID_TITLE_DRUGCHART[LANG]);

        // Each builder calls `setTitle` again with its own list title, so the title set just above
        // is replaced as soon as a chart is drawn. Only the chart-specific title stays on screen.
        if (drug_mode == MODE_STATIN)
            addStatinChart();
        else if (drug_mode == MODE_NONSTATIN)
            addNonStatinChart();

        // Issue usage disclaimer once
        if(!disclaimer_issued) {
            // The dialog is shown on top of an already filled table, so the chart is visible
            // behind it. Because the dialog cannot be cancelled, the user must press OK to reach
            // the chart.
            alertDisclaimer();
            // Set right after showing rather than when OK is pressed, so a recreation while the
            // dialog is open does not queue a second dialog.
            disclaimer_issued = true;
        }
    }

    /**
     * Handles only the Up arrow and passes every other menu item to the superclass. Going up
     * resets the shared static state, so the next visit starts on the statin chart and shows the
     * disclaimer again.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning `true` from a branch marks the item as consumed. The `default` branch returns
        // whatever the superclass decides.
        switch(item.getItemId()) {
            case android.R.id.home:
                // Returning to parent menu
                disclaimer_issued = false;
                // Reset before leaving, so that a later launch of this activity does not reopen
                // the non-statin chart chosen during this visit.
                drug_mode = MODE_STATIN;
                // Explicit intent for the parent screen. It is used both to test whether a new
                // task is needed and as the target of the navigation.
                Intent upIntent = new Intent(this, MenuActivity.class);
                // `true` when this activity runs in a task that does not already hold the parent,
                // for example when it was launched from outside the app. In that case a fresh back
                // stack is built from the parent chain declared for `MenuActivity` and started in
                // its place.
                if(NavUtils.shouldUpRecreateTask(this, upIntent)) {
                    TaskStackBuilder.create(this)
                            .addNextIntentWithParentStack(upIntent)
                            .startActivities();
                    // Closes this screen after the rebuilt stack is started, so Back from the menu
                    // does not land here again.
                    finish();
                } else {
                    // The common case: the parent is already in this task, so navigation returns
                    // to it and removes the activities above it, this one included.
                    NavUtils.navigateUpTo(this, upIntent);
                }
                return true;
            default:
                // Lets the superclass handle items this activity does not define, and returns its
                // result.
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Converts density-independent pixels to physical pixels for padding. `applyDimension`
     * multiplies `dp` by the display density, and the cast to `int` drops the fraction. For
     * example, at density 2.0, `dp2px(10)` gives 20 and `dp2px(5)` gives 10; at density 1.5, 5 dp
     * gives 7.5, which becomes 7.
     */
    private int dp2px(int dp)
    {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Shows a modal dialog with a title, a message and one OK button, both texts taken from
     * `STRID_` arrays indexed by `LANG`. It returns at once; the dialog stays up until OK is
     * pressed.
     */
    private void alertDisclaimer()
    {
        AlertDialog.Builder builder;
        // The Material alert theme exists only from API 21 (Lollipop). On older devices the
        // builder falls back to the default dialog theme of the context.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
        else
            builder = new AlertDialog.Builder(this);
        // With cancelable off, neither Back nor a touch outside the dialog closes it, so the
        // neutral OK button is the only way out.
        builder.setCancelable(false);
        // Builder calls are chained. `show()` at the end creates and displays the dialog in one
        // step, and no reference to the dialog is kept.
        builder.setTitle(STRID_DISCLAIMER[LANG])
                .setMessage(STRID_MSGNOPREF[LANG])
                .setNeutralButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            // Empty on purpose. AlertDialog buttons close the dialog by
                            // themselves, so OK only needs to dismiss.
                            public void onClick(DialogInterface dialog, int which) {
                                // do nothing
                            }
                        })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    /**
     * Appends the statin chart to `chart_layout`. It expects the table to be empty, which holds on
     * first `onCreate` and after `processRadioClick` clears it. The table has seven columns: the
     * LDL-fall label at index 0, then the `flu`, `pra`, `lo`, `sim`, `ato` and `ros` dose columns
     * at indices 1 to 6. A `TableRow` puts its children into consecutive columns in the order they
     * are added, so a cell's column is its position in its row. Gaps are made by adding empty
     * `TextView`s or by stopping a row early. The radio row for switching modes comes last.
     */
    private void addStatinChart()
    {
        // Label
        setTitle(STRID_STATINLIST[LANG]);

        // Every row built below is added to this table in order, so rows appear top to bottom in
        // the order of the `tbl.addView` calls.
        TableLayout tbl = findViewById(R.id.chart_layout);

        // Header row
        TableRow row0 = new TableRow(this);
        // Body rows - Drop of LDL:
        TableRow row1 = new TableRow(this);
        TableRow row2 = new TableRow(this);
        TableRow row3 = new TableRow(this);
        TableRow row4 = new TableRow(this);
        TableRow row5 = new TableRow(this);
        TableRow row6 = new TableRow(this);
        TableRow row7 = new TableRow(this);
        TableRow row8 = new TableRow(this);
        TableRow row9 = new TableRow(this);
        TableRow row10 = new TableRow(this);

        row0.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        row1.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        row2.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        row3.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        row4.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        row5.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        row6.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        row7.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        row8.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        row9.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        row10.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

        // Table header
        TextView ldlFall = new TextView(this);
        TextView flu = new TextView(this);
        TextView pra = new TextView(this);
        TextView lo = new TextView(this);
        TextView sim = new TextView(this);
        TextView ato = new TextView(this);
        TextView ros = new TextView(this);

        // Header texts come from `STRID_` arrays indexed by `LANG`. The drug headers get a second
        // line with the unit, and the first column keeps the default left alignment.
        ldlFall.setText(STRID_LDLFALL[LANG]);
        flu.setText(STRID_FLUVA[LANG] + "\nmg");
        pra.setText(STRID_PRAVA[LANG] + "\nmg");
        lo.setText(STRID_LOVA[LANG] + "\nmg");
        sim.setText(STRID_SIMVA[LANG] + "\nmg");
        ato.setText(STRID_ATORVA[LANG] + "\nmg");
        ros.setText(STRID_ROSUVA[LANG] + "\nmg");
        // Drug headers are centred so they line up with the centred dose cells below them.
        flu.setGravity(Gravity.CENTER_HORIZONTAL);
        pra.setGravity(Gravity.CENTER_HORIZONTAL);
        lo.setGravity(Gravity.CENTER_HORIZONTAL);
        sim.setGravity(Gravity.CENTER_HORIZONTAL);
        ato.setGravity(Gravity.CENTER_HORIZONTAL);
        ros.setGravity(Gravity.CENTER_HORIZONTAL);

        // Headers get 10 dp of vertical padding and body rows 5 dp, so the header stands out. All
        // cells share 20 dp of horizontal padding, which spaces the columns apart.
        int vmargin_header = dp2px(10);
        int vmargin_normal = dp2px(5);
        int hmargin = dp2px(20);
        ldlFall.setPadding(hmargin, vmargin_header, hmargin, vmargin_header);
        flu.setPadding(hmargin, vmargin_header, hmargin, vmargin_header);
        pra.setPadding(hmargin, vmargin_header, hmargin, vmargin_header);
        lo.setPadding(hmargin, vmargin_header, hmargin, vmargin_header);
        sim.setPadding(hmargin, vmargin_header, hmargin, vmargin_header);
        ato.setPadding(hmargin, vmargin_header, hmargin, vmargin_header);
        ros.setPadding(hmargin, vmargin_header, hmargin, vmargin_header);

        ldlFall.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        flu.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        pra.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        lo.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        sim.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        ato.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        ros.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

        // The order of these calls fixes the column indices: `ldlFall` 0, `flu` 1, `pra` 2, `lo`
        // 3, `sim` 4, `ato` 5, `ros` 6. Body rows must add their cells in the same order to sit
        // under the matching header.
        row0.addView(ldlFall);
        row0.addView(flu);
        row0.addView(pra);
        row0.addView(lo);
        row0.addView(sim);
        row0.addView(ato);
        row0.addView(ros);

        // Colours rows 0, 2, 4, 6, 8 and 10, so the header and every second body row share one
        // background and the body alternates in stripes. Rows 1, 3, 5, 7 and 9 keep the default
        // background.
        row0.setBackgroundColor(getResources().getColor(R.color.bkgLiteBlue));
        row2.setBackgroundColor(getResources().getColor(R.color.bkgLiteBlue));
        row4.setBackgroundColor(getResources().getColor(R.color.bkgLiteBlue));
        row6.setBackgroundColor(getResources().getColor(R.color.bkgLiteBlue));
        row8.setBackgroundColor(getResources().getColor(R.color.bkgLiteBlue));
        row10.setBackgroundColor(getResources().getColor(R.color.bkgLiteBlue));

        // The header is added first, so it becomes row 0 of the table. Body rows follow in range
        // order.
        tbl.addView(row0, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT));

        // Row 1
        TextView lbl1 = new TextView(this);

        // First range row. No drug has a dose listed here, so the row holds only its label and
        // columns 1 to 6 stay blank.
        lbl1.setText("5-10");

        lbl1.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);

        lbl1.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));

        // A single child fills only column 0. `TableLayout` leaves the missing columns empty, so
        // no placeholder cells are needed when nothing follows to the right.
        row1.addView(lbl1);

        tbl.addView(row1, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT));

        // Row 2
        TextView lbl2 = new TextView(this);

        lbl2.setText("11-15");

        lbl2.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);

        lbl2.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));

        row2.addView(lbl2);

        tbl.addView(row2, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT));

        // Row 3
        TextView lbl3 = new TextView(this);
        // Row 3 is the first with doses. The three cells fill columns 1 to 3 (`flu`, `pra`, `lo`),
        // and the row ends there, leaving columns 4 to 6 empty.
        TextView lblFlu3 = new TextView(this);
        TextView lblPra3 = new TextView(this);
        TextView lblLo3 = new TextView(this);

        // Dose values are fixed strings in this builder, not strings looked up by language. The
        // range label goes in column 0 and each dose under its drug header.
        lbl3.setText("16-20");
        lblFlu3.setText("20");
        lblPra3.setText("10");
        lblLo3.setText("10");

        lbl3.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);
        lblFlu3.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);
        lblPra3.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);
        lblLo3.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);

        // The range label is left unaligned while dose cells are centred to match their headers.
        // Each body row repeats this pattern.
        lblFlu3.setGravity(Gravity.CENTER_HORIZONTAL);
        lblPra3.setGravity(Gravity.CENTER_HORIZONTAL);
        lblLo3.setGravity(Gravity.CENTER_HORIZONTAL);

        lbl3.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        lblFlu3.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        lblPra3.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        lblLo3.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));

        row3.addView(lbl3);
        row3.addView(lblFlu3);
        row3.addView(lblPra3);
        row3.addView(lblLo3);

        tbl.addView(row3, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT));

        // Row 4
        TextView lbl4 = new TextView(this);
        TextView lblFlu4 = new TextView(this);
        TextView lblPra4 = new TextView(this);
        TextView lblLo4 = new TextView(this);

        lbl4.setText("21-25");
        lblFlu4.setText("40");
        lblPra4.setText("20");
        lblLo4.setText("20");

        lbl4.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);
        lblFlu4.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);
        lblPra4.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);
        lblLo4.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);

        lblFlu4.setGravity(Gravity.CENTER_HORIZONTAL);
        lblPra4.setGravity(Gravity.CENTER_HORIZONTAL);
        lblLo4.setGravity(Gravity.CENTER_HORIZONTAL);

        lbl4.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        lblFlu4.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        lblPra4.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        lblLo4.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));

        row4.addView(lbl4);
        row4.addView(lblFlu4);
        row4.addView(lblPra4);
        row4.addView(lblLo4);

        tbl.addView(row4, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT));

        // Row 5
        TextView lbl5 = new TextView(this);
        // Row 5 extends to column 5: the `flu`, `pra`, `lo`, `sim` and `ato` cells take indices 1
        // to 5, and the missing seventh cell leaves the `ros` column empty.
        TextView lblFlu5 = new TextView(this);
        TextView lblPra5 = new TextView(this);
        TextView lblLo5 = new TextView(this);
        TextView lblSim5 = new TextView(this);
        TextView lblATo5 = new TextView(this);

        lbl5.setText("26-30");
        lblFlu5.setText("80");
        lblPra5.setText("40");
        lblLo5.setText("40");
        lblSim5.setText("10");
        lblATo5.setText("5");

        lbl5.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);
        lblFlu5.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);
        lblPra5.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);
        lblLo5.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);
        lblSim5.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);
        lblATo5.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);

        lblFlu5.setGravity(Gravity.CENTER_HORIZONTAL);
        lblPra5.setGravity(Gravity.CENTER_HORIZONTAL);
        lblLo5.setGravity(Gravity.CENTER_HORIZONTAL);
        lblSim5.setGravity(Gravity.CENTER_HORIZONTAL);
        lblATo5.setGravity(Gravity.CENTER_HORIZONTAL);

        lbl5.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        lblFlu5.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        lblPra5.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        lblLo5.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        lblSim5.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        lblATo5.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));

        row5.addView(lbl5);
        row5.addView(lblFlu5);
        row5.addView(lblPra5);
        row5.addView(lblLo5);
        row5.addView(lblSim5);
        // Sixth and last child, so it lands in column 5 (`ato`). Anything added after it would go
        // to column 6.
        row5.addView(lblATo5);

        tbl.addView(row5, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT));

        // Row 6 (plain empty cells keep the columns aligned)
        TextView lbl6 = new TextView(this);
        // `lblFlu6` and `lblPra6` never get text. They are added only to take columns 1 and 2,
        // which pushes `lblLo6` to column 3 under its header. Without them the value 80 would
        // appear under the `flu` header.
        TextView lblFlu6 = new TextView(this);
        TextView lblPra6 = new TextView(this);
        TextView lblLo6 = new TextView(this);
        TextView lblSim6 = new TextView(this);
        TextView lblATo6 = new TextView(this);

        lbl6.setText("31-35");
        lblLo6.setText("80");
        lblSim6.setText("20");
        lblATo6.setText("10");

        // Only the cells that carry text get padding and alignment. The blank placeholders keep
        // default settings, and their width comes from the wider cells in the same column.
        lbl6.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);
        lblLo6.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);
        lblSim6.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);
        lblATo6.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);

        lblLo6.setGravity(Gravity.CENTER_HORIZONTAL);
        lblSim6.setGravity(Gravity.CENTER_HORIZONTAL);
        lblATo6.setGravity(Gravity.CENTER_HORIZONTAL);

        lbl6.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        lblLo6.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        lblSim6.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        lblATo6.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));

        // Adding order: label (0), `flu` blank (1), `pra` blank (2), `lo` "80" (3), `sim` "20"
        // (4), `ato` "10" (5). Column 6 stays empty.
        row6.addView(lbl6);
        row6.addView(lblFlu6);
        row6.addView(lblPra6);
        row6.addView(lblLo6);
        row6.addView(lblSim6);
        row6.addView(lblATo6);

        tbl.addView(row6, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT));

        // Row 7
        TextView lbl7 = new TextView(this);
        // Row 7 fills all seven columns. The `flu`, `pra` and `lo` cells are blank placeholders at
        // indices 1 to 3, so `sim`, `ato` and `ros` land at 4, 5 and 6.
        TextView lblFlu7 = new TextView(this);
        TextView lblPra7 = new TextView(this);
        TextView lblLo7 = new TextView(this);
        TextView lblSim7 = new TextView(this);
        TextView lblATo7 = new TextView(this);
        TextView lblRos7 = new TextView(this);

        // This is the first row with a value in the `ros` column, which is reached only because
        // the four earlier cells are added before it.
        lbl7.setText("36-40");
        lblSim7.setText("40");
        lblATo7.setText("20");
        lblRos7.setText("5");

        lbl7.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);
        lblSim7.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);
        lblATo7.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);
        lblRos7.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);

        lblSim7.setGravity(Gravity.CENTER_HORIZONTAL);
        lblATo7.setGravity(Gravity.CENTER_HORIZONTAL);
        lblRos7.setGravity(Gravity.CENTER_HORIZONTAL);

        lbl7.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        lblSim7.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        lblATo7.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        lblRos7.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));

        row7.addView(lbl7);
        row7.addView(lblFlu7);
        row7.addView(lblPra7);
        row7.addView(lblLo7);
        row7.addView(lblSim7);
        row7.addView(lblATo7);
        row7.addView(lblRos7);

        tbl.addView(row7, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT));

        // Row 8
        TextView lbl8 = new TextView(this);
        // Rows 8 and 9 use four blank placeholders (`flu`, `pra`, `lo`, `sim`), so the two filled
        // cells sit at columns 5 and 6.
        TextView lblFlu8 = new TextView(this);
        TextView lblPra8 = new TextView(this);
        TextView lblLo8 = new TextView(this);
        TextView lblSim8 = new TextView(this);
        TextView lblATo8 = new TextView(this);
        TextView lblRos8 = new TextView(this);

        // Only the `ato` and `ros` cells get text and formatting. The other `TextView`s of the row
        // exist only to hold their column positions.
        lbl8.setText("41-45");
        lblATo8.setText("40");
        lblRos8.setText("10");

        lbl8.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);
        lblATo8.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);
        lblRos8.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);

        lblATo8.setGravity(Gravity.CENTER_HORIZONTAL);
        lblRos8.setGravity(Gravity.CENTER_HORIZONTAL);

        lbl8.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        lblATo8.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        lblRos8.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));

        row8.addView(lbl8);
        row8.addView(lblFlu8);
        row8.addView(lblPra8);
        row8.addView(lblLo8);
        row8.addView(lblSim8);
        row8.addView(lblATo8);
        row8.addView(lblRos8);

        tbl.addView(row8, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT));

        // Row 9
        TextView lbl9 = new TextView(this);
        TextView lblFlu9 = new TextView(this);
        TextView lblPra9 = new TextView(this);
        TextView lblLo9 = new TextView(this);
        TextView lblSim9 = new TextView(this);
        TextView lblATo9 = new TextView(this);
        TextView lblRos9 = new TextView(this);

        // Same layout as row 8, with larger dose strings in columns 5 and 6.
        lbl9.setText("46-50");
        lblATo9.setText("80");
        lblRos9.setText("20");

        lbl9.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);
        lblATo9.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);
        lblRos9.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);

        lblATo9.setGravity(Gravity.CENTER_HORIZONTAL);
        lblRos9.setGravity(Gravity.CENTER_HORIZONTAL);

        lbl9.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        lblATo9.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        lblRos9.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));

        row9.addView(lbl9);
        row9.addView(lblFlu9);
        row9.addView(lblPra9);
        row9.addView(lblLo9);
        row9.addView(lblSim9);
        row9.addView(lblATo9);
        row9.addView(lblRos9);

        tbl.addView(row9, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT));

        // Row 10
        TextView lbl10 = new TextView(this);
        // The last range row has five blank placeholders, so its single value lands at column 6
        // under `ros`.
        TextView lblFlu10 = new TextView(this);
        TextView lblPra10 = new TextView(this);
        TextView lblLo10 = new TextView(this);
        TextView lblSim10 = new TextView(this);
        TextView lblATo10 = new TextView(this);
        TextView lblRos10 = new TextView(this);

        // Highest range label in this chart. Column 6 gets the only dose, and columns 1 to 5 are
        // empty `TextView`s.
        lbl10.setText("51-55");
        lblRos10.setText("40");

        lbl10.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);
        lblRos10.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);

        lblRos10.setGravity(Gravity.CENTER_HORIZONTAL);

        lbl10.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        lblRos10.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));

        // Seven children in header order, so `lblRos10` (the seventh) lines up under `ros`.
        row10.addView(lbl10);
        row10.addView(lblFlu10);
        row10.addView(lblPra10);
        row10.addView(lblLo10);
        row10.addView(lblSim10);
        row10.addView(lblATo10);
        row10.addView(lblRos10);

        tbl.addView(row10, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT));

        // Drug mode radio button
        RadioGroup rdgMode = new RadioGroup(this); //create the RadioGroup
        // The two buttons sit side by side in one horizontal group. Being in one `RadioGroup`
        // makes them exclusive, so checking one unchecks the other.
        rdgMode.setOrientation(RadioGroup.HORIZONTAL);
        RadioButton rdoStatin = new RadioButton(this);
        RadioButton rdoNoStatin = new RadioButton(this);
        rdoStatin.setText(STRID_SHOWSTATIN[LANG]);
        rdoNoStatin.setText(STRID_SHOWNONSTATIN[LANG]);
        rdgMode.addView(rdoStatin);
        rdgMode.addView(rdoNoStatin);
        // Only vertical padding is set. Horizontal placement comes from the spanned cell the group
        // occupies.
        rdgMode.setPadding(0, vmargin_normal, 0, vmargin_normal);

        // Select current mode to display
        rdoStatin.setChecked(true);

        // An extra row below row 10 that holds only the mode switch. It is not part of the
        // striping, which stops at row 10.
        TableRow row11 = new TableRow(this);
        row11.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        row11.addView(rdgMode);

        // Valid only after `row11.addView`. A view gets layout params from its parent when it is
        // added, and `TableRow` supplies `TableRow.LayoutParams`, which makes the cast work. Read
        // before that call, `getLayoutParams()` would return null.
        TableRow.LayoutParams params = (TableRow.LayoutParams)rdgMode.getLayoutParams();
        // A span of 7 matches the seven header columns, so the radio group occupies one cell
        // across the whole table width. It no longer sits in column 0 alone, which would widen the
        // label column.
        params.span = 7;
        rdgMode.setLayoutParams(params);

        // Added after row 10, so the switch always appears below the chart.
        tbl.addView(row11, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT));

        // Attached after the statin button was checked above. Checking it later would fire this
        // listener during setup and start a rebuild while the chart is still being built. The
        // listener fires only when the checked button changes, so tapping the button that is
        // already selected does nothing.
        rdgMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // find which radio button is selected
                int selectedId = rdgMode.getCheckedRadioButtonId();
                // The buttons were created without explicit ids. The id returned by the group is
                // the one `RadioGroup` assigns to its children, and the activity-wide lookup finds
                // the button because the group is already part of the layout.
                RadioButton choice = findViewById(selectedId);
                // Hands the newly checked button to the rebuild step. That step removes the row
                // this group lives in and builds a new chart with a new group.
                processRadioClick(choice);
            }
        });
    }

    /**
     * Appends the non-statin chart to `chart_layout`, with the same seven-column grid, padding,
     * striping and switch row as the statin builder. Columns are: label 0, `eze` 1, `fibrate` 2,
     * `resin` 3, `nia` 4, `alir` 5, `evol` 6. Cells show either a dose, a "+" mark or text from
     * `STRID_CHART_` arrays, and empty strings or missing cells leave gaps.
     */
    private void addNonStatinChart()
    {
        // Label
        setTitle(STRID_NONSTATINLIST[LANG]);

        // Expects an empty table, like the statin builder. `onCreate` and `processRadioClick` call
        // it only on a freshly inflated or just-cleared layout.
        TableLayout tbl = findViewById(R.id.chart_layout);

        // Header row
        TableRow row0 = new TableRow(this);
        // Body rows - Drop of LDL:
        TableRow row1 = new TableRow(this);
        TableRow row2 = new TableRow(this);
        TableRow row3 = new TableRow(this);
        TableRow row4 = new TableRow(this);
        TableRow row5 = new TableRow(this);
        TableRow row6 = new TableRow(this);
        TableRow row7 = new TableRow(this);
        TableRow row8 = new TableRow(this);
        TableRow row9 = new TableRow(this);
        TableRow row10 = new TableRow(this);

        row0.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        row1.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        row2.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        row3.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        row4.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        row5.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        row6.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        row7.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        row8.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        row9.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        row10.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

        // Table header
        TextView ldlFall = new TextView(this);
        TextView eze = new TextView(this);
        TextView fibrate = new TextView(this);
        TextView resin = new TextView(this);
        TextView nia = new TextView(this);
        TextView alir = new TextView(this);
        TextView evol = new TextView(this);

        ldlFall.setText(STRID_LDLFALL[LANG]);
        // The `eze`, `nia`, `alir` and `evol` headers get the unit line. The `fibrate` and `resin`
        // headers are left as a single line, because their body cells hold "+" marks instead of
        // amounts.
        eze.setText(STRID_EZE[LANG] + "\nmg");
        fibrate.setText(STRID_FIBRATE[LANG]);
        resin.setText(STRID_RESIN[LANG]);
        nia.setText(STRID_NIACIN[LANG] + "\nmg");
        alir.setText(STRID_ALIRO[LANG] + "\nmg");
        evol.setText(STRID_EVOLO[LANG] + "\nmg");

        eze.setGravity(Gravity.CENTER_HORIZONTAL);
        fibrate.setGravity(Gravity.CENTER_HORIZONTAL);
        resin.setGravity(Gravity.CENTER_HORIZONTAL);
        nia.setGravity(Gravity.CENTER_HORIZONTAL);
        alir.setGravity(Gravity.CENTER_HORIZONTAL);
        evol.setGravity(Gravity.CENTER_HORIZONTAL);

        int vmargin_header = dp2px(10);
        int vmargin_normal = dp2px(5);
        int hmargin = dp2px(20);
        ldlFall.setPadding(hmargin, vmargin_header, hmargin, vmargin_header);
        eze.setPadding(hmargin, vmargin_header, hmargin, vmargin_header);
        fibrate.setPadding(hmargin, vmargin_header, hmargin, vmargin_header);
        resin.setPadding(hmargin, vmargin_header, hmargin, vmargin_header);
        nia.setPadding(hmargin, vmargin_header, hmargin, vmargin_header);
        alir.setPadding(hmargin, vmargin_header, hmargin, vmargin_header);
        evol.setPadding(hmargin, vmargin_header, hmargin, vmargin_header);

        ldlFall.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        eze.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        fibrate.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        resin.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        nia.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        alir.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        evol.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

        // Adding order sets the column indices that the body rows below follow: `eze` 1, `fibrate`
        // 2, `resin` 3, `nia` 4, `alir` 5, `evol` 6.
        row0.addView(ldlFall);
        row0.addView(eze);
        row0.addView(fibrate);
        row0.addView(resin);
        row0.addView(nia);
        row0.addView(alir);
        row0.addView(evol);

        // Same striping as the statin chart: the header and body rows 2, 4, 6, 8 and 10 share the
        // light background.
        row0.setBackgroundColor(getResources().getColor(R.color.bkgLiteBlue));
        row2.setBackgroundColor(getResources().getColor(R.color.bkgLiteBlue));
        row4.setBackgroundColor(getResources().getColor(R.color.bkgLiteBlue));
        row6.setBackgroundColor(getResources().getColor(R.color.bkgLiteBlue));
        row8.setBackgroundColor(getResources().getColor(R.color.bkgLiteBlue));
        row10.setBackgroundColor(getResources().getColor(R.color.bkgLiteBlue));

        tbl.addView(row0, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT));

        // Row 1
        TextView lbl1 = new TextView(this);
        // Rows 1 to 3 fill columns 0 to 4 and stop there, leaving the `alir` and `evol` columns
        // empty.
        TextView lblEze1 = new TextView(this);
        TextView lblFibrate1 = new TextView(this);
        TextView lblResin1 = new TextView(this);
        TextView lblNia1 = new TextView(this);

        lbl1.setText("5-10");
        lblEze1.setText("10");
        // The `fibrate` and `resin` columns show a plain "+" mark rather than an amount.
        lblFibrate1.setText("+");
        lblResin1.setText("+");
        // Only the `nia` value changes across the first four rows: 500, 1000, 1500, then 2000 in
        // row 4. The `eze` cell stays at 10 for rows 1 to 3.
        lblNia1.setText("500");

        lbl1.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);
        lblEze1.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);
        lblFibrate1.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);
        lblResin1.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);
        lblNia1.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);

        lblEze1.setGravity(Gravity.CENTER_HORIZONTAL);
        lblFibrate1.setGravity(Gravity.CENTER_HORIZONTAL);
        lblResin1.setGravity(Gravity.CENTER_HORIZONTAL);
        lblNia1.setGravity(Gravity.CENTER_HORIZONTAL);

        lbl1.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        lblEze1.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        lblFibrate1.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        lblResin1.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        lblNia1.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));

        row1.addView(lbl1);
        row1.addView(lblEze1);
        row1.addView(lblFibrate1);
        row1.addView(lblResin1);
        row1.addView(lblNia1);

        tbl.addView(row1, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT));

        // Row 2
        TextView lbl2 = new TextView(this);
        TextView lblEze2 = new TextView(this);
        TextView lblFibrate2 = new TextView(this);
        TextView lblResin2 = new TextView(this);
        TextView lblNia2 = new TextView(this);

        lbl2.setText("11-15");
        lblEze2.setText("10");
        lblFibrate2.setText("+");
        lblResin2.setText("+");
        lblNia2.setText("1000");

        lbl2.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);
        lblEze2.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);
        lblFibrate2.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);
        lblResin2.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);
        lblNia2.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);

        lblEze2.setGravity(Gravity.CENTER_HORIZONTAL);
        lblFibrate2.setGravity(Gravity.CENTER_HORIZONTAL);
        lblResin2.setGravity(Gravity.CENTER_HORIZONTAL);
        lblNia2.setGravity(Gravity.CENTER_HORIZONTAL);

        lbl2.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        lblEze2.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        lblFibrate2.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        lblResin2.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        lblNia2.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));

        row2.addView(lbl2);
        row2.addView(lblEze2);
        row2.addView(lblFibrate2);
        row2.addView(lblResin2);
        row2.addView(lblNia2);

        tbl.addView(row2, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT));

        // Row 3
        TextView lbl3 = new TextView(this);
        TextView lblEze3 = new TextView(this);
        TextView lblFibrate3 = new TextView(this);
        TextView lblResin3 = new TextView(this);
        TextView lblNia3 = new TextView(this);

        lbl3.setText("16-20");
        lblEze3.setText("10");
        lblFibrate3.setText("+");
        lblResin3.setText("+");
        lblNia3.setText("1500");

        lbl3.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);
        lblEze3.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);
        lblFibrate3.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);
        lblResin3.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);
        lblNia3.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);

        lblEze3.setGravity(Gravity.CENTER_HORIZONTAL);
        lblFibrate3.setGravity(Gravity.CENTER_HORIZONTAL);
        lblResin3.setGravity(Gravity.CENTER_HORIZONTAL);
        lblNia3.setGravity(Gravity.CENTER_HORIZONTAL);

        lbl3.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        lblEze3.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        lblFibrate3.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        lblResin3.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        lblNia3.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));

        row3.addView(lbl3);
        row3.addView(lblEze3);
        row3.addView(lblFibrate3);
        row3.addView(lblResin3);
        row3.addView(lblNia3);

        tbl.addView(row3, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT));

        // Row 4
        TextView lbl4 = new TextView(this);
        TextView lblEze4 = new TextView(this);
        TextView lblFibrate4 = new TextView(this);
        TextView lblResin4 = new TextView(this);
        TextView lblNia4 = new TextView(this);

        lbl4.setText("21-25");
        // Explicit empty strings keep the `eze` and `fibrate` cells in columns 1 and 2, so "+"
        // stays under the `resin` header and 2000 under `nia`. This has the same effect as the
        // untouched placeholders in the statin chart.
        lblEze4.setText("");
        lblFibrate4.setText("");
        lblResin4.setText("+");
        lblNia4.setText("2000");

        lbl4.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);
        lblEze4.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);
        lblFibrate4.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);
        lblResin4.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);
        lblNia4.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);

        lblEze4.setGravity(Gravity.CENTER_HORIZONTAL);
        lblFibrate4.setGravity(Gravity.CENTER_HORIZONTAL);
        lblResin4.setGravity(Gravity.CENTER_HORIZONTAL);
        lblNia4.setGravity(Gravity.CENTER_HORIZONTAL);

        lbl4.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        lblEze4.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        lblFibrate4.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        lblResin4.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        lblNia4.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));

        row4.addView(lbl4);
        row4.addView(lblEze4);
        row4.addView(lblFibrate4);
        row4.addView(lblResin4);
        row4.addView(lblNia4);

        tbl.addView(row4, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT));

        // Row 5
        TextView lbl5 = new TextView(this);
        // Row 5 stops after column 3. Only the `resin` cell has content, and the `nia` column is
        // left empty by omission rather than by a blank cell.
        TextView lblEze5 = new TextView(this);
        TextView lblFibrate5 = new TextView(this);
        TextView lblResin5 = new TextView(this);

        lbl5.setText("26-30");
        lblEze5.setText("");
        lblFibrate5.setText("");
        lblResin5.setText("+");

        lbl5.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);
        lblEze5.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);
        lblFibrate5.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);
        lblResin5.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);

        lblEze5.setGravity(Gravity.CENTER_HORIZONTAL);
        lblFibrate5.setGravity(Gravity.CENTER_HORIZONTAL);
        lblResin5.setGravity(Gravity.CENTER_HORIZONTAL);

        lbl5.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        lblEze5.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        lblFibrate5.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        lblResin5.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));

        row5.addView(lbl5);
        row5.addView(lblEze5);
        row5.addView(lblFibrate5);
        row5.addView(lblResin5);

        tbl.addView(row5, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT));

        // Row 6
        TextView lbl6 = new TextView(this);

        // Range row with no entries in any drug column, so it holds only its label. It still gets
        // a stripe because it is row 6.
        lbl6.setText("31-35");

        lbl6.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);

        lbl6.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));

        row6.addView(lbl6);

        tbl.addView(row6, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT));

        // Row 7
        TextView lbl7 = new TextView(this);
        // Rows 7 and 8 add four empty-string cells so the `alir` text lands in column 5. The
        // missing seventh cell leaves `evol` empty.
        TextView lblEze7 = new TextView(this);
        TextView lblFibrate7 = new TextView(this);
        TextView lblResin7 = new TextView(this);
        TextView lblNia7 = new TextView(this);
        TextView lblAlir7 = new TextView(this);

        lbl7.setText("36-40");
        lblEze7.setText("");
        lblFibrate7.setText("");
        lblResin7.setText("");
        lblNia7.setText("");
        // Cell text comes from a language-indexed string array instead of a fixed number, so its
        // wording and length change with `LANG`.
        lblAlir7.setText(STRID_CHART_ALI75[LANG]);

        lbl7.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);
        lblEze7.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);
        lblFibrate7.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);
        lblResin7.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);
        lblNia7.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);
        lblAlir7.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);

        lblEze7.setGravity(Gravity.CENTER_HORIZONTAL);
        lblFibrate7.setGravity(Gravity.CENTER_HORIZONTAL);
        lblResin7.setGravity(Gravity.CENTER_HORIZONTAL);
        lblNia7.setGravity(Gravity.CENTER_HORIZONTAL);
        lblAlir7.setGravity(Gravity.CENTER_HORIZONTAL);

        lbl7.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        lblEze7.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        lblFibrate7.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        lblResin7.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        lblNia7.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        lblAlir7.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));

        // Six children: label, four blanks, then `alir` at index 5.
        row7.addView(lbl7);
        row7.addView(lblEze7);
        row7.addView(lblFibrate7);
        row7.addView(lblResin7);
        row7.addView(lblNia7);
        row7.addView(lblAlir7);

        tbl.addView(row7, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT));

        // Row 8
        TextView lbl8 = new TextView(this);
        TextView lblEze8 = new TextView(this);
        TextView lblFibrate8 = new TextView(this);
        TextView lblResin8 = new TextView(this);
        TextView lblNia8 = new TextView(this);
        TextView lblAlir8 = new TextView(this);

        lbl8.setText("41-45");
        lblEze8.setText("");
        lblFibrate8.setText("");
        lblResin8.setText("");
        lblNia8.setText("");
        lblAlir8.setText(STRID_CHART_ALI75[LANG]);

        lbl8.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);
        lblEze8.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);
        lblFibrate8.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);
        lblResin8.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);
        lblNia8.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);
        lblAlir8.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);

        lblEze8.setGravity(Gravity.CENTER_HORIZONTAL);
        lblFibrate8.setGravity(Gravity.CENTER_HORIZONTAL);
        lblResin8.setGravity(Gravity.CENTER_HORIZONTAL);
        lblNia8.setGravity(Gravity.CENTER_HORIZONTAL);
        lblAlir8.setGravity(Gravity.CENTER_HORIZONTAL);

        lbl8.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        lblEze8.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        lblFibrate8.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        lblResin8.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        lblNia8.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        lblAlir8.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));

        row8.addView(lbl8);
        row8.addView(lblEze8);
        row8.addView(lblFibrate8);
        row8.addView(lblResin8);
        row8.addView(lblNia8);
        row8.addView(lblAlir8);

        tbl.addView(row8, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT));

        // Row 9
        TextView lbl9 = new TextView(this);
        // Rows 9 and 10 are the only ones that fill all seven columns. The four blanks put `alir`
        // at 5 and `evol` at 6.
        TextView lblEze9 = new TextView(this);
        TextView lblFibrate9 = new TextView(this);
        TextView lblResin9 = new TextView(this);
        TextView lblNia9 = new TextView(this);
        TextView lblAlir9 = new TextView(this);
        TextView lblEvol9 = new TextView(this);

        lbl9.setText("46-50");
        lblEze9.setText("");
        lblFibrate9.setText("");
        lblResin9.setText("");
        lblNia9.setText("");
        // Three language-indexed entries joined by newlines make one cell three lines tall.
        // `WRAP_CONTENT` height then grows the whole row to fit, and the `evol` cell beside it
        // takes two lines.
        lblAlir9.setText(STRID_CHART_ALI75[LANG] + "\n"
                + STRID_CHART_ALI150[LANG] + "\n" + STRID_CHART_ALI300[LANG]);
        // Two entries on separate lines. The row height is set by the taller `alir` cell next to
        // it.
        lblEvol9.setText(STRID_CHART_EVO140[LANG] + "\n"
                + STRID_CHART_EVO420[LANG]);

        lbl9.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);
        lblEze9.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);
        lblFibrate9.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);
        lblResin9.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);
        lblNia9.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);
        lblAlir9.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);
        lblEvol9.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);

        lblEze9.setGravity(Gravity.CENTER_HORIZONTAL);
        lblFibrate9.setGravity(Gravity.CENTER_HORIZONTAL);
        lblResin9.setGravity(Gravity.CENTER_HORIZONTAL);
        lblNia9.setGravity(Gravity.CENTER_HORIZONTAL);
        lblAlir9.setGravity(Gravity.CENTER_HORIZONTAL);
        lblEvol9.setGravity(Gravity.CENTER_HORIZONTAL);

        lbl9.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        lblEze9.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        lblFibrate9.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        lblResin9.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        lblNia9.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        lblAlir9.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        lblEvol9.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));

        // Seven children in header order, so the multi-line cells fall under the `alir` and `evol`
        // headers.
        row9.addView(lbl9);
        row9.addView(lblEze9);
        row9.addView(lblFibrate9);
        row9.addView(lblResin9);
        row9.addView(lblNia9);
        row9.addView(lblAlir9);
        row9.addView(lblEvol9);

        tbl.addView(row9, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT));

        // Row 10
        TextView lbl10 = new TextView(this);
        TextView lblEze10 = new TextView(this);
        TextView lblFibrate10 = new TextView(this);
        TextView lblResin10 = new TextView(this);
        TextView lblNia10 = new TextView(this);
        TextView lblAlir10 = new TextView(this);
        TextView lblEvol10 = new TextView(this);

        // The top range here is written as an open-ended label, unlike the closed "51-55" range of
        // the statin chart. The cell contents repeat row 9.
        lbl10.setText("51+");
        lblEze10.setText("");
        lblFibrate10.setText("");
        lblResin10.setText("");
        lblNia10.setText("");
        // Same three-line `alir` text and two-line `evol` text as row 9, built from the same
        // arrays.
        lblAlir10.setText(STRID_CHART_ALI75[LANG] + "\n"
                + STRID_CHART_ALI150[LANG] + "\n" + STRID_CHART_ALI300[LANG]);
        lblEvol10.setText(STRID_CHART_EVO140[LANG] + "\n"
                + STRID_CHART_EVO420[LANG]);

        lbl10.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);
        lblEze10.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);
        lblFibrate10.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);
        lblResin10.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);
        lblNia10.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);
        lblAlir10.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);
        lblEvol10.setPadding(hmargin, vmargin_normal, hmargin, vmargin_normal);

        lblEze10.setGravity(Gravity.CENTER_HORIZONTAL);
        lblFibrate10.setGravity(Gravity.CENTER_HORIZONTAL);
        lblResin10.setGravity(Gravity.CENTER_HORIZONTAL);
        lblNia10.setGravity(Gravity.CENTER_HORIZONTAL);
        lblAlir10.setGravity(Gravity.CENTER_HORIZONTAL);
        lblEvol10.setGravity(Gravity.CENTER_HORIZONTAL);

        lbl10.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        lblEze10.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        lblFibrate10.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        lblResin10.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        lblNia10.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        lblAlir10.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        lblEvol10.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));

        row10.addView(lbl10);
        row10.addView(lblEze10);
        row10.addView(lblFibrate10);
        row10.addView(lblResin10);
        row10.addView(lblNia10);
        row10.addView(lblAlir10);
        row10.addView(lblEvol10);

        tbl.addView(row10, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT));

        // Drug mode radio button
        RadioGroup rdgMode = new RadioGroup(this); //create the RadioGroup
        // Same switch row as in the statin chart. Only the pre-checked button differs, so the
        // control shows which chart is on screen.
        rdgMode.setOrientation(RadioGroup.HORIZONTAL);
        RadioButton rdoStatin = new RadioButton(this);
        RadioButton rdoNoStatin = new RadioButton(this);
        rdoStatin.setText(STRID_SHOWSTATIN[LANG]);
        rdoNoStatin.setText(STRID_SHOWNONSTATIN[LANG]);
        rdgMode.addView(rdoStatin);
        rdgMode.addView(rdoNoStatin);
        rdgMode.setPadding(0, vmargin_normal, 0, vmargin_normal);

        // Select current mode to display
        rdoNoStatin.setChecked(true);

        TableRow row11 = new TableRow(this);
        row11.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        row11.addView(rdgMode);

        TableRow.LayoutParams params = (TableRow.LayoutParams)rdgMode.getLayoutParams();
        // Spans all seven columns, as in the statin chart. This must stay after `row11.addView`
        // for the cast above to have params to work on.
        params.span = 7;
        rdgMode.setLayoutParams(params);

        tbl.addView(row11, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT));

        // Registered after `rdoNoStatin.setChecked(true)` so the initial check does not trigger a
        // rebuild. Switching back to the statin button fires it and rebuilds through
        // `processRadioClick`.
        rdgMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // find which radio button is selected
                int selectedId = rdgMode.getCheckedRadioButtonId();
                RadioButton choice = findViewById(selectedId);
                processRadioClick(choice);
            }
        });
    }

    /**
     * Swaps the chart for the checked button. It first clears the table and then calls the builder
     * whose label matches. The matching builder stores its mode in `drug_mode` before building, so
     * a later `onCreate` draws the same chart.
     */
    private void processRadioClick(RadioButton choice)
    {
        // Looks up the same table that both builders fill. It holds the current chart rows plus
        // the switch row that raised this call.
        TableLayout tbl = findViewById(R.id.chart_layout);
        // Removing every row, the switch row included, is what lets each builder assume an empty
        // table. Without it, the new header and rows would be appended below the old chart and its
        // switch.
        if (tbl.getChildCount() > 0)
            tbl.removeAllViews();

        // The branch is chosen by comparing the button's text with the two label strings used when
        // the buttons were created. If neither comparison holds, no builder runs and the table
        // stays empty after the removal above.
        if(choice.getText() == STRID_SHOWSTATIN[LANG]) {
            // Stored before building so the static mode already matches the chart if the activity
            // is recreated later.
            drug_mode = MODE_STATIN;
            addStatinChart();
        } else if(choice.getText() == STRID_SHOWNONSTATIN[LANG]) {
            // Switches the stored mode to non-statin. From now on `onCreate` rebuilds this chart
            // until Home resets the mode.
            drug_mode = MODE_NONSTATIN;
            // Builds the full non-statin table, including a new switch row with its own listener,
            // into the just-emptied layout.
            addNonStatinChart();
        }
    }
}
