/*
 * Screen that collects an LDL value and a set of current treatments into one Patient object, then
 * opens ImputedLDLCalcResult with that Patient once the inputs pass checks. Rows live in dataList,
 * which backs the FieldAdapter, while hiddenList holds rows kept out of view; the dose row (id 18)
 * moves between the two lists depending on whether a statin is chosen. Tapping a row starts an
 * input activity whose request code is the row's id, and onActivityResult writes the returned
 * value into both the Patient and the row's display text. Tapping the calculate row checks the
 * inputs in a fixed order and, on a gap, shows a dialog that scrolls to and reopens the missing
 * field.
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
 * Activity class for the imputed LDL calculator; depends on FieldAdapter class
 */
public class ImputedLDLCalcActivity extends AppCompatActivity
{
    //List and Recycler View
    private List<FieldItem> dataList = new ArrayList<>();
    private List<FieldItem> hiddenList = new ArrayList<>();   //stores elements that are occasionally removed from dataList
    /**
     * Adapter over dataList; every change to dataList must be followed by a notify call on this
     * adapter so the visible rows match the list.
     */
    private FieldAdapter mAdapter;
    private RecyclerView recyclerView;
    private RecyclerView.OnScrollListener mOnScrollChangeListener;

    //Patient
    private Patient pt = new Patient();

    //Methods
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        //Layout
        setContentView(R.layout.activity_imputedldlcalc);

        //Title Outputs
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // CardioRisk string tables are indexed by CardioRisk.LANG, the same pattern used for every
        // label and value string on this screen.
        setTitle( CardioRisk.STRID_TITLE_IMPUTEDLDL[CardioRisk.LANG]);

        //Recycler View
        recyclerView = findViewById(R.id.imputedldlcalc_view);
        // The adapter is bound to dataList while the list is still empty; prepareListData fills it
        // at the end of onCreate.
        mAdapter = new FieldAdapter(dataList);

        recyclerView.setHasFixedSize(true);   // improve performance since changes in content do not change layout
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new DividerFieldDecoration(this, 1));  //separates items
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);

        // Clicks are dispatched by row type: types 1 and 2 are input rows, type 3 is a button row,
        // and any other type (header, separator) does nothing.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recyclerView, new RecyclerTouchListener.ClickListener()
        {
            @Override
            public void onClick(final View view, final int position)
            {
                // position is an index into the current dataList, so it already accounts for
                // whether the dose row is shown.
                FieldItem tmp = dataList.get(position);

                if (tmp.getType() == 1 || tmp.getType() == 2)
                    processClick(view, position);
                else if (tmp.getType()==3)
                    processButtonClick(view, position);
            }

            @Override
            public void onLongClick(View view, int position) {}
        }));

        // Runs after the adapter is attached, and ends with notifyDataSetChanged so the rows
        // appear.
        prepareListData();
    }

    //Title Option Menu
    @Override
    public boolean onOptionsItemSelected (MenuItem item)
    {
        switch (item.getItemId() ) {
            case android.R.id.home:
                // Up navigation always targets MenuActivity, whatever screen actually launched
                // this one.
                Intent upIntent = new Intent(ImputedLDLCalcActivity.this, MenuActivity.class);
                // When this screen runs in another app's task, a new back stack with
                // MenuActivity's parents is built and this activity is finished; otherwise the
                // existing stack is unwound up to MenuActivity.
                if (NavUtils.shouldUpRecreateTask(this, upIntent))
                {
                    TaskStackBuilder.create(this).addNextIntentWithParentStack(upIntent).startActivities();
                    ImputedLDLCalcActivity.this.finish();
                }
                else
                    NavUtils.navigateUpTo(this, upIntent);

                // Returning true marks the home press as handled so the superclass does not act on
                // it too.
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Applies a decimal result from DecimalInput to the row named by EXTRA_VARIABLE_POSITION and
     * returns the number to store in the Patient. dec sets the decimal places, e.g. 3.456 with dec
     * 2 formats to "3.46".
     */
    private double updateDecimalDisplay(Intent data, int dec)
    {
        double jNewValue = data.getDoubleExtra("EXTRA_VARIABLE_VALUE", -1.00d);
        boolean clearField = data.getBooleanExtra("EXTRA_VARIABLE_CLEAR",false);

        // A clear request forces the value to 0; the row is then blanked below rather than showing
        // "0.00".
        if (clearField)
            jNewValue = 0;

        String sFormat = "%." + dec + "f";
        String sNewValue = String.format(sFormat,jNewValue);
        int jPosition = data.getIntExtra("EXTRA_VARIABLE_POSITION", -1);

        // With no position extra (-1), no row is touched, but a value is still returned.
        if (jPosition >= 0)
        {
            FieldItem tmpItem = dataList.get(jPosition);

            if (!clearField)
                tmpItem.setValue(NumberValidate.stringValue(sNewValue));
            else
                tmpItem.setValue(null);

            mAdapter.notifyItemChanged(jPosition);
        }

        // The result is taken from the formatted string, not from the raw extra, so the stored
        // value carries the same rounding as the display.
        return NumberValidate.doubleValue(sNewValue);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Cancelled or failed inputs leave both the Patient and the rows unchanged.
        if (resultCode == RESULT_OK)
        {
            int jNewValue, jPosition;

            // Each case matches a row id, because every input activity is started with its row's
            // id as request code.
            switch (requestCode) {
                case 51:
                    pt.ldl_rx = updateDecimalDisplay(data, 2);
                    break;

                case 17:
                    jNewValue = data.getIntExtra("EXTRA_VARIABLE_VALUE", -1);

                    // A negative value (the default when the extra is absent) is ignored, so the
                    // Patient keeps its previous setting.
                    if (jNewValue >= 0) {
                        pt.statin_type = jNewValue;

                        jPosition = data.getIntExtra("EXTRA_VARIABLE_POSITION", -1);

                        if (jPosition >= 0) {
                            FieldItem tmpItem = dataList.get(jPosition);
                            // jNewValue selects the row of StatinArray and LANG the column; the
                            // same index-to-label scheme is used for the dose, ezetimibe, PCSK9,
                            // resin and niacin arrays below.
                            tmpItem.setValue(CardioRisk.StatinArray[jNewValue][CardioRisk.LANG]);
                            mAdapter.notifyItemChanged(jPosition);
                        }

                        // -1 means the dose row is currently hidden.
                        int jHide = getFieldPos(dataList, 18);

                        // Any statin choice above 0 needs a dose, so the dose row is shown;
                        // choosing 0 hides it again.
                        if (jNewValue > 0)
                        {
                            if (jHide < 0) {
                                // Example: with the starting layout the statin row is at index 2,
                                // so the dose row goes in at index 3 and ezetimibe, PCSK9 and the
                                // rest each shift down by one. A full refresh is used because
                                // every later position changes.
                                addField(18, getFieldPos(dataList, 17) + 1);  //show the dose field right below the statin field
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                        else
                        {
                            if (jHide >= 0)
                            {
                                // resetField must run before removeField: it looks the row up in
                                // dataList, so after removal the lookup would return -1 and
                                // dataList.get(-1) would throw. Resetting also zeroes statin_dose
                                // so an old dose does not survive after the statin is cleared.
                                resetField(18);
                                removeField(18);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    break;

                case 18:
                    jNewValue = data.getIntExtra("EXTRA_VARIABLE_VALUE", -1);

                    if (jNewValue >= 0) {
                        pt.statin_dose = jNewValue;

                        jPosition = data.getIntExtra("EXTRA_VARIABLE_POSITION", -1);

                        if (jPosition >= 0) {
                            FieldItem tmpItem = dataList.get(jPosition);
                            tmpItem.setValue(CardioRisk.DoseArray[jNewValue][CardioRisk.LANG]);
                            mAdapter.notifyItemChanged(jPosition);
                        }
                    }
                    break;

                case 19:
                    jNewValue = data.getIntExtra("EXTRA_VARIABLE_VALUE", -1);

                    if (jNewValue >= 0) {
                        // Ezetimibe is stored as a boolean: 0 gives false and any positive choice
                        // gives true, while the original index still picks the label.
                        if (jNewValue > 0) {
                            pt.ezetimibe = true;
                        } else {
                            pt.ezetimibe = false;
                        }

                        jPosition = data.getIntExtra("EXTRA_VARIABLE_POSITION", -1);

                        if (jPosition >= 0) {
                            FieldItem tmpItem = dataList.get(jPosition);
                            tmpItem.setValue(CardioRisk.EzeArray[jNewValue][CardioRisk.LANG]);
                            mAdapter.notifyItemChanged(jPosition);
                        }
                    }
                    break;

                case 20:
                    jNewValue = data.getIntExtra("EXTRA_VARIABLE_VALUE", -1);

                    if (jNewValue >= 0) {
                        // PCSK9 keeps the chosen index itself as an int, unlike ezetimibe and
                        // resin.
                        pt.pcsk9 = jNewValue;

                        jPosition = data.getIntExtra("EXTRA_VARIABLE_POSITION", -1);

                        if (jPosition >= 0) {
                            FieldItem tmpItem = dataList.get(jPosition);
                            tmpItem.setValue(CardioRisk.PCSK9Array[jNewValue][CardioRisk.LANG]);
                            mAdapter.notifyItemChanged(jPosition);
                        }
                    }
                    break;

                case 21:
                    jNewValue = data.getIntExtra("EXTRA_VARIABLE_VALUE", -1);

                    if (jNewValue >= 0) {
                        // Same boolean mapping as ezetimibe: 0 is false, anything above 0 is true.
                        if (jNewValue > 0) {
                            pt.resin = true;
                        } else {
                            pt.resin = false;
                        }

                        jPosition = data.getIntExtra("EXTRA_VARIABLE_POSITION", -1);

                        if (jPosition >= 0) {
                            FieldItem tmpItem = dataList.get(jPosition);
                            tmpItem.setValue(CardioRisk.ResinArray[jNewValue][CardioRisk.LANG]);
                            mAdapter.notifyItemChanged(jPosition);
                        }
                    }
                    break;

                case 22:
                    jNewValue = data.getIntExtra("EXTRA_VARIABLE_VALUE", -1);

                    if (jNewValue >= 0) {
                        // Niacin keeps the chosen index as an int; processCalc reads any value
                        // above 0 as niacin use.
                        pt.niacin = jNewValue;

                        jPosition = data.getIntExtra("EXTRA_VARIABLE_POSITION", -1);

                        if (jPosition >= 0) {
                            FieldItem tmpItem = dataList.get(jPosition);
                            tmpItem.setValue(CardioRisk.NiacinArray[jNewValue][CardioRisk.LANG]);
                            mAdapter.notifyItemChanged(jPosition);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Prepares initial data to be populated in the Recycler View
     */
    private void prepareListData()
    {
        // Builds the starting layout: header, the LDL row (51), statin (17), ezetimibe (19), PCSK9
        // (20), resin (21), niacin (22), a separator, the calculate button (9999) and a trailing
        // separator. The dose row (18) and the 9998 filler start in hiddenList.
        FieldItem tmp;

        //Mandatory
        tmp = new FieldItem(5, 0, CardioRisk.STRID_MANDATORY[CardioRisk.LANG], "", 0, null); dataList.add(tmp);

        // Input rows share the pt object and start with an empty display string.
        tmp = new FieldItem(2, 51, CardioRisk.STRID_LDL_RX[CardioRisk.LANG] + " (" + CardioRisk.STRID_MMOL[CardioRisk.LANG] + ")", "", 0, pt); dataList.add(tmp);
        tmp = new FieldItem(2, 17, CardioRisk.STRID_CURRENT_STATIN[CardioRisk.LANG], "", 0, pt); dataList.add(tmp);
        // The dose row is built alongside the others so it keeps its label and Patient link, but
        // it is placed in hiddenList until a statin is chosen.
        tmp = new FieldItem(2, 18, CardioRisk.STRID_DRUG_DOSE[CardioRisk.LANG], "", 0, pt); hiddenList.add(tmp);
        tmp = new FieldItem(2, 19, CardioRisk.STRID_CURRENT_EZE[CardioRisk.LANG], "", 0, pt); dataList.add(tmp);
        tmp = new FieldItem(2, 20, CardioRisk.STRID_CURRENT_PCSK9[CardioRisk.LANG], "", 0, pt); dataList.add(tmp);
        tmp = new FieldItem(2, 21, CardioRisk.STRID_CURRENT_RESIN[CardioRisk.LANG], "", 0, pt); dataList.add(tmp);
        tmp = new FieldItem(2, 22, CardioRisk.STRID_CURRENT_NIACIN[CardioRisk.LANG], "", 0, pt); dataList.add(tmp);

        //Separator
        tmp = new FieldItem(0, 0, "", "", 0, null); dataList.add(tmp);

        //Buttons
        tmp = new FieldItem(5, 9998, CardioRisk.STRID_MANDATORY[CardioRisk.LANG], "", 0, null); hiddenList.add(tmp);  //red asterisk, filler for hidden action bar

        // Type 3 sends clicks to processButtonClick, where id 9999 starts the calculation.
        tmp = new FieldItem(3, 9999, CardioRisk.STRID_CALC[CardioRisk.LANG], "", 0, null); dataList.add(tmp);  //calculate

        //Separator (to ensure calculate button is up and not hidden entirely by the action bar)
        tmp = new FieldItem(0, 0, "", "", 0, null); dataList.add(tmp);

        mAdapter.notifyDataSetChanged();
    }

    /**
     * Linear search that returns the index of the first item with the given id, or -1 if none
     * matches; with duplicate ids only the first counts.
     */
    private int getFieldPos(List<FieldItem> list, int fieldID)
    {
        int jPos = -1;

        for (int i = 0; i < list.size(); i++)
            if (list.get(i).getVarId() == fieldID)
            {
                jPos = i;
                break;
            }

        return jPos;
    }

    /**
     * Add a hidden field item to "dataList" at position "addPos", then remove it from "hiddenList"
     *
     * @param fieldID id of hidden item drawn from the "hiddenList"
     * @param addPos position in you wish to place the item in dataList
     */
    private void addField(int fieldID, int addPos)
    {
        // Precondition: the id must be in hiddenList, or jPos is -1 and hiddenList.get throws.
        // Removing it here keeps each row in only one of the two lists.
        int jPos = getFieldPos(hiddenList, fieldID);
        FieldItem f = hiddenList.get(jPos);

        // addPos may equal dataList.size(), which appends; the caller must notify the adapter
        // afterwards.
        dataList.add(addPos, f);
        hiddenList.remove(jPos);
    }

    /**
     * Remove field item from "dataList" then add it to "hiddenList"
     *
     * @param fieldID id of item to be removed from "dataList"
     */
    private void removeField(int fieldID)
    {
        // Precondition: the id must be in dataList; the caller checks this with getFieldPos before
        // calling.
        int jPos = getFieldPos(dataList, fieldID);
        FieldItem f = dataList.get(jPos);

        hiddenList.add(f);
        dataList.remove(jPos);
    }

    /**
     * Clears both the Patient value and the display text for a row still in dataList; only the
     * dose row (18) has a reset, and any other id only performs the lookup.
     */
    private void resetField(int fieldID)
    {
        int jPos = getFieldPos(dataList, fieldID);
        FieldItem f = dataList.get(jPos);

        switch (fieldID)
        {
            case 18:   //dose
                pt.statin_dose = 0;
                f.setValue(CardioRisk.STRID_BLANK[CardioRisk.LANG]);
                break;
        }
    }

    @Override
    public void startActivityForResult (Intent data, int requestCode)  //override function defined in the parent so we can send additional information with our intents
    {
        // Every launch from this activity, including those from processClick and loadInputDisplay,
        // tags the intent with its request code so the input screen knows which field it edits.
        data.putExtra("EXTRA_VARIABLE_ID", requestCode);
        super.startActivityForResult(data, requestCode);
    }

    /**
     * Sends the row's current display text and position, then launches with the row's id as
     * request code so the result lands in the matching case of onActivityResult.
     */
    private void loadInputDisplay(Intent data, int jPosition)
    {
        FieldItem oldItem = dataList.get(jPosition);

        //Send display String
        String sOldValue = oldItem.getValue();
        data.putExtra("EXTRA_VARIABLE_POSITION", jPosition);
        data.putExtra("EXTRA_VARIABLE_DISPLAY", sOldValue);

        // Goes through the overridden startActivityForResult, so EXTRA_VARIABLE_ID is added as
        // well.
        startActivityForResult(data, oldItem.getVarId());
    }

    private void processClick(View v, int i)
    {
        Intent data;
        FieldItem currItem = dataList.get(i);
        // Set to false only for ids with no input screen, so non-input rows are not redrawn.
        boolean refresh = true;

        switch (currItem.getVarId()) {
            case 51:
                // Only the LDL row goes through loadInputDisplay; the picker rows below put the
                // position in the intent directly and pass only the current numeric choice.
                data = new Intent(v.getContext(), DecimalInput.class);
                data.putExtra("EXTRA_VARIABLE_VALUE", pt.ldl_rx);
                loadInputDisplay(data, i);
                break;

            case 17:
                data = new Intent(v.getContext(), StatinInput.class);
                data.putExtra("EXTRA_VARIABLE_VALUE", pt.statin_type);
                data.putExtra("EXTRA_VARIABLE_POSITION", i);
                startActivityForResult(data,17);
                break;

            case 18:
                data = new Intent(v.getContext(), DoseInput.class);
                data.putExtra("EXTRA_VARIABLE_VALUE", pt.statin_dose);
                data.putExtra("EXTRA_VARIABLE_POSITION", i);
                startActivityForResult(data,18);
                break;

            case 19:
                data = new Intent(v.getContext(), EzeInput.class);
                // The boolean is sent as index 0 or 1, the same scheme onActivityResult maps back.
                if (pt.ezetimibe)
                    data.putExtra("EXTRA_VARIABLE_VALUE", 1);
                else
                    data.putExtra("EXTRA_VARIABLE_VALUE", 0);

                data.putExtra("EXTRA_VARIABLE_POSITION", i);
                startActivityForResult(data,19);
                break;

            case 20:
                data = new Intent(v.getContext(), PCSK9Input.class);
                data.putExtra("EXTRA_VARIABLE_VALUE", pt.pcsk9);
                data.putExtra("EXTRA_VARIABLE_POSITION", i);
                startActivityForResult(data,20);
                break;

            case 21:
                data = new Intent(v.getContext(), ResinInput.class);
                if (pt.resin)
                    data.putExtra("EXTRA_VARIABLE_VALUE", 1);
                else
                    data.putExtra("EXTRA_VARIABLE_VALUE", 0);

                data.putExtra("EXTRA_VARIABLE_POSITION", i);
                startActivityForResult(data,21);
                break;

            case 22:
                data = new Intent(v.getContext(), NiacinInput.class);
                data.putExtra("EXTRA_VARIABLE_VALUE", pt.niacin);
                data.putExtra("EXTRA_VARIABLE_POSITION", i);
                startActivityForResult(data,22);
                break;

            default:
                refresh = false;
        }

        if (refresh)
            mAdapter.notifyItemChanged(i);  // refresh after edits
    }

    private void processButtonClick (View v, int i)
    {
        FieldItem currItem = dataList.get(i);

        // Only the calculate button (9999) has an action; other button ids are ignored.
        switch (currItem.getVarId()) {
            case 9999:
                processCalc(v);
                break;
        }
    }

    private void processCalc(View v)
    {
        // Checks run in order and stop at the first gap: LDL first, then at least one treatment,
        // then a dose when a statin is chosen. An LDL of exactly 0, which is also what a cleared
        // field stores, counts as missing.
        if (this.pt.ldl_rx == 0)
            alertMissingField(v, 51);
        else if (this.pt.statin_type == 0 && !this.pt.ezetimibe && !this.pt.resin && this.pt.niacin == 0 && this.pt.pcsk9 == 0  && !this.pt.fibrate_tx)
            alertMissingField(v, 17);
        else if (this.pt.statin_type > 0 && this.pt.statin_dose == 0)
            alertMissingField(v, 18);
        else
        {
            // Both flags are cleared first because pt persists between calculations; without this,
            // a true value from an earlier run would remain after fibrate or niacin is removed.
            this.pt.tg_tx = false;
            this.pt.hdl_tx = false;

            if (this.pt.fibrate_tx || this.pt.niacin > 0)
            {
                this.pt.tg_tx = true;
                this.pt.hdl_tx = true;
            }

            Intent data = new Intent(v.getContext(), ImputedLDLCalcResult.class);
            // The whole Patient, including the derived tg_tx and hdl_tx flags, is passed as a
            // single extra.
            data.putExtra("EXTRA_VARIABLE_PATIENT", this.pt);

            startActivity(data);
        }
    }

    private void alertMissingField(View v, int fieldID)
    {
        // The row's position is looked up in the current dataList, so it stays correct whether or
        // not the dose row is shown.
        final int iPos = getFieldPos(dataList, fieldID);

        AlertDialog.Builder builder;
        // Material alert theme on Lollipop and later; older versions use the builder's default
        // theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
        else
            builder = new AlertDialog.Builder(this);

        // Not cancelable, so the dialog can only be closed with OK, and OK opens the missing
        // field's input screen through processClick.
        builder.setCancelable(false);

        builder.setTitle(CardioRisk.STRID_REQUIREDFIELD[CardioRisk.LANG])
                .setMessage(CardioRisk.STRID_MISSINGDATA[CardioRisk.LANG])
                .setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        processClick(v, iPos);
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();

        // The scroll starts as soon as the dialog is shown, bringing the missing row into view
        // behind it.
        recyclerView.smoothScrollToPosition(iPos);
    }

    @SuppressWarnings("unused")
    private void alertMissingTxField(View v, int fieldID)
    {
        final int iPos = getFieldPos(dataList, fieldID);

        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
        else
            builder = new AlertDialog.Builder(this);

        builder.setCancelable(false);

        builder.setTitle(CardioRisk.STRID_REQUIREDFIELD[CardioRisk.LANG])
                .setMessage(CardioRisk.STRID_MISSINGTX[CardioRisk.LANG])
                .setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        mAdapter.notifyDataSetChanged();
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();

        recyclerView.smoothScrollToPosition(iPos);
    }
}
