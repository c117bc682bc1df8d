/*
 * Numeric keypad screen for entering an Lpa value and choosing its unit. Each key handler edits
 * the text in InputDisplay. The radio buttons write the unit into the Patient pt received from the
 * intent. Done parses the text and returns the value, the echoed position and pt, or a clear flag
 * when the field is empty. clearPrevEntry is shared by all key handlers: a prefilled previous
 * value is replaced by the first key press instead of being appended to. The up arrow cancels
 * without returning anything.
 */
package ca.ubc.circl.cardiorisk;

import static ca.ubc.circl.cardiorisk.CardioRisk.*;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class LpaInput extends AppCompatActivity {

    /**
     * Set only when a previous display value arrived; the first digit or separator key resets it
     * and starts from an empty string.
     */
    private boolean clearPrevEntry = false;
    /**
     * Read from the intent in onCreate and changed by onRadioButtonClicked; it is sent back only
     * when Done has a value.
     */
    private Patient pt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.input_lpa);
        
        // add back arrow to action bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        
        //- set actionbar title to Category Name
		setTitle(STRID_LPA[LANG]);
		
		// get position
		final  int  position = getIntent().getIntExtra("EXTRA_VARIABLE_POSITION", -1);
		
		// show prev value
		final TextView InputDisplay = findViewById(R.id.input_display);
		String prev_variable_value = getIntent().getStringExtra("EXTRA_VARIABLE_DISPLAY");
		// If no previous value was sent, the display stays as laid out and the first key appends
		// normally.
		if (prev_variable_value != null) {
			InputDisplay.setText(prev_variable_value);
			clearPrevEntry = true;
		}

		// -----
		// lpa units buttons
		// ----
		final RadioButton UnitsButton1 = findViewById(R.id.radio_mgl);
		final RadioButton UnitsButton2 = findViewById(R.id.radio_mgdl);
		final Button BtnDone = findViewById(R.id.btnDone);

		// load from resource
		UnitsButton1.setText(STRID_MGL[LANG]);
		UnitsButton2.setText(STRID_MGDL[LANG]);
		BtnDone.setText(STRID_DONE[LANG]);
						
		
		// restore from previous value
		pt = (Patient) getIntent().getSerializableExtra("EXTRA_VARIABLE_PATIENT");
		// 0 checks the mg/L button and 1 checks mg/dL; any other value leaves both unchecked. The
		// intent must carry a Patient, since pt is dereferenced here.
		if ( pt.unit_lpa == 0) {
		    UnitsButton1.setChecked(true);
		}
		else
			if (pt.unit_lpa == 1) {
				UnitsButton2.setChecked(true);
			}

		// -----
		// numeric buttons 0..9
		// ----
		final Button button0 = findViewById(R.id.btn0);
		// The zero key blocks leading zeros. If the text is a whole number equal to 0 (for example
		// "0"), the press is ignored. "0." or "10" still accept another zero.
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
						try {
							val = Integer.parseInt(str);
						} catch (NumberFormatException e) {
						}
						// val starts at 1 so that text that fails to parse is not treated as zero
						// and the digit is appended.
						if (val == 0) {
							return;
						}
					}
				// add
				InputDisplay.setText(str + "0");
			}
		});

		final Button button1 = findViewById(R.id.btn1);
		button1.setOnClickListener(new View.OnClickListener() {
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
					if ( str.length() == 1 ) {
						// For digits 1–9, a lone "0" is replaced instead of extended, so "0" then
						// 5 gives "5". "0." has length 2 and gives "0.5".
						if ( str.contains("0"))
							str = "";
					}					
				// add
				InputDisplay.setText(str + "1");
			}
		});

		final Button button2 = findViewById(R.id.btn2);
		button2.setOnClickListener(new View.OnClickListener() {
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
					if ( str.length() == 1 ) {
						if ( str.contains("0"))
							str = "";
					}
				// add
				InputDisplay.setText(str + "2");
			}
		});

		final Button button3 = findViewById(R.id.btn3);
		button3.setOnClickListener(new View.OnClickListener() {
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
					if ( str.length() == 1 ) {
						if ( str.contains("0"))
							str = "";
					}					
				// add
				InputDisplay.setText(str + "3");
			}
		});


		final Button button4 = findViewById(R.id.btn4);
		button4.setOnClickListener(new View.OnClickListener() {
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
					if ( str.length() == 1 ) {
						if ( str.contains("0"))
							str = "";
					}					
				// add
				InputDisplay.setText(str + "4");
			}
		});


		final Button button5 = findViewById(R.id.btn5);
		button5.setOnClickListener(new View.OnClickListener() {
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
					if ( str.length() == 1 ) {
						if ( str.contains("0"))
							str = "";
					}					
				// add
				InputDisplay.setText(str + "5");
			}
		});


		final Button button6 = findViewById(R.id.btn6);
		button6.setOnClickListener(new View.OnClickListener() {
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
					if ( str.length() == 1 ) {
						if ( str.contains("0"))
							str = "";
					}					
				// add
				InputDisplay.setText(str + "6");
			}
		});


		final Button button7 = findViewById(R.id.btn7);
		button7.setOnClickListener(new View.OnClickListener() {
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
					if ( str.length() == 1 ) {
						if ( str.contains("0"))
							str = "";
					}					
				// add
				InputDisplay.setText(str + "7");
			}
		});


		final Button button8 = findViewById(R.id.btn8);
		button8.setOnClickListener(new View.OnClickListener() {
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
					if ( str.length() == 1 ) {
						if ( str.contains("0"))
							str = "";
					}					
				// add
				InputDisplay.setText(str + "8");
			}
		});


		final Button button9 = findViewById(R.id.btn9);
		button9.setOnClickListener(new View.OnClickListener() {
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
					if ( str.length() == 1 ) {
						if ( str.contains("0"))
							str = "";
					}					
				// add
				InputDisplay.setText(str + "9");
			}
		});

		// decimal separator button, comma for language 1
		final Button btnDot = findViewById(R.id.btnDot);
		// Language 1 uses a comma as decimal separator; the button label and the character it
		// inserts both follow LANG.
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

	        	// A separator is added only once. On an empty field it becomes "0." or "0,". For a
	        	// LANG value other than 0 or 1, the press changes nothing.
	        	if ( LANG == 0 ) {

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
		// Empties the field without touching clearPrevEntry; that makes no difference, since an
		// empty field has nothing to replace.
		button10.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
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
		    	
				// The position from the launching intent is always returned, whether a value or a
				// clear request is sent.
				Intent resultIndex = new Intent();
				resultIndex.putExtra("EXTRA_VARIABLE_POSITION", position);
				// Parsing relies on stringNormalize having turned a comma separator into a form
				// Double.parseDouble accepts, such as "1,5" into "1.5". pt is attached only here,
				// so a unit change is returned only together with a value.
				if ( str.length() > 0 ) {
					resultIndex.putExtra("EXTRA_VARIABLE_VALUE", Double.parseDouble(str));	    		
					resultIndex.putExtra("EXTRA_VARIABLE_PATIENT", pt);
				}
				else {
					// An empty field returns RESULT_OK with a clear flag instead of a value, so
					// the caller can tell clearing apart from cancelling.
					resultIndex.putExtra("EXTRA_VARIABLE_CLEAR", true);					
				}
	    		setResult(RESULT_OK, resultIndex);
    			finish();
			}
		});
		
	}
	
	
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns RESULT_CANCELED with an empty intent, so neither a typed value nor a unit change
        // on pt reaches the caller.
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

    // lpa units
	public void onRadioButtonClicked(View view) {
	    // Is the button now checked?
		boolean checked = ((RadioButton) view).isChecked();
	    
	    // Check which radio button was clicked
	    int id = view.getId();
	    // Invoked with the clicked radio view; pt changes only when that button is now checked,
	    // with 0 meaning mg/L and 1 meaning mg/dL, the same codes used to restore the selection in
	    // onCreate.
	    if (id == R.id.radio_mgl) {
	            if (checked)
	            	// 0 = mg/L
	            	pt.unit_lpa = 0;
	    }
	    else if (id == R.id.radio_mgdl) {
	            if (checked)
	            	// 1 = mg/dL
	            	pt.unit_lpa = 1;
	    }
	}

}
