/*
 * Shows a single-choice list of AtheroArray labels in the current language, with the caller's
 * earlier choice checked, and returns the tapped index to the caller. The caller passes a
 * position, an item id that picks the title, and the previous value. A tap echoes the position
 * back with the new index under RESULT_OK. The Up button returns RESULT_CANCELED with no value.
 */
package ca.ubc.circl.cardiorisk;

import static ca.ubc.circl.cardiorisk.CardioRisk.*;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class AtheroInput extends AppCompatActivity {

    private ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.input_athero);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ArrayList<String> mListItems = new ArrayList<>();
        // Each AtheroArray row holds one label per language column, so list order matches row
        // order and a tapped index equals its row index.
        for (int i=0; i<AtheroArray.length;i++)
        {
            mListItems.add(AtheroArray[i][LANG]);

        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, mListItems);

        mListView = findViewById(R.id.athero_view);
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mListView.setAdapter(adapter);

        // Defaults to -1 when absent; it is returned unchanged so the caller knows which of its
        // entries to update.
        final int position = getIntent().getIntExtra("EXTRA_VARIABLE_POSITION", -1);
        final int id = getIntent().getIntExtra("EXTRA_VARIABLE_ID", -1);
        // Defaults to 0, so the first item is checked when the caller sends no value.
        int value = getIntent().getIntExtra("EXTRA_VARIABLE_VALUE", 0);
        mListView.setItemChecked(value,true); //check the item that was previously checked

        // the caller's item id selects the title
        switch (id) {
            // Any id other than 4 or 5 leaves the title unchanged.
            case 4:
                setTitle(STRID_ATHERO[LANG]);
                break;

            case 5:
                setTitle(STRID_NONCADATHERO[LANG]);
                break;
        }

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int IDposition,
                                    long id) {
                Intent data = new Intent();
                data.putExtra("EXTRA_VARIABLE_POSITION", position);
                // IDposition is the adapter index, which is also the AtheroArray row chosen.
                data.putExtra("EXTRA_VARIABLE_VALUE", IDposition);

                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    // Cancel the selection when navigating up
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                Intent data = new Intent();
                // The empty Intent carries no extras, so the caller receives neither a position
                // nor a value.
                setResult(RESULT_CANCELED, data);
                finish();

                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
