/*
 * Lets the user tick any number of statins and returns them as a single int bit mask. Row j shows
 * StatinArray[j + 1] because entry 0 is skipped, and bit j of the mask stands for row j. The
 * incoming EXTRA_VARIABLE_VALUE mask pre-ticks rows. The footer Done button rebuilds the mask from
 * the ticked rows and returns it with the caller's position as RESULT_OK.
 */
package ca.ubc.circl.cardiorisk;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import static ca.ubc.circl.cardiorisk.CardioRisk.LANG;
import static ca.ubc.circl.cardiorisk.CardioRisk.STRID_DONE;
import static ca.ubc.circl.cardiorisk.CardioRisk.STRID_WHICHSTATIN;
import static ca.ubc.circl.cardiorisk.CardioRisk.StatinArray;

/**
 * StatinMultiInput is an activity class to show multiple statins from which to select
 */
public class StatinMultiInput extends AppCompatActivity
{
    private ListView mListView;

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.input_statin_multi);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);  // show up button in action bar.
        setTitle(STRID_WHICHSTATIN[LANG]);

        List<String> list = new ArrayList<String>();

        // Starts at 1 because StatinArray[0] is not offered here, which shifts every row one below
        // its array index.
        for (int i = 1; i < StatinArray.length; i++)
            list.add(StatinArray[i][LANG]);

        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, list);

        mListView = findViewById(R.id.statin_multi_view);
        mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mListView.setAdapter(adapter);

        Intent i = getIntent();
        final int itemID = i.getIntExtra("EXTRA_VARIABLE_POSITION", -1);
        // With no value extra the mask is 0 and nothing starts ticked.
        final int value = i.getIntExtra("EXTRA_VARIABLE_VALUE", 0);

        // Decodes the mask: value 5 (binary 101) ticks rows 0 and 2, which are StatinArray[1] and
        // StatinArray[3]. This loop runs before the footer is added, so the count covers only the
        // statin rows.
        for (int j = 0; j < mListView.getAdapter().getCount(); j++)
        {
            if ((value & (1<<j)) > 0)
                mListView.setItemChecked(j, true);
        }

        // Built in code and attached as a list footer, so it scrolls with the rows instead of
        // taking a fixed place in the layout.
        Button btnSelect = new Button(this);
        btnSelect.setText(STRID_DONE[LANG]);
        btnSelect.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent returnIntent = new Intent();

                returnIntent.putExtra("EXTRA_VARIABLE_POSITION", itemID);

                // Rebuilds the mask in the same encoding as the one read above: ticking rows 0 and
                // 2 gives 1 + 4 = 5, and ticking nothing gives 0.
                int statins = 0;
                for (int i = 0; i < mListView.getAdapter().getCount(); i++)
                {
                    if (mListView.isItemChecked(i))
                        statins += (1 << i);
                }

                returnIntent.putExtra("EXTRA_VARIABLE_VALUE", statins);

                setResult(RESULT_OK, returnIntent);

                finish();
            }
        });

        mListView.addFooterView(btnSelect);
    }

    /**
     * The up button discards any ticks and returns an intent with no extras.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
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
