/*
 * Drives a data-entry screen for a lipid risk assessment. Every input is a FieldItem row in a
 * RecyclerView, identified by a numeric varId, and each answer is stored on one shared Patient.
 * Tapping a row either flips a yes/no flag on the spot or opens an input activity, using the row's
 * varId as the request code. onActivityResult switches on that same code to write the returned
 * value into the Patient and the row. Some rows wait in a second list and are moved into view when
 * an answer needs them, and entering cholesterol, HDL or triglyceride recomputes LDL. The
 * calculate button checks the required answers in a fixed order, then hands the Patient to the
 * result screen.
 */
package ca.ubc.circl.cardiorisk;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the visible rows and the waiting rows in two lists and moves FieldItem objects between
 * them. Because of this, a row's position changes whenever rows above it are inserted or removed,
 * while its varId stays fixed; lookups therefore go through getFieldPos rather than stored
 * indices.
 */
public class DyslipidActivity extends AppCompatActivity {

    /**
     * Rows currently shown. The adapter is built over this same list object, so inserting or
     * removing here and then calling a notify method is what changes the screen. Positions sent to
     * and returned from input activities are indices into this list.
     */
    private List<FieldItem> dataList = new ArrayList<>();
    /**
     * Rows not currently shown. addField and removeField move an item between this list and
     * dataList rather than copying it, so a row keeps its title and value while hidden.
     */
    private List<FieldItem> hiddenList = new ArrayList<>();
    private RecyclerView recyclerView;
    private FieldAdapter mAdapter;
    /**
     * Holds every answer on the screen; processCalc serializes it into the result intent. Cases
     * 37, 38, 39, 53 and 59 of onActivityResult replace it with the Patient object returned by the
     * input activity.
     */
    private Patient pt = new Patient();
    private RecyclerView.OnScrollListener mOnScrollChangeListener;

    /**
     * Builds the list UI, wires row taps, fills the rows and optionally retypes the two treatment
     * rows. The adapter must exist before prepareListData runs, because that method ends with
     * mAdapter.notifyDataSetChanged().
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyslipid);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Localized strings are stored as arrays indexed by CardioRisk.LANG; the same pattern is
        // used for every label in this class.
        this.setTitle(CardioRisk.STRID_TITLE_DYSLIPID[CardioRisk.LANG]);

        recyclerView = findViewById(R.id.dyslipid_view);

        mAdapter = new FieldAdapter(dataList);

        // Tells RecyclerView that its own size does not depend on the adapter's contents, so row
        // insertions do not trigger a relayout of the view itself.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());

        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new DividerFieldDecoration(this, LinearLayoutManager.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);

        // Routes a tap by row type. Types 1 and 2 are input rows handled by processClick, and type
        // 3 is the calculate button. Other types, such as the type 0 section headers and spacers
        // and the type 5 notices, are ignored.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // The position is read against dataList at tap time, so it is already correct
                // after any earlier insertions or removals.
                FieldItem item = dataList.get(position);
                if (item.getType() == 1 || item.getType() == 2) {
                    processClick(view, position);
                }
                else if (item.getType() == 3) {
                    processButtonClick(view, position);
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        prepareListData();
        // When the caller passes EXTRA_VARIABLE_JUMP = 1, rows 15 and 16 start as type 2. This is
        // the same type update_rx gives them when neither LDL nor fibrate treatment is set.
        if (getIntent().getIntExtra("EXTRA_VARIABLE_JUMP", 0) == 1) {
            changeFieldType(15, 2);
            changeFieldType(16, 2);
        }
    }

    /**
     * Handles only the Up button, returning to MenuActivity. Every other menu item goes to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // This ID represents the Home or Up button. In the case of this
            // activity, the Up button is shown. Use NavUtils to allow users
            // to navigate up one level in the application structure.
            Intent intent = new Intent(this, MenuActivity.class);
            if (NavUtils.shouldUpRecreateTask(this, intent)) {
                // This activity is NOT part of this app's task, so create a new task
                // when navigating up, with a synthesized back stack.
                TaskStackBuilder.create(this)
                        // Add all of this activity's parents to the back stack
                        .addNextIntentWithParentStack(intent)
                                // Navigate up to the closest parent
                        .startActivities();
                // Closes this screen after the synthesized back stack has been started, so it is
                // not left behind in the old task.
                this.finish();
            } else {
                // This activity is part of this app's task, so simply
                // navigate up to the logical parent activity.
                NavUtils.navigateUpTo(this, intent);
            }
            // Returning true marks the Up event as consumed, so the superclass does not act on it
            // again.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles a returned whole number: it writes the value into the row at EXTRA_VARIABLE_POSITION
     * and returns the number for the caller to store on the Patient. A clear request yields 0 and
     * a null row value, so a typed 0 and a cleared field return the same number. With no value
     * extra the result is -1. For example, a returned 55 at position 3 sets row 3 to "55" and
     * returns 55.
     */
    private int updateNumberDisplay(Intent data) {
        int value = data.getIntExtra("EXTRA_VARIABLE_VALUE", -1);
        boolean is_clear = data.getBooleanExtra("EXTRA_VARIABLE_CLEAR", false);
        if (is_clear) {
            value = 0;
        }
        // A missing position (-1) skips the row update, but the value is still returned for the
        // Patient.
        int fieldPosition = data.getIntExtra("EXTRA_VARIABLE_POSITION", -1);
        if (fieldPosition >= 0) {
            FieldItem item = dataList.get(fieldPosition);
            if (!is_clear) {
                item.setValue(String.valueOf(value));
            } else {
                item.setValue(null);
            }
            mAdapter.notifyItemChanged(fieldPosition);
        }

        return value;
    }

    /**
     * Handles a returned decimal. It rounds the value to prec places and runs the formatted text
     * through NumberValidate for both the row text and the returned number, so the Patient stores
     * the rounded figure. A clear request yields 0.0 and a null row value.
     */
    private double updateDecimalDisplay(Intent data, int prec) {
        double value = data.getDoubleExtra("EXTRA_VARIABLE_VALUE", -1);
        boolean is_clear = data.getBooleanExtra("EXTRA_VARIABLE_CLEAR", false);
        if (is_clear) {
            value = 0.0;
        }
        // The doubled %% yields a literal percent sign, so prec 2 builds the pattern "%.2f"; a
        // returned 5.2 then formats as "5.20".
        String fmt = String.format("%%.%df", prec);
        String s_value = String.format(fmt, value);
        int fieldPosition = data.getIntExtra("EXTRA_VARIABLE_POSITION", -1);
        if (fieldPosition >= 0) {
            FieldItem item = dataList.get(fieldPosition);
            if (!is_clear) {
                item.setValue(NumberValidate.stringValue(s_value));
            } else {
                item.setValue(null);
            }
            mAdapter.notifyItemChanged(fieldPosition);
        }
        return NumberValidate.doubleValue(s_value);
    }


    /**
     * Request codes are the varIds passed by processClick and loadInputDisplay, so each case here
     * matches one row kind. Only RESULT_OK is handled, so a cancelled input leaves both the
     * Patient and the row unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            int fieldPosition;
            double dVal;
            int iVal;
            boolean is_clear;

            switch (requestCode) {
                case 2:
                    pt.age = updateNumberDisplay(data);
                    break;
                case 3:
                    // Choice results are indexes into per-choice label arrays, read as
                    // [index][LANG]. A negative index, including the -1 default for a missing
                    // extra, leaves everything untouched.
                    iVal = data.getIntExtra("EXTRA_VARIABLE_VALUE", -1);
                    if (iVal >= 0) {
                        pt.ethnic = iVal;
                        fieldPosition = data.getIntExtra("EXTRA_VARIABLE_POSITION", -1);
                        if (fieldPosition >= 0) {
                            dataList.get(fieldPosition).setValue(CardioRisk.EthnicArray[iVal][CardioRisk.LANG]);
                            mAdapter.notifyItemChanged(fieldPosition);
                        }
                    }
                    break;
                case 4:
                    iVal = data.getIntExtra("EXTRA_VARIABLE_VALUE", -1);
                    if (iVal >= 0) {
                        pt.cad_athero = iVal;
                        fieldPosition = data.getIntExtra("EXTRA_VARIABLE_POSITION", -1);
                        if (fieldPosition >= 0) {
                            dataList.get(fieldPosition).setValue(CardioRisk.AtheroArray[iVal][CardioRisk.LANG]);
                            mAdapter.notifyItemChanged(fieldPosition);
                        }
                    }
                    break;
                case 5:
                    iVal = data.getIntExtra("EXTRA_VARIABLE_VALUE", -1);
                    if (iVal >= 0) {
                        pt.noncad_athero = iVal;
                        fieldPosition = data.getIntExtra("EXTRA_VARIABLE_POSITION", -1);
                        if (fieldPosition >= 0) {
                            dataList.get(fieldPosition).setValue(CardioRisk.AtheroArray[iVal][CardioRisk.LANG]);
                            mAdapter.notifyItemChanged(fieldPosition);
                        }
                    }
                    break;
                case 9:
                    iVal = data.getIntExtra("EXTRA_VARIABLE_VALUE", -1);
                    if (iVal >= 0) {
                        pt.ckd = iVal;
                        fieldPosition = data.getIntExtra("EXTRA_VARIABLE_POSITION", -1);
                        if (fieldPosition >= 0) {
                            dataList.get(fieldPosition).setValue(CardioRisk.CKDArray[iVal][CardioRisk.LANG]);
                            mAdapter.notifyItemChanged(fieldPosition);
                        }
                    }
                    break;
                case 10:
                    iVal = data.getIntExtra("EXTRA_VARIABLE_VALUE", -1);
                    if (iVal >= 0) {
                        pt.dm = iVal;
                        fieldPosition = data.getIntExtra("EXTRA_VARIABLE_POSITION", -1);
                        if (fieldPosition >= 0) {
                            dataList.get(fieldPosition).setValue(CardioRisk.DiabetesArray[iVal][CardioRisk.LANG]);
                            mAdapter.notifyItemChanged(fieldPosition);
                        }
                    }
                    break;
                case 24:
                    iVal = data.getIntExtra("EXTRA_VARIABLE_VALUE", -1);
                    if (iVal >= 0) {
                        pt.fhx_premcvd = iVal;
                        fieldPosition = data.getIntExtra("EXTRA_VARIABLE_POSITION", -1);
                        if (fieldPosition >= 0) {
                            dataList.get(fieldPosition).setValue(CardioRisk.FamHxPremCVDArray[iVal][CardioRisk.LANG]);
                            mAdapter.notifyItemChanged(fieldPosition);
                        }
                    }
                    break;
                case 17:
                    iVal = data.getIntExtra("EXTRA_VARIABLE_VALUE", -1);
                    if (iVal >= 0) {
                        pt.statin_type = iVal;
                        fieldPosition = data.getIntExtra("EXTRA_VARIABLE_POSITION", -1);
                        if (fieldPosition >= 0) {
                            dataList.get(fieldPosition).setValue(CardioRisk.StatinArray[iVal][CardioRisk.LANG]);
                            mAdapter.notifyItemChanged(fieldPosition);
                        }
                        // After storing the statin type, this shows or hides the dose row (varId
                        // 18). A nonzero type inserts the dose row right after the statin row if
                        // it is not already shown. A zero type clears the dose and hides the row.
                        fieldPosition = getFieldPos(dataList, 18);
                        if (iVal > 0) {
                            if (fieldPosition < 0) {
                                addField(18, getFieldPos(dataList, 17) + 1);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                        else {
                            if (fieldPosition >= 0) {
                                // resetField must run before removeField because it looks the row
                                // up in dataList; once the row is moved to hiddenList, that lookup
                                // returns -1.
                                resetField(18);
                                removeField(18);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    break;
                case 18:
                    iVal = data.getIntExtra("EXTRA_VARIABLE_VALUE", -1);
                    if (iVal >= 0) {
                        pt.statin_dose = iVal;
                        fieldPosition = data.getIntExtra("EXTRA_VARIABLE_POSITION", -1);
                        if (fieldPosition >= 0) {
                            dataList.get(fieldPosition).setValue(CardioRisk.DoseArray[iVal][CardioRisk.LANG]);
                            mAdapter.notifyItemChanged(fieldPosition);
                        }
                    }
                    break;
                case 19:
                    iVal = data.getIntExtra("EXTRA_VARIABLE_VALUE", -1);
                    if (iVal >= 0) {
                        // The Patient keeps only yes/no for ezetimibe (index > 0), while the row
                        // shows the label for the exact index chosen.
                        if (iVal > 0) {
                            pt.ezetimibe = true;
                        }
                        else {
                            pt.ezetimibe = false;
                        }
                        fieldPosition = data.getIntExtra("EXTRA_VARIABLE_POSITION", -1);
                        if (fieldPosition >= 0) {
                            dataList.get(fieldPosition).setValue(CardioRisk.EzeArray[iVal][CardioRisk.LANG]);
                            mAdapter.notifyItemChanged(fieldPosition);
                        }
                    }
                    break;
                case 20:
                    iVal = data.getIntExtra("EXTRA_VARIABLE_VALUE", -1);
                    if (iVal >= 0) {
                        pt.pcsk9 = iVal;
                        fieldPosition = data.getIntExtra("EXTRA_VARIABLE_POSITION", -1);
                        if (fieldPosition >= 0) {
                            dataList.get(fieldPosition).setValue(CardioRisk.PCSK9Array[iVal][CardioRisk.LANG]);
                            mAdapter.notifyItemChanged(fieldPosition);
                        }
                    }
                    break;
                case 21:
                    iVal = data.getIntExtra("EXTRA_VARIABLE_VALUE", -1);
                    if (iVal >= 0) {
                        if (iVal > 0) {
                            pt.resin = true;
                        }
                        else {
                            pt.resin = false;
                        }
                        fieldPosition = data.getIntExtra("EXTRA_VARIABLE_POSITION", -1);
                        if (fieldPosition >= 0) {
                            dataList.get(fieldPosition).setValue(CardioRisk.ResinArray[iVal][CardioRisk.LANG]);
                            mAdapter.notifyItemChanged(fieldPosition);
                        }
                    }
                    break;
                case 22:
                    iVal = data.getIntExtra("EXTRA_VARIABLE_VALUE", -1);
                    if (iVal >= 0) {
                        pt.niacin = iVal;
                        fieldPosition = data.getIntExtra("EXTRA_VARIABLE_POSITION", -1);
                        if (fieldPosition >= 0) {
                            dataList.get(fieldPosition).setValue(CardioRisk.NiacinArray[iVal][CardioRisk.LANG]);
                            mAdapter.notifyItemChanged(fieldPosition);
                        }
                    }
                    break;
                case 35:
                    pt.sbp = updateNumberDisplay(data);
                    break;
                case 36:
                    pt.dbp = updateNumberDisplay(data);
                    break;
                case 37:
                    iVal = data.getIntExtra("EXTRA_VARIABLE_VALUE", -1);
                    is_clear = data.getBooleanExtra("EXTRA_VARIABLE_CLEAR", false);
                    if (is_clear) {
                        iVal = 0;
                    }
                    else {
                        // Only a non-clear result replaces the Patient with the one returned by
                        // HeightInput, which carries the height unit and feet part. A clear result
                        // keeps the current Patient and only sets height to 0.
                        pt = (Patient) data.getSerializableExtra("EXTRA_VARIABLE_PATIENT");
                    }
                    pt.height = iVal;
                    fieldPosition = data.getIntExtra("EXTRA_VARIABLE_POSITION", -1);
                    if (fieldPosition >= 0) {
                        FieldItem item = dataList.get(fieldPosition);
                        if (!is_clear) {
                            // For unit 2, the returned value is the inches part and height_ft
                            // holds the feet. The row shows both, and height becomes total inches.
                            // Example: height_ft 5 and iVal 10 display as 5' 10" and store height
                            // 70 with height_ft 0.
                            if (pt.unit_height == 2) {
                                item.setValue(String.valueOf(pt.height_ft)+"' "+String.valueOf(iVal)+"\"");
                                pt.height += 12*pt.height_ft;
                                pt.height_ft = 0;
                            }
                            else {
                                // For other units, the row shows the number followed by the unit
                                // label taken from HeightArray for unit_height.
                                item.setValue(String.valueOf(iVal) + " " + CardioRisk.HeightArray[pt.unit_height][CardioRisk.LANG]);
                            }
                        }
                        else {
                            // Cleared physical measurements show an empty string rather than the
                            // null used by updateNumberDisplay and updateDecimalDisplay.
                            item.setValue("");
                        }
                        mAdapter.notifyItemChanged(fieldPosition);
                    }
                    break;
                case 38:
                    iVal = data.getIntExtra("EXTRA_VARIABLE_VALUE", -1);
                    is_clear = data.getBooleanExtra("EXTRA_VARIABLE_CLEAR", false);
                    if (is_clear) {
                        iVal = 0;
                    }
                    else {
                        // As with height, a non-clear result adopts the returned Patient so that
                        // unit_weight matches the unit the number was entered in.
                        pt = (Patient) data.getSerializableExtra("EXTRA_VARIABLE_PATIENT");
                    }
                    pt.weight = iVal;
                    fieldPosition = data.getIntExtra("EXTRA_VARIABLE_POSITION", -1);
                    if (fieldPosition >= 0) {
                        FieldItem item = dataList.get(fieldPosition);
                        if (!is_clear) {
                            item.setValue(String.valueOf(iVal)+" "+CardioRisk.WeightArray[pt.unit_weight][CardioRisk.LANG]);
                        }
                        else {
                            item.setValue("");
                        }
                        mAdapter.notifyItemChanged(fieldPosition);
                    }
                    break;
                case 39:
                    iVal = data.getIntExtra("EXTRA_VARIABLE_VALUE", -1);
                    is_clear = data.getBooleanExtra("EXTRA_VARIABLE_CLEAR", false);
                    if (is_clear) {
                        iVal = 0;
                    }
                    else {
                        // Same flow as weight, using unit_waist and WaistArray for the label.
                        pt = (Patient) data.getSerializableExtra("EXTRA_VARIABLE_PATIENT");
                    }
                    pt.waist = iVal;
                    fieldPosition = data.getIntExtra("EXTRA_VARIABLE_POSITION", -1);
                    if (fieldPosition >= 0) {
                        FieldItem item = dataList.get(fieldPosition);
                        if (!is_clear) {
                            item.setValue(String.valueOf(iVal)+" "+CardioRisk.WaistArray[pt.unit_waist][CardioRisk.LANG]);
                        }
                        else {
                            item.setValue("");
                        }
                        mAdapter.notifyItemChanged(fieldPosition);
                    }
                    break;
                case 43:
                    // Each baseline total cholesterol, HDL or triglyceride entry triggers an LDL
                    // recalculation. calcLDL does nothing until all three are nonzero.
                    pt.chol = updateDecimalDisplay(data, 2);
                    calcLDL(0);
                    break;
                case 44:
                    pt.hdl = updateDecimalDisplay(data, 2);
                    calcLDL(0);
                    break;
                case 45:
                    pt.tg = updateDecimalDisplay(data, 2);
                    calcLDL(0);
                    break;
                case 46:
                    // A directly entered baseline LDL stands until the next chol, HDL or TG entry
                    // while all three are nonzero; calcLDL(0) then overwrites it.
                    pt.ldl_bl = updateDecimalDisplay(data, 2);
                    break;
                case 47:
                    pt.apob = updateDecimalDisplay(data, 2);
                    break;
                case 48:
                    // A nonzero on-treatment value calls update_rx(true). If neither LDL nor
                    // fibrate treatment is marked, this retypes rows 15 and 16 and scrolls to 16,
                    // prompting the user to mark the treatment.
                    pt.chol_rx = updateDecimalDisplay(data, 2);
                    calcLDL(1);
                    if (pt.chol_rx > 0.0) {
                        update_rx(true);
                    }
                    break;
                case 49:
                    pt.hdl_rx = updateDecimalDisplay(data, 2);
                    calcLDL(1);
                    if (pt.hdl_rx > 0.0) {
                        update_rx(true);
                    }
                    break;
                case 50:
                    pt.tg_rx = updateDecimalDisplay(data, 2);
                    calcLDL(1);
                    if (pt.tg_rx > 0.0) {
                        update_rx(true);
                    }
                    break;
                case 51:
                    pt.ldl_rx = updateDecimalDisplay(data, 2);
                    if (pt.ldl_rx > 0.0) {
                        update_rx(true);
                    }
                    break;
                case 52:
                    // On-treatment ApoB is stored without recalculating LDL or touching the
                    // treatment rows.
                    pt.apob_rx = updateDecimalDisplay(data, 2);
                    break;
                case 53:
                    // Lp(a) keeps one decimal place and, like height, adopts the returned Patient
                    // only when not cleared, so unit_lpa matches the entered number.
                    dVal = data.getDoubleExtra("EXTRA_VARIABLE_VALUE", -1);
                    is_clear = data.getBooleanExtra("EXTRA_VARIABLE_CLEAR", false);
                    String s_value;
                    if (is_clear) {
                        dVal = 0.0;
                    }
                    else {
                        pt = (Patient) data.getSerializableExtra("EXTRA_VARIABLE_PATIENT");
                    }
                    // Formatting to one decimal and parsing back rounds the stored value to what
                    // the row displays.
                    s_value = String.format("%.1f", dVal);
                    pt.lpa = NumberValidate.doubleValue(s_value);
                    fieldPosition = data.getIntExtra("EXTRA_VARIABLE_POSITION", -1);
                    if (fieldPosition >= 0) {
                        FieldItem item = dataList.get(fieldPosition);
                        if (!is_clear) {
                            item.setValue(NumberValidate.stringValue(s_value)+" "+CardioRisk.LpaArray[pt.unit_lpa][CardioRisk.LANG]);
                        }
                        else {
                            item.setValue("");
                        }
                        mAdapter.notifyItemChanged(fieldPosition);
                    }
                    break;
                case 54:
                    // CRP keeps two decimals; the glucose and HbA1c cases below keep one.
                    pt.hscrp = updateDecimalDisplay(data, 2);
                    break;
                case 55:
                    pt.fpg = updateDecimalDisplay(data, 1);
                    break;
                case 56:
                    pt.ppg_2hr = updateDecimalDisplay(data, 1);
                    break;
                case 57:
                    pt.hba1c = updateDecimalDisplay(data, 1);
                    break;
                case 58:
                    iVal = data.getIntExtra("EXTRA_VARIABLE_VALUE", -1);
                    if (iVal >= 0) {
                        pt.gfr = iVal;
                        fieldPosition = data.getIntExtra("EXTRA_VARIABLE_POSITION", -1);
                        if (fieldPosition >= 0) {
                            dataList.get(fieldPosition).setValue(CardioRisk.GFRArray[iVal][CardioRisk.LANG]);
                            mAdapter.notifyItemChanged(fieldPosition);
                        }
                    }
                    break;
                case 59:
                    iVal = data.getIntExtra("EXTRA_VARIABLE_VALUE", -1);
                    // The Patient is replaced before the value check, so the unit chosen in
                    // ACRInput is kept even when no category index comes back.
                    pt = (Patient) data.getSerializableExtra("EXTRA_VARIABLE_PATIENT");
                    if (iVal >= 0) {
                        pt.acr = iVal;
                        fieldPosition = data.getIntExtra("EXTRA_VARIABLE_POSITION", -1);
                        if (fieldPosition >= 0) {
                            FieldItem item = dataList.get(fieldPosition);
                            // The unit picks both the label table and the row title: unit 0 uses
                            // ACRArray with a mg/mmol title, and any other unit uses AltACRArray
                            // with a mg/g title. These two tables are indexed by category only,
                            // not by language.
                            if (pt.unit_acr == 0) {
                                item.setValue(CardioRisk.ACRArray[iVal]);
                                item.setTitle(CardioRisk.STRID_ACR[CardioRisk.LANG]+" ("+CardioRisk.STRID_MGMMOL[CardioRisk.LANG]+")");
                            }
                            else {
                                item.setValue(CardioRisk.AltACRArray[iVal]);
                                item.setTitle(CardioRisk.STRID_ACR[CardioRisk.LANG]+" ("+CardioRisk.STRID_MGG[CardioRisk.LANG]+")");
                            }
                            mAdapter.notifyItemChanged(fieldPosition);
                        }
                    }
                    break;
                case 60:
                    iVal = data.getIntExtra("EXTRA_VARIABLE_VALUE", -1);
                    if (iVal >= 0) {
                        pt.lvh = iVal;
                        fieldPosition = data.getIntExtra("EXTRA_VARIABLE_POSITION", -1);
                        if (fieldPosition >= 0) {
                            dataList.get(fieldPosition).setValue(CardioRisk.LVHArray[iVal][CardioRisk.LANG]);
                            mAdapter.notifyItemChanged(fieldPosition);
                        }
                    }
                    break;
                case 61:
                    iVal = data.getIntExtra("EXTRA_VARIABLE_VALUE", -1);
                    if (iVal >= 0) {
                        pt.ekg = iVal;
                        fieldPosition = data.getIntExtra("EXTRA_VARIABLE_POSITION", -1);
                        if (fieldPosition >= 0) {
                            dataList.get(fieldPosition).setValue(CardioRisk.EKGArray[iVal][CardioRisk.LANG]);
                            mAdapter.notifyItemChanged(fieldPosition);
                        }
                    }
                    break;
                case 62:
                    // updateNumberDisplay returns 0 for both a cleared entry and a typed 0.
                    // cac_valid records which one it was, so a real score of 0 can be told apart
                    // from no score.
                    pt.cac = updateNumberDisplay(data);
                    is_clear = data.getBooleanExtra("EXTRA_VARIABLE_CLEAR", false);
                    pt.cac_valid = is_clear?false:true;
                    break;
             }
        }
    }

    /**
     * Adds every row in display order, placing rows that depend on other answers into hiddenList
     * instead. The FieldItem arguments used here are row type, varId, title, initial value, a 0,
     * and the Patient (null for non-input rows). Type 0 rows are headers or spacers, types 1 and 2
     * are input rows, type 3 is the calculate button and type 5 is a notice.
     */
    private void prepareListData() {
        FieldItem item;

        // A type 5 notice with varId 0 heads the list. Section headers also use varId 0, so
        // getFieldPos(…, 0) finds this first row, never a header.
        item = new FieldItem(5, 0, CardioRisk.STRID_MANDATORY[CardioRisk.LANG], "", 0, null);
        dataList.add(item);

        item = new FieldItem(0, 0, CardioRisk.STRID_PROBAND_HX[CardioRisk.LANG], "", 0, null);
        dataList.add(item);
        //04
        item = new FieldItem(2, 1, CardioRisk.STRID_GENDER[CardioRisk.LANG], CardioRisk.szMale[CardioRisk.LANG], 0, pt);
        dataList.add(item);
        //05
        item = new FieldItem(2, 2, CardioRisk.STRID_AGE[CardioRisk.LANG], "", 0, pt);
        dataList.add(item);
        //06
        item = new FieldItem(1, 3, CardioRisk.STRID_ETHNIC[CardioRisk.LANG], "", 0, pt);
        dataList.add(item);
        //07
        item = new FieldItem(2, 4, CardioRisk.STRID_ATHERO[CardioRisk.LANG], CardioRisk.szNo[CardioRisk.LANG], 0, pt);
        dataList.add(item);
        //08
        item = new FieldItem(2, 5, CardioRisk.STRID_NONCADATHERO[CardioRisk.LANG], CardioRisk.szNo[CardioRisk.LANG], 0, pt);
        dataList.add(item);
        //09
        item = new FieldItem(2, 6, CardioRisk.STRID_SMOKER[CardioRisk.LANG], CardioRisk.szNo[CardioRisk.LANG], 0, pt);
        dataList.add(item);
        //10
        item = new FieldItem(1, 7, CardioRisk.STRID_ALCOHOL_MALE[CardioRisk.LANG], CardioRisk.szNo[CardioRisk.LANG], 0, pt);
        dataList.add(item);
        //11
        item = new FieldItem(1, 8, CardioRisk.STRID_EXERCISE[CardioRisk.LANG]+CardioRisk.STRID_EXERCISEDEF[CardioRisk.LANG], CardioRisk.szNo[CardioRisk.LANG], 0, pt);
        dataList.add(item);
        //12
        item = new FieldItem(2, 9, CardioRisk.STRID_CKD[CardioRisk.LANG], CardioRisk.szNo[CardioRisk.LANG], 0, pt);
        dataList.add(item);
        //13
        item = new FieldItem(2, 10, CardioRisk.STRID_DIABETES[CardioRisk.LANG], CardioRisk.szNo[CardioRisk.LANG], 0, pt);
        dataList.add(item);
        //14
        item = new FieldItem(1, 11, CardioRisk.STRID_TxGLUCOSE[CardioRisk.LANG], CardioRisk.szNo[CardioRisk.LANG], 0, pt);
        dataList.add(item);
        //15
        item = new FieldItem(2, 12, CardioRisk.STRID_TxHTN[CardioRisk.LANG], CardioRisk.szNo[CardioRisk.LANG], 0, pt);
        dataList.add(item);
        //16
        item = new FieldItem(1, 16, CardioRisk.STRID_TX_FIBRATE[CardioRisk.LANG], CardioRisk.szNo[CardioRisk.LANG], 0, pt);
        dataList.add(item);
        //17
        item = new FieldItem(1, 13, CardioRisk.STRID_TxTG[CardioRisk.LANG], CardioRisk.szNo[CardioRisk.LANG], 0, pt);
        // Rows 13 and 14 stay hidden; processCalc derives pt.tg_tx and pt.hdl_tx from the fibrate
        // and niacin answers instead.
        hiddenList.add(item);
        //18
        item = new FieldItem(1, 14, CardioRisk.STRID_TxHDL[CardioRisk.LANG], CardioRisk.szNo[CardioRisk.LANG], 0, pt);
        hiddenList.add(item);
        //19
        item = new FieldItem(1, 15, CardioRisk.STRID_TxLDL[CardioRisk.LANG], CardioRisk.szNo[CardioRisk.LANG], 0, pt);
        dataList.add(item);
        //20
        item = new FieldItem(2, 17, CardioRisk.STRID_CURRENT_STATIN[CardioRisk.LANG], "", 0, pt);
        // The statin row (17) and the ezetimibe, PCSK9, resin and niacin rows (19 to 22) are
        // inserted below row 15 when LDL treatment is marked. The dose row (18) appears only once
        // a statin type is chosen.
        hiddenList.add(item);
        //21
        item = new FieldItem(2, 18, CardioRisk.STRID_DRUG_DOSE[CardioRisk.LANG], "", 0, pt);
        hiddenList.add(item);
        //22
        item = new FieldItem(2, 19, CardioRisk.STRID_CURRENT_EZE[CardioRisk.LANG], "", 0, pt);
        hiddenList.add(item);
        //23
        item = new FieldItem(2, 20, CardioRisk.STRID_CURRENT_PCSK9[CardioRisk.LANG], "", 0, pt);
        hiddenList.add(item);
        //24
        item = new FieldItem(2, 21, CardioRisk.STRID_CURRENT_RESIN[CardioRisk.LANG], "", 0, pt);
        hiddenList.add(item);
        //25
        item = new FieldItem(2, 22, CardioRisk.STRID_CURRENT_NIACIN[CardioRisk.LANG], "", 0, pt);
        hiddenList.add(item);
        //26
        item = new FieldItem(1, 23, CardioRisk.STRID_FH_DNA[CardioRisk.LANG], CardioRisk.szNo[CardioRisk.LANG], 0, pt);
        dataList.add(item);
        //27
        item = new FieldItem(0, 0, CardioRisk.STRID_FAMHX[CardioRisk.LANG], "", 0, null);
        dataList.add(item);
        //28
        item = new FieldItem(2, 24, CardioRisk.STRID_FAMHXCVD[CardioRisk.LANG], CardioRisk.szUnknown[CardioRisk.LANG], 0, pt);
        dataList.add(item);
        //29
        item = new FieldItem(1, 25, CardioRisk.STRID_HX_FAMDYSLIPID[CardioRisk.LANG], CardioRisk.szNo[CardioRisk.LANG], 0, pt);
        dataList.add(item);
        //30
        item = new FieldItem(1, 26, CardioRisk.STRID_RELATIVE_FHDNA[CardioRisk.LANG], CardioRisk.szNo[CardioRisk.LANG], 0, pt);
        // Rows 26 to 34 hold details of a relative's history and are inserted below row 25 when
        // that row is answered yes.
        hiddenList.add(item);
        //31
        item = new FieldItem(1, 27, CardioRisk.STRID_RELATIVE_TENDON_XAN[CardioRisk.LANG], CardioRisk.szNo[CardioRisk.LANG], 0, pt);
        hiddenList.add(item);
        //32
        item = new FieldItem(1, 28, CardioRisk.STRID_2RELATIVE_TENDON_XAN[CardioRisk.LANG], CardioRisk.szNo[CardioRisk.LANG], 0, pt);
        hiddenList.add(item);
        //33
        item = new FieldItem(1, 29, CardioRisk.STRID_RELATIVE_ARCUS[CardioRisk.LANG], CardioRisk.szNo[CardioRisk.LANG], 0, pt);
        hiddenList.add(item);
        //34
        item = new FieldItem(1, 30, CardioRisk.STRID_RELATIVE_95_LDL[CardioRisk.LANG], CardioRisk.szNo[CardioRisk.LANG], 0, pt);
        hiddenList.add(item);
        //35
        item = new FieldItem(1, 31, CardioRisk.STRID_18YO_RELATIVE_95_LDL[CardioRisk.LANG], CardioRisk.szNo[CardioRisk.LANG], 0, pt);
        hiddenList.add(item);
        //36
        item = new FieldItem(1, 32, CardioRisk.STRID_RELATIVE_CHOL[CardioRisk.LANG], CardioRisk.szNo[CardioRisk.LANG], 0, pt);
        hiddenList.add(item);
        //37
        item = new FieldItem(1, 33, CardioRisk.STRID_RELATIVE_16CHOL[CardioRisk.LANG], CardioRisk.szNo[CardioRisk.LANG], 0, pt);
        hiddenList.add(item);
        //38
        item = new FieldItem(1, 34, CardioRisk.STRID_RELATIVE_LPA[CardioRisk.LANG], CardioRisk.szNo[CardioRisk.LANG], 0, pt);
        hiddenList.add(item);
        //39
        item = new FieldItem(0, 0, CardioRisk.STRID_PE[CardioRisk.LANG], "", 0, null);
        dataList.add(item);
        //40
        item = new FieldItem(2, 35, CardioRisk.STRID_SBP[CardioRisk.LANG]+" ("+CardioRisk.STRID_MMHG[CardioRisk.LANG]+")", "", 0, pt);
        dataList.add(item);
        //41
        item = new FieldItem(1, 36, CardioRisk.STRID_DBP[CardioRisk.LANG]+" ("+CardioRisk.STRID_MMHG[CardioRisk.LANG]+")", "", 0, pt);
        dataList.add(item);
        //42
        item = new FieldItem(1, 37, CardioRisk.STRID_HEIGHT[CardioRisk.LANG], "", 0, pt);
        dataList.add(item);
        //43
        item = new FieldItem(1, 38, CardioRisk.STRID_WEIGHT[CardioRisk.LANG], "", 0, pt);
        dataList.add(item);
        //44
        item = new FieldItem(1, 39, CardioRisk.STRID_WAIST[CardioRisk.LANG], "", 0, pt);
        dataList.add(item);
        //45
        item = new FieldItem(1, 40, CardioRisk.STRID_TENDON_XAN[CardioRisk.LANG], CardioRisk.szNo[CardioRisk.LANG], 0, pt);
        dataList.add(item);
        //46
        item = new FieldItem(1, 41, CardioRisk.STRID_ARCUS[CardioRisk.LANG], CardioRisk.szNo[CardioRisk.LANG], 0, pt);
        dataList.add(item);
        //47
        item = new FieldItem(1, 42, CardioRisk.STRID_BRUITS[CardioRisk.LANG], CardioRisk.szNo[CardioRisk.LANG], 0, pt);
        dataList.add(item);
        //48
        item = new FieldItem(0, 0, CardioRisk.STRID_LAB_TEST[CardioRisk.LANG], "", 0, null);
        dataList.add(item);

        //49,50,51,52,53,54
        item = new FieldItem(1, 43, CardioRisk.STRID_CHOL_BASELINE[CardioRisk.LANG]+" ("+CardioRisk.STRID_MMOL[CardioRisk.LANG]+")", "", 0, pt);
        dataList.add(item);
        item = new FieldItem(1, 44, CardioRisk.STRID_HDL_BASELINE[CardioRisk.LANG]+" ("+CardioRisk.STRID_MMOL[CardioRisk.LANG]+")", "", 0, pt);
        dataList.add(item);
        item = new FieldItem(1, 45, CardioRisk.STRID_TG_BASELINE[CardioRisk.LANG]+" ("+CardioRisk.STRID_MMOL[CardioRisk.LANG]+")", "", 0, pt);
        dataList.add(item);
        item = new FieldItem(1, 46, CardioRisk.STRID_LDL_BASELINE[CardioRisk.LANG]+" ("+CardioRisk.STRID_MMOL[CardioRisk.LANG]+")", "", 0, pt);
        dataList.add(item);
        item = new FieldItem(1, 47, CardioRisk.STRID_APOB_BASELINE[CardioRisk.LANG]+" ("+CardioRisk.STRID_GL[CardioRisk.LANG]+")", "", 0, pt);
        dataList.add(item);
        item = new FieldItem(1, 48, CardioRisk.STRID_CHOL_RX[CardioRisk.LANG]+" ("+CardioRisk.STRID_MMOL[CardioRisk.LANG]+")", "", 0, pt);
        dataList.add(item);
        item = new FieldItem(1, 49, CardioRisk.STRID_HDL_RX[CardioRisk.LANG]+" ("+CardioRisk.STRID_MMOL[CardioRisk.LANG]+")", "", 0, pt);
        dataList.add(item);
        item = new FieldItem(1, 50, CardioRisk.STRID_TG_RX[CardioRisk.LANG]+" ("+CardioRisk.STRID_MMOL[CardioRisk.LANG]+")", "", 0, pt);
        dataList.add(item);
        item = new FieldItem(1, 51, CardioRisk.STRID_LDL_RX[CardioRisk.LANG]+" ("+CardioRisk.STRID_MMOL[CardioRisk.LANG]+")", "", 0, pt);
        dataList.add(item);
        item = new FieldItem(1, 52, CardioRisk.STRID_APOB_RX[CardioRisk.LANG]+" ("+CardioRisk.STRID_GL[CardioRisk.LANG]+")", "", 0, pt);
        dataList.add(item);
        item = new FieldItem(1, 53, CardioRisk.STRID_LPA[CardioRisk.LANG], "", 0, pt);
        dataList.add(item);

        item = new FieldItem(1, 54, CardioRisk.STRID_CRP[CardioRisk.LANG]+" ("+CardioRisk.STRID_MGL[CardioRisk.LANG]+")", "", 0, pt);
        dataList.add(item);

        item = new FieldItem(1, 55, CardioRisk.STRID_FPG[CardioRisk.LANG]+" ("+CardioRisk.STRID_MMOL[CardioRisk.LANG]+")", "", 0, pt);
        dataList.add(item);
        item = new FieldItem(1, 56, CardioRisk.STRID_2HPG[CardioRisk.LANG]+" ("+CardioRisk.STRID_MMOL[CardioRisk.LANG]+")", "", 0, pt);
        dataList.add(item);
        item = new FieldItem(1, 57, CardioRisk.STRID_HBA1C[CardioRisk.LANG]+" ("+CardioRisk.STRID_PERCENT[CardioRisk.LANG]+")", "", 0, pt);
        dataList.add(item);
        item = new FieldItem(1, 58, CardioRisk.STRID_GFR[CardioRisk.LANG]+" ("+CardioRisk.STRID_MLMIN[CardioRisk.LANG]+")", "", 0, pt);
        dataList.add(item);
        item = new FieldItem(1, 59, CardioRisk.STRID_ACR[CardioRisk.LANG]+" ("+CardioRisk.STRID_MGMMOL[CardioRisk.LANG]+")", "", 0, pt);
        dataList.add(item);

        item = new FieldItem(1, 60, CardioRisk.STRID_LVH[CardioRisk.LANG], "", 0, pt);
        dataList.add(item);
        item = new FieldItem(1, 61, CardioRisk.STRID_EKG[CardioRisk.LANG], "", 0, pt);
        dataList.add(item);
        item = new FieldItem(1, 62, CardioRisk.STRID_CAC[CardioRisk.LANG]+" ("+CardioRisk.STRID_AGATSTON[CardioRisk.LANG]+")", "", 0, pt);
        dataList.add(item);

        item = new FieldItem(0, 0, "", "", 0, null);
        dataList.add(item);

        // The triglyceride warning row (varId 9998) starts hidden. tg_check inserts it just above
        // the calculate button and sets its text.
        item = new FieldItem(5, 9998, CardioRisk.STRID_MANDATORY[CardioRisk.LANG], "", 0, null);
        hiddenList.add(item);

        // The calculate button's varId 9999 is what processButtonClick looks for; tg_check also
        // uses it to find where to insert the warning.
        item = new FieldItem(3, 9999, CardioRisk.STRID_CALC[CardioRisk.LANG], "", 0, null);
        dataList.add(item);

        item = new FieldItem(0, 0, "", "", 0, null);
        dataList.add(item);

        mAdapter.notifyDataSetChanged();
    }

    /**
     * Linear search returning the index of the first row with this varId, or -1 when the list
     * holds none. The result is an index into the list passed in, so callers must pass the list
     * they will index.
     */
    private int getFieldPos(List<FieldItem> list, int varId) {
        for (int i = 0; i < list.size(); i++) {
            FieldItem item = list.get(i);
            if (item.getVarId() == varId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Moves a hidden row into view at listPos, shifting later rows down by one. The row must be in
     * hiddenList; otherwise getFieldPos returns -1 and get(-1) throws. No adapter notification is
     * made, so callers follow with notifyDataSetChanged.
     */
    private void addField(int varId, int listPos) {
        int fieldPos = getFieldPos(hiddenList, varId);
        FieldItem item = hiddenList.get(fieldPos);
        dataList.add(listPos, item);
        hiddenList.remove(fieldPos);
    }

    /**
     * Moves a shown row to the end of hiddenList. The order there does not matter because rows are
     * found by varId. The row must be in dataList, and the caller notifies the adapter.
     */
    private void removeField(int varId) {
        int fieldPos = getFieldPos(dataList, varId);
        FieldItem item = dataList.get(fieldPos);
        hiddenList.add(item);
        dataList.remove(fieldPos);
    }

    /**
     * Sets the Patient field behind a row back to its default and blanks the row, so a hidden row
     * cannot keep feeding an answer into the result. It looks the row up in dataList, so it must
     * run while the row is still shown. Yes/no rows are reset to No, and choice rows get the blank
     * label.
     */
    private void resetField(int varId) {
        int fieldPos = getFieldPos(dataList, varId);
        FieldItem item = dataList.get(fieldPos);
        switch (varId) {
            case 46:
                this.pt.ldl_bl = 0.0;
                item.setValue(CardioRisk.STRID_BLANK[CardioRisk.LANG]);
                break;
            case 26:
                this.pt.fh_fhx_fhDNA = false;
                item.setValueYesNo(this.pt.fh_fhx_fhDNA);
                break;
            case 27:
                this.pt.fh_fhx_tendon = false;
                item.setValueYesNo(this.pt.fh_fhx_tendon);
                break;
            case 28:
                this.pt.fh_fhx2_tendon = false;
                item.setValueYesNo(this.pt.fh_fhx2_tendon);
                break;
            case 29:
                this.pt.fh_fhx_arcus = false;
                item.setValueYesNo(this.pt.fh_fhx_arcus);
                break;
            case 30:
                this.pt.fh_fhx_LDL = false;
                item.setValueYesNo(this.pt.fh_fhx_LDL);
                break;
            case 31:
                this.pt.fh_fhx_18LDL = false;
                item.setValueYesNo(this.pt.fh_fhx_18LDL);
                break;
            case 32:
                this.pt.fh_fhx_CHOL = false;
                item.setValueYesNo(this.pt.fh_fhx_CHOL);
                break;
            case 34:
                this.pt.fh_fhx_Lpa = false;
                item.setValueYesNo(this.pt.fh_fhx_Lpa);
                break;
            case 33:
                this.pt.fh_fhx_16CHOL = false;
                item.setValueYesNo(this.pt.fh_fhx_16CHOL);
                break;
            case 17:
                this.pt.statin_type = 0;
                item.setValue(CardioRisk.STRID_BLANK[CardioRisk.LANG]);
                break;
            case 18:
                this.pt.statin_dose = 0;
                item.setValue(CardioRisk.STRID_BLANK[CardioRisk.LANG]);
                break;
            case 19:
                this.pt.ezetimibe = false;
                item.setValue(CardioRisk.STRID_BLANK[CardioRisk.LANG]);
                break;
            case 20:
                this.pt.pcsk9 = 0;
                item.setValue(CardioRisk.STRID_BLANK[CardioRisk.LANG]);
                break;
            case 21:
                this.pt.resin = false;
                item.setValue(CardioRisk.STRID_BLANK[CardioRisk.LANG]);
                break;
            case 22:
                this.pt.niacin = 0;
                item.setValue(CardioRisk.STRID_BLANK[CardioRisk.LANG]);
                break;
        }
    }

    /**
     * Changes a shown row's type without notifying the adapter; callers redraw afterward. The row
     * must be in dataList.
     */
    private void changeFieldType(int varId, int type) {
        int fieldPos = getFieldPos(dataList, varId);
        FieldItem item = dataList.get(fieldPos);
        item.setType(type);
    }

    @Override
    //Java 'inheritance' trick. This method captures each intent
    public void startActivityForResult(Intent intent, int requestCode) {
        intent.putExtra("EXTRA_VARIABLE_ID", requestCode);
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * Sends the row's index and current text, then launches with the row's varId as request code.
     * The result comes back to the matching onActivityResult case with the same position.
     */
    private void loadInputDisplay(Intent intent, int position) {

        FieldItem item = dataList.get(position);
        intent.putExtra("EXTRA_VARIABLE_POSITION", position);
        intent.putExtra("EXTRA_VARIABLE_DISPLAY", item.getValue());
        startActivityForResult(intent, item.getVarId());
    }

    /**
     * Like loadInputDisplay, but it also sends the Patient and trims the shown text at its first
     * space, dropping the unit label. For example, "70 kg" is sent as "70" and "12.5 mg/dL" as
     * "12.5".
     */
    private void loadInputDisplayExt(Intent intent, int position) {
        FieldItem item = dataList.get(position);
        intent.putExtra("EXTRA_VARIABLE_POSITION", position);
        intent.putExtra("EXTRA_VARIABLE_DISPLAY", item.getValue().replaceAll(" .+$",""));
        intent.putExtra("EXTRA_VARIABLE_PATIENT", pt);
        startActivityForResult(intent, item.getVarId());
    }

    private void processClick(View view, final int position) {

        // every known field is refreshed after a click
        boolean do_update = true;

        // The row is taken from the current dataList, so position must be a live index, as it is
        // from the tap listener and from alertMissingField.
        FieldItem item = dataList.get(position);
        Intent intent;
        int fieldPos;

        switch (item.getVarId()) {
            case 1:
                // Gender alternates between 0 and 1. Any other stored value is left as it is, and
                // then neither the row text nor the alcohol title changes.
                if (pt.gender == 0) {
                    pt.gender = 1;
                    item.setValue(CardioRisk.szFemale[CardioRisk.LANG]);
                }
                else if (pt.gender == 1) {
                    pt.gender = 0;
                    item.setValue(CardioRisk.szMale[CardioRisk.LANG]);
                }
                // The alcohol row (varId 7) has a male and a female title, so changing gender also
                // retitles that row and redraws it separately.
                fieldPos = getFieldPos(dataList, 7);
                if (fieldPos >= 0) {
                    FieldItem altItem = dataList.get(fieldPos);
                    if (pt.gender == 0) {
                        altItem.setTitle(CardioRisk.STRID_ALCOHOL_MALE[CardioRisk.LANG]);
                    }
                    else if (pt.gender == 1) {
                        altItem.setTitle(CardioRisk.STRID_ALCOHOL_FEMALE[CardioRisk.LANG]);
                    }
                    mAdapter.notifyItemChanged(fieldPos);
                }
                break;
            case 6:
                pt.smoker = !pt.smoker;
                item.setValueYesNo(pt.smoker);
                break;
            case 7:
                pt.alcohol = !pt.alcohol;
                item.setValueYesNo(pt.alcohol);
                break;
            case 8:
                pt.exercise = !pt.exercise;
                item.setValueYesNo(pt.exercise);
                break;
            case 23:
                pt.fh_DNA = !pt.fh_DNA;
                item.setValueYesNo(pt.fh_DNA);
                break;
            case 25:
                pt.fam_lipid = !pt.fam_lipid;
                item.setValueYesNo(pt.fam_lipid);
                // Yes inserts rows 26 to 34 directly below this row in varId order. For example,
                // if row 25 sits at index 20, row 26 lands at 21 and row 34 at 29.
                if (pt.fam_lipid) {
                    fieldPos = getFieldPos(dataList, 25);
                    addField(26, fieldPos+1);
                    addField(27, fieldPos+2);
                    addField(28, fieldPos+3);
                    addField(29, fieldPos+4);
                    addField(30, fieldPos+5);
                    addField(31, fieldPos+6);
                    addField(32, fieldPos+7);
                    addField(33, fieldPos+8);
                    addField(34, fieldPos+9);
                }
                else {
                    // No clears each relative-history answer before hiding the rows, so a hidden
                    // yes cannot reach the result. Resetting must come before removal because
                    // resetField searches dataList.
                    resetField(26);
                    resetField(27);
                    resetField(28);
                    resetField(29);
                    resetField(30);
                    resetField(31);
                    resetField(32);
                    resetField(33);
                    resetField(34);
                    removeField(26);
                    removeField(27);
                    removeField(28);
                    removeField(29);
                    removeField(30);
                    removeField(31);
                    removeField(32);
                    removeField(33);
                    removeField(34);
                }
                // Insertions and removals shift many positions, so the whole list is refreshed
                // rather than single rows.
                mAdapter.notifyDataSetChanged();
                break;
            case 26:
                pt.fh_fhx_fhDNA = !pt.fh_fhx_fhDNA;
                item.setValueYesNo(pt.fh_fhx_fhDNA);
                break;
            case 27:
                pt.fh_fhx_tendon = !pt.fh_fhx_tendon;
                item.setValueYesNo(pt.fh_fhx_tendon);
                break;
            case 28:
                pt.fh_fhx2_tendon = !pt.fh_fhx2_tendon;
                item.setValueYesNo(pt.fh_fhx2_tendon);
                break;
            case 29:
                pt.fh_fhx_arcus = !pt.fh_fhx_arcus;
                item.setValueYesNo(pt.fh_fhx_arcus);
                break;
            case 30:
                pt.fh_fhx_LDL = !pt.fh_fhx_LDL;
                item.setValueYesNo(pt.fh_fhx_LDL);
                break;
            case 31:
                pt.fh_fhx_18LDL = !pt.fh_fhx_18LDL;
                item.setValueYesNo(pt.fh_fhx_18LDL);
                break;
            case 32:
                pt.fh_fhx_CHOL = !pt.fh_fhx_CHOL;
                item.setValueYesNo(pt.fh_fhx_CHOL);
                break;
            case 33:
                pt.fh_fhx_16CHOL = !pt.fh_fhx_16CHOL;
                item.setValueYesNo(pt.fh_fhx_16CHOL);
                break;
            case 34:
                pt.fh_fhx_Lpa = !pt.fh_fhx_Lpa;
                item.setValueYesNo(pt.fh_fhx_Lpa);
                break;
            case 4:
                // Choice rows pass the current value and their own position directly, without
                // display text; onActivityResult uses the position to update this row.
                intent = new Intent(view.getContext(), AtheroInput.class);
                intent.putExtra("EXTRA_VARIABLE_VALUE", pt.cad_athero);
                intent.putExtra("EXTRA_VARIABLE_POSITION", position);
                startActivityForResult(intent, 4);
                break;
            case 5:
                intent = new Intent(view.getContext(), AtheroInput.class);
                intent.putExtra("EXTRA_VARIABLE_VALUE", pt.noncad_athero);
                intent.putExtra("EXTRA_VARIABLE_POSITION", position);
                startActivityForResult(intent, 5);
                break;
            case 9:
                intent = new Intent(view.getContext(), CKDInput.class);
                intent.putExtra("EXTRA_VARIABLE_VALUE", pt.ckd);
                intent.putExtra("EXTRA_VARIABLE_POSITION", position);
                startActivityForResult(intent, 9);
                break;
            case 24:
                intent = new Intent(view.getContext(), FamHxPremCVDInput.class);
                intent.putExtra("EXTRA_VARIABLE_VALUE", pt.fhx_premcvd);
                intent.putExtra("EXTRA_VARIABLE_POSITION", position);
                startActivityForResult(intent, 24);
                break;
            case 11:
                pt.fpg_tx = !pt.fpg_tx;
                item.setValueYesNo(pt.fpg_tx);
                break;
            case 12:
                pt.bp_tx = !pt.bp_tx;
                item.setValueYesNo(pt.bp_tx);
                break;
            case 13:
                pt.tg_tx = !pt.tg_tx;
                item.setValueYesNo(pt.tg_tx);
                break;
            case 14:
                pt.hdl_tx = !pt.hdl_tx;
                item.setValueYesNo(pt.hdl_tx);
                break;
            case 10:
                intent = new Intent(view.getContext(), DiabetesInput.class);
                intent.putExtra("EXTRA_VARIABLE_VALUE", pt.dm);
                intent.putExtra("EXTRA_VARIABLE_POSITION", position);
                startActivityForResult(intent, 10);
                break;
            case 15:
                pt.ldl_tx = !pt.ldl_tx;
                item.setValueYesNo(pt.ldl_tx);
                // Yes inserts the five medication rows below row 15, leaving out the dose row
                // (18), and switches the four on-treatment lab rows (48 to 51) to type 2. No
                // clears and hides those rows and switches the lab rows back to type 1.
                if (pt.ldl_tx) {
                    fieldPos = getFieldPos(dataList, 15);
                    addField(17, fieldPos+1);
                    addField(19, fieldPos+2);
                    addField(20, fieldPos+3);
                    addField(21, fieldPos+4);
                    addField(22, fieldPos+5);
                    changeFieldType(48, 2);
                    changeFieldType(49, 2);
                    changeFieldType(50, 2);
                    changeFieldType(51, 2);
                }
                else {
                    resetField(17);
                    resetField(19);
                    resetField(20);
                    resetField(21);
                    resetField(22);
                    removeField(17);
                    removeField(19);
                    removeField(20);
                    removeField(21);
                    removeField(22);
                    // The dose row is shown only for a nonzero statin type, so it is checked
                    // before being reset and removed; without the check, its lookup returns -1 and
                    // the calls throw.
                    if (getFieldPos(dataList, 18) >= 0) {
                        resetField(18);
                        removeField(18);
                    }
                    changeFieldType(48, 1);
                    changeFieldType(49, 1);
                    changeFieldType(50, 1);
                    changeFieldType(51, 1);
                }
                mAdapter.notifyDataSetChanged();
                break;
            case 16:
                pt.fibrate_tx = !pt.fibrate_tx;
                item.setValueYesNo(pt.fibrate_tx);
                break;
            case 17:
                intent = new Intent(view.getContext(), StatinInput.class);
                intent.putExtra("EXTRA_VARIABLE_VALUE", pt.statin_type);
                intent.putExtra("EXTRA_VARIABLE_POSITION", position);
                startActivityForResult(intent, 17);
                break;
            case 18:
                intent = new Intent(view.getContext(), DoseInput.class);
                intent.putExtra("EXTRA_VARIABLE_VALUE", pt.statin_dose);
                intent.putExtra("EXTRA_VARIABLE_POSITION", position);
                startActivityForResult(intent, 18);
                break;
            case 19:
                intent = new Intent(view.getContext(), EzeInput.class);
                intent.putExtra("EXTRA_VARIABLE_VALUE", pt.ezetimibe?1:0);
                intent.putExtra("EXTRA_VARIABLE_POSITION", position);
                startActivityForResult(intent, 19);
                break;
            case 20:
                intent = new Intent(view.getContext(), PCSK9Input.class);
                intent.putExtra("EXTRA_VARIABLE_VALUE", pt.pcsk9);
                intent.putExtra("EXTRA_VARIABLE_POSITION", position);
                startActivityForResult(intent, 20);
                break;
            case 21:
                intent = new Intent(view.getContext(), ResinInput.class);
                intent.putExtra("EXTRA_VARIABLE_VALUE", pt.resin?1:0);
                intent.putExtra("EXTRA_VARIABLE_POSITION", position);
                startActivityForResult(intent, 21);
                break;
            case 22:
                intent = new Intent(view.getContext(), NiacinInput.class);
                intent.putExtra("EXTRA_VARIABLE_VALUE", pt.niacin);
                intent.putExtra("EXTRA_VARIABLE_POSITION", position);
                startActivityForResult(intent, 22);
                break;
            case 40:
                pt.tendon = !pt.tendon;
                item.setValueYesNo(pt.tendon);
                break;
            case 41:
                pt.arcus = !pt.arcus;
                item.setValueYesNo(pt.arcus);
                break;
            case 42:
                pt.bruits = !pt.bruits;
                item.setValueYesNo(pt.bruits);
                break;

            // Number and decimal rows go through loadInputDisplay, so the input screen also gets
            // the row's current text.
            case 2:
                intent = new Intent(view.getContext(), NumberInput.class);
                intent.putExtra("EXTRA_VARIABLE_VALUE", pt.age);
                loadInputDisplay(intent, position);
                break;
            case 35:
                intent = new Intent(view.getContext(), NumberInput.class);
                intent.putExtra("EXTRA_VARIABLE_VALUE", pt.sbp);
                loadInputDisplay(intent, position);
                break;
            case 36:
                intent = new Intent(view.getContext(), NumberInput.class);
                intent.putExtra("EXTRA_VARIABLE_VALUE", pt.dbp);
                loadInputDisplay(intent, position);
                break;
            case 37:
                // Height sends the Patient for its unit fields but uses loadInputDisplay, so its
                // feet-and-inches text goes to HeightInput untrimmed.
                intent = new Intent(view.getContext(), HeightInput.class);
                intent.putExtra("EXTRA_VARIABLE_VALUE", pt.height);
                intent.putExtra("EXTRA_VARIABLE_PATIENT", pt);
                loadInputDisplay(intent, position);
                break;
            case 38:
                intent = new Intent(view.getContext(), WeightInput.class);
                intent.putExtra("EXTRA_VARIABLE_VALUE", pt.weight);
                loadInputDisplayExt(intent, position);
                break;
            case 39:
                intent = new Intent(view.getContext(), WaistInput.class);
                intent.putExtra("EXTRA_VARIABLE_VALUE", pt.waist);
                loadInputDisplayExt(intent, position);
                break;
            case 43:
                intent = new Intent(view.getContext(), DecimalInput.class);
                intent.putExtra("EXTRA_VARIABLE_VALUE", pt.chol);
                loadInputDisplay(intent, position);
                break;
            case 44:
                intent = new Intent(view.getContext(), DecimalInput.class);
                intent.putExtra("EXTRA_VARIABLE_VALUE", pt.hdl);
                loadInputDisplay(intent, position);
                break;
            case 45:
                intent = new Intent(view.getContext(), DecimalInput.class);
                intent.putExtra("EXTRA_VARIABLE_VALUE", pt.tg);
                loadInputDisplay(intent, position);
                break;
            case 46:
                intent = new Intent(view.getContext(), DecimalInput.class);
                intent.putExtra("EXTRA_VARIABLE_VALUE", pt.ldl_bl);
                loadInputDisplay(intent, position);
                break;
            case 47:
                intent = new Intent(view.getContext(), DecimalInput.class);
                intent.putExtra("EXTRA_VARIABLE_VALUE", pt.apob);
                loadInputDisplay(intent, position);
                break;
            case 48:
                intent = new Intent(view.getContext(), DecimalInput.class);
                intent.putExtra("EXTRA_VARIABLE_VALUE", pt.chol_rx);
                loadInputDisplay(intent, position);
                break;
            case 49:
                intent = new Intent(view.getContext(), DecimalInput.class);
                intent.putExtra("EXTRA_VARIABLE_VALUE", pt.hdl_rx);
                loadInputDisplay(intent, position);
                break;
            case 50:
                intent = new Intent(view.getContext(), DecimalInput.class);
                intent.putExtra("EXTRA_VARIABLE_VALUE", pt.tg_rx);
                loadInputDisplay(intent, position);
                break;
            case 51:
                intent = new Intent(view.getContext(), DecimalInput.class);
                intent.putExtra("EXTRA_VARIABLE_VALUE", pt.ldl_rx);
                loadInputDisplay(intent, position);
                break;
            case 52:
                intent = new Intent(view.getContext(), DecimalInput.class);
                intent.putExtra("EXTRA_VARIABLE_VALUE", pt.apob_rx);
                loadInputDisplay(intent, position);
                break;
            case 59:
                intent = new Intent(view.getContext(), ACRInput.class);
                intent.putExtra("EXTRA_VARIABLE_VALUE", pt.acr);
                loadInputDisplayExt(intent, position);
                break;
            case 53:
                intent = new Intent(view.getContext(), LpaInput.class);
                intent.putExtra("EXTRA_VARIABLE_VALUE", pt.lpa);
                loadInputDisplayExt(intent, position);
                break;
            case 54:
                intent = new Intent(view.getContext(), DecimalInput.class);
                intent.putExtra("EXTRA_VARIABLE_VALUE", pt.hscrp);
                loadInputDisplay(intent, position);
                break;
            case 55:
                intent = new Intent(view.getContext(), DecimalInput.class);
                intent.putExtra("EXTRA_VARIABLE_VALUE", pt.fpg);
                loadInputDisplay(intent, position);
                break;
            case 56:
                intent = new Intent(view.getContext(), DecimalInput.class);
                intent.putExtra("EXTRA_VARIABLE_VALUE", pt.ppg_2hr);
                loadInputDisplay(intent, position);
                break;
            case 57:
                intent = new Intent(view.getContext(), DecimalInput.class);
                intent.putExtra("EXTRA_VARIABLE_VALUE", pt.hba1c);
                loadInputDisplay(intent, position);
                break;
            case 58:
                intent = new Intent(view.getContext(), GFRInput.class);
                intent.putExtra("EXTRA_VARIABLE_VALUE", pt.gfr);
                intent.putExtra("EXTRA_VARIABLE_POSITION", position);
                startActivityForResult(intent, 58);
                break;
            case 60:
                intent = new Intent(view.getContext(), LVHInput.class);
                intent.putExtra("EXTRA_VARIABLE_VALUE", pt.lvh);
                intent.putExtra("EXTRA_VARIABLE_POSITION", position);
                startActivityForResult(intent, 60);
                break;
            case 61:
                intent = new Intent(view.getContext(), EKGInput.class);
                intent.putExtra("EXTRA_VARIABLE_VALUE", pt.ekg);
                intent.putExtra("EXTRA_VARIABLE_POSITION", position);
                startActivityForResult(intent, 61);
                break;
            case 62:
                intent = new Intent(view.getContext(), NumberInput.class);
                intent.putExtra("EXTRA_VARIABLE_VALUE", pt.cac);
                loadInputDisplay(intent, position);
                break;
            case 3:
                intent = new Intent(view.getContext(), EthnicityInput.class);
                intent.putExtra("EXTRA_VARIABLE_VALUE", pt.ethnic);
                intent.putExtra("EXTRA_VARIABLE_POSITION", position);
                startActivityForResult(intent, 3);
                break;
            // Headers, spacers and unhandled varIds do nothing, and do_update is cleared so no
            // redraw is requested.
            default:
                do_update = false;
                break;
        }
        // For rows that open an input screen, this redraws the row as it was; the new value
        // arrives later through onActivityResult.
        if (do_update) {
            mAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Only the row with varId 9999 acts as a button here; any other type 3 row is ignored.
     */
    private void processButtonClick(View view, final int position) {
        int varId = dataList.get(position).getVarId();
        if (varId == 9999) {
            processCalc(view);
        }

    }

    /**
     * Checks the required answers in a fixed order and stops at the first one missing, showing one
     * alert that points to that row. Only when every check passes does it set the derived
     * treatment flags and open DyslipidResult with the Patient attached.
     */
    private void processCalc(View view) {
        if (pt.age == 0) {
            alertMissingField(view, 2);
        }
        else if (pt.sbp == 0) {
            alertMissingField(view, 35);
        }
        else if (pt.ldl_tx && pt.statin_type == 0 && !pt.ezetimibe && !pt.resin && pt.niacin == 0 && pt.pcsk9 == 0 && !pt.fibrate_tx) {
            alertMissingField(view, 17);
        }
        else if (pt.statin_type > 0 && pt.statin_dose == 0) {
            alertMissingField(view, 18);
        }
        else if ((pt.chol_rx > 0.0 || pt.hdl_rx > 0.0 || pt.tg_rx > 0.0 || pt.ldl_rx > 0.0) && !pt.ldl_tx && !pt.fibrate_tx) {
            alertMissingTxField(view, 16);
        }
        else if (pt.ldl_tx && (!(pt.chol_rx > 0.0 && pt.hdl_rx > 0.0 && pt.tg_rx > 0.0) && pt.ldl_rx == 0.0)) {
            alertMissingField(view, 51);
        }
        else {
            // The TG and HDL treatment rows stay hidden, so these flags are derived instead: both
            // are true exactly when fibrate or niacin is in use.
            pt.tg_tx = pt.hdl_tx = false;
            if (pt.fibrate_tx || pt.niacin > 0) {
                pt.tg_tx = pt.hdl_tx = true;
            }
            Intent intent = new Intent(view.getContext(), DyslipidResult.class);
            intent.putExtra("EXTRA_VARIABLE_PATIENT", pt);
            startActivity(intent);
        }
    }

    /**
     * Shows a non-cancelable alert for a missing answer and scrolls to its row. Pressing OK opens
     * that row's input as if it had been tapped. The row index is found once, when the alert is
     * built, and reused by the button.
     */
    private void alertMissingField(View view, int varId) {
        final int pos = getFieldPos(dataList, varId);
        AlertDialog.Builder builder;
        // The Material alert theme is requested only on Lollipop and later, where that style
        // exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
        }
        else {
            builder = new AlertDialog.Builder(this);
        }

        builder.setCancelable(false);
        builder.setTitle(CardioRisk.STRID_REQUIREDFIELD[CardioRisk.LANG])
                .setMessage(CardioRisk.STRID_MISSINGDATA[CardioRisk.LANG])
                .setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        processClick(view, pos);
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
        recyclerView.smoothScrollToPosition(pos);
    }

    /**
     * Alert for on-treatment values with no treatment marked. Pressing OK retypes rows 15 and 16
     * through update_rx(false) without scrolling again, since the list already scrolls to the
     * fibrate row below, and then refreshes the whole list.
     */
    private void alertMissingTxField(View view, int varId) {
        int fieldPos = getFieldPos(dataList, varId);
        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
        }
        else {
            builder = new AlertDialog.Builder(this);
        }

        builder.setCancelable(false);
        builder.setTitle(CardioRisk.STRID_REQUIREDFIELD[CardioRisk.LANG])
                .setMessage(CardioRisk.STRID_MISSINGTX[CardioRisk.LANG])
                .setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        update_rx(false);
                        mAdapter.notifyDataSetChanged();
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
        recyclerView.smoothScrollToPosition(fieldPos);
    }

    /**
     * Marks the triglyceride or LDL row title with an asterisk and shows or hides the shared
     * warning row, for either baseline (true) or on-treatment (false) values. Row A is the LDL row
     * (46 or 51) and row B is the TG row (45 or 50).
     */
    private void tg_check(boolean baseline) {
        double oVal;
        if (baseline) {
            oVal = pt.tg;
        }
        else {
            oVal = pt.tg_rx;
        }
        int fieldPos_A = getFieldPos(dataList, baseline ? 46 : 51);
        int fieldPos_B = getFieldPos(dataList, baseline ? 45 : 50);
        int fieldPos_W = getFieldPos(dataList, 9998);
        int fieldPos_D = getFieldPos(dataList, 9999);
        FieldItem item_A = dataList.get(fieldPos_A);
        FieldItem item_B = dataList.get(fieldPos_B);
        // Stripping any earlier asterisk first makes the marking idempotent and lets a changed
        // value move the mark from one row to the other.
        String oLabel_A = item_A.getTitle().replaceAll("\\*","");
        String oLabel_B = item_B.getTitle().replaceAll("\\*","");
        // TG above 4.5 marks the LDL row; TG from 1.5 up to 4.5 marks the TG row. For example, TG
        // 2.0 marks TG and TG 5.0 marks LDL.
        if (oVal > 4.5) {
            oLabel_A += "*"; // Invalid LDL
        }
        else if (oVal >= 1.5) {
            oLabel_B += "*";
        }
        if (oVal >= 1.5) {
            if (fieldPos_W == -1) {
                // The warning is inserted at the calculate button's index, pushing the button down
                // one row. fieldPos_W takes that index so the text can be set below.
                addField(9998, fieldPos_W=fieldPos_D);
                mAdapter.notifyDataSetChanged();
            }
            String oWarning = "";
            if (oVal > 4.5) {
                oWarning = CardioRisk.STRID_WARN_TG_45[CardioRisk.LANG];
            }
            else if (oVal >= 1.5) {
                oWarning = CardioRisk.STRID_WARN_TG_15[CardioRisk.LANG];
            }
            FieldItem item_W = dataList.get(fieldPos_W);
            item_W.setTitle(oWarning);
            mAdapter.notifyItemChanged(fieldPos_W);
        }
        else {
            // The warning is removed only if the other mode's TG is also under 1.5, because
            // baseline and on-treatment share one warning row.
            if (fieldPos_W > -1 && (baseline ? pt.tg_rx : pt.tg) < 1.5) { // the other mode may still need it
                removeField(9998);
                mAdapter.notifyDataSetChanged();
            }
        }
        // Titles are set without a notify here; calcLDL redraws the LDL row afterward.
        item_A.setTitle(oLabel_A);
        item_B.setTitle(oLabel_B);
    }

    /**
     * Sets rows 15 and 16 to type 1 when LDL or fibrate treatment is marked, and to type 2
     * otherwise. In the second case it can also scroll to the fibrate row. No adapter notification
     * is made here.
     */
    private void update_rx(boolean do_scroll) {
        if (pt.ldl_tx || pt.fibrate_tx) {
            changeFieldType(15, 1);
            changeFieldType(16, 1);
        }
        else {
            changeFieldType(15, 2);
            changeFieldType(16, 2);
            if (do_scroll) {
                int fieldPos = getFieldPos(dataList, 16);
                recyclerView.smoothScrollToPosition(fieldPos);
            }
        }
    }

    //mode: 0 = baseline, 1 = RxMX
    private double calcLDL(int mode) {
        // Estimates LDL as chol − HDL − TG/2.2 for baseline (mode 0) or on-treatment (mode 1)
        // values, stores it on the Patient and shows it in row 46 or 51. If any of the three
        // inputs is 0, it returns 0 without touching the Patient, the row or the TG marks.
        // Example: chol 5.0, HDL 1.2 and TG 1.1 give 5.0 − 1.2 − 0.5 = 3.3, shown as "3.30".
        int fieldPos = 0;
        double ldl = 0.0;
        if (mode == 0) { // baseline
            if (pt.chol == 0.0) return 0.0;
            if (pt.tg == 0.0) return 0.0;
            if (pt.hdl == 0.0) return 0.0;
            ldl = pt.chol - pt.hdl - pt.tg / 2.2;
            // tg_check runs once all three inputs are present, so the TG marks and warning follow
            // every complete entry, including ones that blank the LDL below.
            tg_check(true);
            // Triglycerides above 4.5 set LDL to 0, which clears the stored value and leaves the
            // row empty.
            if (pt.tg > 4.5) {
                ldl = 0.0;
            }
            fieldPos = getFieldPos(dataList, 46);
            pt.ldl_bl = ldl;
        }
        else if (mode == 1) {
            if (pt.chol_rx == 0.0) return 0.0;
            if (pt.tg_rx == 0.0) return 0.0;
            if (pt.hdl_rx == 0.0) return 0.0;
            ldl = pt.chol_rx - pt.hdl_rx - pt.tg_rx / 2.2;
            tg_check(false);
            if (pt.tg_rx > 4.5) {
                ldl = 0.0;
            }
            fieldPos = getFieldPos(dataList, 51);
            pt.ldl_rx  = ldl;
        }
        if (fieldPos >= 0) {
            FieldItem item = dataList.get(fieldPos);
            String s_ldl = String.format("%.2f", ldl);
            // A zero LDL, whether from the TG cut-off or an exact result, is shown as empty rather
            // than "0.00".
            if (ldl == 0.0) s_ldl = "";
            // String.format follows the device locale, so the decimal separator is forced to match
            // the app language: a point for LANG 0 and a comma for LANG 1.
            if (CardioRisk.LANG == 0) {
                s_ldl = s_ldl.replaceAll(",", ".");
            }
            if (CardioRisk.LANG == 1) {
                s_ldl = s_ldl.replaceAll("\\.", ",");
            }
            item.setValue(s_ldl);
            mAdapter.notifyItemChanged(fieldPos);
        }
        return ldl;
    }


}
