/*
 * Presents TemporalArray as a single-choice list under the temporal question title and returns the
 * chosen row. The caller's EXTRA_VARIABLE_VALUE marks the current row. EXTRA_VARIABLE_POSITION is
 * echoed back so the caller can match the answer to its entry. Tapping a row ends with RESULT_OK,
 * and the up button ends with RESULT_CANCELED and no extras.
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
import static ca.ubc.circl.cardiorisk.CardioRisk.STRID_TEMPORAL;
import static ca.ubc.circl.cardiorisk.CardioRisk.TemporalArray;

/**
 * TemporalInput is activity class to show temporal question
 */
public class TemporalInput extends AppCompatActivity
{
    private ListView mListView;

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.input_temporal);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);  // show up button in action bar.
        setTitle(STRID_TEMPORAL[LANG]);

        List<String> list = new ArrayList<String>();

        // Row i is TemporalArray[i], so the values received and returned are direct indexes into
        // that array.
        for (int i = 0; i < TemporalArray.length; i++)
            list.add(TemporalArray[i][LANG]);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, list);

        mListView = findViewById(R.id.temporal_view);
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mListView.setAdapter(adapter);

        Intent i = getIntent();
        // Carried unchanged into the result; it is -1 when the caller gave none.
        final int itemID = i.getIntExtra("EXTRA_VARIABLE_POSITION", -1);
        int value = i.getIntExtra("EXTRA_VARIABLE_VALUE", 0);
        // If the value extra is missing, the first option is preselected.
        mListView.setItemChecked(value, true);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                Intent returnIntent = new Intent();

                returnIntent.putExtra("EXTRA_VARIABLE_POSITION", itemID);
                // Returns the tapped row, so choosing the second option returns 1.
                returnIntent.putExtra("EXTRA_VARIABLE_VALUE", position);

                // The result must be set before finish() for the caller to receive it.
                setResult(RESULT_OK, returnIntent);

                finish();
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The up button sends an intent with no extras; any other item falls through to the
        // default handling.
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
