/*
 * Shows the localized LVHArray labels as a single-choice list, with the caller's previous choice
 * pre-checked. The chosen row index is returned right away, together with the position the caller
 * sent. The up arrow returns RESULT_CANCELED.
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

public class LVHInput extends AppCompatActivity {

    private ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.input_lvh);
        
        // add back arrow to action bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        
    	//- set actionbar title to Category Name
		setTitle(STRID_LVH[LANG]);

		// create list
		ArrayList<String>  lvhList = new ArrayList<String>();  
		
		// Each LVHArray row holds one label per language, and LANG selects the column, so list
		// index i matches row i.
		for ( int i=0; i<LVHArray.length; i++ ) {
			lvhList.add(LVHArray[i][LANG]);			
		}
		
		// assign values to adapter and attach to view
		ArrayAdapter<String> AA = new ArrayAdapter<String>(this,
			    android.R.layout.simple_list_item_single_choice, lvhList); 

		mListView = findViewById(R.id.lvh_view);
		mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mListView.setAdapter(AA);

		// position is never used here; it is echoed back so the caller knows which of its entries
		// this result belongs to. pos is the index to pre-check.
		final int  position = getIntent().getIntExtra("EXTRA_VARIABLE_POSITION", -1);
		final int pos = getIntent().getIntExtra("EXTRA_VARIABLE_VALUE", 0);
		
		// set our previous choice
		mListView.setItemChecked(pos, true);
                
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> av, View v, int i, long l) {
                
				// send value from activity
				Intent resultIndex = new Intent();
				resultIndex.putExtra("EXTRA_VARIABLE_POSITION", position);
				resultIndex.putExtra("EXTRA_VARIABLE_VALUE", i);
				// A single tap both selects and closes the screen, so no confirm button is needed.
				setResult(RESULT_OK, resultIndex);    			
				finish();
			}
		}
		);
	}
	
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case android.R.id.home:
            // send unchanged
        	setResult(RESULT_CANCELED, new Intent());    	    			
            finish();
            return true;
        default:
            return super.onOptionsItemSelected(item);
        }
    }

}
