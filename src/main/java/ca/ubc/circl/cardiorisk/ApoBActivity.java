/*
 * Collects three lab values (apoB, total cholesterol and triglycerides) in a RecyclerView list of
 * FieldItem rows and stores them in one Patient. Tapping a numeric row opens DecimalInput, and
 * onActivityResult writes the returned, rounded value into both the row and the Patient. The
 * calculate button passes the Patient to ApoBResult once all three values are non-zero. Tapping
 * the lipid-treatment row swaps the inputs and calculate button out for a notice, a jump line and
 * a proceed button that opens DyslipidActivity. Rows move between a shown list and a hidden list
 * by varId, and each varId doubles as the request code for its input screen.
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

public class ApoBActivity extends AppCompatActivity
{
    /**
     * Rows the adapter shows. Positions in this list are the ones click handlers receive and input
     * intents carry back.
     */
    private List<FieldItem> dataList = new ArrayList<>();
    /**
     * Rows held off screen. addField and removeField move an item between this list and dataList,
     * so each of those rows sits in one list at a time.
     */
    private List<FieldItem> hiddenList = new ArrayList<>();
    private RecyclerView recyclerView;
    private FieldAdapter mAdapter;
    /**
     * Matches the yes/no text of the varId 149 row. It flips on each tap and decides which set of
     * rows is shown.
     */
    private boolean onLipidTx;
    /**
     * Holds the entered values. Zero means not entered, which processCalc checks.
     */
    private Patient pt;
    
    public ApoBActivity()
    {
        pt = new Patient();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apob);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(CardioRisk.STRID_TITLE_APOB[CardioRisk.LANG]);
    
        onLipidTx = false;

        recyclerView = findViewById(R.id.apob_view);
        // The adapter is given this same dataList, so changes to the list show only after one of
        // the notify calls.
        mAdapter = new FieldAdapter(dataList);
        recyclerView.setHasFixedSize(true);
    
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerFieldDecoration(this, 1));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);

        // The listener reads dataList at click time, so a position always refers to the layout as
        // it stands after any toggle.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recyclerView, new RecyclerTouchListener.ClickListener()
        {
            @Override
            public void onClick(View view, final int position)
            {
                FieldItem fieldItem = dataList.get(position);
            
                // Types 1 and 2 are selectable and numeric fields, type 3 is a button
                if(fieldItem.getType() == 1 ||
                        fieldItem.getType() == 2)
                {
                    processClick(view, position);
                }
                else if(fieldItem.getType() == 3)
                {
                    processButtonClick(view, position);
                }
            }
        
            @Override
            public void onLongClick(View view, int position) { }
        }));

        prepareListData();
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        switch (id)
        {
            case android.R.id.home:
                Intent upIntent = new Intent(this, MenuActivity.class);
                // When shouldUpRecreateTask is true, a new back stack ending at MenuActivity is
                // started and this screen finishes. Otherwise the existing task is unwound to
                // MenuActivity.
                if (NavUtils.shouldUpRecreateTask(this, upIntent))
                {
                    TaskStackBuilder.create(this).addNextIntentWithParentStack(upIntent).startActivities();
                    finish();
                }
                else
                    NavUtils.navigateUpTo(this, upIntent);
            
                return(true);
        }

        return(super.onOptionsItemSelected(item));
    }
    
    /**
     * Builds a format such as "%.2f" for 2 places, so a returned 5.678 becomes "5.68". A set clear
     * flag forces 0. With a valid position it stores the text in the row, or null when cleared,
     * and refreshes only that row. The double parsed back from the formatted text is returned, so
     * the Patient keeps the rounded value, and 0 after a clear.
     */
    private double updateDecimalDisplay(Intent data, int decimalPlaces)
    {
        // The doubled percent sign yields a literal percent, so decimalPlaces 2 gives "%.2f".
        String numberOfDecimals = String.format("%%.%df", decimalPlaces);
        double variableValue = data.getDoubleExtra("EXTRA_VARIABLE_VALUE", -1);
        boolean variableClear = data.getBooleanExtra("EXTRA_VARIABLE_CLEAR", false);
        
        if(variableClear == true)
            variableValue = 0;
        
        String strVariableValue = String.format(numberOfDecimals, variableValue);
    
        int variablePosition = data.getIntExtra("EXTRA_VARIABLE_POSITION", -1);
        
        if(variablePosition >= 0)
        {
            FieldItem fi = dataList.get(variablePosition);
            
            if(variableClear != true)
                fi.setValue(NumberValidate.stringValue(strVariableValue));
            else
                fi.setValue(null);
            
            mAdapter.notifyItemChanged(variablePosition);
        }
        
        return(NumberValidate.doubleValue(strVariableValue));
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Results other than RESULT_OK leave pt and the rows unchanged. requestCode equals the
        // row's varId because loadInputDisplay launches with it.
        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
                case 47: // ApoB baseline
                    pt.apob = updateDecimalDisplay(data, 2);
                    break;
            
                case 43: // cholesterol baseline
                    pt.chol = updateDecimalDisplay(data, 2);
                    break;
    
                case 45: // triglycerides baseline
                    pt.tg = updateDecimalDisplay(data, 2);
                    break;
            }
        }
    }
    
    /**
     * Initial shown order is heading, restriction note, lipid toggle (149), apoB (47), cholesterol
     * (43), triglycerides (45), spacer, calculate (9999), spacer. Rows 150, 151 and 9997 start
     * hidden. The first constructor argument is the row type checked in the click listener.
     */
    private void prepareListData()
    {
        FieldItem fi = new FieldItem(5, 0, CardioRisk.STRID_MANDATORY[CardioRisk.LANG], "", 0, null);
        dataList.add(fi);
    
        fi = new FieldItem(5, 0, CardioRisk.STRID_APOB_CALC_RESTRICTION[CardioRisk.LANG], "", 0, null);
        dataList.add(fi);
    
        // Starts as "No" to match onLipidTx being false.
        fi = new FieldItem(1, 149, CardioRisk.STRID_ONLIPIDTX[CardioRisk.LANG], CardioRisk.szNo[CardioRisk.LANG], 0, pt);
        dataList.add(fi);
    
        fi = new FieldItem(2, 47, CardioRisk.STRID_APOB_BASELINE[CardioRisk.LANG] + " (" + CardioRisk.STRID_GL[CardioRisk.LANG] + ")", "", 0, pt);
        dataList.add(fi);
    
        fi = new FieldItem(2, 43, CardioRisk.STRID_CHOL_BASELINE[CardioRisk.LANG] + " (" + CardioRisk.STRID_MMOL[CardioRisk.LANG] + ")", "", 0, pt);
        dataList.add(fi);
    
        fi = new FieldItem(2, 45, CardioRisk.STRID_TG_BASELINE[CardioRisk.LANG] + " (" + CardioRisk.STRID_MMOL[CardioRisk.LANG] + ")", "", 0, pt);
        dataList.add(fi);
    
        fi = new FieldItem(0, 150, CardioRisk.STRID_PTONLIPIDTX[CardioRisk.LANG], "", 0, null);
        hiddenList.add(fi);
    
        fi = new FieldItem(0, 151, CardioRisk.STRID_JUMPTO_CCG[CardioRisk.LANG], "", 0, null);
        hiddenList.add(fi);
    
        fi = new FieldItem(0, 0, "", "", 0, null);
        dataList.add(fi);
    
        // Bottom Level
        fi = new FieldItem(3, 9997, CardioRisk.STRID_PROCEED[CardioRisk.LANG], "", 0, null);
        hiddenList.add(fi);
    
        fi = new FieldItem(3, 9999, CardioRisk.STRID_CALC[CardioRisk.LANG], "", 0, null);
        dataList.add(fi);
    
        fi = new FieldItem(0, 0, "", "", 0, null);
        dataList.add(fi);
    
        mAdapter.notifyDataSetChanged();
    }
    
    /**
     * Linear search that returns the first index whose varId matches, or -1 when none does.
     */
    private int getFieldPos(List<FieldItem> fiList, int varID)
    {
        for(int fiIndex = 0; fiIndex < fiList.size(); fiIndex++)
        {
            FieldItem fi = fiList.get(fiIndex);
        
            if(fi.getVarId() == varID)
                return(fiIndex);
        }
        
        return(-1);
    }
    
    /**
     * Moves a hidden row into dataList at fPos. The varId must be in hiddenList and fPos must be
     * between 0 and dataList.size().
     */
    private void addField(int varID, int fPos)
    {
        int fiIndex = getFieldPos(hiddenList, varID);
        FieldItem fi = hiddenList.get(fiIndex);
        dataList.add(fPos, fi);
        hiddenList.remove(fiIndex);
    }
    
    /**
     * Moves a shown row to the end of hiddenList. Order there does not matter because lookups go
     * by varId.
     */
    private void removeField(int varID)
    {
        int fiIndex = getFieldPos(dataList, varID);
        FieldItem fi = dataList.get(fiIndex);
        hiddenList.add(fi);
        dataList.remove(fiIndex);
    }
    
    /**
     * Zeros the Patient value and blanks the row text for 47, 43 and 45. Any other varId changes
     * nothing. No adapter call is made here, because the caller refreshes the whole list
     * afterwards.
     */
    private void resetField(int varID)
    {
        int fiIndex = getFieldPos(dataList, varID);
        FieldItem fi = dataList.get(fiIndex);
        
        switch(varID)
        {
            case 47:
                pt.apob = 0;
                fi.setValue(CardioRisk.STRID_BLANK[CardioRisk.LANG]);
                break;
            
            case 43:
                pt.chol = 0;
                fi.setValue(CardioRisk.STRID_BLANK[CardioRisk.LANG]);
                break;
            
            case 45:
                pt.tg = 0;
                fi.setValue(CardioRisk.STRID_BLANK[CardioRisk.LANG]);
                break;
        }
    }
    
    /**
     * Every launch from this activity, loadInputDisplay included, passes through here, so the
     * input screen also receives the varId as EXTRA_VARIABLE_ID.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode)
    {
        intent.putExtra("EXTRA_VARIABLE_ID", requestCode);
        super.startActivityForResult(intent, requestCode);
    }
    
    /**
     * Sends the row position and current display text, so the result can be matched back to the
     * row.
     */
    private void loadInputDisplay(Intent intent, int position)
    {
        FieldItem fi = dataList.get(position);
    
        intent.putExtra("EXTRA_VARIABLE_POSITION", position);
        intent.putExtra("EXTRA_VARIABLE_DISPLAY", fi.getValue());
        
        startActivityForResult(intent, fi.getVarId());
    }
    
    private void processClick(View view, final int position)
    {
        boolean doUpdate = true;
        FieldItem fi = dataList.get(position);
        Intent intent;
        int fiPos;
        
        switch(fi.getVarId())
        {
            case 47:
                intent = new Intent(view.getContext(), DecimalInput.class);
                intent.putExtra("EXTRA_VARIABLE_VALUE", pt.apob);
                loadInputDisplay(intent, position);
                break;
            
            case 43:
                intent = new Intent(view.getContext(), DecimalInput.class);
                intent.putExtra("EXTRA_VARIABLE_VALUE", pt.chol);
                loadInputDisplay(intent, position);
                break;
            
            case 45:
                intent = new Intent(view.getContext(), DecimalInput.class);
                intent.putExtra("EXTRA_VARIABLE_VALUE", pt.tg);
                loadInputDisplay(intent, position);
                break;
            
            // Positions are traced with fiPos = 2. Turning it on leaves heading, note, toggle and
            // two spacers after the removals; inserting at 3, 4 and then 6 gives toggle, 150, 151,
            // spacer, 9997, spacer. Turning it off restores 47, 43 and 45 at 3 to 5 and 9999 at 7,
            // which matches the initial layout. Each insert position assumes the earlier inserts
            // are already in place, so their order must be kept.
            case 149: // on lipid treatment toggle
                onLipidTx = !onLipidTx;
                fi.setValueYesNo(onLipidTx);
                fiPos = getFieldPos(dataList, 149);
    
                if(onLipidTx == true)
                {
                    // Resetting before hiding means pt holds zeros while treatment is on, and the
                    // rows return blank when it is turned off.
                    resetField(47);
                    resetField(43);
                    resetField(45);
    
                    removeField(47);
                    removeField(43);
                    removeField(45);
                    removeField(9999);
    
                    // Set Up Kill Switch Display
                    addField(150, fiPos + 1);
                    addField(151, fiPos + 2);
                    addField(9997, fiPos + 4);
                }
                else
                {
                    removeField(150);
                    removeField(151);
                    removeField(9997);
    
                    addField(47, fiPos + 1);
                    addField(43, fiPos + 2);
                    addField(45, fiPos + 3);
                    addField(9999, fiPos + 5);
                }
    
                // Many positions shifted, so the whole list is refreshed. doUpdate is cleared to
                // skip a redundant single-row refresh.
                mAdapter.notifyDataSetChanged();
                doUpdate = false;
                break;

            default:
                doUpdate = false;
                break;
        }
    
        // Reached only for the three decimal rows. The new value itself arrives later through
        // onActivityResult.
        if(doUpdate == true)
            mAdapter.notifyItemChanged(position);
    }
    
    private void processButtonClick(View view, final int position)
    {
        FieldItem fieldItem = dataList.get(position);
        
        switch(fieldItem.getVarId())
        {
            case 9999: // calculate
                processCalc(view);
                break;
    
            case 9997: // proceed to dyslipidemia
                Intent intent = new Intent(view.getContext(), DyslipidActivity.class);
                // DyslipidActivity receives jump value 1. How it interprets that value is decided
                // there.
                intent.putExtra("EXTRA_VARIABLE_JUMP", 1);
                startActivity(intent);
                break;
        }
    }
    
    /**
     * Shows a dialog that cannot be cancelled and scrolls to the missing row. Its OK button calls
     * processClick on that row, so the user lands directly in the input screen. pos is captured
     * when the alert is built.
     */
    private void alertMissingField(final View view, final int varID)
    {
        final int pos = getFieldPos(dataList, varID);
        AlertDialog.Builder builder;
    
        // On Lollipop (API 21) and later, the Material alert theme is used.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
        else
            builder = new AlertDialog.Builder(this);
    
        builder.setCancelable(false);
        builder.setTitle(CardioRisk.STRID_REQUIREDFIELD[CardioRisk.LANG])
                .setMessage(CardioRisk.STRID_MISSINGDATA[CardioRisk.LANG])
                .setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        ApoBActivity.this.processClick(view, pos);
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    
        recyclerView.smoothScrollToPosition(pos);
    }
    
    /**
     * Checks apoB, then cholesterol, then triglycerides, and alerts only on the first zero. For
     * example, apob 1.1 with chol 0 alerts for row 43. Only when all three are non-zero is the
     * Patient sent to ApoBResult.
     */
    private void processCalc(final View view)
    {
        if(pt.apob == 0)
            alertMissingField(view, 47);
        else if(pt.chol == 0)
            alertMissingField(view, 43);
        else if(pt.tg == 0)
            alertMissingField(view, 45);
        else
        {
            Intent intent = new Intent(view.getContext(), ApoBResult.class);
            intent.putExtra("EXTRA_VARIABLE_PATIENT", pt);
            startActivity(intent);
        }
    }
}
