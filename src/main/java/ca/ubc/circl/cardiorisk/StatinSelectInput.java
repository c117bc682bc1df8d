/*
 * Offers a single-choice list of every StatinArray entry. Row 0 is always enabled, and row p > 0
 * is enabled only if bit p - 1 of the incoming statin mask is set, so only statins chosen earlier
 * can be picked. EXTRA_VARIABLE_VALUE packs that mask above its low 4 bits, which hold the row to
 * check. A tap on an enabled row returns the caller's position and the bare row index as
 * RESULT_OK.
 */
package ca.ubc.circl.cardiorisk;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import static ca.ubc.circl.cardiorisk.CardioRisk.LANG;
import static ca.ubc.circl.cardiorisk.CardioRisk.STRID_ONSETBEST;
import static ca.ubc.circl.cardiorisk.CardioRisk.STRID_ONSETWORST;
import static ca.ubc.circl.cardiorisk.CardioRisk.StatinArray;

/**
 * StatinSelectInput is an activity class to choose a single statin from list
 */
public class StatinSelectInput extends AppCompatActivity
{
    private ListView mListView;

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.input_statin_select);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);  // show up button in action bar.
        // The caller's id picks one of two titles; any other id, or none, leaves the title
        // unchanged.
        switch (getIntent().getIntExtra("EXTRA_VARIABLE_ID", -1)) {
            case 93:
                setTitle(STRID_ONSETBEST[LANG]);
                break;
            case 94:
                setTitle(STRID_ONSETWORST[LANG]);
                break;
        }

        Intent i = getIntent();
        final int itemID = i.getIntExtra("EXTRA_VARIABLE_POSITION", -1);
        final int value = i.getIntExtra("EXTRA_VARIABLE_VALUE", 0);

        // upper bits: selected statins mask, lower 4 bits: checked item
        final int statin = (value >> 4);
        // Example: value 83 = (5 << 4) | 3 gives statin 5 and checked row 3. The low field can
        // only name rows 0 to 15.
        int checked = (value & 0x0F);

        List<String> list = new ArrayList<String>();

        // Starts at 0, so unlike the multi-select list, row p here is StatinArray[p].
        for (int s = 0; s < StatinArray.length; s++)
            list.add(StatinArray[s][LANG]);

        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, list)
        {
            // enable only if the corresponding statins are selected
            @Override
            public boolean isEnabled(int position)
            {
                // Shifting the mask left by one lines mask bit j up with row j + 1, the layout the
                // multi-select list uses. With statin 5, statin << 1 is 10 (binary 1010), so rows
                // 1 and 3 are enabled besides row 0. ListView does not deliver clicks for disabled
                // rows, so onItemClick only sees enabled ones.
                return !(position > 0 && ((statin << 1) & (0x01<<position)) == 0);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);

                // Uses the same test as isEnabled, so the rows that are dimmed and greyed are
                // exactly the rows that cannot be chosen.
                if (position > 0 && ((statin << 1) & (0x01<<position)) == 0)
                {
                    view.setAlpha(0.2f);
                    view.setBackgroundColor(Color.GRAY);
                }

                return view;
            }
        };

        mListView = findViewById(R.id.statin_select_view);
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mListView.setAdapter(adapter);
        // The row comes from the low 4 bits, so a value of 0 checks row 0.
        mListView.setItemChecked(checked, true);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                Intent returnIntent = new Intent();

                returnIntent.putExtra("EXTRA_VARIABLE_POSITION", itemID);
                // Only the row index is returned; the statin mask is not packed back into the
                // result.
                returnIntent.putExtra("EXTRA_VARIABLE_VALUE", position);

                setResult(RESULT_OK, returnIntent);

                finish();
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The up button returns an intent with no extras and leaves the caller's stored value
        // untouched.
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
