/*
 * Collects the inputs for the Framingham risk score on a list form and opens the result screen
 * once the required values are set. prepareListData fills dataList with typed rows, each tagged
 * with a variable id. A tap dispatches by type to processClick, which either toggles a sex or
 * Yes/No value on the shared Patient in place or opens an input screen with that id as request
 * code. onActivityResult then uses the same id to copy the returned value into the Patient and the
 * row text. The Calculate button checks age, blood pressure and both cholesterols for zero before
 * passing the Patient on.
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

public class FRSActivity extends AppCompatActivity
{
    /**
     * Row list shared with mAdapter; list positions are what input screens hand back as
     * EXTRA_VARIABLE_POSITION, so the order set in prepareListData must not change while an input
     * screen is open.
     */
    private List<FieldItem> dataList = new ArrayList<>();
    private RecyclerView recyclerView;
    private FieldAdapter mAdapter;
    private Patient pt;
    
    /**
     * The Patient exists from construction, before onCreate, so the rows and every click and
     * result handler work on one object for the life of the activity.
     */
    public FRSActivity()
    {
        pt = new Patient();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frs);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(CardioRisk.STRID_BTN_FRS[CardioRisk.LANG]);

        recyclerView = findViewById(R.id.frs_view);
        mAdapter = new FieldAdapter(dataList);
        recyclerView.setHasFixedSize(true);
    
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerFieldDecoration(this, 1));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);

        // Rows of type 0 (spacers) and 5 (the note) fall through both tests and ignore taps.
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
                // Up goes to MenuActivity, rebuilding the back stack first when this screen was
                // opened in a different task.
                Intent upIntent = new Intent(this, MenuActivity.class);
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
     * Reads an integer result into the row at EXTRA_VARIABLE_POSITION and returns it for the
     * Patient field. A clear request blanks the row and returns 0, e.g. clearing age gives pt.age
     * = 0, which processCalc then reports as missing; a missing value extra returns -1.
     */
    private int updateNumberDisplay(Intent data)
    {
        int variableValue = data.getIntExtra("EXTRA_VARIABLE_VALUE", -1);
        boolean variableClear = data.getBooleanExtra("EXTRA_VARIABLE_CLEAR", false);
        
        if(variableClear == true)
            variableValue = 0;
    
        int variablePosition = data.getIntExtra("EXTRA_VARIABLE_POSITION", -1);
        
        if(variablePosition >= 0)
        {
            FieldItem fi = dataList.get(variablePosition);
            
            if(variableClear != true)
                fi.setValue(String.valueOf(variableValue));
            else
                fi.setValue(null);
            
            mAdapter.notifyItemChanged(variablePosition);
        }
        
        return(variableValue);
    }
    
    /**
     * Same flow as updateNumberDisplay, for decimals. With decimalPlaces 2 the first format builds
     * the pattern %.2f, so 5.236 becomes the text 5.24, and the returned double is parsed by
     * NumberValidate from that rounded text rather than taken from the raw extra.
     */
    private double updateDecimalDisplay(Intent data, int decimalPlaces)
    {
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
    
    /**
     * The returned value is an index into options, and the row shows options[index] in the current
     * language; a missing value extra picks index 0.
     */
    private void updateListDisplay(Intent data, String[][] options)
    {
        int variablePosition = data.getIntExtra("EXTRA_VARIABLE_POSITION", -1);
        
        if(variablePosition >= 0)
        {
            dataList.get(variablePosition).setValue(options[data.getIntExtra("EXTRA_VARIABLE_VALUE", 0)][CardioRisk.LANG]);
            mAdapter.notifyItemChanged(variablePosition);
        }
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
                case 2: // age
                    pt.age = updateNumberDisplay(data);
                    break;
            
                case 10: // diabetes
                    // The list index itself is stored; the row text is looked up from
                    // DiabetesArray by the same index.
                    pt.dm = data.getIntExtra("EXTRA_VARIABLE_VALUE", 0);
                    updateListDisplay(data, CardioRisk.DiabetesArray);
                    break;
    
                case 24: // family history of premature CVD
                    pt.fhx_premcvd = data.getIntExtra("EXTRA_VARIABLE_VALUE", 0);
                    updateListDisplay(data, CardioRisk.FamHxPremCVDArray);
                    break;
    
                case 35: // systolic blood pressure
                    pt.sbp = updateNumberDisplay(data);
                    break;
    
                case 43: // total cholesterol
                    pt.chol = updateDecimalDisplay(data, 2);
                    break;
    
                case 44: // HDL cholesterol
                    pt.hdl = updateDecimalDisplay(data, 2);
                    break;
            }
        }
    }
    
    /**
     * Row order fixes positions: 0 note, 1 sex, 2 age, 3 smoker, 4 diabetes, 5 SBP, 6 BP
     * treatment, 7 total cholesterol, 8 HDL, 9 family history, 10 spacer, 11 Calculate, 12 spacer.
     * Type 2 rows are the starred mandatory ones; the second constructor argument is the variable
     * id used for dispatch and as request code.
     */
    private void prepareListData()
    {
        FieldItem fi = new FieldItem(5, 0, CardioRisk.STRID_MANDATORY[CardioRisk.LANG], "", 0, null);
        dataList.add(fi);
    
        fi = new FieldItem(2, 1, CardioRisk.STRID_GENDER[CardioRisk.LANG], CardioRisk.szMale[CardioRisk.LANG], 0, pt);
        dataList.add(fi);
    
        fi = new FieldItem(2, 2, CardioRisk.STRID_AGE[CardioRisk.LANG], "", 0, pt);
        dataList.add(fi);
    
        fi = new FieldItem(1, 6, CardioRisk.STRID_SMOKER[CardioRisk.LANG], CardioRisk.szNo[CardioRisk.LANG], 0, pt);
        dataList.add(fi);
    
        fi = new FieldItem(1, 10, CardioRisk.STRID_DIABETES[CardioRisk.LANG], CardioRisk.szNo[CardioRisk.LANG], 0, pt);
        dataList.add(fi);
    
        fi = new FieldItem(2, 35, CardioRisk.STRID_SBP[CardioRisk.LANG] + " (" + CardioRisk.STRID_MMHG[CardioRisk.LANG] + ")", "", 0, pt);
        dataList.add(fi);
    
        fi = new FieldItem(1, 12, CardioRisk.STRID_TxHTN[CardioRisk.LANG], CardioRisk.szNo[CardioRisk.LANG], 0, pt);
        dataList.add(fi);
    
        fi = new FieldItem(2, 43, CardioRisk.STRID_CHOL_BASELINE[CardioRisk.LANG] + " (" + CardioRisk.STRID_MMOL[CardioRisk.LANG] + ")", "", 0, pt);
        dataList.add(fi);
    
        fi = new FieldItem(2, 44, CardioRisk.STRID_HDL_BASELINE[CardioRisk.LANG] + " (" + CardioRisk.STRID_MMOL[CardioRisk.LANG] + ")", "", 0, pt);
        dataList.add(fi);
    
        fi = new FieldItem(1, 24, CardioRisk.STRID_FAMHXCVD[CardioRisk.LANG], CardioRisk.szUnknown[CardioRisk.LANG], 0, pt);
        dataList.add(fi);
    
        fi = new FieldItem(0, 0, "", "", 0, null);
        dataList.add(fi);
    
        // Bottom Level
        fi = new FieldItem(3, 9999, CardioRisk.STRID_CALC[CardioRisk.LANG], "", 0, null);
        dataList.add(fi);
    
        fi = new FieldItem(0, 0, "", "", 0, null);
        dataList.add(fi);
    
        mAdapter.notifyDataSetChanged();
    }
    
    /**
     * Linear search for the first row with the given variable id; returns -1 when no row has it.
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
    
    @Override
    public void startActivityForResult(Intent intent, int requestCode)
    {
        intent.putExtra("EXTRA_VARIABLE_ID", requestCode);
        super.startActivityForResult(intent, requestCode);
    }
    
    /**
     * Used by numeric rows: passes the row position and its current text as
     * EXTRA_VARIABLE_DISPLAY, and uses the row's variable id as request code.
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
        // doUpdate is cleared only for ids with no case, so taps on unknown rows redraw nothing;
        // rows that open a screen are also redrawn here, before any result arrives.
        boolean doUpdate = true;
        FieldItem fi = dataList.get(position);
        Intent intent;
        
        switch(fi.getVarId())
        {
            case 1: // sex toggle
                // Two-state toggle: gender 0 becomes 1 (Female) and any other value becomes 0
                // (Male).
                if(pt.gender == 0)
                {
                    pt.gender = 1;
                    fi.setValue(CardioRisk.szFemale[CardioRisk.LANG]);
                }
                else
                {
                    pt.gender = 0;
                    fi.setValue(CardioRisk.szMale[CardioRisk.LANG]);
                }
                break;
            
            case 2:
                intent = new Intent(view.getContext(), NumberInput.class);
                intent.putExtra("EXTRA_VARIABLE_VALUE", pt.age);
                loadInputDisplay(intent, position);
                break;
            
            case 6: // smoker toggle
                pt.smoker = !pt.smoker;
                fi.setValueYesNo(pt.smoker);
                break;
            
            case 10:
                // List screens get the current index to pre-check and the row position directly,
                // without the display text loadInputDisplay would add.
                intent = new Intent(view.getContext(), DiabetesInput.class);
                intent.putExtra("EXTRA_VARIABLE_VALUE", pt.dm);
                intent.putExtra("EXTRA_VARIABLE_POSITION", position);
                startActivityForResult(intent, 10);
                break;
            
            case 35:
                intent = new Intent(view.getContext(), NumberInput.class);
                intent.putExtra("EXTRA_VARIABLE_VALUE", pt.sbp);
                loadInputDisplay(intent, position);
                break;
            
            case 12: // BP treatment toggle
                pt.bp_tx = !pt.bp_tx;
                fi.setValueYesNo(pt.bp_tx);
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
            
            case 24:
                intent = new Intent(view.getContext(), FamHxPremCVDInput.class);
                intent.putExtra("EXTRA_VARIABLE_VALUE", pt.fhx_premcvd);
                intent.putExtra("EXTRA_VARIABLE_POSITION", position);
                startActivityForResult(intent, 24);
                break;

            default:
                doUpdate = false;
                break;
        }
    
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
        }
    }
    
    /**
     * Shows a dialog that back or an outside touch cannot dismiss; its OK button reruns
     * processClick on the missing row, which opens that row's input screen. The list scrolls to
     * the row right away, since show() does not wait for the dialog.
     */
    private void alertMissingField(final View view, final int varID)
    {
        final int pos = getFieldPos(dataList, varID);
        AlertDialog.Builder builder;
    
        // The Material alert theme exists only from Lollipop on, so older devices use the default
        // dialog theme.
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
                        FRSActivity.this.processClick(view, pos);
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    
        recyclerView.smoothScrollToPosition(pos);
    }
    
    /**
     * Zero stands for unset, so checks run in the order age, SBP, total cholesterol, HDL, and only
     * the first missing one is reported per tap. Sex always has a value from its toggle, and
     * optional rows are not checked.
     */
    private void processCalc(final View view)
    {
        if(pt.age == 0)
            alertMissingField(view, 2);
        else if(pt.sbp == 0)
            alertMissingField(view, 35);
        else if(pt.chol == 0)
            alertMissingField(view, 43);
        else if(pt.hdl == 0)
            alertMissingField(view, 44);
        else
        {
            Intent intent = new Intent(view.getContext(), FRSResult.class);
            // The Patient travels as a Serializable extra, which FRSResult reads back under the
            // same key.
            intent.putExtra("EXTRA_VARIABLE_PATIENT", pt);
            startActivity(intent);
        }
    }
}
