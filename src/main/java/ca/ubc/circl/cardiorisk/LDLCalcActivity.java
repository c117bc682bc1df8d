/*
 * Collects a current and a target LDL-C in mmol/L and opens LDLCalcResult with them. A fixed list
 * of FieldItem rows feeds a RecyclerView. Tapping a numeric row starts DecimalInput for a result,
 * using the row's var id as the request code. onActivityResult then routes the returned value into
 * both the row's display and the shared Patient pt. The calculate row first checks pt for zeros: a
 * zero raises an alert whose OK reopens that row's keypad, otherwise the Patient is sent on as an
 * extra.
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

public class LDLCalcActivity extends AppCompatActivity
{
    /**
     * Row order set by prepareListData: the type 5 row at 0, var 66 at 1, var 68 at 2, an
     * empty-titled row at 3, calculate at 4 and another empty-titled row at 5; positions in
     * intents and alerts refer to this order.
     */
    private List<FieldItem> dataList = new ArrayList<>();
    private RecyclerView recyclerView;
    private FieldAdapter mAdapter;
    /**
     * Created once per activity and written only by onActivityResult; ldl and ldl_target stay 0
     * until entered, and 0 is what processCalc treats as missing.
     */
    private Patient pt;

    public LDLCalcActivity()
    {
        pt = new Patient();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ldlcalc);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Titles and labels come from string arrays indexed by the static CardioRisk.LANG, so the
        // language in effect at creation fixes this screen's text.
        setTitle(CardioRisk.STRID_TITLE_LDL[CardioRisk.LANG]);

        recyclerView = findViewById(R.id.ldlcalc_view);
        mAdapter = new FieldAdapter(dataList);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerFieldDecoration(this, 1));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);

        // Taps reach the rows only through this listener; rows of types other than 2 and 3 ignore
        // taps, and long presses do nothing.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recyclerView, new RecyclerTouchListener.ClickListener()
        {
            @Override
            public void onClick(View view, final int position)
            {
                FieldItem fieldItem = dataList.get(position);

                // Type 2 is a numeric field, type 3 is a button
                if(fieldItem.getType() == 2)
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

        // Rows are added after the adapter is attached, which is why prepareListData ends with
        // notifyDataSetChanged.
        prepareListData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        switch (id)
        {
            case android.R.id.home:
                // Up always leads to MenuActivity; when that needs a new task the parent stack is
                // rebuilt and this activity finishes, otherwise navigateUpTo returns to the
                // existing menu.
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
     * Applies a DecimalInput result by formatting the value, showing it on the row named by
     * EXTRA_VARIABLE_POSITION and returning it for the Patient. With 2 places, 3.456 shows as
     * "3.46", and the returned number is that string passed through NumberValidate.doubleValue
     * rather than the raw extra. A clear flag forces 0 and sets the row's value to null; with no
     * position, the rows stay untouched but a value is still returned.
     */
    private double updateDecimalDisplay(Intent data, int decimalPlaces)
    {
        // With decimalPlaces 2 this builds the pattern "%.2f"; the doubled percent sign yields a
        // literal one.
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
        // A cancelled input leaves pt and the rows unchanged; request codes are the var ids that
        // loadInputDisplay passed.
        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
                case 66: // current LDL-C
                    pt.ldl = updateDecimalDisplay(data, 2);
                    break;

                case 68: // target LDL-C
                    pt.ldl_target = updateDecimalDisplay(data, 2);
                    break;
            }
        }
    }

    private void prepareListData()
    {
        FieldItem fi = new FieldItem(5, 0, CardioRisk.STRID_MANDATORY[CardioRisk.LANG], "", 0, null);
        dataList.add(fi);

        fi = new FieldItem(2, 66, CardioRisk.STRID_FH_CURRENT_LDL[CardioRisk.LANG] + " (" + CardioRisk.STRID_MMOL[CardioRisk.LANG] + ")", "", 0, pt);
        dataList.add(fi);

        fi = new FieldItem(2, 68, CardioRisk.STRID_TARGET_LDL[CardioRisk.LANG] + " (" + CardioRisk.STRID_MMOL[CardioRisk.LANG] + ")", "", 0, pt);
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
     * Linear search that returns the position of the first row carrying varID, or -1 when no row
     * has it.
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
     * Every request started here, including those from loadInputDisplay, also carries its request
     * code as EXTRA_VARIABLE_ID.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode)
    {
        intent.putExtra("EXTRA_VARIABLE_ID", requestCode);
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * The position is echoed back as EXTRA_VARIABLE_POSITION for updateDecimalDisplay, and the
     * row's current text goes along for display.
     */
    private void loadInputDisplay(Intent intent, int position)
    {
        FieldItem fi = dataList.get(position);

        intent.putExtra("EXTRA_VARIABLE_POSITION", position);
        intent.putExtra("EXTRA_VARIABLE_DISPLAY", fi.getValue());

        startActivityForResult(intent, fi.getVarId());
    }

    /**
     * Opens DecimalInput preloaded with the stored value for vars 66 and 68; other var ids start
     * nothing. Both taps and the missing-field alert's OK button call it.
     */
    private void processClick(View view, final int position)
    {
        FieldItem fi = dataList.get(position);
        Intent intent;

        switch(fi.getVarId())
        {
            case 66:
                intent = new Intent(view.getContext(), DecimalInput.class);
                intent.putExtra("EXTRA_VARIABLE_VALUE", pt.ldl);
                loadInputDisplay(intent, position);
                break;

            case 68:
                intent = new Intent(view.getContext(), DecimalInput.class);
                intent.putExtra("EXTRA_VARIABLE_VALUE", pt.ldl_target);
                loadInputDisplay(intent, position);
                break;
        }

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
     * The alert cannot be dismissed except by its one button, which opens the keypad for the row
     * holding varID while the list scrolls to that row: position 1 for 66, position 2 for 68.
     */
    private void alertMissingField(final View view, final int varID)
    {
        final int pos = getFieldPos(dataList, varID);
        AlertDialog.Builder builder;

        // The Material alert theme exists only from API 21; older devices get the default dialog
        // theme.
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
                        LDLCalcActivity.this.processClick(view, pos);
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();

        recyclerView.smoothScrollToPosition(pos);
    }

    /**
     * Current LDL-C is checked before the target, so when both are empty only the current one is
     * asked for; exactly 0 counts as missing.
     */
    private void processCalc(final View view)
    {
        if(pt.ldl == 0)
            alertMissingField(view, 66);
        else if(pt.ldl_target == 0)
            alertMissingField(view, 68);
        else
        {
            Intent intent = new Intent(view.getContext(), LDLCalcResult.class);
            // Patient is Serializable, so the whole object, with both LDL values, travels in the
            // intent.
            intent.putExtra("EXTRA_VARIABLE_PATIENT", pt);
            startActivity(intent);
        }
    }
}
