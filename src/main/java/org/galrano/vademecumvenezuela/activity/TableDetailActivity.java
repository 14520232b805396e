/*
 * Shows one of seven reference tables of laboratory values as a non-clickable list. onCreate reads
 * an int "OPTION" extra into option, then setupTitle turns it into a title and setupList builds a
 * TableRowAdapter, attaches it to the ListView and calls the matching fill method. Each fill
 * method appends rows in display order through addRow, addHeader or addPair. The adapter keeps the
 * rows in one list plus two sets of indices, and getView uses those sets to pick one of three
 * layouts per row. Any option other than 1 to 7 yields the title "DESCONOCIDO" and an empty list.
 */
package org.galrano.vademecumvenezuela.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import common.ui.view.utils.ViewUtils;

import java.util.ArrayList;
import java.util.TreeSet;

import org.galrano.vademecumvenezuela.R;
import org.galrano.vademecumvenezuela.activity.base.BaseActivity;

/**
 * Screen that renders a single lab-value table, chosen by the option passed in the launching
 * intent; it is set up once in onCreate and the table is never changed afterwards.
 */
public class TableDetailActivity extends BaseActivity {

    /**
     * Immutable pair of texts for one list entry; headers keep only the top text, and the value
     * column lives in bottomText.
     */
    private static class Row {
        private final String topText;
        private final String bottomText;

        Row(String topText, String bottomText) {
            this.topText = topText;
            this.bottomText = bottomText;
        }

        /**
         * Used for headers, which set an empty bottom text rather than null, so bottomText is
         * never null for rows built by the adapter.
         */
        Row(String topText) {
            this(topText, "");
        }

        /**
         * Returns only the name part, so anything that renders a Row through toString shows the
         * label without its value.
         */
        @Override
        public String toString() {
            return topText;
        }
    }

    /**
     * Inner (non-static) class so the field initializer can reach the enclosing activity's
     * getSystemService. Each row's role is fixed when it is appended: its index goes into
     * headerPositions, pairPositions or neither. Nothing is ever removed or reordered, so the
     * recorded indices stay valid for the adapter's lifetime.
     */
    private class TableRowAdapter extends BaseAdapter {

        /**
         * Display order equals insertion order; the index of a Row here is its list position and
         * the key used in both position sets.
         */
        private ArrayList<Row> rows = new ArrayList<>();
        // Positions shown as section headers (view type 1)
        private TreeSet<Integer> headerPositions = new TreeSet<>();
        // Positions shown as pairs inside a section (view type 2)
        private TreeSet<Integer> pairPositions = new TreeSet<>();
        /**
         * Resolved once, when the adapter is constructed; setupList creates the adapter only after
         * initActivity, so the activity context is ready by then.
         */
        private LayoutInflater inflater = (LayoutInflater) TableDetailActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        /**
         * rows.size() - 1 read right after the add is the index of the row just appended. Example:
         * biochemistry has 14 plain rows (indices 0 to 13) before "Bilirrubina", so that header is
         * recorded as 14. Every append calls notifyDataSetChanged, and the adapter is already
         * attached to the ListView when the fill methods run.
         */
        void addHeader(String topText) {
            rows.add(new Row(topText));
            headerPositions.add(rows.size() - 1);
            notifyDataSetChanged();
        }

        /**
         * Same indexing as addHeader; the pairs that follow a header form that header's section.
         * Continuing the example, "Total", "Directa" and "Indirecta" are stored as 15, 16 and 17.
         */
        void addPair(String topText, String bottomText) {
            rows.add(new Row(topText, bottomText));
            pairPositions.add(rows.size() - 1);
            notifyDataSetChanged();
        }

        /**
         * Records the index in neither set, so getItemViewType falls through to type 0 for these
         * rows.
         */
        void addRow(String topText, String bottomText) {
            rows.add(new Row(topText, bottomText));
            notifyDataSetChanged();
        }

        @Override
        public Row getItem(int i) {
            return rows.get(i);
        }

        /**
         * Rows have no identity of their own, so the position doubles as the id.
         */
        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Header membership is checked first. Each add method records only the freshly appended
         * index, so no position can be in both sets. Example for biochemistry: index 0 ("Acetona")
         * gives 0, index 14 ("Bilirrubina") gives 1, and index 15 ("Total") gives 2.
         */
        @Override
        public int getItemViewType(int position) {
            if (headerPositions.contains(position)) {
                return 1;
            } else if (pairPositions.contains(position)) {
                return 2;
            } else {
                return 0;
            }
        }

        /**
         * Must stay equal to the number of distinct values getItemViewType returns (0, 1 and 2),
         * because ListView keeps a recycling pool per type and requires every type to be below
         * this count.
         */
        @Override
        public int getViewTypeCount() {
            return 3;
        }

        @Override
        public int getCount() {
            return rows.size();
        }

        /**
         * Returns false for every position, so no row can be clicked or selected; the list is
         * read-only.
         */
        @Override
        public boolean isEnabled(int i) {
            return false;
        }

        /**
         * Reuses the recycled view when one is passed. Because the adapter declares three view
         * types, ListView hands back only a view that was built for the same type, so the layout
         * and ids match. Inflation uses a null parent, which is what the lint suppression covers;
         * the root layout parameters from the XML are therefore not applied.
         */
        @SuppressLint("InflateParams")
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View v = view;
            Row row = rows.get(i);
            int type = getItemViewType(i);
            switch (type) {
                // Plain rows: both texts go into item_row_table_pair via the toptext and
                // bottomtext ids.
                case 0: {
                    if (v == null) {
                        v = inflater.inflate(R.layout.item_row_table_pair, null);
                    }
                    ViewUtils.setText(v, R.id.toptext, row.topText);
                    ViewUtils.setText(v, R.id.bottomtext, row.bottomText);
                    break;
                }
                // Headers use the one-text layout; only toptext is set, and the empty bottomText
                // is never shown.
                case 1: {
                    if (v == null) {
                        v = inflater.inflate(R.layout.item_row_table_one, null);
                    }
                    ViewUtils.setText(v, R.id.toptext, row.topText);
                    break;
                }
                // Section pairs use a separate layout that has the same two ids as type 0, so the
                // same two setText calls fill it.
                case 2: {
                    if (v == null) {
                        v = inflater.inflate(R.layout.item_row_table_category_pair, null);
                    }
                    ViewUtils.setText(v, R.id.toptext, row.topText);
                    ViewUtils.setText(v, R.id.bottomtext, row.bottomText);
                    break;
                }
                // getItemViewType never returns anything else, so this branch is not reached; if
                // it were, the recycled view, possibly null, would be returned unchanged.
                default:
                    break;
            }
            return v;
        }
    }

    /**
     * Table selector read once from the intent; the values 1 to 7 select a table in both
     * setupTitle and setupList.
     */
    private int option;

    /**
     * onCreate does not call super.onCreate directly, which the lint suppression covers; the saved
     * state, the content layout and a flag are passed to initActivity instead, and that call has
     * to come before findViewById in setupList.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState, R.layout.activity_table_detail, true);

        // Defaults to 0 when the extra is absent, which falls into the default branches: the title
        // "DESCONOCIDO" and no rows.
        this.option = this.getIntent().getIntExtra("OPTION", 0);
        this.setupTitle();
        this.setupList();
    }

    /**
     * Title comes from the option and the subtitle from a string resource, so the subtitle is the
     * same for every table, including the unknown one.
     */
    private void setupTitle() {
        String title;
        switch (this.option) {
            case 1: {
                title = "Constituyentes bioqu\u00edmicos de la sangre";
                break;
            }
            case 2: {
                title = "Coagulograma";
                break;
            }
            case 3: {
                title = "Hemograma";
                break;
            }
            case 4: {
                title = "Determinaciones Hormonales en la Sangre";
                break;
            }
            case 5: {
                title = "Lipidograma";
                break;
            }
            case 6: {
                title = "Proteinograma";
                break;
            }
            case 7: {
                title = "Qu\u00edmica de la Orina";
                break;
            }
            default: {
                title = "DESCONOCIDO";
                break;
            }
        }
        // setTitle and setSubtitle are the activity's own methods; the subtitle is set in every
        // case, after the title.
        this.setTitle(title);
        this.setSubtitle(this.getString(R.string.title_activity_tables));
    }

    /**
     * The adapter is set on the ListView before any rows exist, so each later append refreshes the
     * attached list. The case numbers mirror setupTitle, so adding a table means extending both
     * switches with the same number.
     */
    private void setupList() {
        TableRowAdapter tableRowAdapter = new TableRowAdapter();
        ListView listView = findViewById(R.id.listView1);
        listView.setAdapter(tableRowAdapter);

        switch (this.option) {
            case 1: {
                this.fillBiochemistry(tableRowAdapter);
                break;
            }
            case 2: {
                this.fillCoagulation(tableRowAdapter);
                break;
            }
            case 3: {
                this.fillHemogram(tableRowAdapter);
                break;
            }
            case 4: {
                this.fillHormones(tableRowAdapter);
                break;
            }
            case 5: {
                this.fillLipidogram(tableRowAdapter);
                break;
            }
            case 6: {
                this.fillProteinogram(tableRowAdapter);
                break;
            }
            case 7: {
                this.fillUrineChemistry(tableRowAdapter);
                break;
            }
            // Unknown options leave the adapter attached but empty, so the list shows nothing.
            default: {
                break;
            }
        }
    }

    /**
     * Call order is display order. A header followed by addPair calls forms a section, and the
     * section ends at the next addRow or addHeader; the values are literal strings shown exactly
     * as written.
     */
    private void fillBiochemistry(TableRowAdapter tableRowAdapter) {
        tableRowAdapter.addRow("Acetona", "0,3-2,0mg/dl");
        tableRowAdapter.addRow("\u00c1cido asc\u00f3rbico", "0,4-1,5mg/dl");
        tableRowAdapter.addRow("\u00c1cidos biliares", "0,2-3mg/dl");
        tableRowAdapter.addRow("\u00c1cido f\u00f3lico", "3,3-20ng/ml");
        tableRowAdapter.addRow("\u00c1cidos grasos totales", "190-420mg/dl");
        tableRowAdapter.addRow("\u00c1cidos grasos libres", "8-25mg/dl");
        tableRowAdapter.addRow("\u00c1cido \u00farico", "3-6,6mg/dl");
        tableRowAdapter.addRow("Alb\u00famina", "3,5-5g/dl");
        tableRowAdapter.addRow("Alfa-1-antitripsina", "85-213mg/dl");
        tableRowAdapter.addRow("Alfa-1-fetoprote\u00edna", "1-20ng/ml");
        tableRowAdapter.addRow("Alfa-2-macroglobulina", "150-400mg/dl");
        tableRowAdapter.addRow("Amino\u00e1cidos", "3-5,5mg/dl");
        tableRowAdapter.addRow("Amon\u00edaco", "80-100mg/dl");
        tableRowAdapter.addRow("Antiestreptolisina", "hasta 250U Todd");
        // First section of this table: header at index 14, with its three pairs at 15 to 17.
        tableRowAdapter.addHeader("Bilirrubina");
        tableRowAdapter.addPair("Total", "0,4-1,2mg/dl");
        tableRowAdapter.addPair("Directa", "hasta 0,4mg/dl");
        tableRowAdapter.addPair("Indirecta", "hasta 0,5mg/dl");
        // Back to plain rows, so from here getItemViewType returns 0 until the next header.
        tableRowAdapter.addRow("Calcemia", "8,5-10,5mg/dl");
        tableRowAdapter.addRow("Calcio i\u00f3nico", "4,5-5,5mg/dl");
        tableRowAdapter.addRow("Carotenoides", "100-300mg/dl");
        tableRowAdapter.addRow("CEA", "< 2,5ng/ml");
        tableRowAdapter.addRow("Ceruloplasmina", "20-35mg/dl");
        tableRowAdapter.addRow("Cinc", "80-150mg/dl");
        tableRowAdapter.addRow("Citrato", "17,5 - 4mg/l");
        tableRowAdapter.addRow("Cloruros", "345-380mg/dl");
        tableRowAdapter.addRow("ClNa", "550-650mg/dl");
        tableRowAdapter.addRow("Cobre", "88-150mg/dl");
        tableRowAdapter.addRow("Creatinina", "0,5-1,3mg/dl");
        tableRowAdapter.addRow("Di\u00f3xido de carbono (CO2)", "24-30mEq/l");
        // Second section; its eleven pairs run until the plain "Ferritina" row further down.
        tableRowAdapter.addHeader("Enzimas");
        tableRowAdapter.addPair("Aldolasa", "1,3-2,2mU/ml");
        tableRowAdapter.addPair("Amilasa", "4-25mU/ml");
        tableRowAdapter.addPair("Creatinfosfocinasa (CPK)", "32-162mU/ml");
        tableRowAdapter.addPair("Fosfatasa \u00e1cida (FAC)", "< 11mU/ml");
        tableRowAdapter.addPair("Fracci\u00f3n prost\u00e1tica", "< 4mU/ml");
        tableRowAdapter.addPair("Fosfatasa alcalina (FAL)", "30-110mU/ml");
        tableRowAdapter.addPair("Gamaglutamiltranspeptidasa (GGT)", "10-41mU/ml");
        tableRowAdapter.addPair("Lacticodeshidrogenasa (LDH)", "130-500mU/ml");
        tableRowAdapter.addPair("Transaminasas GOT o AST", "5-32mU/ml 10-40 u.Karmen");
        tableRowAdapter.addPair("Transaminasas GPT o ALT", "7-33mU/ml 10-40 u.Karmen");
        tableRowAdapter.addPair("5'-nucleotidasa", "0,3-3,2U Bodansky");
        tableRowAdapter.addHeader("Equilibrio \u00e1cido/base");
        tableRowAdapter.addPair("Base (totales del suero)", "145-160mEq/l");
        tableRowAdapter.addPair("Bicarbonato est\u00e1ndar", "21-27mEq/l");
        tableRowAdapter.addPair("Exceso de base", "(-3) a (+3)mEq/l");
        tableRowAdapter.addPair("pH", "7,35-7,45");
        tableRowAdapter.addPair("pCO2", "35-45mmHg (Torr)");
        tableRowAdapter.addPair("pO2", "75-100mmHg");
        // The two pairs under this header are followed directly by plain addRow entries, which end
        // the section.
        tableRowAdapter.addHeader("Ferremia");
        tableRowAdapter.addPair("Hombre", "80-150 mg/dl");
        tableRowAdapter.addPair("Mujer", "60-140 mg/dl");
        tableRowAdapter.addRow("Ferritina", "15-300ng/dl");
        tableRowAdapter.addRow("Fibrin\u00f3geno", "200-400mg/dl");
        tableRowAdapter.addRow("Fosfol\u00edpidos", "150-250mg/dl");
        tableRowAdapter.addRow("F\u00f3sforo inorg\u00e1nico", "2,5-5mg/dl");
        tableRowAdapter.addRow("Galactosa", "0-10mg/dl");
        tableRowAdapter.addRow("Globulinas", "2-3g/dl");
        tableRowAdapter.addRow("Glucemia", "80-110mg/dl");
        tableRowAdapter.addRow("Haptoglobina", "13-163mg/dl");
        tableRowAdapter.addRow("Hemoglobina s\u00edrica", "2-3 mg/dl");
        tableRowAdapter.addRow("Hemoglobina fetal", "< 2%");
        tableRowAdapter.addRow("Hemoglobina glucosilada", "5,5-7,5%");
        tableRowAdapter.addRow("Hierro (capacidad fijaci\u00f3n)", "250-410mg/dl");
        tableRowAdapter.addHeader("Inmunoglobulinas");
        tableRowAdapter.addPair("IgA", "140-290mg/dl");
        tableRowAdapter.addPair("IgD", "0,3-40mg/dl");
        tableRowAdapter.addPair("IgE", "0,01-0,3mg/dl");
        tableRowAdapter.addPair("IgM", "70-250mg/dl");
        tableRowAdapter.addPair("IgG", "780-1.500mg/dl");
        tableRowAdapter.addRow("Lactato", "5-20mg/dl");
        tableRowAdapter.addRow("Magnesio", "1,8-3,6mg/dl");
        tableRowAdapter.addRow("Metahemoglobina", "vestigios");
        tableRowAdapter.addRow("Nitr\u00f3geno ureico (BUN)", "10-20mg/dl");
        tableRowAdapter.addRow("Nitr\u00f3geno no proteico (NPN)", "15-35mg/dl");
        tableRowAdapter.addRow("Osmolaridad del plasma", "280-300mOsmol/l");
        tableRowAdapter.addRow("P\u00e9ptido-C", "0,3-3,7mg/l");
        tableRowAdapter.addRow("Piruvato", "0,7-1,7mg/dl");
        tableRowAdapter.addRow("Potasio", "3,5-5mEq/l");
        tableRowAdapter.addRow("Saturaci\u00f3n arterial de ox\u00edgeno", "96-100%");
        tableRowAdapter.addRow("Sodio", "135-142mEq/l");
        tableRowAdapter.addRow("Transferrina", "200-400mg/dl");
        tableRowAdapter.addRow("Urea", "20-40mg/dl");
        tableRowAdapter.addRow("Yodo proteico (PBI)", "4-8mg/dl");
    }

    /**
     * Coagulation table: one header with two pairs ("Duke" and "Ivy") sits between plain rows.
     */
    private void fillCoagulation(TableRowAdapter tableRowAdapter) {
        tableRowAdapter.addRow("Tiempo de coagulaci\u00f3n", "6-8 min (Lee-White)");
        tableRowAdapter.addHeader("Tiempo de sangr\u00eda");
        tableRowAdapter.addPair("(Duke)", "1-4 min");
        tableRowAdapter.addPair("(Ivy)", "3-9,5 min");
        tableRowAdapter.addRow("Tiempo de protrombina", "12-14 seg (Quick)");
        tableRowAdapter.addRow("Tiempo de trombina", "Control @ 5 seg");
        tableRowAdapter.addRow("Tiempo parcial de tromboplastina (KPTT)", "25-38 seg (activado)");
        tableRowAdapter.addRow("Retracci\u00f3n del co\u00e1gulo (inicio)", "15-20 min");
        tableRowAdapter.addRow("Retracci\u00f3n del co\u00e1gulo (final)", "6-24h");
        tableRowAdapter.addRow("Consumo de protrombina", "80% en 1 hora");
        tableRowAdapter.addRow("Resistencia capilar", "menos de 10 petequias");
        tableRowAdapter.addRow("Antitrombina III", "20-24mg/dl");
        tableRowAdapter.addRow("PDF", "< 10mg/ml");
    }

    /**
     * Hemogram table: it opens with a header at index 0, and four header-plus-two-pair sections
     * (indices 0 to 11) come before the plain rows.
     */
    private void fillHemogram(TableRowAdapter tableRowAdapter) {
        tableRowAdapter.addHeader("Gl\u00f3bulos rojos");
        tableRowAdapter.addPair("Hombre", "4,5-5 millones/mm3");
        tableRowAdapter.addPair("Mujer", "4-4,5 millones/mm3");
        tableRowAdapter.addHeader("Hemoglobina");
        tableRowAdapter.addPair("Hombre", "13-18g/dl");
        tableRowAdapter.addPair("Mujer", "12-16g/dl");
        tableRowAdapter.addHeader("Hematocrito");
        tableRowAdapter.addPair("Hombre", "42-52%");
        tableRowAdapter.addPair("Mujer", "37-48%");
        tableRowAdapter.addHeader("Eritrosedimentaci\u00f3n");
        tableRowAdapter.addPair("Hombre", "1-13mm/h");
        tableRowAdapter.addPair("Mujer", "1-20mm/h");
        tableRowAdapter.addRow("Siderocitos", "0,1-1 x mil");
        tableRowAdapter.addRow("Reticulocitos", "5-20 x mil");
        tableRowAdapter.addRow("HCM", "27-32mg");
        tableRowAdapter.addRow("CHCM", "33-37%");
        tableRowAdapter.addRow("VCM", "86-98mm3");
        tableRowAdapter.addRow("Gl\u00f3bulos blancos", "5.000-10.000/mm3");
        tableRowAdapter.addRow("Linfocitos", "23-35%");
        tableRowAdapter.addRow("Monocitos", "4-8%");
        tableRowAdapter.addRow("Neutr\u00f3filos segmentados", "55-65%");
        tableRowAdapter.addRow("Neutr\u00f3filos en cayado", "0-5%");
        tableRowAdapter.addRow("Eosin\u00f3filos", "0,5-4%");
        tableRowAdapter.addRow("Bas\u00f3filos", "0-2%");
        tableRowAdapter.addRow("Plaquetas", "150.000-400.000/mm3");
    }

    /**
     * Hormone table; mixes plain rows with header sections that split values by sex, time of day
     * or cycle phase.
     */
    private void fillHormones(TableRowAdapter tableRowAdapter) {
        tableRowAdapter.addRow("ACTH", "15-70pg/ml");
        tableRowAdapter.addRow("ADH", "2 - 0,9ng/l");
        tableRowAdapter.addRow("Adrenalina", "97 - 93pg/ml");
        tableRowAdapter.addRow("Aldosterona", "10,5 - 5,4ng/dl");
        tableRowAdapter.addRow("Angiotensina II", "basal < 25pg/ml");
        tableRowAdapter.addRow("Calcitonina", "0-28pg/ml");
        tableRowAdapter.addRow("Corticosterona", "0,13-2,3mg/dl");
        tableRowAdapter.addHeader("Cortisol");
        tableRowAdapter.addPair("Ma\u00f1ana", "7-8h 9-25mg/dl");
        tableRowAdapter.addPair("Tarde", "4-7h 3-12mg/dl");
        tableRowAdapter.addHeader("DHEA");
        tableRowAdapter.addPair("Mujer", "1,4-8ng/ml");
        tableRowAdapter.addPair("Hombre", "0,5-5,5ng/ml");
        tableRowAdapter.addRow("11-desoxicortisol", "2-25mg/l");
        tableRowAdapter.addHeader("DHT (dihidrotestosterona)");
        tableRowAdapter.addPair("Mujer", "0,03-0,17ng/ml");
        tableRowAdapter.addPair("Hombre", "0,4-0,8ng/ml");
        tableRowAdapter.addRow("DOCA", "4-12ng/ml");
        tableRowAdapter.addRow("Eritropoyetina B l", "< 19mU/m");
        tableRowAdapter.addRow("Estrona", "30 - 20pg/ml");
        tableRowAdapter.addRow("Estrona (fase folicular)", "25-120pg/ml");
        tableRowAdapter.addRow("Estrona (fase lute\u00ednica)", "50-200pg/ml");
        tableRowAdapter.addHeader("17-b-estradiol");
        tableRowAdapter.addPair("Mujer", "254 - 94pg/ml");
        tableRowAdapter.addPair("Hombre", "< 60pg/ml");
        tableRowAdapter.addRow("Gastrina", "< 100pg/ml");
        tableRowAdapter.addRow("Glucag\u00edn", "150-250pg/ml");
        // The dash-prefixed gonadotrofin phases are added as pairs, so they render in the
        // section-pair layout under this header.
        tableRowAdapter.addHeader("Gonadotrofinas");
        tableRowAdapter.addPair("FSH", "3-18mU/ml");
        tableRowAdapter.addPair("-fase folicular", "1,5-11mU/ml");
        tableRowAdapter.addPair("-ovulaci\u00f3n", "1,6-18mU/ml");
        tableRowAdapter.addPair("-fase lute\u00ednica", "1,5-100mU/ml");
        tableRowAdapter.addPair("-posmenopausia", "50-100mU/ml");
        tableRowAdapter.addRow("Insulina", "6-26mU/ml");
        tableRowAdapter.addRow("Noradrenalina", "253 - 114pg/ml");
        tableRowAdapter.addRow("Parathormona", "< 25pg/ml");
        tableRowAdapter.addRow("P\u00e9ptido-C", "2,10 - 0,54ng/ml");
        tableRowAdapter.addRow("PRL", "10,2 - 4,8ng/ml");
        // The dash-prefixed progesterone phases below are added with addRow, so they render as
        // plain type-0 rows; the dash is only part of the text.
        tableRowAdapter.addRow("Progesterona", "0,15-0,40ng/ml");
        tableRowAdapter.addRow("-fase folicular", "0,2-0,6ng/ml");
        tableRowAdapter.addRow("-ovulaci\u00f3n", "0,5-3ng/ml");
        tableRowAdapter.addRow("-fase lute\u00ednica", "6,5-32ng/ml");
        tableRowAdapter.addRow("-posmenopausia", "0,15-0,40ng/ml");
        tableRowAdapter.addRow("Renina", "1,1 - 0,9ng/ml/h");
        tableRowAdapter.addRow("Somatomedina C", "0,4-2U/ml");
        tableRowAdapter.addRow("STH", "3,3 - 2,8ng/ml");
        tableRowAdapter.addRow("Somatostatina", "67 - 29pg/ml");
        tableRowAdapter.addRow("T3 total", "75-195ng/dl");
        tableRowAdapter.addRow("T3 captaci\u00f3n", "25-35%");
        tableRowAdapter.addRow("T3 capacidad de fijaci\u00f3n", "10 - 0,04% del total");
        tableRowAdapter.addRow("T3 libre", "0,3% del total");
        tableRowAdapter.addRow("rT3", "13-53ng/ml");
        tableRowAdapter.addRow("T4", "4-11mg/dl");
        tableRowAdapter.addRow("T4 libre", "1-4ng/dl");
        tableRowAdapter.addHeader("Testosterona");
        tableRowAdapter.addPair("Mujer", "0,3-1,10ng/ml");
        tableRowAdapter.addPair("Hombre", "4-11ng/ml");
        tableRowAdapter.addRow("Tiroglobulina", "< 50ng/ml");
        tableRowAdapter.addRow("Transcortina", "120-280ng/dl");
        tableRowAdapter.addRow("TSH", "0,5-7,5mU/l");
    }

    /**
     * Lipid table: sections for lipoproteins and the cholesterol fractions, with plain rows before
     * and after them.
     */
    private void fillLipidogram(TableRowAdapter tableRowAdapter) {
        tableRowAdapter.addRow("L\u00edpidos totales", "450-1.000 mg/dl");
        tableRowAdapter.addHeader("Lipoprote\u00ednas");
        tableRowAdapter.addPair("Pre-alfa", "< 50 mg/dl");
        tableRowAdapter.addPair("Alfa", "120-240 mg/dl");
        tableRowAdapter.addPair("Pre-beta", "70-210 mg/dl");
        tableRowAdapter.addPair("Beta", "335-510 mg/dl");
        tableRowAdapter.addPair("Quilomicr\u00f3n", "0 mg/dl");
        tableRowAdapter.addHeader("Colesterol total");
        tableRowAdapter.addPair("Deseable", "< 200 mg/dl");
        tableRowAdapter.addPair("L\u00edmite", "200-239 mg/dl");
        tableRowAdapter.addPair("Elevado", "> 240 mg/dl");
        tableRowAdapter.addHeader("Colesterol LDL");
        tableRowAdapter.addPair("Deseable", "< 130 mg/dl");
        tableRowAdapter.addPair("L\u00edmite", "130-160 mg/dl");
        tableRowAdapter.addPair("Elevado", "> 160mg/dl");
        tableRowAdapter.addHeader("Colesterol HDL");
        tableRowAdapter.addPair("Mujer", "> 55 mg/dl");
        tableRowAdapter.addPair("Hombre", "> 45 mg/dl");
        tableRowAdapter.addRow("Triglic\u00e9ridos", "40-170 mg/dl");
        tableRowAdapter.addRow("Aspecto del suero", "L\u00edmpido");
    }

    /**
     * Urine chemistry table; most values are daily amounts, and several sections split them by
     * sex.
     */
    private void fillUrineChemistry(TableRowAdapter tableRowAdapter) {
        tableRowAdapter.addRow("Acetona", "negativo");
        tableRowAdapter.addRow("Acidez titulable", "20-40mEq/24h");
        tableRowAdapter.addRow("\u00c1cido d-aminolevul\u00e9nico", "< 7mg/24h");
        tableRowAdapter.addRow("\u00c1cido \u00farico", "0,5-1g/24h");
        tableRowAdapter.addRow("\u00c1cido vainill\u00edn-mand\u00edlico", "1,7-7,5mg/24h");
        tableRowAdapter.addRow("Adrenalina", "0,8-7,5mg/24h");
        tableRowAdapter.addRow("Alb\u00famina", "< 150mg/24h");
        tableRowAdapter.addRow("Aldosterona", "5-20mg/24h");
        tableRowAdapter.addRow("Amilasa", "24-76mU/ml");
        tableRowAdapter.addRow("Amon\u00edaco", "0,5g/24h");
        tableRowAdapter.addHeader("Androsterona");
        tableRowAdapter.addPair("Mujer", "0-3,1mg/24h");
        tableRowAdapter.addPair("Hombre", "0,9-6,1mg/24h");
        tableRowAdapter.addRow("Bilirrubina", "negativo");
        tableRowAdapter.addRow("Calcio", "< 300mg/24h");
        tableRowAdapter.addHeader("Cloruros");
        tableRowAdapter.addPair("Cl", "110-250mEq/24h");
        tableRowAdapter.addPair("ClNa", "5-20g/24h");
        tableRowAdapter.addRow("Cortisol", "20-100mg/24h");
        tableRowAdapter.addHeader("Creatina");
        tableRowAdapter.addPair("Mujer", "< 100mg/24h");
        tableRowAdapter.addPair("Hombre", "< 40mg/24h");
        tableRowAdapter.addRow("Creatinina", "1-1,6g/24h");
        tableRowAdapter.addRow("Cuerpos cet\u00f3nicos", "negativo");
        tableRowAdapter.addHeader("17-cetoesteroides");
        tableRowAdapter.addPair("Mujer", "5-15mg/24h");
        tableRowAdapter.addPair("Hombre", "10-20mg/24h");
        tableRowAdapter.addHeader("17-OH-corticoides");
        tableRowAdapter.addPair("Mujer", "2-5mg/24h");
        tableRowAdapter.addPair("Hombre", "4-8mg/24h");
        tableRowAdapter.addHeader("Estr\u00f3genos totales");
        tableRowAdapter.addPair("Mujer", "5-100mg/24h");
        tableRowAdapter.addPair("Hombre", "4-25mg/h");
        tableRowAdapter.addHeader("Etiocolanolona");
        tableRowAdapter.addPair("Mujer", "1,8-4,5mg/24h");
        tableRowAdapter.addPair("Hombre", "2,5-6mg/24h");
        tableRowAdapter.addRow("F\u00f3sforo", "0,6-1,2g/24h");
        tableRowAdapter.addRow("Glucosa", "negativo");
        tableRowAdapter.addRow("Lisozima", "0-2mg/ml");
        tableRowAdapter.addRow("N am\u00f3nico", "64-199mg/24h");
        tableRowAdapter.addRow("N ur\u00e9ico", "3-18g/24h");
        // The three dash-prefixed porphyrin rows that follow are plain addRow entries, not a
        // section.
        tableRowAdapter.addRow("Porfirinas", "50-300mg/24h");
        tableRowAdapter.addRow("-Coproporfirina", "< 230mg/24h");
        tableRowAdapter.addRow("-Uroporfirina", "< 50mg/24h");
        tableRowAdapter.addRow("-Porfobilin\u00f3geno", "< 2mg");
        tableRowAdapter.addRow("Potasio", "25-100mEq/24h");
        // Last section of this table; its four pairs end at the plain "Sodio" row.
        tableRowAdapter.addHeader("Pregnandiol (mujer)");
        tableRowAdapter.addPair("Fase folicular", "0,5-1,5mg/24h");
        tableRowAdapter.addPair("Ovulaci\u00f3n", "0,4-3,8 mg/24h");
        tableRowAdapter.addPair("Fase lute\u00ednica", "1,5-5,5mg/24h");
        tableRowAdapter.addPair("Posmenopausia", "0,2-0,8mg/24h");
        tableRowAdapter.addRow("Sodio", "85-260mEq/24h");
        tableRowAdapter.addRow("Urea", "20-25g/24h");
        tableRowAdapter.addRow("Urobilin\u00f3geno", "< 4mg/24h");
    }

    /**
     * Runs for option 6 even though it is declared after the urine method, since only the switch
     * in setupList decides which fill runs. "Albúmina" and "Globulinas" each appear twice here;
     * the adapter keeps duplicates because rows are stored by index with no lookup by name.
     */
    private void fillProteinogram(TableRowAdapter tableRowAdapter) {
        tableRowAdapter.addRow("Prote\u00ednas totales", "6-8g/dl");
        tableRowAdapter.addRow("Alb\u00famina", "3,5-5,5g/dl");
        tableRowAdapter.addRow("Globulinas", "2-3g/dl");
        tableRowAdapter.addRow("Alb\u00famina", "45-55% del total");
        tableRowAdapter.addHeader("Globulinas");
        tableRowAdapter.addPair("Alfa 1", "5-8%");
        tableRowAdapter.addPair("Alfa 2", "8-13%");
        tableRowAdapter.addPair("Beta", "11-17%");
        tableRowAdapter.addPair("Gamma", "15-25%");
    }
}
