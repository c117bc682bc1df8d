/*
 * Lets the user key in a patient's height on a digit keypad in centimetres, inches, or feet and
 * inches, and sends it back to the calling activity. onCreate reads the patient, the row position
 * and the current display text from the intent, and seeds the digit buffer from that text. It then
 * wires each key to change the buffer and call processInput. processInput turns the buffer into
 * the display text and the cm, feet and inch fields for the patient's unit, so it runs after every
 * key, clear and unit change. Done packs the parsed result and the patient into the result intent,
 * and the home button cancels.
 */
package ca.ubc.circl.cardiorisk;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class HeightInput extends AppCompatActivity {
    /**
     * Patient taken from the intent; its unit_height picks how the buffer is parsed, and it is
     * sent back on Done.
     */
    private Patient pt;
    /**
     * Digits typed so far, at most nine; in feet mode the first digit is feet and the rest are
     * inches.
     */
    private String value = "";
    /**
     * Parsed from value by processInput, which resets this and feet and inch to 0 on every call.
     */
    private int cm = 0;
    private int feet = 0;
    private int inch = 0;
    /**
     * Set after the buffer is seeded from the current display, so the first digit key replaces
     * that value instead of appending to it.
     */
    private boolean clearPrevEntry = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.input_height);
        ActionBar actionBar = this.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        this.setTitle(CardioRisk.STRID_HEIGHT[CardioRisk.LANG]);

        // Callers must supply this extra, since pt is dereferenced below without a null check.
        pt = (Patient)getIntent().getSerializableExtra("EXTRA_VARIABLE_PATIENT");

        RadioButton radioCm = findViewById(R.id.radio_cm);
        RadioButton radioFt = findViewById(R.id.radio_ft);
        RadioButton radioIn = findViewById(R.id.radio_in);
        Button btnDone = findViewById(R.id.btnDone);

        radioCm.setText(CardioRisk.STRID_CM[CardioRisk.LANG]);
        radioFt.setText(CardioRisk.STRID_FTIN[CardioRisk.LANG]);
        radioIn.setText(CardioRisk.STRID_IN[CardioRisk.LANG]);
        btnDone.setText(CardioRisk.STRID_DONE[CardioRisk.LANG]);

        //unit_height(0=cm; 1=in; 2=ft)
        if (pt.unit_height == 0) {
            // A unit code other than 0, 1 or 2 leaves no radio button checked.
            radioCm.setChecked(true);
        } else if (pt.unit_height == 2) {
            radioFt.setChecked(true);
        } else if (pt.unit_height == 1) {
            radioIn.setChecked(true);
        }

        // Defaults to -1 when absent and is passed back unchanged, so the caller knows which row
        // to update.
        final int itemID = getIntent().getIntExtra("EXTRA_VARIABLE_POSITION", -1);


        final TextView view = findViewById(R.id.input_display);
        String currentVal = getIntent().getStringExtra("EXTRA_VARIABLE_DISPLAY");
        if (currentVal != null) {
            String tempStr = "";
            // Turns the shown text back into the digit buffer: for example "170 cm" becomes "170",
            // and in feet mode 5' 11" becomes "511".
            if (pt.unit_height == 0) {
                tempStr = currentVal.replaceAll(" .+$",""); //remove unit suffix
            } else if (pt.unit_height == 2) {
                tempStr = currentVal.replaceAll("\\D",""); //remove non-digits
            } else if (pt.unit_height == 1) {
                tempStr = currentVal.replaceAll(" .+$",""); //remove unit suffix
            }
            // Collapses an all-zero string such as "000" to "0"; an empty or non-numeric string
            // fails to parse and is kept as it is.
            try {
                if (Integer.parseInt(tempStr) == 0) {tempStr = "0";}
            } catch(NumberFormatException nfe) {}

            value = tempStr;
            // Shows the seeded value in the current unit before any key is pressed.
            processInput();
            clearPrevEntry = true;
        }


        Button btnKeyA = findViewById(R.id.btn0);
        btnKeyA.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A pending seeded value is dropped first, and a tenth digit is refused, so the
                // buffer never exceeds nine digits and still fits in an int when parsed.
                if (clearPrevEntry) {clearPrevEntry = false; value = "";}
                if (value.length() > 8) {return;}
                // Blocks leading zeros: if the buffer already parses to 0, another 0 is ignored,
                // while an unparseable buffer leaves i at 1 and lets the 0 through.
                if (value.length() > 0) {
                    int i = 1;
                    try {
                        i = Integer.parseInt(value);
                    } catch(NumberFormatException nfe) {}
                    if (i == 0) {return;}
                }
                value = value + "0";
                processInput();
            }
        });

        Button btnKeyB = findViewById(R.id.btn1);
        btnKeyB.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (clearPrevEntry) {clearPrevEntry = false; value = "";}
                if (value.length() > 8) {return;}
                // A lone "0" is replaced rather than extended, so pressing 0 then 1 gives "1", not
                // "01"; keys 1 to 9 all share this rule.
                if (value.length() == 1 && value.contains("0")) {
                    value = "";
                }
                value = value + "1";
                processInput();
            }
        });

        Button btnKeyC = findViewById(R.id.btn2);
        btnKeyC.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (clearPrevEntry) {clearPrevEntry = false; value = "";}
                if (value.length() > 8) {return;}
                if (value.length() == 1 && value.contains("0")) {
                    value = "";
                }
                value = value + "2";
                processInput();
            }
        });

        Button btnKeyD = findViewById(R.id.btn3);
        btnKeyD.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (clearPrevEntry) {clearPrevEntry = false; value = "";}
                if (value.length() > 8) {return;}
                if (value.length() == 1 && value.contains("0")) {
                    value = "";
                }
                value = value + "3";
                processInput();
            }
        });

        Button btnKeyE = findViewById(R.id.btn4);
        btnKeyE.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (clearPrevEntry) {clearPrevEntry = false; value = "";}
                if (value.length() > 8) {return;}
                if (value.length() == 1 && value.contains("0")) {
                    value = "";
                }
                value = value + "4";
                processInput();
            }
        });

        Button btnKeyF = findViewById(R.id.btn5);
        btnKeyF.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (clearPrevEntry) {clearPrevEntry = false; value = "";}
                if (value.length() > 8) {return;}
                if (value.length() == 1 && value.contains("0")) {
                    value = "";
                }
                value = value + "5";
                processInput();
            }
        });

        Button btnKeyG = findViewById(R.id.btn6);
        btnKeyG.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (clearPrevEntry) {clearPrevEntry = false; value = "";}
                if (value.length() > 8) {return;}
                if (value.length() == 1 && value.contains("0")) {
                    value = "";
                }
                value = value + "6";
                processInput();
            }
        });

        Button btnKeyH = findViewById(R.id.btn7);
        btnKeyH.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (clearPrevEntry) {clearPrevEntry = false; value = "";}
                if (value.length() > 8) {return;}
                if (value.length() == 1 && value.contains("0")) {
                    value = "";
                }
                value = value + "7";
                processInput();
            }
        });

        Button btnKeyI = findViewById(R.id.btn8);
        btnKeyI.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (clearPrevEntry) {clearPrevEntry = false; value = "";}
                if (value.length() > 8) {return;}
                if (value.length() == 1 && value.contains("0")) {
                    value = "";
                }
                value = value + "8";
                processInput();
            }
        });

        Button btnKeyJ = findViewById(R.id.btn9);
        btnKeyJ.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (clearPrevEntry) {clearPrevEntry = false; value = "";}
                if (value.length() > 8) {return;}
                if (value.length() == 1 && value.contains("0")) {
                    value = "";
                }
                value = value + "9";
                processInput();
            }
        });


        Button btnKeyClr = findViewById(R.id.btnClr);
        btnKeyClr.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Empties the buffer and the display; the Done button then returns a clear request
                // instead of a value.
                value = "";
                processInput();
            }
        });

        btnDone.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent dt = new Intent();
                dt.putExtra("EXTRA_VARIABLE_POSITION", itemID);
                // An empty buffer sends the clear flag and no value or patient.
                if (value.length() > 0) {
                    // The whole buffer is sent as the value, and nine digits at most stay below
                    // the int limit.
                    dt.putExtra("EXTRA_VARIABLE_VALUE", Integer.parseInt(value));
                    // In feet mode the value is overwritten: with buffer "511" the patient gets
                    // height_ft 5 and the value becomes 11 inches, not 511.
                    if (pt.unit_height == 2) {
                        pt.height_ft = feet;
                        dt.putExtra("EXTRA_VARIABLE_VALUE", inch);
                    }
                    dt.putExtra("EXTRA_VARIABLE_PATIENT", pt);
                } else {
                    dt.putExtra("EXTRA_VARIABLE_CLEAR", true);
                }
                setResult(RESULT_OK, dt);
                finish();
            }
        });
    }

    //navigation bar "back" button
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Up navigation cancels, so the caller receives no value and no patient.
            case android.R.id.home:
                setResult(RESULT_CANCELED, new Intent());
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    //radio buttons
    public void onRadioButtonClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();
        // Only the patient's unit changes, and the buffer is kept and read again, so "170" in
        // centimetres shows as 1' 70" after switching to feet.
        switch(view.getId()) {
            case R.id.radio_cm:
                if (checked) {pt.unit_height = 0;}
                break;
            case R.id.radio_ft:
                if (checked) {pt.unit_height = 2;}
                break;
            case R.id.radio_in:
                if (checked) {pt.unit_height = 1;}
                break;
        }
        // Refreshes the display and the parsed fields under the new unit.
        processInput();
    }

    private void processInput() {
        String ft="", in="";
        TextView view = findViewById(R.id.input_display);
        // Cleared first so numbers parsed under a previous unit do not carry over.
        cm = 0;
        feet = 0;
        inch = 0;
        if (pt.unit_height == 2) {
            // The first character becomes feet and everything after it becomes inches, so feet are
            // limited to one digit.
            for (int i=0; i < value.length(); i++) {
                if (i == 0) {
                    ft = ft + value.charAt(i);
                } else {
                    in = in + value.charAt(i);
                }
            }

            // Marks are added only for the parts present, so "5" shows 5' and "511" shows 5' 11".
            String tempStr="";
            if (ft.length() > 0) {
                tempStr = tempStr + ft + "'";
            }
            if (in.length() > 0) {
                tempStr = tempStr + " " + in + "\"";
            }
            view.setText(tempStr);

            if (ft.length() > 0) {
                // An empty buffer leaves feet and inch at 0.
                feet = Integer.parseInt(ft);
            }
            if (in.length() > 0) {
                inch = Integer.parseInt(in);
            }

        } else if (pt.unit_height == 1) {
            // Inches and centimetres show the raw digits with no unit mark.
            view.setText(value);
            if (value.length() > 0) {
                inch = Integer.parseInt(value);
            }

        } else if (pt.unit_height == 0) {
            view.setText(value);
            if (value.length() > 0) {
                // An empty buffer leaves cm at 0.
                cm = Integer.parseInt(value);
            }
        }
    }
}
