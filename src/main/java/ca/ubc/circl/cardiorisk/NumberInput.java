/*
 * Shows a numeric keypad for entering a whole number for one calculator field and returns it to
 * the calling activity. The caller's variable id picks the title, its row id is echoed back, and
 * any existing display value is shown first and replaced by the first digit pressed. Every digit
 * key follows the same rules: at most nine characters and no leading zero. Done returns the parsed
 * int, or a clear flag when the display is empty, and the up arrow cancels.
 */
package ca.ubc.circl.cardiorisk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class NumberInput extends AppCompatActivity {

    private ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.input_number);

        // Shows the up arrow, handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // -1 when the caller passes no row id; it is returned unchanged with Done.
        final int itemID = getIntent().getIntExtra("EXTRA_VARIABLE_POSITION", -1);

        // Title depends on the variable id being edited
        switch (getIntent().getIntExtra("EXTRA_VARIABLE_ID", -1)) {
            // Any id without a case, including the -1 default, sets no title here.
            case 2:
                setTitle(CardioRisk.STRID_AGE[CardioRisk.LANG]);
                break;
            case 35:
                setTitle(CardioRisk.STRID_SBP[CardioRisk.LANG]);
                break;
            case 36:
                setTitle(CardioRisk.STRID_DBP[CardioRisk.LANG]);
                break;
            case 62:
                setTitle(CardioRisk.STRID_CAC[CardioRisk.LANG]);
                break;
            case 145:
                setTitle(CardioRisk.STRID_ULN_CK[CardioRisk.LANG]);
                break;
            case 146:
                setTitle(CardioRisk.STRID_CUR_CK[CardioRisk.LANG]);
                break;
            case 147:
                setTitle(CardioRisk.STRID_ULN_ALTAST[CardioRisk.LANG]);
                break;
            case 148:
                setTitle(CardioRisk.STRID_CUR_ALTAST[CardioRisk.LANG]);
                break;
        }

        // Every key handler reads and rewrites this display; it is the only store of the number
        // being typed.
        final TextView InputDisplay = findViewById(R.id.input_display);

        // The prefilled text is shown as-is and clearPrevEntry is set, so the first digit replaces
        // it instead of appending: display 55 then key 7 gives 7, not 557.
        final String value = getIntent().getStringExtra("EXTRA_VARIABLE_DISPLAY");
        if(value != null) {
            InputDisplay.setText(value);
            clearPrevEntry = true;
        }

        Button btnDone = findViewById(R.id.btnDone);
        // Done's label follows the current language.
        btnDone.setText(CardioRisk.STRID_DONE[CardioRisk.LANG]);

        // Set click listeners
        findViewById(R.id.btn0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = InputDisplay.getText().toString();
                // The replace step runs before the length check, so a long prefilled value never
                // blocks the first key.
                if(clearPrevEntry) {
                    clearPrevEntry = false;
                    text = "";
                }

                // A display longer than 8 characters ignores the key, capping input at 9
                // characters; 999999999 still fits in an int when Done parses it.
                if (text.length() > 8)
                    return;
                // Zero rule: a non-empty display with no dot that parses to 0, such as "0" or
                // "00", refuses another zero, while "10" accepts it; text that fails to parse
                // keeps number at 1 and so accepts the zero.
                if (text.length() > 0 && !text.contains(".")) {
                    int number = 1;
                    try {
                        number = Integer.parseInt(text);
                    } catch (NumberFormatException e) {}

                    if (number == 0)
                        return;
                }
                InputDisplay.setText(text + "0");
            }
        });
        // Keys 1 to 9 share this body, differing only in the appended character.
        findViewById(R.id.btn1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = InputDisplay.getText().toString();
                if(clearPrevEntry) {
                    clearPrevEntry = false;
                    text = "";
                }

                if (text.length() > 8)
                    return;
                // A lone "0" is replaced rather than extended, so key 1 on "0" gives "1", not
                // "01".
                if (text.length() == 1 && text.contains("0"))
                    text = "";
                InputDisplay.setText(text + "1");
            }
        });
        findViewById(R.id.btn2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = InputDisplay.getText().toString();
                if(clearPrevEntry) {
                    clearPrevEntry = false;
                    text = "";
                }

                if (text.length() > 8)
                    return;
                if (text.length() == 1 && text.contains("0"))
                    text = "";
                InputDisplay.setText(text + "2");
            }
        });
        findViewById(R.id.btn3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = InputDisplay.getText().toString();
                if(clearPrevEntry) {
                    clearPrevEntry = false;
                    text = "";
                }

                if (text.length() > 8)
                    return;
                if (text.length() == 1 && text.contains("0"))
                    text = "";
                InputDisplay.setText(text + "3");
            }
        });
        findViewById(R.id.btn4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = InputDisplay.getText().toString();
                if(clearPrevEntry) {
                    clearPrevEntry = false;
                    text = "";
                }

                if (text.length() > 8)
                    return;
                if (text.length() == 1 && text.contains("0"))
                    text = "";
                InputDisplay.setText(text + "4");
            }
        });
        findViewById(R.id.btn5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = InputDisplay.getText().toString();
                if(clearPrevEntry) {
                    clearPrevEntry = false;
                    text = "";
                }

                if (text.length() > 8)
                    return;
                if (text.length() == 1 && text.contains("0"))
                    text = "";
                InputDisplay.setText(text + "5");
            }
        });
        findViewById(R.id.btn6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = InputDisplay.getText().toString();
                if(clearPrevEntry) {
                    clearPrevEntry = false;
                    text = "";
                }

                if (text.length() > 8)
                    return;
                if (text.length() == 1 && text.contains("0"))
                    text = "";
                InputDisplay.setText(text + "6");
            }
        });
        findViewById(R.id.btn7).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = InputDisplay.getText().toString();
                if(clearPrevEntry) {
                    clearPrevEntry = false;
                    text = "";
                }

                if (text.length() > 8)
                    return;
                if (text.length() == 1 && text.contains("0"))
                    text = "";
                InputDisplay.setText(text + "7");
            }
        });
        findViewById(R.id.btn8).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = InputDisplay.getText().toString();
                if(clearPrevEntry) {
                    clearPrevEntry = false;
                    text = "";
                }

                if (text.length() > 8)
                    return;
                if (text.length() == 1 && text.contains("0"))
                    text = "";
                InputDisplay.setText(text + "8");
            }
        });
        findViewById(R.id.btn9).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = InputDisplay.getText().toString();
                if(clearPrevEntry) {
                    clearPrevEntry = false;
                    text = "";
                }

                if (text.length() > 8)
                    return;
                if (text.length() == 1 && text.contains("0"))
                    text = "";
                InputDisplay.setText(text + "9");
            }
        });
        findViewById(R.id.btnClr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties the display, so Done afterwards sends the clear flag instead of a value.
                InputDisplay.setText("");
            }
        });

        // Set click listener
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = InputDisplay.getText().toString();
                Intent intent = new Intent();
                // The row id goes into every Done result so the caller can route the value.
                intent.putExtra("EXTRA_VARIABLE_POSITION", itemID);

                // An empty display returns EXTRA_VARIABLE_CLEAR set to true; otherwise the text is
                // parsed as a base-10 int, e.g. "120" becomes 120.
                if (text.length() > 0)
                    intent.putExtra("EXTRA_VARIABLE_VALUE", Integer.parseInt(text));
                else
                    intent.putExtra("EXTRA_VARIABLE_CLEAR", true);

                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow leaves with RESULT_CANCELED and no extras.
            case android.R.id.home:
                Intent intent = new Intent();
                setResult(Activity.RESULT_CANCELED, intent);
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * True while the display still holds the caller's prefilled value; the next digit key empties
     * it before appending. The Clear key does not reset it.
     */
    private boolean clearPrevEntry = false;


}
