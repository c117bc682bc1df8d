/*
 * Shows a numeric keypad for entering one decimal value and returns it to the activity that
 * started it. The launching intent gives a variable ID, which picks the action bar title, and a
 * row position, which is sent back unchanged. It may also give the current value as text to
 * prefill the display. The digit, separator and clear buttons edit the display text. Done returns
 * either the parsed number or a clear flag under RESULT_OK.
 */
package ca.ubc.circl.cardiorisk;

import static ca.ubc.circl.cardiorisk.CardioRisk.*;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class DecimalInput extends AppCompatActivity {

    /**
     * True while the display still shows the value passed in by the caller. The first digit or
     * separator press then starts from an empty string instead of appending, and resets the flag.
     * The clear button does not change it.
     */
    private boolean clearPrevEntry = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.input_decimal);
        
        // add back arrow to action bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        
        //- set actionbar title to the variable being edited
		switch (getIntent().getIntExtra("EXTRA_VARIABLE_ID", -1)) {
			// IDs 66 and 67 share one title. An ID with no case, including the default -1, leaves
			// the title as it was.
			case 43:
				setTitle(STRID_CHOL[LANG]);
				break;
			case 44:
				setTitle(STRID_HDL[LANG]);
				break;
			case 45:
				setTitle(STRID_TG[LANG]);
				break;
			case 46:
				setTitle(STRID_LDL_BASELINE[LANG]);
				break;
			case 47:
				setTitle(STRID_APOB_BASELINE[LANG]);
				break;
			case 48:
				setTitle(STRID_CHOL_RX[LANG]);
				break;
			case 49:
				setTitle(STRID_HDL_RX[LANG]);
				break;
			case 50:
				setTitle(STRID_TG_RX[LANG]);
				break;
			case 51:
				setTitle(STRID_LDL_RX[LANG]);
				break;
			case 52:
				setTitle(STRID_APOB_RX[LANG]);
				break;
			case 54:
				setTitle(STRID_CRP[LANG]);
				break;
			case 55:
				setTitle(STRID_FPG[LANG]);
				break;
			case 56:
				setTitle(STRID_2HPG[LANG]);
				break;
			case 57:
				setTitle(STRID_HBA1C[LANG]);
				break;
			case 66:
			case 67:
				setTitle(STRID_FH_CURRENT_LDL[LANG]);
				break;
			case 68:
				setTitle(STRID_TARGET_LDL[LANG]);
				break;
		}
		
		// get position
		final  int  position = getIntent().getIntExtra("EXTRA_VARIABLE_POSITION", -1);
		
		// show prev value
		final TextView InputDisplay = findViewById(R.id.input_display);
		String prev_variable_value = getIntent().getStringExtra("EXTRA_VARIABLE_DISPLAY");
		// Only a prefilled value sets clearPrevEntry. Without the extra, the display text is not
		// set here and the flag stays false.
		if (prev_variable_value != null) {
			InputDisplay.setText(prev_variable_value);
			clearPrevEntry = true;
		}

		final Button BtnDone = findViewById(R.id.btnDone);
		BtnDone.setText(STRID_DONE[LANG]);

		// -----
		// numeric buttons 0..9
		// ----
		final Button button0 = findViewById(R.id.btn0);
		button0.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

	        	// get current value
				String str  = InputDisplay.getText().toString();
				
		        // if not cleared ?						
				if ( clearPrevEntry ) {
					clearPrevEntry = false;
					str = "";
				}
				else
					// if 0 entered at start?
					if ( str.length() > 0 && !str.contains(".") && !str.contains(",")) {
						// value of 0?
						int val = 1;
						// A whole number equal to zero gets no further zero, which avoids leading
						// zeros. Text that fails to parse keeps val at 1, so the zero is appended.
						// Examples: "0" stays "0", "10" becomes "100", and "0.5" skips this check
						// and becomes "0.50".
						try {
							val = Integer.parseInt(str);
						} catch (NumberFormatException e) {
						}
						if (val == 0) {
							return;
						}
					}
				// add
				InputDisplay.setText(str + "0");
			}
		});

		// The nine buttons share one listener body. Index i maps to digit i + 1, so btn1 appends
		// "1" and btn9 appends "9".
		final int[] digitButtons = {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9};
		for (int i = 0; i < digitButtons.length; i++) {
			final String digit = String.valueOf(i + 1);
			findViewById(digitButtons[i]).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					// get current value
					String str  = InputDisplay.getText().toString();

					// if not cleared ?
					if ( clearPrevEntry ) {
						clearPrevEntry = false;
						str = "";
					}
					else
						// if 0 entered at start?
						if ( str.length() == 1 && str.contains("0") )
							str = "";
					// add
					InputDisplay.setText(str + digit);
				}
			});
		}

		// decimal separator button, comma for language 1
		final Button btnDot = findViewById(R.id.btnDot);
		// Language 1 shows and inserts a comma as the separator, and language 0 a dot.
		if ( LANG == 1 ) {
			btnDot.setText(",");
		}
		btnDot.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

	        	// get current value
				String str  = InputDisplay.getText().toString();
				
		        // if not cleared ?
				if ( clearPrevEntry ) {
					clearPrevEntry = false;
					str = "";
				}

	        	if ( LANG == 0 ) {

	        		// A second separator is ignored, and an empty display gets a leading zero: ""
	        		// becomes "0." and "12" becomes "12.".
	        		if ( !str.contains(".") ) {
	        			if ( str.length() == 0 ) {
	        				InputDisplay.setText("0.");
	        			}
	        			else {
	        				InputDisplay.setText(str + ".");
	        			}
	        		}

	        	}
	        	else
	        		if ( LANG == 1 ) {

	            		if ( !str.contains(",") ) {
	            			if ( str.length() == 0 ) {
	            				InputDisplay.setText("0,");
	            			}
	            			else {
	            				InputDisplay.setText(str + ",");
	            			}
	            		}
	        			
	        		}
			}
		});

		// -----
		// clear button
		// ----
		final Button button10 = findViewById(R.id.btnClr);
		button10.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// An empty display makes Done report the variable as cleared instead of sending a
				// number.
				InputDisplay.setText("");
			}
		});

		// -----
		// Done button
		// ----
		BtnDone.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				//send value from activity

		    	// normalize any stringnumbers to eng format
		    	final String str = NumberValidate.stringNormalize(InputDisplay.getText().toString());
		    	
				// The result always carries the caller's position, so the caller can match the
				// answer to its row. Non-empty text is sent as a double under
				// EXTRA_VARIABLE_VALUE, and empty text sends EXTRA_VARIABLE_CLEAR instead, never
				// both.
				Intent resultIndex = new Intent();
				resultIndex.putExtra("EXTRA_VARIABLE_POSITION", position);
				if ( str.length() > 0 ) {
					resultIndex.putExtra("EXTRA_VARIABLE_VALUE", Double.parseDouble(str));	    		
				}
				else {
					resultIndex.putExtra("EXTRA_VARIABLE_CLEAR", true);					
				}
	    		setResult(RESULT_OK, resultIndex);
    			finish();
			}
		});
		
	}
	
	
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        // The up arrow finishes under RESULT_CANCELED with an empty intent, so neither a value nor
        // a clear flag is returned.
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
