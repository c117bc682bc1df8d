/*
 * Runs a numeric keypad screen that edits one waist measurement for a patient, then hands the
 * result back to the launching screen through setResult. onCreate reads the list position, the
 * value already shown and a Patient from the launch intent. It preloads the display with that
 * value and checks the radio button for the patient's waist unit. Digit keys build an integer
 * string in the display, the radio buttons write the chosen unit into the shared pt field, and
 * Done packs the number, the position and pt into the result; the Up arrow instead ends the screen
 * with a cancelled result.
 */
package ca.ubc.circl.cardiorisk;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class WaistInput extends AppCompatActivity {

    /**
     * True while the display still shows the value passed in; the first digit press then starts a
     * fresh entry instead of appending, and turns the flag off.
     */
    private boolean clearPrevEntry = false;
    /**
     * Patient received from the launch intent; onRadioButtonClicked changes its unit_waist and
     * Done sends it back.
     */
    private Patient pt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.input_waist);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(CardioRisk.STRID_WAIST[CardioRisk.LANG]);

        Intent intent = getIntent();
        // Position of the edited item, echoed unchanged in the Done result; -1 when the caller
        // sent none.
        final int itemID = intent.getIntExtra("EXTRA_VARIABLE_POSITION", -1);

        final TextView InputDisplay = findViewById(R.id.input_display);
        String prev_val = intent.getStringExtra("EXTRA_VARIABLE_DISPLAY");
        // A supplied previous value is shown as-is, and the flag is set so that typing replaces it
        // rather than extending it.
        if(prev_val != null){
            InputDisplay.setText(prev_val);
            clearPrevEntry = true;
        }

        final RadioButton rb_cm = findViewById(R.id.radio_cm);
        final RadioButton rb_in = findViewById(R.id.radio_in);
        final Button done_btn = findViewById(R.id.btnDone);

        rb_cm.setText(CardioRisk.STRID_CM[CardioRisk.LANG]);
        rb_in.setText(CardioRisk.STRID_IN[CardioRisk.LANG]);
        done_btn.setText(CardioRisk.STRID_DONE[CardioRisk.LANG]);

        // The patient extra must be present, since pt is dereferenced right away here and later by
        // the radio handler and Done; a unit value other than 0 or 1 leaves both buttons
        // unchecked.
        pt = (Patient) intent.getSerializableExtra("EXTRA_VARIABLE_PATIENT");
        // 0 = cm, 1 = in
        if(pt.unit_waist == 0){
            rb_cm.setChecked(true);
        } else if(pt.unit_waist == 1){
            rb_in.setChecked(true);
        }

        // Zero key: unlike keys 1 to 9, it refuses to add a zero to an entry that is already a
        // whole-number zero, so the display never reads "00".
        findViewById(R.id.btn0).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String input = InputDisplay.getText().toString();
                if(clearPrevEntry) {
                    clearPrevEntry = false;
                    input = "";
                }

                // Length cap shared by every digit key: a press is ignored once the text exceeds 8
                // characters, so an entry reaches at most 9 digits, e.g. 999999999, which still
                // fits an int for the parse in Done.
                if(input.length() > 8) return;

                // do not allow leading zeros
                if (input.length() > 0 && !input.contains(".")) {
                    // Starts at 1 so that text which fails to parse counts as non-zero, and the
                    // zero is still appended.
                    int input_int = 1;
                    try {
                        input_int = Integer.parseInt(input);
                    }catch (NumberFormatException e){}

                    // E.g. display "0" parses to 0 and the press is dropped, while display "10"
                    // parses to 10 and becomes "100".
                    if(input_int == 0) return;
                }
                InputDisplay.setText(input + "0");
            }
        });

        // Keys 1 to 9 share one pattern: read the text, discard it if it is the preloaded value,
        // ignore the press past the length cap, and replace a lone "0", so "0" then 7 gives "7",
        // not "07".
        findViewById(R.id.btn1).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String input = InputDisplay.getText().toString();
                if(clearPrevEntry) {
                    clearPrevEntry = false;
                    input = "";
                }

                if(input.length() > 8) return;

                // remove leading zeros
                if (input.length() == 1 && input.contains("0")) {
                    // A one-character text containing "0" can only be "0" itself.
                    input = "";
                }
                InputDisplay.setText(input + "1");
            }
        });

        findViewById(R.id.btn2).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String input = InputDisplay.getText().toString();
                if(clearPrevEntry) {
                    clearPrevEntry = false;
                    input = "";
                }

                if(input.length() > 8) return;

                // remove leading zeros
                if (input.length() == 1 && input.contains("0")) {
                    input = "";
                }
                InputDisplay.setText(input + "2");
            }
        });

        findViewById(R.id.btn3).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String input = InputDisplay.getText().toString();
                if(clearPrevEntry) {
                    clearPrevEntry = false;
                    input = "";
                }

                if(input.length() > 8) return;

                // remove leading zeros
                if (input.length() == 1 && input.contains("0")) {
                    input = "";
                }
                InputDisplay.setText(input + "3");
            }
        });

        findViewById(R.id.btn4).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String input = InputDisplay.getText().toString();
                if(clearPrevEntry) {
                    clearPrevEntry = false;
                    input = "";
                }

                if(input.length() > 8) return;

                // remove leading zeros
                if (input.length() == 1 && input.contains("0")) {
                    input = "";
                }
                InputDisplay.setText(input + "4");
            }
        });

        findViewById(R.id.btn5).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String input = InputDisplay.getText().toString();
                if(clearPrevEntry) {
                    clearPrevEntry = false;
                    input = "";
                }

                if(input.length() > 8) return;

                // remove leading zeros
                if (input.length() == 1 && input.contains("0")) {
                    input = "";
                }
                InputDisplay.setText(input + "5");
            }
        });

        findViewById(R.id.btn6).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String input = InputDisplay.getText().toString();
                if(clearPrevEntry) {
                    clearPrevEntry = false;
                    input = "";
                }

                if(input.length() > 8) return;

                // remove leading zeros
                if (input.length() == 1 && input.contains("0")) {
                    input = "";
                }
                InputDisplay.setText(input + "6");
            }
        });

        findViewById(R.id.btn7).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String input = InputDisplay.getText().toString();
                if(clearPrevEntry) {
                    clearPrevEntry = false;
                    input = "";
                }

                if(input.length() > 8) return;

                // remove leading zeros
                if (input.length() == 1 && input.contains("0")) {
                    input = "";
                }
                InputDisplay.setText(input + "7");
            }
        });

        findViewById(R.id.btn8).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String input = InputDisplay.getText().toString();
                if(clearPrevEntry) {
                    clearPrevEntry = false;
                    input = "";
                }

                if(input.length() > 8) return;

                // remove leading zeros
                if (input.length() == 1 && input.contains("0")) {
                    input = "";
                }
                InputDisplay.setText(input + "8");
            }
        });

        findViewById(R.id.btn9).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String input = InputDisplay.getText().toString();
                if(clearPrevEntry) {
                    clearPrevEntry = false;
                    input = "";
                }

                if(input.length() > 8) return;

                // remove leading zeros
                if (input.length() == 1 && input.contains("0")) {
                    input = "";
                }
                InputDisplay.setText(input + "9");
            }
        });

        findViewById(R.id.btnClr).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Clear empties the display but leaves clearPrevEntry unchanged; the next digit
                // starts from an empty entry either way.
                InputDisplay.setText("");
            }
        });

        // Done always returns RESULT_OK. An empty display is reported as a clear request with no
        // value and no patient; otherwise the digits are parsed to an int and sent together with
        // pt, whose unit matches the radio buttons.
        done_btn.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                String input = InputDisplay.getText().toString();
                Intent intent = new Intent();
                intent.putExtra("EXTRA_VARIABLE_POSITION", itemID);

                if(input.length() > 0) {
                    // Preloaded text can reach this line unedited, so it must be a decimal integer
                    // for parseInt to succeed.
                    intent.putExtra("EXTRA_VARIABLE_VALUE", Integer.parseInt(input));
                    intent.putExtra("EXTRA_VARIABLE_PATIENT", pt);
                } else {
                    intent.putExtra("EXTRA_VARIABLE_CLEAR", true);
                }

                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * The Up arrow cancels, and the result carries no extras, so neither the typed number nor a
     * unit change on pt is handed back; other menu items go to the default handling.
     */
    public boolean onOptionsItemSelected(MenuItem item){
        switch(item.getItemId()){
            case android.R.id.home:
                Intent intent = new Intent();
                setResult(RESULT_CANCELED, intent);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Stores the chosen unit on pt (0 for cm, 1 for inches) only when the clicked button is
     * checked. The view must be a RadioButton or the cast throws, and any other id is ignored.
     */
    public void onRadioButtonClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();
        switch(view.getId()) {
            case R.id.radio_cm:
                if (checked) {
                    pt.unit_waist = 0;
                }
                break;
            case R.id.radio_in:
                if (checked) {
                    pt.unit_waist = 1;
                }
                break;
        }
    }
}
