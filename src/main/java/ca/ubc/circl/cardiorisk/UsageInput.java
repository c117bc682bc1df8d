/*
 * Shows the UsageArray options as a single-choice list for one question and returns the tapped
 * row. The question, identified by EXTRA_VARIABLE_ID, only decides the title; every question
 * shares the same options. As with the other list inputs, EXTRA_VARIABLE_VALUE picks the
 * preselected row, and EXTRA_VARIABLE_POSITION is echoed back with RESULT_OK. The up button ends
 * with RESULT_CANCELED and no extras.
 */
package ca.ubc.circl.cardiorisk;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import static ca.ubc.circl.cardiorisk.CardioRisk.LANG;
import static ca.ubc.circl.cardiorisk.CardioRisk.STRID_ALCOHOL;
import static ca.ubc.circl.cardiorisk.CardioRisk.STRID_AMIODARONE;
import static ca.ubc.circl.cardiorisk.CardioRisk.STRID_ANTIPSYCHOTIC;
import static ca.ubc.circl.cardiorisk.CardioRisk.STRID_AZOLE;
import static ca.ubc.circl.cardiorisk.CardioRisk.STRID_CCB;
import static ca.ubc.circl.cardiorisk.CardioRisk.STRID_CYCLOSPORINE;
import static ca.ubc.circl.cardiorisk.CardioRisk.STRID_DANAZOL;
import static ca.ubc.circl.cardiorisk.CardioRisk.STRID_FIBRATES;
import static ca.ubc.circl.cardiorisk.CardioRisk.STRID_GRAPEFRUIT;
import static ca.ubc.circl.cardiorisk.CardioRisk.STRID_ILLICITDRUGS;
import static ca.ubc.circl.cardiorisk.CardioRisk.STRID_MACROLIDE;
import static ca.ubc.circl.cardiorisk.CardioRisk.STRID_NEFAZODONE;
import static ca.ubc.circl.cardiorisk.CardioRisk.STRID_NICOTINICACID;
import static ca.ubc.circl.cardiorisk.CardioRisk.STRID_PROTEASEINH;
import static ca.ubc.circl.cardiorisk.CardioRisk.STRID_RANOLAZINE;
import static ca.ubc.circl.cardiorisk.CardioRisk.STRID_REDYEASTRICE;
import static ca.ubc.circl.cardiorisk.CardioRisk.STRID_TEMPORAL;
import static ca.ubc.circl.cardiorisk.CardioRisk.STRID_WARFARIN;
import static ca.ubc.circl.cardiorisk.CardioRisk.UsageArray;

/**
 * UsageInput is activity class to show usage options for a question
 */
public class UsageInput extends AppCompatActivity
{
    private ListView mListView;

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.input_usage);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);  // show up button in action bar.
        // Acts as the default title, which stays in place when the id below matches no case.
        setTitle(STRID_TEMPORAL[LANG]);

        // Is -1 when the extra is absent, and -1 matches no case, so the default title remains.
        int mID = getIntent().getIntExtra("EXTRA_VARIABLE_ID", -1);
        // Maps each question id to its localized title. Case order has no effect, so listing 116
        // before 115 changes nothing. Each case calls setTitle once and replaces the default.
        switch (mID)
        {
            case 7: setTitle(STRID_ALCOHOL[LANG]); break;
            case 105: setTitle(STRID_AMIODARONE[LANG]); break;
            case 106: setTitle(STRID_ANTIPSYCHOTIC[LANG]); break;
            case 107: setTitle(STRID_AZOLE[LANG]); break;
            case 108: setTitle(STRID_CCB[LANG]); break;
            case 110: setTitle(STRID_CYCLOSPORINE[LANG]); break;
            case 111: setTitle(STRID_DANAZOL[LANG]); break;
            case 112: setTitle(STRID_FIBRATES[LANG]); break;
            case 113: setTitle(STRID_GRAPEFRUIT[LANG]); break;
            case 114: setTitle(STRID_MACROLIDE[LANG]); break;
            case 116: setTitle(STRID_NICOTINICACID[LANG]); break;
            case 115: setTitle(STRID_NEFAZODONE[LANG]); break;
            case 117: setTitle(STRID_PROTEASEINH[LANG]); break;
            case 118: setTitle(STRID_RANOLAZINE[LANG]); break;
            case 119: setTitle(STRID_REDYEASTRICE[LANG]); break;
            case 120: setTitle(STRID_WARFARIN[LANG]); break;
            case 109: setTitle(STRID_ILLICITDRUGS[LANG]); break;
        }

        List<String> list = new ArrayList<String>();

        // Row i is UsageArray[i] for every question, so a returned index means the same option
        // whatever the title.
        for (int i = 0; i < UsageArray.length ; i++)
            list.add(UsageArray[i][LANG]);

        // Uses the framework's single-choice row layout, so each row draws its own check mark for
        // the checked position.
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, list);

        mListView = findViewById(R.id.usage_view);
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mListView.setAdapter(adapter);

        Intent i = getIntent();
        // Returned unchanged so the caller knows which question this answer belongs to; it is -1
        // if none was supplied.
        final int itemID = i.getIntExtra("EXTRA_VARIABLE_POSITION", -1);
        int value = i.getIntExtra("EXTRA_VARIABLE_VALUE", 0);
        // If the value extra is missing, row 0 is checked.
        mListView.setItemChecked(value, true);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                Intent returnIntent = new Intent();

                returnIntent.putExtra("EXTRA_VARIABLE_POSITION", itemID);
                // The answer is just the tapped row index: tapping the fourth option returns 3.
                returnIntent.putExtra("EXTRA_VARIABLE_VALUE", position);

                // Set before finish() so the caller receives the answer with RESULT_OK.
                setResult(RESULT_OK, returnIntent);

                finish();
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The up button returns an intent with no extras, so no position or value reaches the
        // caller; any other item is left to the default handling.
        int id = item.getItemId();
        //respond to menu item selection.
        if (id == android.R.id.home)
        {
            Intent i = new Intent();
            setResult(RESULT_CANCELED, i);  // cancel and go back
            finish();
            return true;
        }
        else
            return super.onOptionsItemSelected(item);
    }
}
