/*
 * Offers the entries of CardioRisk.ResponseArray as a single-choice list and reports the chosen
 * index to the starting activity. EXTRA_VARIABLE_VALUE from the caller decides which row starts
 * checked. EXTRA_VARIABLE_POSITION is copied back into the reply so the caller knows which
 * variable was edited. Tapping a row ends with RESULT_OK and that row's index. The up arrow ends
 * with RESULT_CANCELED.
 */
package ca.ubc.circl.cardiorisk;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class ResponseInput extends AppCompatActivity {

    private ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.input_response);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(CardioRisk.STRID_RENONLIPIDRX[CardioRisk.LANG]);

        ArrayList<String> themelist = new ArrayList<>();
        // Each ResponseArray row holds per-language strings, and column CardioRisk.LANG is shown.
        // The row order is kept, so the returned index points straight back into the array.
        for(int i = 0;i< CardioRisk.ResponseArray.length; i++){
            themelist.add(CardioRisk.ResponseArray[i][CardioRisk.LANG]);
        }

        ArrayAdapter<String> mAdapter = new ArrayAdapter<>(this,android.R.layout.simple_list_item_single_choice,themelist);
        mListView = findViewById(R.id.response_view);
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mListView.setAdapter(mAdapter);

        Intent intent = getIntent();
        // Returned unchanged in the result. The default is -1 when no id was passed.
        final int itemID = intent.getIntExtra("EXTRA_VARIABLE_POSITION", -1);
        int itemValue = intent.getIntExtra("EXTRA_VARIABLE_VALUE", 0);
        // Checks the current answer. With no extra the first row, index 0, is checked.
        mListView.setItemChecked(itemValue, true);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                Intent intent = new Intent();
                intent.putExtra("EXTRA_VARIABLE_POSITION", itemID);
                intent.putExtra("EXTRA_VARIABLE_VALUE", position);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // The result is sent without extras. RESULT_CANCELED alone signals that the choice
                // was abandoned.
                Intent upIntent = new Intent();
                setResult(RESULT_CANCELED, upIntent);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
