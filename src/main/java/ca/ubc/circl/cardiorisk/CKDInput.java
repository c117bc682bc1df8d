/*
 * Shows the chronic kidney disease choices in the current language as a single-choice list and
 * returns the tapped row index to the caller. The caller passes a field position and the current
 * index; the position comes back unchanged, and Up returns RESULT_CANCELED with no extras. Unlike
 * ACRInput, no Patient travels with the result.
 */
package ca.ubc.circl.cardiorisk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class CKDInput extends AppCompatActivity {

    private ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.input_ckd);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setTitle(CardioRisk.STRID_CKD[CardioRisk.LANG]);

        // One label per CKDArray row from column LANG, so list position equals row index; with
        // LANG 1 the list reads "Non", "Oui, sans dialyse", "Oui, sous dialyse".
        ArrayList<String> array_list = new ArrayList<>();
        for (int i = 0; i < CardioRisk.CKDArray.length; i++) {
            array_list.add(CardioRisk.CKDArray[i][CardioRisk.LANG]);
        }

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_single_choice, array_list);

        mListView = findViewById(R.id.ckd_view);
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mListView.setAdapter(arrayAdapter);

        final int itemID = getIntent().getIntExtra("EXTRA_VARIABLE_POSITION", -1);
        // Defaults to 0, the "No" row, when the caller sends no current value.
        int value = getIntent().getIntExtra("EXTRA_VARIABLE_VALUE", 0);

        mListView.setItemChecked(value, true);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

                Intent intent = new Intent();
                intent.putExtra("EXTRA_VARIABLE_POSITION", itemID);
                // Position 2, for example, is the dialysis row of CKDArray.
                intent.putExtra("EXTRA_VARIABLE_VALUE", position);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                Intent intent = new Intent();
                setResult(Activity.RESULT_CANCELED, intent);
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
