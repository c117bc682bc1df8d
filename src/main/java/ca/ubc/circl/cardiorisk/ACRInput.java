/*
 * Lets the user pick a urine albumin/creatinine range from a single-choice list, with two radio
 * buttons switching the ranges between mg/mmol and mg/g. The caller supplies a Patient, a field
 * position and the current row index as intent extras. A radio click changes unit_acr on the held
 * Patient, and loadList redraws the list while keeping the checked row. Tapping a row returns
 * RESULT_OK with the position echoed back, the row index and the Patient; Up returns
 * RESULT_CANCELED with no extras, so the caller gets no unit change.
 */
package ca.ubc.circl.cardiorisk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Arrays;

public class ACRInput extends AppCompatActivity {

    private ListView mListView;
    /**
     * Read from EXTRA_VARIABLE_PATIENT and required: onCreate reads unit_acr from it at once, so a
     * missing extra throws NullPointerException.
     */
    private Patient pt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.input_acr);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setTitle(CardioRisk.STRID_ACR[CardioRisk.LANG]);

        pt = (Patient) getIntent().getSerializableExtra("EXTRA_VARIABLE_PATIENT");

        RadioButton radioMgmmol = findViewById(R.id.radio_mgmmol);
        RadioButton radioMgg = findViewById(R.id.radio_mgg);
        radioMgmmol.setText(CardioRisk.STRID_MGMMOL[CardioRisk.LANG]);
        radioMgg.setText(CardioRisk.STRID_MGG[CardioRisk.LANG]);

        // 0 = mg/mmol, 1 = mg/g
        if (pt.unit_acr == 0) {
            radioMgmmol.setChecked(true);
        } else if (pt.unit_acr == 1) {
            radioMgg.setChecked(true);
        }

        mListView = findViewById(R.id.acr_view);
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        loadList();

        // Only echoed back, so the caller can tell which input row this answer is for; it defaults
        // to -1.
        final int itemID = getIntent().getIntExtra("EXTRA_VARIABLE_POSITION", -1);
        int value = getIntent().getIntExtra("EXTRA_VARIABLE_VALUE", 0);

        mListView.setItemChecked(value, true);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

                Intent intent = new Intent();
                intent.putExtra("EXTRA_VARIABLE_POSITION", itemID);
                // A row index means the same range in either unit, e.g. 1 is "3 – 30" mg/mmol or
                // "30 – 300" mg/g.
                intent.putExtra("EXTRA_VARIABLE_VALUE", position);
                intent.putExtra("EXTRA_VARIABLE_PATIENT", pt);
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

    // acr units
    public void onRadioButtonClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();
        switch (view.getId()) {
            case R.id.radio_mgmmol:
                if (checked) {
                    pt.unit_acr = 0;
                }
                break;
            case R.id.radio_mgg:
                if (checked) {
                    pt.unit_acr = 1;
                }
                break;
        }
        loadList();
    }

    // ranges in the unit in use; the checked index stays
    private void loadList() {
        int checked = mListView.getCheckedItemPosition();
        String[] ranges = (pt.unit_acr == 0) ? CardioRisk.ACRArray : CardioRisk.AltACRArray;
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, Arrays.asList(ranges)));
        if (checked >= 0) {
            mListView.setItemChecked(checked, true);
        }
    }
}
