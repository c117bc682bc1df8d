/*
 * Shows the app's main menu as a RecyclerView list whose rows come from MenuData.nameArray, and
 * opens a calculator or information screen when a row is tapped. On creation the saved language
 * label is read from SharedPreferences into CardioRisk.LANG before the title and row names are
 * built, so every string uses the same language index. The single action-bar button flips the
 * language, saves it and restarts this activity so everything is rebuilt in the new language.
 */
package ca.ubc.circl.cardiorisk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class MenuActivity extends AppCompatActivity {

    static View.OnClickListener myOnClickListener;

    private static RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private static RecyclerView.Adapter adapter;
    private static ArrayList<MenuItem> data;
    private static ArrayList<Integer> removedItems;

    /**
     * Item id of the language toggle in the options menu; onOptionsItemSelected matches on it.
     */
    private final int BTN_LANG = 0;

    /**
     * Held statically and assigned in onCreate; setupLanguage and onOptionsItemSelected both read
     * it, so onCreate must have run first.
     */
    private static SharedPreferences mPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Preferences are opened before setupLanguage, which reads from them, and the language is
        // resolved before any localized title or row name is built below.
        mPrefs = getSharedPreferences("CARDIORISK_VARIABLE_PREF", Context.MODE_PRIVATE);
        setupLanguage();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);

        setTitle(CardioRisk.STRID_APP_NAME[CardioRisk.LANG]);

        // Rebuilds the row labels for the current CardioRisk.LANG; the list below copies them, so
        // this call must come first.
        MenuData.updateBtnTitle();

        recyclerView = findViewById(R.id.list_menu);
        recyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // One row per name, in array order, so a row's adapter position equals its MenuData.BTN_*
        // index; the click switch relies on that.
        data = new ArrayList<MenuItem>();
        for (int i = 0; i < MenuData.nameArray.length; i++) {
            data.add(new MenuItem(MenuData.nameArray[i]));
        }
        removedItems = new ArrayList<Integer>();

        adapter = new MenuAdapter(data);
        recyclerView.setAdapter(adapter);

        // Taps are dispatched by row position; each case opens its screen with request code 0, and
        // the long-click callback does nothing.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                switch (position) {
                    case MenuData.BTN_FRS:
                        Intent intent0 = new Intent(view.getContext(), FRSActivity.class);
                        startActivityForResult(intent0, 0);
                        break;

                    case MenuData.BTN_DYSLIPIDEMIA:
                        Intent intent1 = new Intent(view.getContext(), DyslipidActivity.class);
                        startActivityForResult(intent1, 0);
                        break;

                    case MenuData.BTN_FH:
                        Intent intent2 = new Intent(view.getContext(), FHActivity.class);
                        startActivityForResult(intent2, 0);
                        break;

                    case MenuData.BTN_IMPUTEDLDLC:
                        Intent intent3 = new Intent(view.getContext(), ImputedLDLCalcActivity.class);
                        startActivityForResult(intent3, 0);
                        break;

                    case MenuData.BTN_DRUGCHART:
                        Intent intent4 = new Intent(view.getContext(), DrugChartActivity.class);
                        startActivityForResult(intent4, 0);
                        break;

                    case MenuData.BTN_LDLC:
                        Intent intent5 = new Intent(view.getContext(), LDLCalcActivity.class);
                        startActivityForResult(intent5, 0);
                        break;

                    case MenuData.BTN_APOB:
                        Intent intent6 = new Intent(view.getContext(), ApoBActivity.class);
                        startActivityForResult(intent6, 0);
                        break;

                    case MenuData.BTN_REFERENCE:
                        Intent intent7 = new Intent(view.getContext(), ReferenceActivity.class);
                        startActivityForResult(intent7, 0);
                        break;

                    case MenuData.BTN_ABOUT:
                        Intent intent8 = new Intent(view.getContext(), AboutActivity.class);
                        startActivityForResult(intent8, 0);
                        break;

                    // A position with no case only shows a toast built from the row's text; a row
                    // labeled X gives "X is selected!".
                    default:
                        final TextView textViewName = view.findViewById(R.id.textViewName);
                        String name = (String) textViewName.getText();
                        Toast.makeText(getApplicationContext(), name + " is selected!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Added with id BTN_LANG, labeled with the current language's toggle string and always
        // shown in the action bar.
        android.view.MenuItem item = menu.add(Menu.NONE, BTN_LANG, Menu.NONE, CardioRisk.STRID_BTN_LANG[CardioRisk.LANG]);
        item.setShowAsAction(android.view.MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        switch (item.getItemId()) {
            // Action buttons
            case BTN_LANG:
                // Flips between 0 and 1, with any other value becoming 0, then saves the new
                // language's label string rather than its index; setupLanguage maps that label
                // back to an index on the next start.
                if (CardioRisk.LANG == 0) {
                    CardioRisk.LANG = 1;
                } else {
                    CardioRisk.LANG = 0;
                }

                // Save to variable
                mPrefs.edit().putString("SHARED_VARIABLE_LANGUAGE", CardioRisk.STRID_BTN_LANG[CardioRisk.LANG]).commit();

                // Starting a fresh MenuActivity and finishing this one rebuilds the title, menu
                // button and rows in the new language.
                Intent intent = new Intent(this, MenuActivity.class);
                startActivity(intent);
                finish();

                // Slide direction follows the new language: in from the left when switching to 0,
                // in from the right when switching to 1.
                if(CardioRisk.LANG == 0) {
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                } else {
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * With nothing saved, the default label gives LANG 0; a saved string equal to neither label
     * leaves CardioRisk.LANG as it was.
     */
    private void setupLanguage() {
        String lang = mPrefs.getString("SHARED_VARIABLE_LANGUAGE", CardioRisk.STRID_BTN_LANG[0]);
        if (lang.equals(CardioRisk.STRID_BTN_LANG[0])) {
            CardioRisk.LANG = 0;
        } else if (lang.equals(CardioRisk.STRID_BTN_LANG[1])) {
            CardioRisk.LANG = 1;
        }
    }
}
