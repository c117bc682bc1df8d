/*
 * Runs a scrollable form that collects a patient's history, exam findings, lipid values, treatment
 * and family history. Each answer is stored on one Patient object, which is passed to FHResult
 * once the calculate row passes the required-field checks. Rows are FieldItem objects keyed by a
 * variable id: dataList holds the rows on screen, and hiddenList holds conditional rows that
 * addField and removeField move between the two lists as toggles change. Yes/no rows flip in
 * place. Other rows open an input activity whose request code is the row's id, and
 * onActivityResult writes the result to the Patient and the row, using the position sent at launch
 * as a dataList index.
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

import static ca.ubc.circl.cardiorisk.CardioRisk.*;

public class FHActivity extends AppCompatActivity {
    /**
     * Rows on screen, in display order. This list is handed to FieldAdapter in onCreate, so every
     * insert, removal or text change made here is followed by an adapter notification.
     */
    private List<FieldItem> dataList = new ArrayList<>();
    /**
     * Conditional rows not currently shown. Rows move between this list and dataList rather than
     * being rebuilt, so their titles and values survive. Order here carries no meaning: lookups go
     * by variable id, and removed rows are appended at the end.
     */
    private List<FieldItem> hiddenList = new ArrayList<>();
    private FieldAdapter mAdapter;
    private RecyclerView recyclerView;
    private RecyclerView.OnScrollListener mOnScrollChangeListener;
    /**
     * The single answer record shared by the form rows and the result screen, and sent to the
     * Lp(a) input screen. The Lp(a) result handler replaces it with the Patient that screen
     * returns.
     */
    private Patient pt = new Patient();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fh);


        // add back arrow to toolbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Every visible string in this class is picked from a per-language array indexed by LANG.
        setTitle(STRID_TITLE_FH[LANG]);

        recyclerView = findViewById(R.id.fh_view);

        // The adapter starts over the still-empty list; prepareListData fills it and then
        // notifies.
        mAdapter = new FieldAdapter(dataList);
        // This only tells RecyclerView that its own size does not depend on the item count; rows
        // are still inserted and removed freely below.
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new DividerFieldDecoration(this, 1));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);

        // The clicked row is looked up in dataList at click time, so positions stay correct after
        // rows are inserted or removed. Row types 0 and 5, used for headings, spacers and the
        // notice, match no branch and do nothing.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(),
                recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                FieldItem field = dataList.get(position);
                int fieldType = field.getType();
                // types 1 and 2 are input fields, type 3 is a button
                if (fieldType == 1 || fieldType == 2) {
                    processClick(view, position);
                }
                else if (fieldType == 3) {
                    processButtonClick(view, position);
                }
            }
            @Override
            public void onLongClick(View view, int position) {
            }
        }));

        // preparing list data
        prepareListData();
    }

    /*
        Handle action bar item clicks here; Home/Up navigates to the menu.
    */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                Intent upIntent = new Intent(this, MenuActivity.class);
                if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
                    // This activity is NOT part of this app's task, so create a new task
                    // when navigating up, with a synthesized back stack.
                    TaskStackBuilder.create(this)
                            // Add all of this activity's parents to the back stack
                            .addNextIntentWithParentStack(upIntent)
                            // Navigate up to the closest parent
                            .startActivities();
                    finish();
                } else {
                    // This activity is part of this app's task, so simply
                    // navigate up to the logical parent activity.
                    NavUtils.navigateUpTo(this, upIntent);
                }
                // Returning true marks the Home press as handled; any other item goes to the
                // superclass.
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Applies an integer result. It returns 0 when the screen reported a clear, otherwise the
     * returned value (-1 if the extra is absent). With a valid position, the row shows the number
     * as text, or null after a clear. Example: 54 without clear sets the row to "54" and returns
     * 54. A clear returns 0, which processCalc treats as a missing age.
     */
    private int updateNumberDisplay(Intent data) {
        int intRet;
        int i = data.getIntExtra("EXTRA_VARIABLE_VALUE", -1);
        boolean bClear = data.getBooleanExtra("EXTRA_VARIABLE_CLEAR", false);
        if (bClear)
            intRet = 0;
        else
            intRet = i;

        // The position is the dataList index sent at launch. A negative value skips the display
        // update, but the value is still returned to the caller.
        int pos = data.getIntExtra("EXTRA_VARIABLE_POSITION", -1);
        if (pos >= 0) {
            FieldItem field = dataList.get(pos);
            if (!bClear)
                field.setValue(String.valueOf(i));
            else
                field.setValue(null);

            mAdapter.notifyItemChanged(pos);
        }
        return intRet;
    }

    /**
     * Applies a decimal result rounded to numDec places. A clear turns the value into 0 and
     * empties the row. The return value is parsed back from the formatted text with
     * NumberValidate.doubleValue rather than taken from the raw extra, so the Patient receives the
     * figure built for display.
     */
    private double updateDecimalDisplay(Intent data, int numDec) {
        double i = data.getDoubleExtra("EXTRA_VARIABLE_VALUE", -1);
        boolean bClear = data.getBooleanExtra("EXTRA_VARIABLE_CLEAR", false);
        if (bClear)
            i = 0;

        // %% yields a literal percent sign and %d the digit count, so numDec 2 builds the pattern
        // %.2f, and 5.126 is then formatted as "5.13".
        String fmtString = "%%.%df";
        fmtString = String.format(fmtString, numDec);
        String value = String.format(fmtString, i);

        int pos = data.getIntExtra("EXTRA_VARIABLE_POSITION", -1);
        if (pos >= 0) {
            FieldItem field = dataList.get(pos);
            if (!bClear)
                field.setValue(NumberValidate.stringValue(value));
            else
                field.setValue(null);

            mAdapter.notifyItemChanged(pos);
        }
        return NumberValidate.doubleValue(value);
    }

    /*
        Callback: adapts result returned from child activities
    */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        double dblVal;
        int intVal;

        // If user doesn't complete the request, do nothing
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2: // age
                    intVal = updateNumberDisplay(data);
                    // A cleared age becomes 0, which processCalc reports as missing.
                    pt.age = intVal;
                    break;

                case 4: { // CAD atherosclerosis
                    intVal = data.getIntExtra("EXTRA_VARIABLE_VALUE", -1);
                    // -1 is the default when the screen sent no index, so such results are dropped
                    // without touching the Patient or the row.
                    if (intVal >= 0) {
                        // update object
                        pt.cad_athero = intVal;

                        // update display
                        int pos = data.getIntExtra("EXTRA_VARIABLE_POSITION", -1);
                        if (pos >= 0) {
                            FieldItem field = dataList.get(pos);
                            field.setValue(AtheroArray[intVal][LANG]);
                            mAdapter.notifyItemChanged(pos);
                        }
                    }
                    break;
                }

                case 5: { // non-CAD atherosclerosis
                    intVal = data.getIntExtra("EXTRA_VARIABLE_VALUE", -1);
                    if (intVal >= 0) {
                        // update object
                        pt.noncad_athero = intVal;

                        // update display
                        int pos = data.getIntExtra("EXTRA_VARIABLE_POSITION", -1);
                        if (pos >= 0) {
                            FieldItem field = dataList.get(pos);
                            field.setValue(AtheroArray[intVal][LANG]);
                            mAdapter.notifyItemChanged(pos);
                        }
                    }
                    break;
                }

                case 17: { // current statin
                    intVal = data.getIntExtra("EXTRA_VARIABLE_VALUE", -1);
                    if (intVal >= 0) {
                        // update object
                        pt.statin_type = intVal;

                        // update display
                        int pos = data.getIntExtra("EXTRA_VARIABLE_POSITION", -1);
                        if (pos >= 0) {
                            FieldItem field = dataList.get(pos);
                            field.setValue(StatinArray[intVal][LANG]);
                            mAdapter.notifyItemChanged(pos);
                        }

                        // check whether to keep or remove dose
                        int posDose = getFieldPos(dataList, 18);
                        if (intVal > 0) {
                            if (posDose < 0) {  // add  dose
                                int posRef = getFieldPos(dataList, 17);
                                addField(18, posRef + 1);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                        else {  // remove dose field
                            if (posDose >= 0) {
                                // resetField must run before removeField, because it looks the row
                                // up in dataList and would not find it once the row is hidden.
                                resetField(18);
                                removeField(18);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    break;
                }

                case 18: { // statin dose
                    intVal = data.getIntExtra("EXTRA_VARIABLE_VALUE", -1);
                    if (intVal >= 0) {
                        // update object
                        pt.statin_dose = intVal;

                        // update display
                        int pos = data.getIntExtra("EXTRA_VARIABLE_POSITION", -1);
                        if (pos >= 0) {
                            FieldItem field = dataList.get(pos);
                            field.setValue(DoseArray[intVal][LANG]);
                            mAdapter.notifyItemChanged(pos);
                        }
                    }
                    break;
                }

                case 19: // current ezetimibe
                    intVal = data.getIntExtra("EXTRA_VARIABLE_VALUE", -1);
                    if (intVal >= 0) {
                        // update CurrentEze
                        if (intVal > 0)
                            pt.ezetimibe = true;
                        else
                            pt.ezetimibe = false;

                        // update display
                        int pos = data.getIntExtra("EXTRA_VARIABLE_POSITION", -1);
                        if (pos >= 0) {
                            FieldItem field = dataList.get(pos);
                            field.setValue(EzeArray[intVal][LANG]);
                            mAdapter.notifyItemChanged(pos);
                        }
                    }
                    break;

                case 20: // current PCSK9
                    intVal = data.getIntExtra("EXTRA_VARIABLE_VALUE", -1);
                    if (intVal >= 0) {
                        // update object
                        pt.pcsk9 = intVal;

                        // update display
                        int pos = data.getIntExtra("EXTRA_VARIABLE_POSITION", -1);
                        if (pos >= 0) {
                            FieldItem field = dataList.get(pos);
                            field.setValue(PCSK9Array[intVal][LANG]);
                            mAdapter.notifyItemChanged(pos);
                        }
                    }
                    break;

                case 21: // current bile acid resin
                    intVal = data.getIntExtra("EXTRA_VARIABLE_VALUE", -1);
                    if (intVal >= 0) {
                        // update CurrentResin
                        if (intVal > 0)
                            pt.resin = true;
                        else
                            pt.resin = false;

                        // update display
                        int pos = data.getIntExtra("EXTRA_VARIABLE_POSITION", -1);
                        if (pos >= 0) {
                            FieldItem field = dataList.get(pos);
                            field.setValue(ResinArray[intVal][LANG]);
                            mAdapter.notifyItemChanged(pos);
                        }
                    }
                    break;

                case 22: { // current niacin
                    intVal = data.getIntExtra("EXTRA_VARIABLE_VALUE", -1);
                    if (intVal >= 0) {
                        // update object
                        pt.niacin = intVal;

                        // update display
                        int pos = data.getIntExtra("EXTRA_VARIABLE_POSITION", -1);
                        if (pos >= 0) {
                            FieldItem field = dataList.get(pos);
                            field.setValue(NiacinArray[intVal][LANG]);
                            mAdapter.notifyItemChanged(pos);
                        }
                    }
                    break;
                }

                case 24: { // first degree relatives having premature CVD
                    intVal = data.getIntExtra("EXTRA_VARIABLE_VALUE", -1);
                    if (intVal >= 0) {
                        // update object
                        pt.fhx_premcvd = intVal;

                        // update display
                        int pos = data.getIntExtra("EXTRA_VARIABLE_POSITION", -1);
                        if (pos >= 0) {
                            FieldItem field = dataList.get(pos);
                            field.setValue(FamHxPremCVDArray[intVal][LANG]);
                            mAdapter.notifyItemChanged(pos);
                        }
                    }
                    break;
                }

                // The three inputs for calculated LDL, and fasting LDL, are all kept to two
                // decimals.
                case 43:
                    pt.chol = updateDecimalDisplay(data, 2);
                    break;

                case 44:
                    pt.hdl = updateDecimalDisplay(data, 2);
                    break;

                case 45:
                    pt.tg = updateDecimalDisplay(data, 2);
                    break;

                case 46:
                    pt.ldl_bl = updateDecimalDisplay(data, 2);
                    break;

                case 53: { // Lpa
                    // Lp(a) is handled apart because its screen also returns the whole Patient,
                    // which carries the chosen unit in unit_lpa. On a clear, the current Patient
                    // is kept and lpa becomes 0. Otherwise the value is kept to one decimal, e.g.
                    // 12.34 becomes "12.3", and the row shows it followed by a space and the unit
                    // label.
                    dblVal = data.getDoubleExtra("EXTRA_VARIABLE_VALUE", -1);
                    boolean bClear = data.getBooleanExtra("EXTRA_VARIABLE_CLEAR", false);
                    if (bClear)
                        dblVal = 0;
                    else
                        pt = (Patient) data.getSerializableExtra("EXTRA_VARIABLE_PATIENT");

                    String fmtString = "%.1f";
                    String value = String.format(fmtString, dblVal);
                    pt.lpa = NumberValidate.doubleValue(value);

                    int pos = data.getIntExtra("EXTRA_VARIABLE_POSITION", -1);
                    if (pos >= 0) {
                        FieldItem field = dataList.get(pos);
                        // The clear branch stores an empty string rather than null, which
                        // loadInputDisplayExt can still pass to replaceAll.
                        if (!bClear)
                            field.setValue(NumberValidate.stringValue(value) + " " + LpaArray[pt.unit_lpa][LANG]);
                        else
                            field.setValue("");

                        mAdapter.notifyItemChanged(pos);
                    }
                    break;
                }

                // Both request codes fill pt.ldl the same way. processClick chooses 67 when the
                // patient is on lipid treatment.
                case 66:    // both current & calculated ldl use the same case
                case 67:
                    pt.ldl = updateDecimalDisplay(data, 2);
                    break;
            }
        }
    }

    // Preparing list data
    private void prepareListData() {
        // mandatory notification
        FieldItem field = new FieldItem(5,
                0,
                STRID_MANDATORY[LANG],
                "",
                0, null);
        // Builds every row once. The FieldItem arguments are row type, variable id, title, initial
        // value text, an integer that is always 0 here, and the Patient (null for non-input rows).
        // Rows added to dataList appear at start in this order. Rows added to hiddenList wait for
        // a toggle to reveal them.
        dataList.add(field);

        // probands
        field = new FieldItem(0,
                0,
                STRID_PROBAND_HX[LANG],
                "",
                0, null);
        // Type 0 rows carry id 0 and no Patient. The click listener ignores them because it acts
        // only on types 1, 2 and 3.
        dataList.add(field);

        // gender
        field = new FieldItem(2,
                1,
                STRID_GENDER[LANG],
                szMale[LANG],
                0, pt);
        // Starts with the male label; processClick flips pt.gender between 0 and 1 and swaps this
        // text to match.
        dataList.add(field);

        // age
        field = new FieldItem(2,
                2,
                STRID_AGE[LANG],
                "",
                0, pt);
        dataList.add(field);

        // CAD history / clinically significant atherosclerosis
        field = new FieldItem(1,
                4,
                STRID_ATHERO[LANG],
                szNo[LANG],
                0, pt);
        dataList.add(field);

        // non-CAD history
        field = new FieldItem(1,
                5,
                STRID_NONCADATHERO[LANG],
                szNo[LANG],
                0, pt);
        dataList.add(field);

        // (obvious) tendon xanthomata
        field = new FieldItem(1,
                40,
                STRID_TENDON_XAN[LANG],
                szNo[LANG],
                0, pt);
        dataList.add(field);

        // arcus
        field = new FieldItem(1,
                41,
                STRID_ARCUS[LANG],
                szNo[LANG],
                0, pt);
        dataList.add(field);

        // cardiovascular bruits
        field = new FieldItem(1,
                42,
                STRID_BRUITS[LANG],
                szNo[LANG],
                0, pt);
        dataList.add(field);

        // FH genetic mutation
        field = new FieldItem(1,
                23,
                STRID_FH_DNA[LANG],
                szNo[LANG],
                0, pt);
        dataList.add(field);

        // currently on TX LDL
        field = new FieldItem(1,
                15,
                STRID_TxLDL[LANG],
                szNo[LANG],
                0, pt);
        // Treatment toggle (15). Its dependent rows 17, 19 to 22 and 46 wait in hiddenList and are
        // inserted below it only while pt.ldl_tx is true.
        dataList.add(field);

        // current statin
        field = new FieldItem(2,
                17,
                STRID_CURRENT_STATIN[LANG],
                "",
                0, pt);
        hiddenList.add(field);

        // statin dose intensity
        field = new FieldItem(2,
                18,
                STRID_DRUG_DOSE[LANG],
                "",
                0, pt);
        // Stays hidden even with treatment on, until a statin with an index above 0 is chosen.
        hiddenList.add(field);

        // current ezetimibe
        field = new FieldItem(2,
                19,
                STRID_CURRENT_EZE[LANG],
                "",
                0, pt);
        hiddenList.add(field);

        // current pcsk9
        field = new FieldItem(2,
                20,
                STRID_CURRENT_PCSK9[LANG],
                "",
                0, pt);
        hiddenList.add(field);

        // current bile acid resin
        field = new FieldItem(2,
                21,
                STRID_CURRENT_RESIN[LANG],
                "",
                0, pt);
        hiddenList.add(field);

        // current niacin
        field = new FieldItem(2,
                22,
                STRID_CURRENT_NIACIN[LANG],
                "",
                0, pt);
        hiddenList.add(field);

        // fasting plasma LDL
        field = new FieldItem(1,
                46,
                STRID_KNOWN_LDL[LANG] + " (" + STRID_MMOL[LANG] + ")",
                "",
                0, pt);
        // Fasting LDL (46) is revealed together with the drug rows, in the sixth slot below the
        // treatment toggle.
        hiddenList.add(field);

        // toggle calculated fasting plasma LDL when HDL-C, Chol-C and TG are known
        field = new FieldItem(1,
                65,
                STRID_CALC_LDL[LANG],
                szNo[LANG],
                0, pt);
        // The calculated-LDL toggle (65) is always shown. Turning it on swaps the single LDL row
        // 66 for rows 43, 44 and 45, which wait hidden below.
        dataList.add(field);

        // current LDL
        field = new FieldItem(2,
                66,
                STRID_FH_CURRENT_LDL[LANG] + " (" + STRID_MMOL[LANG] + ")",
                "",
                0, pt);
        dataList.add(field);

        // Cholesterol
        field = new FieldItem(2,
                43,
                STRID_CHOL[LANG] + " (" + STRID_MMOL[LANG] + ")",
                "",
                0, pt);
        // Cholesterol, HDL and triglyceride rows are shown only in calculated-LDL mode, and
        // processCalc requires all three there.
        hiddenList.add(field);

        // HDL-C
        field = new FieldItem(2,
                44,
                STRID_HDL[LANG] + " (" + STRID_MMOL[LANG] + ")",
                "",
                0, pt);
        hiddenList.add(field);

        // Triglycerides
        field = new FieldItem(2,
                45,
                STRID_TG[LANG] + " (" + STRID_MMOL[LANG] + ")",
                "",
                0, pt);
        hiddenList.add(field);

        // Lp(a) known
        field = new FieldItem(1,
                53,
                STRID_LPA_KNOWN[LANG],
                "",
                0, pt);
        dataList.add(field);

        // family history heading
        field = new FieldItem(0,
                0,
                STRID_FAMHX[LANG],
                "",
                0, null);
        dataList.add(field);

        // first degree relatives with premature CVD
        field = new FieldItem(1,
                24,
                STRID_FAMHXCVD[LANG],
                szUnknown[LANG],
                0, pt);
        // Starts as the unknown label rather than No, and opens a choice screen instead of
        // toggling.
        dataList.add(field);

        // first degree relatives with dyslipidemia
        field = new FieldItem(1,
                25,
                STRID_HX_FAMDYSLIPID[LANG],
                szNo[LANG],
                0, pt);
        // The dyslipidemia toggle (25) reveals rows 26 to 34 directly beneath it while
        // pt.fam_lipid is true.
        dataList.add(field);

        // first degree relatives with dna
        field = new FieldItem(1,
                26,
                STRID_RELATIVE_FHDNA[LANG],
                szNo[LANG],
                0, pt);
        hiddenList.add(field);

        // first degree relatives with tx
        field = new FieldItem(1,
                27,
                STRID_RELATIVE_TENDON_XAN[LANG],
                szNo[LANG],
                0, pt);
        hiddenList.add(field);

        // second degree relatives with tx
        field = new FieldItem(1,
                28,
                STRID_2RELATIVE_TENDON_XAN[LANG],
                szNo[LANG],
                0, pt);
        hiddenList.add(field);

        // relative with arcus
        field = new FieldItem(1,
                29,
                STRID_RELATIVE_ARCUS[LANG],
                szNo[LANG],
                0, pt);
        hiddenList.add(field);

        // first degree relatives with LDL-C above 95th centile
        field = new FieldItem(1,
                30,
                STRID_RELATIVE_95_LDL[LANG],
                szNo[LANG],
                0, pt);
        hiddenList.add(field);

        // young relatives with LDL-C above 95th centile for age
        field = new FieldItem(1,
                31,
                STRID_18YO_RELATIVE_95_LDL[LANG],
                szNo[LANG],
                0, pt);
        hiddenList.add(field);

        // relatives with high cholesterol
        field = new FieldItem(1,
                32,
                STRID_RELATIVE_CHOL[LANG],
                szNo[LANG],
                0, pt);
        hiddenList.add(field);

        // relatives with high cholesterol at a young age
        field = new FieldItem(1,
                33,
                STRID_RELATIVE_16CHOL[LANG],
                szNo[LANG],
                0, pt);
        hiddenList.add(field);

        // relatives with elevated Lp(a)
        field = new FieldItem(1,
                34,
                STRID_RELATIVE_LPA[LANG],
                szNo[LANG],
                0, pt);
        hiddenList.add(field);

        // blank space between check boxes and button
        field = new FieldItem(0,
                0,
                "",
                "",
                0, null);
        dataList.add(field);

        // button
        field = new FieldItem(3,
                9999,
                STRID_CALC[LANG],
                "",
                0, null);
        // The button row uses id 9999, which processButtonClick checks before running processCalc.
        dataList.add(field);

        // blank space after button
        field = new FieldItem(0,
                0,
                "",
                "",
                0, null);
        // With nothing revealed, dataList holds 20 rows: the treatment toggle sits at index 10 and
        // the dyslipidemia toggle at index 16. These are the starting points for the insert
        // positions used in processClick.
        dataList.add(field);

        // notify data change
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Linear search for the first row with varID. It returns that index, or -1 when the loop runs
     * off the end. Example: in the initial dataList, id 15 gives 10 and id 18 gives -1. Callers
     * use -1 to tell whether a conditional row is currently shown.
     */
    private int getFieldPos(List<FieldItem> dL, int varID) {
        int pos;

        for (pos=0; pos<dL.size(); pos++)
            if (dL.get(pos).getVarId() == varID)
                break;

        if (pos == dL.size())
            pos = -1;
        return pos;
    }

    /**
     * Moves a hidden row into dataList at posToBeAdded, shifting later rows down. The row must
     * currently be in hiddenList, or get(-1) fails. The row is read before it leaves hiddenList,
     * and the caller is left to notify the adapter.
     */
    private void addField(int varID, int posToBeAdded) {
        int pos;
        FieldItem field;

        pos = getFieldPos(hiddenList, varID);
        field = hiddenList.get(pos);
        dataList.add(posToBeAdded, field);
        hiddenList.remove(pos);
    }

    /**
     * Moves a shown row to the end of hiddenList; the row must be in dataList. Values are not
     * cleared here, so callers run resetField first when the hidden answer should no longer count.
     */
    private void removeField(int varID) {
        int pos;
        FieldItem field;

        pos = getFieldPos(dataList, varID);
        field = dataList.get(pos);
        hiddenList.add(field);
        dataList.remove(pos);
    }

    /**
     * Clears the Patient field behind a shown row and resets its text. Value rows go back to 0 or
     * false with the blank label. Yes/no rows show the false state through setValueYesNo. For an
     * id without a case, only the lookup runs. Because the lookup searches dataList, the row must
     * still be on screen.
     */
    private void resetField(int varID) {
        int pos;
        FieldItem field;

        pos = getFieldPos(dataList, varID);
        field = dataList.get(pos);

        switch(varID) {
            case 17:
                pt.statin_type = 0;
                field.setValue(STRID_BLANK[LANG]);
                break;
            case 18:
                pt.statin_dose = 0;
                field.setValue(STRID_BLANK[LANG]);
                break;
            case 19:
                pt.ezetimibe = false;
                field.setValue(STRID_BLANK[LANG]);
                break;
            case 20:
                pt.pcsk9 = 0;
                field.setValue(STRID_BLANK[LANG]);
                break;
            case 21:
                pt.resin = false;
                field.setValue(STRID_BLANK[LANG]);
                break;
            case 22:
                pt.niacin = 0;
                field.setValue(STRID_BLANK[LANG]);
                break;
            case 26:
                pt.fh_fhx_fhDNA = false;
                field.setValueYesNo(pt.fh_fhx_fhDNA);
                break;
            case 27:
                pt.fh_fhx_tendon = false;
                field.setValueYesNo(pt.fh_fhx_tendon);
                break;
            case 28:
                pt.fh_fhx2_tendon = false;
                field.setValueYesNo(pt.fh_fhx2_tendon);
                break;
            case 29:
                pt.fh_fhx_arcus = false;
                field.setValueYesNo(pt.fh_fhx_arcus);
                break;
            case 30:
                pt.fh_fhx_LDL = false;
                field.setValueYesNo(pt.fh_fhx_LDL);
                break;
            case 31:
                pt.fh_fhx_18LDL = false;
                field.setValueYesNo(pt.fh_fhx_18LDL);
                break;
            case 32:
                pt.fh_fhx_CHOL = false;
                field.setValueYesNo(pt.fh_fhx_CHOL);
                break;
            case 33:
                pt.fh_fhx_16CHOL = false;
                field.setValueYesNo(pt.fh_fhx_16CHOL);
                break;
            case 34:
                pt.fh_fhx_Lpa = false;
                field.setValueYesNo(pt.fh_fhx_Lpa);
                break;
            case 43:
                pt.chol = 0;
                field.setValue(STRID_BLANK[LANG]);
                break;
            case 44:
                pt.hdl = 0;
                field.setValue(STRID_BLANK[LANG]);
                break;
            case 45:
                pt.tg = 0;
                field.setValue(STRID_BLANK[LANG]);
                break;
            case 46:
                pt.ldl_bl = 0;
                field.setValue(STRID_BLANK[LANG]);
                break;
            case 66:
                pt.ldl = 0;
                field.setValue(STRID_BLANK[LANG]);
                break;
        }
    }

    /**
     * Every startActivityForResult call made here tags the intent with its request code as
     * EXTRA_VARIABLE_ID, so the input screen receives the variable it edits. Request codes equal
     * the row id, except 67 for on-treatment LDL.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        intent.putExtra("EXTRA_VARIABLE_ID", requestCode);
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * Common launch for free-entry screens. It sends the row's dataList position and current
     * display text, and uses the row id as the request code. The caller puts EXTRA_VARIABLE_VALUE
     * on the intent first.
     */
    private void loadInputDisplay(Intent screen, int pos) {
        FieldItem field = dataList.get(pos);
        screen.putExtra("EXTRA_VARIABLE_POSITION", pos);
        screen.putExtra("EXTRA_VARIABLE_DISPLAY", field.getValue());
        startActivityForResult(screen, field.getVarId());
    }

    /**
     * Lp(a) launch. The regex removes the first space and everything after it, so a row showing
     * the number followed by the unit label sends only the number. The whole Patient is also sent,
     * so the screen can read the unit and return it.
     */
    private void loadInputDisplayExt(Intent screen, int pos) {
        FieldItem field = dataList.get(pos);
        screen.putExtra("EXTRA_VARIABLE_POSITION", pos);
        screen.putExtra("EXTRA_VARIABLE_DISPLAY", field.getValue().replaceAll(" .+$", ""));
        screen.putExtra("EXTRA_VARIABLE_PATIENT", pt);
        startActivityForResult(screen, field.getVarId());
    }

    /**
     * Handles a tap on an input row by its variable id. Yes/no rows flip a Patient flag and
     * redraw. Toggles that control other rows insert or remove them. Other handled ids launch an
     * input screen, whose result arrives in onActivityResult. Ids without a case do nothing.
     * alertMissingField also calls this to open a missing field.
     */
    private void processClick(View v, int pos) {
        boolean bNotify = true;
        Intent screen;
        FieldItem field = dataList.get(pos);
        int id, posRef;

        id = field.getVarId();
        switch(id) {
            case 1: // gender
                // A gender value other than 0 or 1 is left unchanged, and so is the row text.
                if (pt.gender == 0) {
                    pt.gender = 1;
                    field.setValue(szFemale[LANG]);
                }
                else if (pt.gender == 1) {
                    pt.gender = 0;
                    field.setValue(szMale[LANG]);
                }
                break;
            case 2:
                // get intent to open next activity
                screen = new Intent(v.getContext(), NumberInput.class);
                screen.putExtra("EXTRA_VARIABLE_VALUE", pt.age);
                loadInputDisplay(screen, pos);
                break;
            case 4: // atherosclerosis diagnosed from CAD history
                // get intent to open next activity
                screen = new Intent(v.getContext(), AtheroInput.class);
                screen.putExtra("EXTRA_VARIABLE_VALUE", pt.cad_athero);
                screen.putExtra("EXTRA_VARIABLE_POSITION", pos);
                startActivityForResult(screen, 4);
                break;

            case 5: // atherosclerosis diagnosed other than from CAD history
                // get intent to open next activity
                screen = new Intent(v.getContext(), AtheroInput.class);
                screen.putExtra("EXTRA_VARIABLE_VALUE", pt.noncad_athero);
                screen.putExtra("EXTRA_VARIABLE_POSITION", pos);
                startActivityForResult(screen, 5);
                break;
            case 15:    // toggle current TX LDL
                // Turning treatment on inserts the five drug rows and fasting LDL in a fixed
                // order, each taking the next slot. With the toggle at index 10, they land at 11
                // to 16. The dose row is not added here; it appears only after a statin is chosen.
                pt.ldl_tx = !pt.ldl_tx;
                field.setValueYesNo(pt.ldl_tx);

                if (pt.ldl_tx) {
                    posRef = getFieldPos(dataList, 15);
                    addField(17, posRef + 1);   // current statin
                    addField(19, posRef + 2);   // current ezetimibe
                    addField(20, posRef + 3);   // current pcsk9
                    addField(21, posRef + 4);   // current bile acid resin
                    addField(22, posRef + 5);   // current niacin
                    addField(46, posRef + 6);   // current LDL

                    // for current LDL, just change title
                    posRef = getFieldPos(dataList, 66);
                    if (posRef >= 0){
                        FieldItem fl = dataList.get(posRef);
                        fl.setTitle(STRID_CURRENT_TX_LDL[LANG] + " (" + STRID_MMOL[LANG] + ")");
                        mAdapter.notifyItemChanged(posRef);
                    }
                    else {
                        posRef = getFieldPos(hiddenList, 66);
                        if (posRef >= 0){
                            FieldItem fl = hiddenList.get(posRef);
                            fl.setTitle(STRID_CURRENT_TX_LDL[LANG] + " (" + STRID_MMOL[LANG] + ")");
                        }
                    }

                    // for calc LDL, just change title
                    posRef = getFieldPos(dataList, 65);
                    if (posRef >= 0){
                        FieldItem fl = dataList.get(posRef);
                        fl.setTitle(STRID_CALC_TX_LDL[LANG]);
                        mAdapter.notifyItemChanged(posRef);
                    }
                }
                else {
                    // All stored treatment answers are cleared before the rows are hidden, so
                    // processCalc no longer sees a drug or fasting LDL the user can't see. Every
                    // reset comes before any removal because resetField only searches dataList.
                    resetField(17);
                    resetField(19);
                    resetField(20);
                    resetField(21);
                    resetField(22);
                    resetField(46);
                    removeField(17);
                    removeField(19);
                    removeField(20);
                    removeField(21);
                    removeField(22);
                    removeField(46);

                    // check whether dose field still exists and remove it if so
                    posRef = getFieldPos(dataList, 18);
                    if (posRef >= 0) {
                        resetField(18);
                        removeField(18);
                    }

                    // for current LDL, just change title
                    posRef = getFieldPos(dataList, 66);
                    if (posRef >= 0){
                        FieldItem fl = dataList.get(posRef);
                        fl.setTitle(STRID_FH_CURRENT_LDL[LANG] + " (" + STRID_MMOL[LANG] + ")");
                        mAdapter.notifyItemChanged(posRef);
                    }
                    else {
                        posRef = getFieldPos(hiddenList, 66);
                        if (posRef >= 0) {
                            FieldItem fl = hiddenList.get(posRef);
                            fl.setTitle(STRID_FH_CURRENT_LDL[LANG] + " (" + STRID_MMOL[LANG] + ")");
                        }
                    }

                    // for calc LDL, just change title
                    posRef = getFieldPos(dataList, 65);
                    if (posRef >= 0){
                        FieldItem fl = dataList.get(posRef);
                        fl.setTitle(STRID_CALC_LDL[LANG]);
                        mAdapter.notifyItemChanged(posRef);
                    }
                }
                // The row count changed, so the whole list is refreshed rather than a single row.
                mAdapter.notifyDataSetChanged();
                break;
            case 17:    // current statin
                // get intent to open next activity
                screen = new Intent(v.getContext(), StatinInput.class);
                screen.putExtra("EXTRA_VARIABLE_VALUE", pt.statin_type);
                screen.putExtra("EXTRA_VARIABLE_POSITION", pos);
                startActivityForResult(screen, 17);
                break;
            case 18:    // statin dose intensity
                // get intent to open next activity
                screen = new Intent(v.getContext(), DoseInput.class);
                screen.putExtra("EXTRA_VARIABLE_VALUE", pt.statin_dose);
                screen.putExtra("EXTRA_VARIABLE_POSITION", pos);
                startActivityForResult(screen, 18);
                break;
            case 19:    // current ezetimibe
                // get intent to open next activity
                screen = new Intent(v.getContext(), EzeInput.class);
                // The boolean is sent as index 1 or 0 to match the picker indexes that
                // onActivityResult maps back to a flag.
                screen.putExtra("EXTRA_VARIABLE_VALUE", (pt.ezetimibe ? 1 : 0));
                screen.putExtra("EXTRA_VARIABLE_POSITION", pos);
                startActivityForResult(screen, 19);
                break;
            case 20:    // current pcsk9
                // get intent to open next activity
                screen = new Intent(v.getContext(), PCSK9Input.class);
                screen.putExtra("EXTRA_VARIABLE_VALUE", pt.pcsk9);
                screen.putExtra("EXTRA_VARIABLE_POSITION", pos);
                startActivityForResult(screen, 20);
                break;
            case 21:    // current bile acid resin
                // get intent to open next activity
                screen = new Intent(v.getContext(), ResinInput.class);
                screen.putExtra("EXTRA_VARIABLE_VALUE", (pt.resin ? 1 : 0));
                screen.putExtra("EXTRA_VARIABLE_POSITION", pos);
                startActivityForResult(screen, 21);
                break;
            case 22:    // current niacin
                // get intent to open next activity
                screen = new Intent(v.getContext(), NiacinInput.class);
                screen.putExtra("EXTRA_VARIABLE_VALUE", pt.niacin);
                screen.putExtra("EXTRA_VARIABLE_POSITION", pos);
                startActivityForResult(screen, 22);
                break;

            case 23: // FH genetic mutation
                // XOR with true flips the flag; the same idiom is used for every yes/no row below.
                pt.fh_DNA ^= true;
                field.setValueYesNo(pt.fh_DNA);
                break;

            case 24:    // first degree relatives having premature CAD
                // get intent to open next activity
                screen = new Intent(v.getContext(), FamHxPremCVDInput.class);
                screen.putExtra("EXTRA_VARIABLE_VALUE", pt.fhx_premcvd);
                screen.putExtra("EXTRA_VARIABLE_POSITION", pos);
                startActivityForResult(screen, 24);
                break;
            case 25:
                pt.fam_lipid ^= true;
                field.setValueYesNo(pt.fam_lipid);
                // Rows 26 to 34 go in one per slot beneath the toggle; with the toggle at 16, they
                // fill 17 to 25. The toggle's index is looked up rather than fixed because open
                // treatment rows push it lower.
                if (pt.fam_lipid) { // add relative dyslipedemia notifications & checkboxes
                    posRef = getFieldPos(dataList, 25);
                    addField(26, posRef + 1); // relative carries mutation
                    addField(27, posRef + 2); // relative has TX
                    addField(28, posRef + 3); // 2nd degree relative has TX
                    addField(29, posRef + 4); // relative has arcus
                    addField(30, posRef + 5); // first degree relative has LDL-C above 95th centile
                    addField(31, posRef + 6); // young relative has LDL-C above 95th centile for age
                    addField(32, posRef + 7); // relative has high cholesterol
                    addField(33, posRef + 8); // relative has high cholesterol at a young age
                    addField(34, posRef + 9); // relative has elevated Lp(a)
                } else { // remove relative dyslipidemia notifications & checkboxes
                    // Unchecking resets all nine relative flags to false before any of the rows is
                    // hidden.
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
                mAdapter.notifyDataSetChanged();
                break;
            case 26: // 1st degree relative has DNA
                pt.fh_fhx_fhDNA ^= true;
                field.setValueYesNo(pt.fh_fhx_fhDNA);
                break;
            case 27: // 1st degree relative has TX
                pt.fh_fhx_tendon ^= true;
                field.setValueYesNo(pt.fh_fhx_tendon);
                break;
            case 28: // 2nd degree relative has TX
                pt.fh_fhx2_tendon ^= true;
                field.setValueYesNo(pt.fh_fhx2_tendon);
                break;
            case 29: // relative has arcus
                pt.fh_fhx_arcus ^= true;
                field.setValueYesNo(pt.fh_fhx_arcus);
                break;
            case 30: // 1st degree relative LDL-C above 95th centile
                pt.fh_fhx_LDL ^= true;
                field.setValueYesNo(pt.fh_fhx_LDL);
                break;
            case 31: // relative has LDL above 95th centile for age
                pt.fh_fhx_18LDL ^= true;
                field.setValueYesNo(pt.fh_fhx_18LDL);
                break;
            case 32: // relative has high cholesterol
                pt.fh_fhx_CHOL ^= true;
                field.setValueYesNo(pt.fh_fhx_CHOL);
                break;
            case 33: // relative has high cholesterol at a young age
                pt.fh_fhx_16CHOL ^= true;
                field.setValueYesNo(pt.fh_fhx_16CHOL);
                break;
            case 34: // relative has elevated Lp(a)
                pt.fh_fhx_Lpa ^= true;
                field.setValueYesNo(pt.fh_fhx_Lpa);
                break;

            case 40: // tendon xanthomata
                pt.tendon ^= true;
                field.setValueYesNo(pt.tendon);
                break;

            case 41: // corneal arcus
                pt.arcus ^= true;
                field.setValueYesNo(pt.arcus);
                break;

            case 42: // cardiovascular bruits
                pt.bruits ^= true;
                field.setValueYesNo(pt.bruits);
                break;

            case 43:    // Cholesterol
                // get intent to open next activity
                screen = new Intent(v.getContext(), DecimalInput.class);
                screen.putExtra("EXTRA_VARIABLE_VALUE", pt.chol);
                loadInputDisplay(screen, pos);
                break;

            case 44:    // HDL
                // get intent to open next activity
                screen = new Intent(v.getContext(), DecimalInput.class);
                screen.putExtra("EXTRA_VARIABLE_VALUE", pt.hdl);
                loadInputDisplay(screen, pos);
                break;

            case 45:    // Triglycerides
                // get intent to open next activity
                screen = new Intent(v.getContext(), DecimalInput.class);
                screen.putExtra("EXTRA_VARIABLE_VALUE", pt.tg);
                loadInputDisplay(screen, pos);
                break;

            case 46:    // fasting plasma LDL
                // get intent to open next activity
                screen = new Intent(v.getContext(), DecimalInput.class);
                screen.putExtra("EXTRA_VARIABLE_VALUE", pt.ldl_bl);
                loadInputDisplay(screen, pos);
                break;

            case 53:    // Lp(a)
                // get intent to open next activity
                screen = new Intent(v.getContext(), LpaInput.class);
                screen.putExtra("EXTRA_VARIABLE_VALUE", pt.lpa);
                loadInputDisplayExt(screen, pos);   // *ext* means passing Patient object
                break;

            case 65:  // calc current LDL
                // posRef is taken once, and every insert and removal happens below row 65, so the
                // index stays valid throughout. Turning the mode on clears the direct LDL, hides
                // row 66 and fills the three slots below with cholesterol, HDL and triglycerides.
                // Turning it off clears and hides those three and puts row 66 back directly below.
                pt.mode_calc_ldl ^= true;
                field.setValueYesNo(pt.mode_calc_ldl);
                posRef = getFieldPos(dataList, 65);
                if (pt.mode_calc_ldl) {
                    resetField(66);
                    removeField(66);
                    addField(43, posRef +1);
                    addField(44, posRef +2);
                    addField(45, posRef +3);
                }
                else {
                    resetField(43);
                    resetField(44);
                    resetField(45);
                    removeField(43);
                    removeField(44);
                    removeField(45);
                    addField(66, posRef +1);
                }
                mAdapter.notifyDataSetChanged();
                break;
            // The extras are set by hand instead of through loadInputDisplay, because that helper
            // always uses the row id as the request code. Here 67 marks a reading taken on
            // treatment.
            case 66:    // Current LDL; request code depends on whether user is on TX
                // get intent to open next activity
                screen = new Intent(v.getContext(), DecimalInput.class);
                screen.putExtra("EXTRA_VARIABLE_VALUE", pt.ldl);
                screen.putExtra("EXTRA_VARIABLE_POSITION", pos);
                screen.putExtra("EXTRA_VARIABLE_DISPLAY", field.getValue());
                if (pt.ldl_tx)
                    startActivityForResult(screen, 67);
                else
                    startActivityForResult(screen, 66);
                break;

            default:
                bNotify = false;
                break;
        }

        // Redraws the tapped row. This also runs after a screen launch, and after structural
        // changes that already refreshed the whole list.
        if (bNotify)
            mAdapter.notifyItemChanged(pos);
    }


    // handle the calculate button
    private void processButtonClick(View view, int pos){
        // Only the row with id 9999 triggers the calculation.
        if (dataList.get(pos).getVarId() == 9999)
            processCalc(view);
    }

    /**
     * Checks required answers in a fixed order, stops at the first missing one and alerts on its
     * row. Numbers count as missing when 0. Calculated mode needs cholesterol, HDL and
     * triglycerides; otherwise current or fasting LDL must be non-zero. On treatment, at least one
     * drug must be chosen, and a chosen statin needs a dose. Example: age 45, calculated mode,
     * chol 5.2 and hdl 0 alert on row 44.
     */
    private void processCalc(View v) {
        if (pt.age == 0)
            alertMissingField(v, 2 /* varId */);
        else if (pt.mode_calc_ldl && pt.chol == 0)
            alertMissingField(v, 43 /* varId */);
        else if (pt.mode_calc_ldl && pt.hdl == 0)
            alertMissingField(v, 44 /* varId */);
        else if (pt.mode_calc_ldl && pt.tg == 0)
            alertMissingField(v, 45 /* varId */);
        // either direct or indirect LDL must be given
        else if (!pt.mode_calc_ldl && pt.ldl == 0 && pt.ldl_bl == 0)
            alertMissingField(v, 66 /* varId */);
        else if (pt.ldl_tx && pt.statin_type == 0 && !pt.ezetimibe && !pt.resin && pt.niacin == 0 && pt.pcsk9 == 0)
            alertMissingField(v, 17 /* varId */);
        else if (pt.statin_type > 0 && pt.statin_dose == 0)
            alertMissingField(v, 18 /* varId */);
        else { // all inquiries are filled so go to results
            // pass all inputs
            Intent screen = new Intent(v.getContext(), FHResult.class);
            // The full Patient is the only data handed to FHResult.
            screen.putExtra("EXTRA_VARIABLE_PATIENT", pt);

            startActivity(screen);
        }
    }

    /**
     * Shows a dialog that can't be dismissed by cancel and scrolls the list to the missing row.
     * Pressing OK runs processClick on that row; for every id processCalc sends, this opens the
     * row's input screen.
     */
    private void alertMissingField(View v, int varId) {
        // find position of the missing field
        int posRef;

        posRef = getFieldPos(dataList, varId);

        AlertDialog.Builder alert;
        // Uses the Material alert theme on API 21 and later, and the builder's default theme on
        // older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            alert = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
        else
            alert = new AlertDialog.Builder(this);

        alert.setCancelable(false);
        alert.setTitle(STRID_REQUIREDFIELD[LANG])
                .setMessage(STRID_MISSINGDATA[LANG])
                .setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        processClick(v, posRef);
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();

        // scroll to missing field
        recyclerView.smoothScrollToPosition(posRef);
    }
}
