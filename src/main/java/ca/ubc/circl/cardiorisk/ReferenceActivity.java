/*
 * Shows a fixed, scrollable list of literature citations in a RecyclerView and puts an up arrow in
 * the action bar that leads back to the menu screen. onCreate sets up the view, a FieldAdapter
 * built over the dataList field, a row divider, an animator and a tap listener. Only after all
 * that does it call prepareListData, which appends every citation to that same list and then tells
 * the adapter to refresh. The adapter and the tap listener both read dataList, so a new citation
 * must be added there, before the notify call, to appear and to be tappable. Title text comes from
 * a per-language string table, with CardioRisk.LANG choosing the entry.
 */
package ca.ubc.circl.cardiorisk;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ReferenceActivity extends AppCompatActivity {

    /**
     * Backing rows shared by the adapter and the tap listener. A row's index here is its position
     * on screen, which onClick uses to look the item up. It is initialised with the field, so it
     * already exists when onCreate hands it to the adapter.
     */
    private List<FieldItem> dataList = new ArrayList<>();
    /**
     * Kept as a field so prepareListData can signal the refresh after it has filled dataList.
     */
    private FieldAdapter mAdapter;
    private RecyclerView recyclerView;
    private RecyclerView.OnScrollListener mOnScrollChangeListener;

    /**
     * The order matters: the view is found and the adapter is built over the still-empty dataList,
     * then layout, decoration, animator and tap listener are attached. Rows are filled last. The
     * listener reads dataList only when a tap happens, so it sees the filled list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reference);

        // Shows the up arrow in the action bar. Taps on it arrive in onOptionsItemSelected with
        // the id android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // CardioRisk.LANG selects which language's entry of the title array becomes the screen
        // title.
        setTitle(CardioRisk.STRID_TITLE_REFERENCE[CardioRisk.LANG]);

        recyclerView = findViewById(R.id.reference_view);
        // The adapter gets the same list object that prepareListData later appends to.
        mAdapter = new FieldAdapter(dataList);
        // Declares that the RecyclerView's own size does not depend on its content, so adding or
        // changing rows does not force it to re-measure itself.
        recyclerView.setHasFixedSize(true);
        // A vertical linear layout gives one full-width row per citation, stacked top to bottom.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        // Draws separators between rows along the vertical axis, matching the layout manager's
        // orientation.
        recyclerView.addItemDecoration(new DividerFieldDecoration(this, LinearLayoutManager.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        // Taps are caught by a touch listener on the whole RecyclerView rather than on each row
        // view. The callback receives the position of the touched row.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // position comes from the RecyclerView and indexes dataList directly. This only
                // works because rows are appended in display order and never reordered.
                final FieldItem item = dataList.get(position);
                // Only rows whose type is 1 react to a tap. Rows of any other type are ignored.
                if(item.getType()==1){
                    LinearLayoutManager layoutManager =(LinearLayoutManager)
                            recyclerView.getLayoutManager();

                    // Index of the first row that is at least partly visible. It is shown next to
                    // the tapped position. For example, tapping the third row while the list is
                    // scrolled to the top gives position 2 and first visible index 0.
                    int pos = layoutManager.findFirstVisibleItemPosition();

                    Toast.makeText(getApplicationContext(), position + ": " + item.getTitle() + " is selected!"+" "+pos, Toast.LENGTH_SHORT).show();
                }
            }

            // Long presses are accepted but do nothing.
            @Override
            public void onLongClick(View view, int position) {
            }
        }));

        prepareListData();
    }

    /**
     * Handles only the action-bar up arrow. Any other menu item falls through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // Up always targets the menu screen, no matter which screen opened this one.
                Intent upIntent = new Intent(this, MenuActivity.class);
                // True when this activity is running in a task other than the app's own, for
                // example when it was opened from another app. In that case a new back stack is
                // built so that up lands inside the app's task.
                if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
                    // Starts the menu screen together with the parent activities declared for it,
                    // then finishes this screen so it is not left behind in the other task.
                    TaskStackBuilder.create(this)
                            .addNextIntentWithParentStack(upIntent)
                            .startActivities();
                    finish();
                } else
                    NavUtils.navigateUpTo(this, upIntent);
                // Returning true consumes the event, so the superclass does not also handle home.
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /* RecyclerView data generation */
    private void prepareListData() {
        // Row type given to every citation item created below.
        int type = 4;
        String resAuthors;
        String resYear;

        // Every entry follows the same three steps: set the author string, set the citation text,
        // then wrap both in a FieldItem and append it. The citation string has three
        // newline-separated parts: the title, the journal line with volume and pages, and a web
        // link. Entries go in newest publication first, and that append order is the order shown
        // on screen.
        resAuthors = "Pearson GJ, et al.";
        resYear = "2021 Canadian Cardiovascular Society Guidelines for the Management of Dyslipidemia for the Prevention of Cardiovascular Disease in Adults.\nCan J Cardiol. 2021; 37:1129-1150\nhttps://www.onlinecjc.ca/article/S0828-282X(21)00165-3/abstract";
        FieldItem resItem = new FieldItem(type, 0, resAuthors, resYear, 0, null);
        // Appending rather than inserting keeps each list index equal to its display position,
        // which onClick depends on.
        dataList.add(resItem);

        resAuthors = "Ruel I, et al.";
        resYear = "Imputation of Baseline LDL-C Concentration in Patients with Familial Hypercholesterolemia on Statins or Ezetimibe.\nClin Chem. 2018; 64:355-362\nhttp://clinchem.aaccjnls.org/content/64/2/355.long";
        resItem = new FieldItem(type, 0, resAuthors, resYear, 0, null);
        dataList.add(resItem);

        resAuthors = "Mancini GBJ, et al.";
        resYear = "Diabetes for Cardiologists: Practical Issues in Diagnosis and Management.\nCan J Cardiol. 2017; 33:366-377\nhttp://www.onlinecjc.ca/article/S0828-282X(16)30734-6/abstract";
        resItem = new FieldItem(type, 0, resAuthors, resYear, 0, null);
        dataList.add(resItem);

        resAuthors = "Mancini GBJ, et al.";
        resYear = "Diagnosis, Prevention, and Management of Statin Adverse Effects and Intolerance: Canadian Consensus Working Group Update (2016).\nCan J Cardiol. 2016; 32(Suppl Issue 7):S35-S65\nhttps://www.onlinecjc.ca/article/S0828-282X(16)00007-6/abstract";
        resItem = new FieldItem(type, 0, resAuthors, resYear, 0, null);
        dataList.add(resItem);

        resAuthors = "Anderson T, et al.";
        resYear = "2016 Canadian Cardiovascular Society Guidelines for the management of Dyslipidemia for the Prevention of Cardiovascular Disease in the Adult.\nCan J Cardiol. 2016; 32:1263-1282\nhttp://www.onlinecjc.ca/article/S0828-282X(16)30732-2/abstract";
        resItem = new FieldItem(type, 0, resAuthors, resYear, 0, null);
        dataList.add(resItem);

        resAuthors = "McClelland RL, et al.";
        resYear = "10-Year Coronary Heart Disease Risk Prediction Using Coronary Artery Calcium and Traditional Risk Factors: Derivation in the MESA (Multi-Ethnic Study of Atherosclerosis) With Validation in the HNR (Heinz Nixdorf Recall) Study and the DHS (Dallas Heart Study).\nJ Am Coll Cardiol. 2015; 66:1643-1653\nhttps://www.jacc.org/doi/full/10.1016/j.jacc.2015.08.035";
        resItem = new FieldItem(type, 0, resAuthors, resYear, 0, null);
        dataList.add(resItem);

        resAuthors = "Genest J, et al.";
        resYear = "Canadian Cardiovascular Society Position Statement on Familial Hypercholesterolemia.\nCan J Cardiol. 2014; 30:1471-1481\nhttp://www.onlinecjc.ca/article/S0828-282X(14)01443-3/abstract";
        resItem = new FieldItem(type, 0, resAuthors, resYear, 0, null);
        dataList.add(resItem);

        resAuthors = "Mancini GBJ, et al.";
        resYear = "Canadian Cardiovascular Society Guidelines for the Diagnosis and Management of Stable Ischemic Heart Disease.\nCan J Cardiol. 2014; 30:837-849\nhttp://www.onlinecjc.ca/article/S0828-282X(14)00356-0/abstract";
        resItem = new FieldItem(type, 0, resAuthors, resYear, 0, null);
        dataList.add(resItem);

        resAuthors = "Rosenson R, et al.";
        resYear = "An Assessment by the Statin Muscle Safety Task Force: 2014 Update.\nJ Clin Lipidol. 2014; 8:S58-S71\nhttp://www.lipidjournal.com/article/S1933-2874(14)00160-3/abstract";
        resItem = new FieldItem(type, 0, resAuthors, resYear, 0, null);
        dataList.add(resItem);

        resAuthors = "Anderson T, et al.";
        resYear = "2012 Update of the Canadian Cardiovascular Society guidelines for the diagnosis and treatment of dyslipidemia for the prevention of cardiovascular disease in the adult - 2012 recommendations.\nCan J Cardiol. 2013; 29:151-167\nhttps://www.onlinecjc.ca/article/S0828-282X(12)01510-3/abstract";
        resItem = new FieldItem(type, 0, resAuthors, resYear, 0, null);
        dataList.add(resItem);

        resAuthors = "Stone J, et al.";
        resYear = "Canadian Diabetes Association 2013 Clinical Practice Guidelines for the Prevention and Management of Diabetes in Canada: Vascular Protection in People with Diabetes.\nCan J Diabetes 2013; 37(Suppl 1):S100-S104\nhttps://www.canadianjournalofdiabetes.com/article/S1499-2671(13)00031-2/abstract";
        resItem = new FieldItem(type, 0, resAuthors, resYear, 0, null);
        dataList.add(resItem);

        resAuthors = "Mancini GBJ, et al.";
        resYear = "Diagnosis, Prevention, and Management of Statin Adverse Effects and Intolerance: Proceedings of a Canadian Working Group Consensus Conference.\nCan J Cardiol. 2011; 27:635-662\nhttp://www.onlinecjc.ca/article/S0828-282X(11)00351-5/abstract";
        resItem = new FieldItem(type, 0, resAuthors, resYear, 0, null);
        dataList.add(resItem);

        resAuthors = "Reiner Z, et al.";
        resYear = "ESC/EAS Guidelines for the management of dyslipidaemias: The Task Force for the management of dyslipidaemias of the European Society of Cardiology (ESC) and the European Atherosclerosis Society (EAS).\nEur Heart J. 2011; 32:1769-1818\nhttps://academic.oup.com/eurheartj/article/32/14/1769/528352";
        resItem = new FieldItem(type, 0, resAuthors, resYear, 0, null);
        dataList.add(resItem);

        resAuthors = "Sniderman A, et al.";
        resYear = "Diagnosis and treatment of apolipoprotein B dyslipoproteinemias.\nNat Rev Endocrinol. 2010; 6:335-346\nhttp://www.nature.com/nrendo/journal/v6/n6/full/nrendo.2010.50.html";
        resItem = new FieldItem(type, 0, resAuthors, resYear, 0, null);
        dataList.add(resItem);

        resAuthors = "Alberti KGMM, et al.";
        resYear = "Harmonizing the Metabolic Syndrome: A joint interim statement of the International Diabetes Federation Task Force on Epidemiology and Prevention; National Heart, Lung, and Blood Institute; American Heart Association; World Heart Federation; International Atherosclerosis Society; and International Association for the Study of Obesity.\nCirc. 2009; 120:1640-1645\nhttps://www.ahajournals.org/doi/10.1161/CIRCULATIONAHA.109.192644";
        resItem = new FieldItem(type, 0, resAuthors, resYear, 0, null);
        dataList.add(resItem);

        resAuthors = "D'Agostino R, et al.";
        resYear = "General cardiovascular risk profile for use in primary care: the Framingham Heart Study.\nCirc. 2008; 117:743-753\nhttps://www.ahajournals.org/doi/10.1161/CIRCULATIONAHA.107.699579";
        resItem = new FieldItem(type, 0, resAuthors, resYear, 0, null);
        dataList.add(resItem);

        resAuthors = "Ridker P, et al.";
        resYear = "C-reactive protein and parental history improve global cardiovascular risk prediction. The Reynolds risk score for men.\nCirc. 2008; 118:2243-2251\nhttps://www.ahajournals.org/doi/10.1161/CIRCULATIONAHA.108.814251";
        resItem = new FieldItem(type, 0, resAuthors, resYear, 0, null);
        dataList.add(resItem);

        resAuthors = "de Graaf J, et al.";
        resYear = "A diagnostic algorithm for the atherogenic apolipoprotein B dyslipoproteinemias.\nNat. Clin. Pract. Endocrinol. Metab. 2008; 4:608-618\nhttps://www.ncbi.nlm.nih.gov/pubmed/18838971";
        resItem = new FieldItem(type, 0, resAuthors, resYear, 0, null);
        dataList.add(resItem);

        resAuthors = "Ridker P, et al.";
        resYear = "Development and validation of improved algorithms for the assessment of global cardiovascular risk in women: The Reynolds risk score.\nJAMA. 2007; 297:611-619\nhttps://jamanetwork.com/journals/jama/fullarticle/205528";
        resItem = new FieldItem(type, 0, resAuthors, resYear, 0, null);
        dataList.add(resItem);

        resAuthors = "Jolliffe C, et al.";
        resYear = "Distribution of lipoproteins by age and gender in adolescents.\nCirc. 2006; 114:1056-1062\nhttps://www.ahajournals.org/doi/10.1161/CIRCULATIONAHA.106.620864";
        resItem = new FieldItem(type, 0, resAuthors, resYear, 0, null);
        dataList.add(resItem);

        resAuthors = "Jones P, et al.";
        resYear = "Comparison of the efficacy and safety of rosuvastatin versus atorvastatin, simvastatin, and pravastatin across doses (STELLAR Trial).\nAm J Cardiol. 2003; 92:152-160\nhttps://www.ajconline.org/article/S0002-9149(03)00530-7/abstract";
        resItem = new FieldItem(type, 0, resAuthors, resYear, 0, null);
        dataList.add(resItem);

        resAuthors = "Gagne C, et al.";
        resYear = "Ezetimibe Study Group. Efficacy and safety of ezetimibe added to ongoing statin therapy for treatment of patients with primary hypercholesterolemia.\nAm J Cardiol. 2002; 90:1084-1091\nhttps://www.ajconline.org/article/S0002-9149(02)02774-1/abstract";
        resItem = new FieldItem(type, 0, resAuthors, resYear, 0, null);
        dataList.add(resItem);

        resAuthors = "Jones P, et al.";
        resYear = "Comparative dose efficacy study of atorvastatin versus simvastatin, pravastatin, lovastatin, and fluvastatin in patients with hypercholesterolemia (the CURVES study).\nAm J Cardiol. 1998; 81:582-587\nhttps://www.ajconline.org/article/S0002-9149(97)00965-X/abstract";
        resItem = new FieldItem(type, 0, resAuthors, resYear, 0, null);
        dataList.add(resItem);

        resAuthors = "Heiss G, et al.";
        resYear = "Lipoprotein-cholesterol distributions in selected North American populations: The Lipid Research Clinics Program Prevalance Study.\nCirc. 1980; 61:302-315\nhttps://www.ahajournals.org/doi/10.1161/01.CIR.61.2.302";
        resItem = new FieldItem(type, 0, resAuthors, resYear, 0, null);
        dataList.add(resItem);

        // Rows were appended after the adapter was built over this list, so the adapter is told
        // its data changed. It then re-reads the item count and rebinds the visible rows.
        mAdapter.notifyDataSetChanged();
    }
}
