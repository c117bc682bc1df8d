/*
 * Holds the app's fixed text as static arrays: screen titles, field labels, picker option lists,
 * result phrases and format patterns for results. Callers pick a language by indexing with LANG,
 * e.g. STRID_CKD[LANG] for a title or CKDArray[row][LANG] for an option, so one static value
 * switches every lookup made after it changes. Option-list rows are the choices a picker screen
 * shows, and CKDInput returns the tapped row number, so a row's position is its stored meaning.
 * Numbers and limits are written into both language entries of each string, so any change to a
 * figure has to be made in both.
 */
package ca.ubc.circl.cardiorisk;

/**
 * CardioRisk holds the language in use (LANG: 0 English, 1 French) and every text of the app,
 * each as {English, French}; the XArray option lists are indexed [option][LANG].
 */
public class CardioRisk {

    /**
     * Shared by every screen in the process and read at each lookup; the screens shown here read
     * it in onCreate, so a screen already open keeps its language until it is created again. The
     * two-entry arrays accept only 0 and 1, and any other value throws
     * ArrayIndexOutOfBoundsException on lookup. Class loading sets it to 0, so text starts in
     * English.
     */
    public static int LANG = 0;

    /**
     * Four options in row order; rows 0 to 2 are symmetric regional patterns and row 3 is the
     * non-specific, asymmetric, intermittent one.
     */
    public static final String[][] RegionalArray = {
            {"Symmetric hip flexor / thigh aches", "Douleurs symétriques des fléchisseurs de la hanche / des cuisses"},
            {"Symmetric calf aches", "Douleurs symétriques des mollets"},
            {"Symmetric upper proximal aches", "Douleurs proximales symétriques des membres supérieurs"},
            {"Non-specific, asymmetric, intermittent", "Non spécifiques, asymétriques, intermittentes"}
    };
    /**
     * Rows are ordered by how slowly symptoms improve: 0 within 2 weeks, 1 within 2 to 4 weeks, 2
     * no improvement after 4 weeks, so a higher index means a slower or absent response.
     */
    public static final String[][] ResponseArray = {
            {"Improves within 2 weeks", "Amélioration en moins de 2 semaines"},
            {"Improves within 2 to 4 weeks", "Amélioration en 2 à 4 semaines"},
            {"No improvement after 4 weeks", "Aucune amélioration après 4 semaines"}
    };
    public static final String[] STRID_ACCEPT = {"Accept", "Accepter"};
    public static final String[] STRID_ALCOHOL = {"Alcohol", "Alcool"};
    public static final String[] STRID_ALLRIGHTS = {"All rights reserved.", "Tous droits réservés."};
    public static final String[] STRID_AMIODARONE = {"Amiodarone", "Amiodarone"};
    public static final String[] STRID_ANTIPSYCHOTIC = {"Antipsychotics", "Antipsychotiques"};
    /**
     * Same text in both entries; AboutActivity wraps it in <b> tags as the first line of its page.
     */
    public static final String[] STRID_APP_NAME = {"CardioRisk", "CardioRisk"};
    public static final String[] STRID_AZOLE = {"Azole antifungals", "Antifongiques azolés"};
    /**
     * Also the title AboutActivity gives its screen.
     */
    public static final String[] STRID_BTN_ABOUT = {"About", "À propos"};
    public static final String[] STRID_BTN_APOB = {"Apolipoprotein B", "Apolipoprotéine B"};
    public static final String[] STRID_BTN_DRUGCHART = {"Lipid-Lowering Drug Chart", "Tableau des hypolipidémiants"};
    public static final String[] STRID_BTN_DYSLIPID = {"Dyslipidemia Assessment", "Évaluation de la dyslipidémie"};
    public static final String[] STRID_BTN_FH = {"Familial Hypercholesterolemia", "Hypercholestérolémie familiale"};
    public static final String[] STRID_BTN_FRS = {"Framingham Risk Score", "Score de risque de Framingham"};
    public static final String[] STRID_BTN_IMPUTEDLDL = {"Imputed Baseline LDL-C", "C-LDL initial imputé"};
    /**
     * Each entry names the other language: with LANG 0 the label reads "Français" and with LANG 1
     * "English", so the button shows the language it would switch to, not the current one.
     */
    public static final String[] STRID_BTN_LANG = {"Français", "English"};
    public static final String[] STRID_BTN_LDL = {"LDL-C Reduction Calculator", "Calcul de la réduction du C-LDL"};
    public static final String[] STRID_BTN_REFERENCE = {"References", "Références"};
    public static final String[] STRID_CCB = {"Calcium channel blockers (diltiazem, verapamil)", "Inhibiteurs calciques (diltiazem, vérapamil)"};
    /**
     * Short chart forms of five PCSK9 regimens, without the mg unit or a leading space; the
     * STRID_75Q2W family further down and PCSK9Array rows 1 to 5 name the same five regimens in
     * longer form.
     */
    public static final String[] STRID_CHART_ALI150 = {"150 q2w", "150 q2 sem."};
    public static final String[] STRID_CHART_ALI300 = {"300 q4w", "300 q4 sem."};
    public static final String[] STRID_CHART_ALI75 = {"75 q2w", "75 q2 sem."};
    public static final String[] STRID_CHART_EVO140 = {"140 q2w", "140 q2 sem."};
    public static final String[] STRID_CHART_EVO420 = {"420 q4w", "420 q4 sem."};
    public static final String[] STRID_CM = {"cm", "cm"};
    /**
     * Lab labels give their unit, U/L, inside the text; STRID_ULN_ALTAST and STRID_ULN_CK are the
     * matching upper-limit-of-normal labels.
     */
    public static final String[] STRID_CUR_ALTAST = {"Current ALT/AST (U/L)", "ALT/AST actuelle (U/L)"};
    public static final String[] STRID_CUR_CK = {"Current CK (U/L)", "CK actuelle (U/L)"};
    public static final String[] STRID_CYCLOSPORINE = {"Cyclosporine", "Cyclosporine"};
    public static final String[] STRID_DANAZOL = {"Danazol", "Danazol"};
    public static final String[] STRID_DECLINE = {"Decline", "Refuser"};
    public static final String[] STRID_DISCLAIMER = {"Disclaimer", "Avis de non-responsabilité"};
    public static final String[] STRID_DISTRIBUTION = {"Distribution of muscle symptoms", "Distribution des symptômes musculaires"};
    public static final String[] STRID_DONE = {"Done", "Terminé"};
    public static final String[] STRID_EZE = {"Ezetimibe", "Ézétimibe"};
    public static final String[] STRID_FIBRATES = {"Fibrates (gemfibrozil)", "Fibrates (gemfibrozil)"};
    public static final String[] STRID_FTIN = {"ft/in", "pi/po"};
    public static final String[] STRID_GRAPEFRUIT = {"Grapefruit juice", "Jus de pamplemousse"};
    public static final String[] STRID_HEADER_TITLE = {"CardioRisk Calculator", "Calculateur CardioRisk"};
    public static final String[] STRID_ILLICITDRUGS = {"Illicit drugs", "Drogues illicites"};
    public static final String[] STRID_IN = {"in", "po"};
    /**
     * One paragraph with no markup; AboutActivity inserts it into HTML as it stands, and its
     * apostrophes and accented letters need no escaping there.
     */
    public static final String[] STRID_INTENDED_USE = {
            "This application is intended for use by health-care professionals only. It is based on the 2021 Canadian Cardiovascular Society dyslipidemia guidelines and is meant to support, not replace, clinical judgement. The results are a guide only; decisions about patient care remain the responsibility of the treating health-care professional.",
            "Cette application est destinée uniquement aux professionnels de la santé. Elle s'appuie sur les lignes directrices 2021 de la Société canadienne de cardiologie sur la dyslipidémie et vise à appuyer, et non à remplacer, le jugement clinique. Les résultats ne sont fournis qu'à titre indicatif; les décisions relatives aux soins du patient demeurent la responsabilité du professionnel de la santé traitant."};
    public static final String[] STRID_KG = {"kg", "kg"};
    public static final String[] STRID_LB = {"lb", "lb"};
    /**
     * Holds a newline between the two words: a view that keeps line breaks shows two lines, while
     * HTML rendering folds the newline into a space.
     */
    public static final String[] STRID_LDLFALL = {"LDL-C\n% reduction", "C-LDL\n% de baisse"};
    public static final String[] STRID_MACROLIDE = {"Macrolide antibiotics", "Antibiotiques macrolides"};
    public static final String[] STRID_MGDL = {"mg/dL", "mg/dL"};
    public static final String[] STRID_MSGNOPREF = {
            "This chart shows the approximate LDL-C reduction expected with each agent and dose. It does not imply a preference for any agent; the choice of therapy should follow the guidelines and clinical judgement.",
            "Ce tableau présente la baisse approximative du C-LDL attendue avec chaque agent et chaque dose. Il n'indique aucune préférence pour un agent en particulier; le choix du traitement doit s'appuyer sur les lignes directrices et le jugement clinique."};
    public static final String[] STRID_NEFAZODONE = {"Nefazodone", "Néfazodone"};
    public static final String[] STRID_NIACIN = {"Niacin", "Niacine"};
    public static final String[] STRID_NICOTINICACID = {"Nicotinic acid (niacin)", "Acide nicotinique (niacine)"};
    public static final String[] STRID_NONSTATINLIST = {"Non-statins: LDL-C reduction", "Non-statines : baisse du C-LDL"};
    public static final String[] STRID_ONSETBEST = {"Statin with latest symptom onset", "Statine avec apparition la plus tardive des symptômes"};
    public static final String[] STRID_ONSETWORST = {"Statin with earliest symptom onset", "Statine avec apparition la plus précoce des symptômes"};
    public static final String[] STRID_PROTEASEINH = {"HIV protease inhibitors", "Inhibiteurs de la protéase du VIH"};
    public static final String[] STRID_RANOLAZINE = {"Ranolazine", "Ranolazine"};
    public static final String[] STRID_REDYEASTRICE = {"Red yeast rice", "Levure de riz rouge"};
    public static final String[] STRID_RENONLIPIDRX = {"Response to stopping lipid therapy", "Réponse à l'arrêt du traitement hypolipidémiant"};
    public static final String[] STRID_SHOWNONSTATIN = {"Non-statins", "Non-statines"};
    public static final String[] STRID_SHOWSTATIN = {"Statins", "Statines"};
    /**
     * Shown by AboutActivity as its own paragraph after the version line.
     */
    public static final String[] STRID_SPONSOR = {"Sponsored by Example Heart Lab", "Commandité par Example Heart Lab"};
    public static final String[] STRID_STATINLIST = {"Statins: LDL-C reduction", "Statines : baisse du C-LDL"};
    public static final String[] STRID_TEMPORAL = {"Symptom onset after starting statin", "Apparition des symptômes après le début de la statine"};
    public static final String[] STRID_TITLE_DRUGCHART = {"Lipid-Lowering Drug Chart", "Tableau des hypolipidémiants"};
    public static final String[] STRID_TITLE_REFERENCE = {"References", "Références"};
    public static final String[] STRID_ULN_ALTAST = {"ALT/AST upper limit of normal (U/L)", "Limite supérieure de la normale ALT/AST (U/L)"};
    public static final String[] STRID_ULN_CK = {"CK upper limit of normal (U/L)", "Limite supérieure de la normale CK (U/L)"};
    /**
     * Ends with a space because AboutActivity appends the package versionName straight after it;
     * without the space the number would touch the word.
     */
    public static final String[] STRID_VERSION = {"Version ", "Version "};
    public static final String[] STRID_WARFARIN = {"Warfarin", "Warfarine"};
    public static final String[] STRID_WHICHSTATIN = {"Statins tried", "Statines essayées"};
    /**
     * Three onset bands in weeks: row 0 under 4, row 1 from 4 to 12, row 2 over 12, so every onset
     * time fits one row.
     */
    public static final String[][] TemporalArray = {
            {"Less than 4 weeks", "Moins de 4 semaines"},
            {"4 to 12 weeks", "De 4 à 12 semaines"},
            {"More than 12 weeks", "Plus de 12 semaines"}
    };
    /**
     * Rows order use in time: 0 never, 1 in the past, 2 now; only row 0 means no exposure.
     */
    public static final String[][] UsageArray = {
            {"Not used", "Non utilisé"},
            {"Past use", "Usage antérieur"},
            {"Current use", "Usage actuel"}
    };
    /**
     * The matching No, Unknown, Male and Female labels are szNo, szUnknown, szMale and szFemale
     * near the end of the class.
     */
    public static final String[] szYes = {"Yes", "Oui"};

    /**
     * Eight rows where row 0 is Unknown and row 1 is No, so a missing answer and a negative answer
     * stay apart, unlike CKDArray whose row 0 is No. Row 2 records disease that is not premature;
     * rows 3 to 7 are premature patterns, each with its own age limit or relative count written in
     * the text.
     */
    public static final String[][] FamHxPremCVDArray = {
            {"Unknown", "Inconnu"},
            {"No", "Non"},
            {"CVD in a relative, not premature", "MCV chez un parent, non prématurée"},
            {"Premature CVD in a male 1st-degree relative (< 55 years)", "MCV prématurée chez un parent masculin du 1er degré (< 55 ans)"},
            {"MI in a 2nd-degree relative (< 50 years)", "IM chez un parent du 2e degré (< 50 ans)"},
            {"Premature CVD in a female 1st-degree relative (< 65 years)", "MCV prématurée chez une parente du 1er degré (< 65 ans)"},
            {"Premature non-coronary CVD in a 1st-degree relative (stroke, PAD)", "MCV non coronarienne prématurée chez un parent du 1er degré (AVC, MAP)"},
            {"≥ 2 first-degree relatives with premature MI", "≥ 2 parents du 1er degré avec IM prématuré"}
    };
    /**
     * Dose labels with the same text as DoseArray rows 1 to 5, but as separate one-dimensional
     * arrays; the 5 mg one is STRID_5MG further down.
     */
    public static final String[] STRID_10MG = {"10 mg", "10 mg"};
    /**
     * Regimen labels that begin with a space and carry the mg unit, so appended after other text
     * they keep a gap; the French entries abbreviate weeks as "sem.".
     */
    public static final String[] STRID_140Q2W = {" 140 mg q2w", " 140 mg q2 sem."};
    public static final String[] STRID_150Q2W = {" 150 mg q2w", " 150 mg q2 sem."};
    public static final String[] STRID_18YO_RELATIVE_95_LDL = {"1st-degree relative < 18 years with LDL-C ≥ 95th percentile", "Parent du 1er degré < 18 ans avec C-LDL ≥ 95e centile"};
    public static final String[] STRID_20MG = {"20 mg", "20 mg"};
    public static final String[] STRID_2RELATIVE_TENDON_XAN = {"2nd-degree relative with tendon xanthomas", "Parent du 2e degré avec xanthomes tendineux"};
    public static final String[] STRID_300Q4W = {" 300 mg q4w", " 300 mg q4 sem."};
    public static final String[] STRID_40MG = {"40 mg", "40 mg"};
    public static final String[] STRID_420Q4W = {" 420 mg q4w", " 420 mg q4 sem."};
    public static final String[] STRID_50PCTFALL = {"Alternative target: ≥ 50% reduction in LDL-C", "Cible alternative : baisse du C-LDL ≥ 50 %"};
    public static final String[] STRID_5MG = {"5 mg", "5 mg"};
    public static final String[] STRID_75Q2W = {" 75 mg q2w", " 75 mg q2 sem."};
    public static final String[] STRID_80MG = {"80 mg", "80 mg"};
    /**
     * Begins with a space and wraps the word in <b> tags, so rendered as HTML it reads as a bold
     * suffix after a value; shown as plain text the tags appear literally.
     */
    public static final String[] STRID_ABNORMAL = {" <b>(abnormal)</b>", " <b>(anormal)</b>"};
    public static final String[] STRID_ALIRO = {"Alirocumab", "Alirocumab"};
    public static final String[] STRID_ALPHABETICAL = {
            "Within each range, drugs are listed in alphabetical order; no preference is implied. Reductions are approximate average LDL-C reductions from clinical trials.",
            "Dans chaque intervalle, les médicaments sont présentés par ordre alphabétique, sans ordre de préférence. Les baisses indiquées sont les baisses moyennes approximatives du C-LDL observées dans les essais cliniques."};
    /**
     * Alternative targets as short fragments; the French entries use decimal commas (2,6 and 0,8)
     * where the English use points, so each figure is written twice.
     */
    public static final String[] STRID_ALTDETAIL1 = {"Non-HDL-C < 2.6 mmol/L", "C-non-HDL < 2,6 mmol/L"};
    public static final String[] STRID_ALTDETAIL2 = {"ApoB < 0.8 g/L", "ApoB < 0,8 g/L"};
    public static final String[] STRID_ALTDETAIL3 = {"preferred when triglycerides are > 1.5 mmol/L", "à privilégier si les triglycérides sont > 1,5 mmol/L"};
    public static final String[] STRID_ARCUS = {"Corneal arcus (before age 45)", "Arc cornéen (avant 45 ans)"};
    /**
     * One string per statin and dose, and each statin has only its own doses: atorvastatin 5 to 80
     * mg, rosuvastatin 5 to 40 mg plus the 20–40 range, fluvastatin 20, 40 and 80 mg, lovastatin
     * 10 to 80 mg, pravastatin and simvastatin 10 to 40 mg. A dose outside a statin's set has no
     * string.
     */
    public static final String[] STRID_ATORVA = {"Atorvastatin", "Atorvastatine"};
    public static final String[] STRID_ATORVA10 = {"Atorvastatin 10 mg", "Atorvastatine 10 mg"};
    public static final String[] STRID_ATORVA20 = {"Atorvastatin 20 mg", "Atorvastatine 20 mg"};
    public static final String[] STRID_ATORVA40 = {"Atorvastatin 40 mg", "Atorvastatine 40 mg"};
    public static final String[] STRID_ATORVA5 = {"Atorvastatin 5 mg", "Atorvastatine 5 mg"};
    public static final String[] STRID_ATORVA80 = {"Atorvastatin 80 mg", "Atorvastatine 80 mg"};
    /**
     * A java.util.Formatter pattern taking one argument at %s: String.format(STRID_CHOL_IS[LANG],
     * "5.2") gives "Total cholesterol: 5.2 mmol/L". %s does no locale formatting, so with LANG 1 a
     * Double argument still prints with a point beside the French words; getting 5,2 needs the
     * number formatted before it is passed.
     */
    public static final String[] STRID_CHOL_IS = {"Total cholesterol: %s mmol/L", "Cholestérol total : %s mmol/L"};
    public static final String[] STRID_COMBOTHERAPYREQ = {
            "Combination therapy required (e.g. high-intensity statin plus ezetimibe and/or a PCSK9 inhibitor)",
            "Traitement combiné nécessaire (p. ex. statine de haute intensité plus ézétimibe et/ou inhibiteur de la PCSK9)"};
    public static final String[] STRID_COMMENTS = {
            "These results are based on the 2021 Canadian Cardiovascular Society dyslipidemia guidelines. They are a guide only and do not replace clinical judgement.",
            "Ces résultats s'appuient sur les lignes directrices 2021 de la Société canadienne de cardiologie sur la dyslipidémie. Ils sont fournis à titre indicatif et ne remplacent pas le jugement clinique."};
    public static final String[] STRID_CONSIDERCOMBOTX = {"Consider combination therapy if the target is not reached", "Envisager un traitement combiné si la cible n'est pas atteinte"};
    public static final String[] STRID_CURRENT_LIPID_RX = {"Current lipid-lowering therapy", "Traitement hypolipidémiant actuel"};
    public static final String[] STRID_EVOLO = {"Evolocumab", "Évolocumab"};
    public static final String[] STRID_EZE10 = {"Ezetimibe 10 mg", "Ézétimibe 10 mg"};
    public static final String[] STRID_FAMHXCVD = {"Family history of premature CVD", "Antécédents familiaux de MCV prématurée"};
    /**
     * Section headings carry their own <b> tags and a trailing colon, so they show bold only where
     * the text is parsed as HTML; the same holds for the other <b> headings in this class.
     */
    public static final String[] STRID_FH_CANADIAN = {"<b>Canadian FH definition:</b>", "<b>Définition canadienne de l'HF :</b>"};
    /**
     * Begins with "; " so it reads as a continuation when appended to another phrase.
     */
    public static final String[] STRID_FH_CONSIDER_DNA = {"; consider DNA testing", "; envisager un test génétique (ADN)"};
    /**
     * Graded FH outcome phrases: definite, probable, possible and insufficient, plus a
     * severe-hypercholesterolemia phrase for when FH cannot be excluded; the _DIAGNOSIS variants
     * give longer wording for the definite and possible grades.
     */
    public static final String[] STRID_FH_DEFINITE = {"Definite FH", "HF certaine"};
    public static final String[] STRID_FH_DEFINITE_DIAGNOSIS = {"Definite FH diagnosis", "Diagnostic d'HF certain"};
    public static final String[] STRID_FH_DNA = {"FH-causing mutation identified", "Mutation causale d'HF identifiée"};
    public static final String[] STRID_FH_DUTCH = {"<b>Dutch Lipid Clinic Network criteria:</b>", "<b>Critères du Dutch Lipid Clinic Network :</b>"};
    public static final String[] STRID_FH_DX_INFO = {"<b>Familial hypercholesterolemia (FH) diagnosis:</b>", "<b>Diagnostic d'hypercholestérolémie familiale (HF) :</b>"};
    public static final String[] STRID_FH_HX_HIGH_LPA = {"Family history of elevated Lp(a)", "Antécédents familiaux de Lp(a) élevée"};
    public static final String[] STRID_FH_HYPERCHOL = {"Severe hypercholesterolemia; FH cannot be excluded", "Hypercholestérolémie sévère; l'HF ne peut être exclue"};
    public static final String[] STRID_FH_INSUFFICIENT = {"Insufficient criteria for FH", "Critères insuffisants pour l'HF"};
    public static final String[] STRID_FH_POSSIBLE = {"Possible FH", "HF possible"};
    public static final String[] STRID_FH_POSSIBLE_DIAGNOSIS = {"Possible FH diagnosis", "Diagnostic d'HF possible"};
    public static final String[] STRID_FH_PROBABLE = {"Probable FH", "HF probable"};
    public static final String[] STRID_FH_REFERRAL = {
            "Consider referral to a lipid specialist for genetic testing and cascade screening of first-degree relatives.",
            "Envisager une orientation vers un spécialiste des lipides pour un test génétique et le dépistage en cascade des parents du 1er degré."};
    public static final String[] STRID_FH_SIMONBROOME = {"<b>Simon Broome criteria:</b>", "<b>Critères de Simon Broome :</b>"};
    public static final String[] STRID_FIBRATE = {"Fibrate", "Fibrate"};
    public static final String[] STRID_FLUVA = {"Fluvastatin", "Fluvastatine"};
    public static final String[] STRID_FLUVA20 = {"Fluvastatin 20 mg", "Fluvastatine 20 mg"};
    public static final String[] STRID_FLUVA40 = {"Fluvastatin 40 mg", "Fluvastatine 40 mg"};
    public static final String[] STRID_FLUVA80 = {"Fluvastatin 80 mg", "Fluvastatine 80 mg"};
    /**
     * Same one-%s pattern as STRID_CHOL_IS, with a mmol/L figure as its argument.
     */
    public static final String[] STRID_HDL_IS = {"HDL-C: %s mmol/L", "C-HDL : %s mmol/L"};
    public static final String[] STRID_HEADASSESSMENT = {"Assessment", "Évaluation"};
    /**
     * Label and pattern pair: STRID_IMPUTED_LDL is the bare label and STRID_IMPUTED_LDL_IS the
     * same words with a %s value and unit; STRID_KNOWN_LDL and STRID_KNOWN_LDL_IS follow the same
     * split.
     */
    public static final String[] STRID_IMPUTED_LDL = {"Imputed untreated LDL-C", "C-LDL non traité imputé"};
    public static final String[] STRID_IMPUTED_LDL_IS = {"Imputed untreated LDL-C: %s mmol/L", "C-LDL non traité imputé : %s mmol/L"};
    public static final String[] STRID_KNOWN_LDL = {"Known untreated LDL-C", "C-LDL non traité connu"};
    public static final String[] STRID_KNOWN_LDL_IS = {"Known untreated LDL-C: %s mmol/L", "C-LDL non traité connu : %s mmol/L"};
    public static final String[] STRID_LDL = {"LDL-C", "C-LDL"};
    public static final String[] STRID_LDLC = {"LDL-C: %s mmol/L", "C-LDL : %s mmol/L"};
    public static final String[] STRID_LDLFALL0 = {"LDL-C is already at or below target; no further reduction is needed", "Le C-LDL est déjà à la cible ou sous la cible; aucune baisse supplémentaire n'est nécessaire"};
    public static final String[] STRID_LDLFALL5 = {"Health behaviour changes (diet, exercise, weight loss)", "Modification des habitudes de vie (alimentation, exercice, perte de poids)"};
    /**
     * Uses %d, not %s, so its argument must be an integer type: 95 gives "95th percentile" in
     * English and "95e centile" in French, while a Double or String argument throws
     * IllegalFormatConversionException.
     */
    public static final String[] STRID_LDL_PERCENTILE = {"LDL-C is at or above the %dth percentile for age and sex", "Le C-LDL est égal ou supérieur au %de centile pour l'âge et le sexe"};
    public static final String[] STRID_LIPIDPARAM = {"<b>Lipid parameters:</b>", "<b>Paramètres lipidiques :</b>"};
    public static final String[] STRID_LIPIDSPECIALIST = {"Refer to a lipid specialist", "Orienter vers un spécialiste des lipides"};
    public static final String[] STRID_LOVA = {"Lovastatin", "Lovastatine"};
    public static final String[] STRID_LOVA10 = {"Lovastatin 10 mg", "Lovastatine 10 mg"};
    public static final String[] STRID_LOVA20 = {"Lovastatin 20 mg", "Lovastatine 20 mg"};
    public static final String[] STRID_LOVA40 = {"Lovastatin 40 mg", "Lovastatine 40 mg"};
    public static final String[] STRID_LOVA80 = {"Lovastatin 80 mg", "Lovastatine 80 mg"};
    /**
     * Two Lp(a) patterns for the two units in LpaArray; the number passed has to be in the unit
     * the chosen pattern names, since 1 mg/dL equals 10 mg/L.
     */
    public static final String[] STRID_LPA_MGDL_IS = {"Lp(a): %s mg/dL", "Lp(a) : %s mg/dL"};
    public static final String[] STRID_LPA_MGL_IS = {"Lp(a): %s mg/L", "Lp(a) : %s mg/L"};
    /**
     * Extended-release niacin doses with the same values as NiacinArray rows 1 to 4; "LP" in the
     * French entries stands where the English has XR.
     */
    public static final String[] STRID_NIACIN1000 = {"Niacin XR 1000 mg", "Niacine LP 1000 mg"};
    public static final String[] STRID_NIACIN1500 = {"Niacin XR 1500 mg", "Niacine LP 1500 mg"};
    public static final String[] STRID_NIACIN2000 = {"Niacin XR 2000 mg", "Niacine LP 2000 mg"};
    public static final String[] STRID_NIACIN500 = {"Niacin XR 500 mg", "Niacine LP 500 mg"};
    /**
     * A one-%s pattern whose name lacks the _IS ending, as do STRID_LDLC, STRID_TCHDLRATIO and
     * STRID_TARGETLDLEQUALS, so the ending alone does not mark which strings are patterns.
     */
    public static final String[] STRID_NONHDL = {"Non-HDL-C: %s mmol/L", "C-non-HDL : %s mmol/L"};
    public static final String[] STRID_POINTS = {"points", "points"};
    public static final String[] STRID_PRAVA = {"Pravastatin", "Pravastatine"};
    public static final String[] STRID_PRAVA10 = {"Pravastatin 10 mg", "Pravastatine 10 mg"};
    public static final String[] STRID_PRAVA20 = {"Pravastatin 20 mg", "Pravastatine 20 mg"};
    public static final String[] STRID_PRAVA40 = {"Pravastatin 40 mg", "Pravastatine 40 mg"};
    /**
     * Premature-disease criteria carry their age limits in the text: men under 55 and women under
     * 60 here and in STRID_PREMATURE_PVD, men under 55 and women under 65 in STRID_PREM_ASCVD;
     * each string states its own limits.
     */
    public static final String[] STRID_PREMATURE_CAD = {"Premature coronary artery disease (men < 55, women < 60 years)", "Coronaropathie prématurée (hommes < 55 ans, femmes < 60 ans)"};
    public static final String[] STRID_PREMATURE_PVD = {"Premature cerebral or peripheral vascular disease (men < 55, women < 60 years)", "Maladie vasculaire cérébrale ou périphérique prématurée (hommes < 55 ans, femmes < 60 ans)"};
    public static final String[] STRID_PREM_ASCVD = {"Premature ASCVD (men < 55, women < 65 years)", "MCVAS prématurée (hommes < 55 ans, femmes < 65 ans)"};
    public static final String[] STRID_REFERTOCHART = {"Refer to the drug chart for the LDL-C reduction expected with each agent", "Consulter le tableau des médicaments pour la baisse du C-LDL attendue avec chaque agent"};
    /**
     * Relative-based criteria each state their own threshold: total cholesterol above 6.7 mmol/L
     * under age 16, above 7.5 mmol/L in an adult relative, or LDL-C at or above the 95th
     * percentile.
     */
    public static final String[] STRID_RELATIVE_16CHOL = {"1st-degree relative < 16 years with TC > 6.7 mmol/L", "Parent du 1er degré < 16 ans avec CT > 6,7 mmol/L"};
    public static final String[] STRID_RELATIVE_95_LDL = {"1st-degree relative with LDL-C ≥ 95th percentile", "Parent du 1er degré avec C-LDL ≥ 95e centile"};
    public static final String[] STRID_RELATIVE_ARCUS = {"1st-degree relative with corneal arcus", "Parent du 1er degré avec arc cornéen"};
    public static final String[] STRID_RELATIVE_CHOL = {"Adult 1st- or 2nd-degree relative with TC > 7.5 mmol/L", "Parent adulte du 1er ou 2e degré avec CT > 7,5 mmol/L"};
    public static final String[] STRID_RELATIVE_FHDNA = {"1st-degree relative with FH-causing mutation", "Parent du 1er degré porteur d'une mutation causale d'HF"};
    public static final String[] STRID_RELATIVE_TENDON_XAN = {"1st-degree relative with tendon xanthomas", "Parent du 1er degré avec xanthomes tendineux"};
    public static final String[] STRID_REQUIREDLDL = {"LDL-C reduction required to reach target", "Baisse du C-LDL nécessaire pour atteindre la cible"};
    public static final String[] STRID_RESIN = {"Bile acid sequestrant", "Séquestrant des acides biliaires"};
    public static final String[] STRID_ROSUVA = {"Rosuvastatin", "Rosuvastatine"};
    public static final String[] STRID_ROSUVA10 = {"Rosuvastatin 10 mg", "Rosuvastatine 10 mg"};
    public static final String[] STRID_ROSUVA20 = {"Rosuvastatin 20 mg", "Rosuvastatine 20 mg"};
    /**
     * Names a dose range joined by an en dash, not a hyphen, in both entries.
     */
    public static final String[] STRID_ROSUVA20_40 = {"Rosuvastatin 20–40 mg", "Rosuvastatine 20–40 mg"};
    public static final String[] STRID_ROSUVA40 = {"Rosuvastatin 40 mg", "Rosuvastatine 40 mg"};
    public static final String[] STRID_ROSUVA5 = {"Rosuvastatin 5 mg", "Rosuvastatine 5 mg"};
    public static final String[] STRID_SIMVA = {"Simvastatin", "Simvastatine"};
    public static final String[] STRID_SIMVA10 = {"Simvastatin 10 mg", "Simvastatine 10 mg"};
    public static final String[] STRID_SIMVA20 = {"Simvastatin 20 mg", "Simvastatine 20 mg"};
    public static final String[] STRID_SIMVA40 = {"Simvastatin 40 mg", "Simvastatine 40 mg"};
    /**
     * Begins with an asterisk, the marker that also ends STRID_LIPOPROTEIN_ANALYSIS and starts
     * STRID_WARN_TG_15 and STRID_WARN_TG_45.
     */
    public static final String[] STRID_STATIN_PRIMARY = {
            "* The untreated LDL-C is imputed most reliably when a statin is part of the current therapy; interpret with caution.",
            "* L'imputation du C-LDL non traité est plus fiable lorsqu'une statine fait partie du traitement actuel; interpréter avec prudence."};
    /**
     * One %s for the target value, shown before the mmol/L unit.
     */
    public static final String[] STRID_TARGETLDLEQUALS = {"Target LDL-C = %s mmol/L", "C-LDL cible = %s mmol/L"};
    public static final String[] STRID_TC = {"Total cholesterol", "Cholestérol total"};
    /**
     * One %s for a ratio, so unlike the other lipid patterns no unit follows the placeholder.
     */
    public static final String[] STRID_TCHDLRATIO = {"TC/HDL-C ratio: %s", "Rapport CT/C-HDL : %s"};
    public static final String[] STRID_TENDON_XAN = {"Tendon xanthomas", "Xanthomes tendineux"};
    /**
     * Triglyceride notes without placeholders; the English writes 1.5 and the French 1,5, and
     * STRID_TG_15_NONHDL adds a treatment threshold of 2.6 mmol/L, lowered to 2.4 mmol/L with
     * ASCVD.
     */
    public static final String[] STRID_TG_15 = {
            "Triglycerides are above 1.5 mmol/L: non-HDL-C or ApoB is preferred over LDL-C to assess risk and guide therapy.",
            "Les triglycérides dépassent 1,5 mmol/L : le C-non-HDL ou l'ApoB est préférable au C-LDL pour évaluer le risque et guider le traitement."};
    public static final String[] STRID_TG_15_NONHDL = {
            "Non-HDL-C (total cholesterol minus HDL-C) needs no fasting sample; treatment threshold 2.6 mmol/L (2.4 mmol/L with ASCVD).",
            "Le C-non-HDL (cholestérol total moins C-HDL) ne requiert pas de prélèvement à jeun; seuil de traitement 2,6 mmol/L (2,4 mmol/L en présence de MCVAS)."};
    public static final String[] STRID_TG_IS = {"Triglycerides: %s mmol/L", "Triglycérides : %s mmol/L"};
    public static final String[] STRID_TITLE_FH = {"Familial Hypercholesterolemia", "Hypercholestérolémie familiale"};
    public static final String[] STRID_TITLE_LDL = {"LDL-C Reduction", "Réduction du C-LDL"};
    /**
     * The one field here with a lower-case name after STRID_; references must use this exact
     * spelling.
     */
    public static final String[] STRID_alternate = {"Alternate targets", "Cibles alternatives"};

    /**
     * ApoB algorithm text begins here: a title, a bold section heading, normal and abnormal
     * profile lines, the cut-off phrases and then cause names.
     */
    public static final String[] STRID_TITLE_APOB = {"ApoB Algorithm", "Algorithme de l'apoB"};
    public static final String[] STRID_LIPOPROTEIN_ANALYSIS = {"<b>Lipoprotein analysis (apoB, TG and total cholesterol algorithm)*</b>", "<b>Analyse des lipoprotéines (algorithme apoB, TG et cholestérol total)*</b>"};
    public static final String[] STRID_APOB_NORMAL_LIPOPROTEIN = {"Normal lipoprotein profile", "Profil lipoprotéique normal"};
    public static final String[] STRID_APOB_ABNORMAL_LIPOPROTEIN = {"Abnormal lipoprotein profile, with an excess of:", "Profil lipoprotéique anormal, avec un excès de :"};
    public static final String[] STRID_BASEDUPON = {"Based upon:", "Selon :"};
    /**
     * Begins with a space and parenthesis, so it can be appended straight after a lipoprotein name
     * such as STRID_APOB_LDL.
     */
    public static final String[] STRID_ATHEROGENIC = {" (atherogenic)", " (athérogènes)"};
    public static final String[] STRID_APOB_CHYLOMICRONS = {"Chylomicrons", "Chylomicrons"};
    public static final String[] STRID_APOB_VLDL = {"VLDL", "VLDL"};
    public static final String[] STRID_APOB_VLDL_REMNANTS = {"VLDL remnants", "résidus de VLDL"};
    public static final String[] STRID_APOB_LDL = {"LDL", "LDL"};
    /**
     * The &lt; entity shows as < when the text is parsed as HTML. LT_075, 075_12 and GE_12 split
     * ApoB at 0.75 and 1.2 g/L, and LT_12 covers the two lower bands together: 0.9 g/L fits both
     * 075_12 and LT_12, while 1.3 g/L fits only GE_12.
     */
    public static final String[] STRID_APOB_LT_075 = {"ApoB &lt; 0.75 g/L", "ApoB &lt; 0,75 g/L"};
    public static final String[] STRID_APOB_075_12 = {"ApoB 0.75 to &lt; 1.2 g/L", "ApoB de 0,75 à &lt; 1,2 g/L"};
    public static final String[] STRID_APOB_LT_12 = {"ApoB &lt; 1.2 g/L", "ApoB &lt; 1,2 g/L"};
    public static final String[] STRID_APOB_GE_12 = {"ApoB ≥ 1.2 g/L", "ApoB ≥ 1,2 g/L"};
    /**
     * Complementary pair splitting triglycerides at 1.5 mmol/L, below with &lt; and at or above
     * with ≥, so each value fits exactly one phrase.
     */
    public static final String[] STRID_TG_LT_15 = {"TG &lt; 1.5 mmol/L", "TG &lt; 1,5 mmol/L"};
    public static final String[] STRID_TG_GE_15 = {"TG ≥ 1.5 mmol/L", "TG ≥ 1,5 mmol/L"};
    /**
     * Complementary pair at a TG/apoB ratio of 10.0; TG 2.4 over apoB 0.2 gives 12.0, which fits
     * the ≥ phrase.
     */
    public static final String[] STRID_TGAPOB_LT_10 = {"TG/apoB ratio &lt; 10.0", "Rapport TG/apoB &lt; 10,0"};
    public static final String[] STRID_TGAPOB_GE_10 = {"TG/apoB ratio ≥ 10.0", "Rapport TG/apoB ≥ 10,0"};
    /**
     * Complementary pair at a total cholesterol/apoB ratio of 6.2; 5.0 over 1.0 gives 5.0, which
     * fits the &lt; phrase.
     */
    public static final String[] STRID_CHOLAPOB_LT_62 = {"Total cholesterol/apoB ratio &lt; 6.2", "Rapport cholestérol total/apoB &lt; 6,2"};
    public static final String[] STRID_CHOLAPOB_GE_62 = {"Total cholesterol/apoB ratio ≥ 6.2", "Rapport cholestérol total/apoB ≥ 6,2"};
    /**
     * Headings for the two cause groups, each ending in a colon.
     */
    public static final String[] STRID_APOB_PRIMARY = {"Primary causes:", "Causes primaires :"};
    public static final String[] STRID_APOB_SECOND = {"Secondary causes:", "Causes secondaires :"};
    /**
     * Begins with a space, so it reads as a suffix after a cause name.
     */
    public static final String[] STRID_APOB_SECOND_FACTOR = {" with a secondary factor", " associé à un facteur secondaire"};
    public static final String[] STRID_APOB_PRIMARY_WITH_SECOND_FACTOR = {"Other primary hyperlipoproteinemia combined with a secondary factor", "Autre hyperlipoprotéinémie primaire associée à un facteur secondaire"};
    /**
     * Disorder names from here to STRID_APOB_SITOSTEROLEMIA are plain text with no markup or
     * placeholders; the CYP7A1 name holds a Greek alpha, which needs the UTF-8 handling text gets
     * elsewhere.
     */
    public static final String[] STRID_APOB_NORMAL = {"Normolipidemia", "Normolipidémie"};
    public static final String[] STRID_APOB_HYPOALP = {"Hypoalphalipoproteinemia (low HDL-C)", "Hypoalphalipoprotéinémie (C-HDL bas)"};
    public static final String[] STRID_APOB_NORMOTG_HIGHLDL = {"Normotriglyceridemic high LDL-C with normal apoB (cholesterol-enriched LDL)", "C-LDL élevé normotriglycéridémique avec apoB normale (LDL enrichies en cholestérol)"};
    public static final String[] STRID_APOB_NORMOTG_LPX = {"Lipoprotein X with normal TG (cholestasis)", "Lipoprotéine X avec TG normaux (cholestase)"};
    public static final String[] STRID_APOB_LPL_DEFICIENCY = {"Heterozygous lipoprotein lipase (LPL) deficiency", "Déficit hétérozygote en lipoprotéine lipase (LPL)"};
    public static final String[] STRID_APOB_COMPLETE_LPL_DEFICIENCY = {"Complete lipoprotein lipase (LPL) deficiency", "Déficit complet en lipoprotéine lipase (LPL)"};
    public static final String[] STRID_APOB_PARTIAL_LPL_DEFICIENCY = {"Partial lipoprotein lipase (LPL) deficiency", "Déficit partiel en lipoprotéine lipase (LPL)"};
    public static final String[] STRID_APOB_APOAV_DEFICIENCY = {"ApoA-V deficiency", "Déficit en apoA-V"};
    public static final String[] STRID_APOB_APOC2_DEFICIENCY = {"ApoC-II deficiency", "Déficit en apoC-II"};
    public static final String[] STRID_APOB_LUPUS_APOC2_DEFICIENCY = {"Autoantibodies against LPL or apoC-II (e.g. systemic lupus erythematosus)", "Auto-anticorps anti-LPL ou anti-apoC-II (p. ex. lupus érythémateux disséminé)"};
    public static final String[] STRID_APOB_FDBL = {"Familial dysbetalipoproteinemia (apoE2/E2, type III)", "Dysbêtalipoprotéinémie familiale (apoE2/E2, type III)"};
    public static final String[] STRID_APOB_HEPATIC_LIPASE_DEFICIENCY = {"Hepatic lipase deficiency", "Déficit en lipase hépatique"};
    public static final String[] STRID_APOB_FAM_HYPERTG = {"Familial hypertriglyceridemia", "Hypertriglycéridémie familiale"};
    public static final String[] STRID_APOB_FH = {"Familial hypercholesterolemia (LDL receptor defects)", "Hypercholestérolémie familiale (anomalies du récepteur des LDL)"};
    public static final String[] STRID_APOB_POLYGENIC = {"Polygenic hypercholesterolemia", "Hypercholestérolémie polygénique"};
    public static final String[] STRID_APOB_FAM_DEFECT_APOB = {"Familial defective apoB-100", "Apo B-100 défectueuse familiale"};
    public static final String[] STRID_APOB_PCSK9 = {"PCSK9 gain-of-function mutations", "Mutations de PCSK9 avec gain de fonction"};
    public static final String[] STRID_APOB_RECESSIVE_HYPERCHOL = {"Autosomal recessive hypercholesterolemia (ARH)", "Hypercholestérolémie autosomique récessive (HAR)"};
    public static final String[] STRID_APOB_CP450_DEFICIENCY = {"Cholesterol 7α-hydroxylase (CYP7A1) deficiency", "Déficit en cholestérol 7α-hydroxylase (CYP7A1)"};
    public static final String[] STRID_APOB_CESD = {"Cholesteryl ester storage disease (lysosomal acid lipase deficiency)", "Maladie de surcharge en esters de cholestérol (déficit en lipase acide lysosomale)"};
    public static final String[] STRID_APOB_FCH = {"Familial combined hyperlipidemia", "Hyperlipidémie familiale combinée"};
    public static final String[] STRID_APOB_SITOSTEROLEMIA = {"Sitosterolemia", "Sitostérolémie"};
    /**
     * Secondary-factor names run from here to the pregnancy labels; STRID_MS sits among them
     * without the APOB_ prefix, and STRID_APOB_ANTIPYSCHOTIC and STRID_APOB_CONTINOUS_DIALYSIS
     * must be referenced with these exact spellings.
     */
    public static final String[] STRID_APOB_DM = {"Diabetes mellitus", "Diabète"};
    public static final String[] STRID_MS = {"Metabolic syndrome", "Syndrome métabolique"};
    public static final String[] STRID_APOB_ABDOMINAL_OBESITY = {"Abdominal obesity", "Obésité abdominale"};
    public static final String[] STRID_APOB_ALCOHOL = {"Excess alcohol intake", "Consommation excessive d'alcool"};
    public static final String[] STRID_APOB_GLUCOCORTICOIDS = {"Glucocorticoids", "Glucocorticoïdes"};
    public static final String[] STRID_APOB_ESTROGEN = {"Oral estrogens", "Œstrogènes oraux"};
    public static final String[] STRID_APOB_STEROID = {"Anabolic steroids, progestins", "Stéroïdes anabolisants, progestatifs"};
    public static final String[] STRID_APOB_ANTIPYSCHOTIC = {"Atypical antipsychotics", "Antipsychotiques atypiques"};
    public static final String[] STRID_APOB_CRF = {"Chronic renal failure", "Insuffisance rénale chronique"};
    public static final String[] STRID_APOB_HEMODIALYSIS = {"Hemodialysis", "Hémodialyse"};
    public static final String[] STRID_APOB_CONTINOUS_DIALYSIS = {"Continuous ambulatory peritoneal dialysis", "Dialyse péritonéale continue ambulatoire"};
    public static final String[] STRID_APOB_NEPHROTIC = {"Nephrotic syndrome", "Syndrome néphrotique"};
    public static final String[] STRID_APOB_HYPOTHYROIDISM = {"Hypothyroidism", "Hypothyroïdie"};
    public static final String[] STRID_APOB_CHOLESTASIS = {"Cholestasis", "Cholestase"};
    public static final String[] STRID_APOB_LUPUS = {"Systemic lupus erythematosus", "Lupus érythémateux disséminé"};
    public static final String[] STRID_APOB_HIV = {"HIV infection and antiretroviral therapy", "Infection par le VIH et traitement antirétroviral"};
    public static final String[] STRID_APOB_PCOS = {"Polycystic ovary syndrome", "Syndrome des ovaires polykystiques"};
    public static final String[] STRID_APOB_PREGNANCY = {"Pregnancy", "Grossesse"};
    public static final String[] STRID_APOB_PREGNANCY_3RDTERM = {"Pregnancy (third trimester)", "Grossesse (troisième trimestre)"};

    /**
     * Unit-specific range labels read by ACRInput without LANG: ACRArray when unit_acr is 0
     * (mg/mmol), AltACRArray otherwise. The rows line up and each AltACRArray bound is ten times
     * the ACRArray one, so a checked row keeps its meaning across a unit switch: row 1 is "3 – 30"
     * mg/mmol or "30 – 300" mg/g. Both must keep three rows in the same order for that to hold.
     */
    public static final String[] ACRArray = {"< 3", "3 – 30", "> 30"};
    public static final String[] AltACRArray = {"< 30", "30 – 300", "> 300"};
    /**
     * Five rows: row 0 No, row 1 an unspecified Yes, rows 2 to 4 named events, so any row above 0
     * means disease is present.
     */
    public static final String[][] AtheroArray = {
            {"No", "Non"},
            {"Yes (other)", "Oui (autre)"},
            {"Myocardial infarction / stroke", "Infarctus du myocarde / AVC"},
            {"PCI / claudication", "ICP / claudication"},
            {"CABG / aortic aneurysm", "Pontage coronarien / anévrisme aortique"}
    };
    /**
     * CKDInput lists these in order and returns the tapped row number, so 0 means no CKD, 1 CKD
     * without dialysis and 2 CKD on dialysis.
     */
    public static final String[][] CKDArray = {
            {"No", "Non"},
            {"Yes, not on dialysis", "Oui, sans dialyse"},
            {"Yes, on dialysis", "Oui, sous dialyse"}
    };
    /**
     * Row index equals the diabetes type, with 0 for none: row 1 is Type 1 and row 2 is Type 2.
     */
    public static final String[][] DiabetesArray = {
            {"No", "Non"},
            {"Type 1", "Type 1"},
            {"Type 2", "Type 2"}
    };
    /**
     * Row 0 is no dose and row k from 1 to 5 is 5·2^(k−1) mg: row 1 is 5 mg, row 3 is 20 mg, row 5
     * is 80 mg.
     */
    public static final String[][] DoseArray = {
            {"None", "Aucune"},
            {"5 mg", "5 mg"},
            {"10 mg", "10 mg"},
            {"20 mg", "20 mg"},
            {"40 mg", "40 mg"},
            {"80 mg", "80 mg"}
    };
    /**
     * Six findings with row 0 Normal; rows 1 to 5 are each one abnormal finding, the last a
     * catch-all.
     */
    public static final String[][] EKGArray = {
            {"Normal", "Normal"},
            {"Pathological Q waves (prior MI)", "Ondes Q pathologiques (IM ancien)"},
            {"ST-segment / T-wave abnormalities", "Anomalies du segment ST / de l'onde T"},
            {"Left bundle branch block", "Bloc de branche gauche"},
            {"Atrial fibrillation", "Fibrillation auriculaire"},
            {"Other abnormality", "Autre anomalie"}
    };
    // EthnicArray groups: 0 not specified / other, 1 White (European), 2 Black, 3 East Asian, 4 South Asian, 5 Southeast Asian, 6 Hispanic / Latin American, 7 Indigenous; EthnicityGroup: IsBlack = 2, IsAsian = 3, 4, 5, IsHispanic = 6, otherwise (0, 1, 7) White
    public static final String[][] EthnicArray = {
            {"Not specified / other", "Non précisée / autre"},
            {"White (European)", "Blanche (européenne)"},
            {"Black (African, Caribbean)", "Noire (africaine, antillaise)"},
            {"East Asian (Chinese, Japanese, Korean)", "Asiatique de l'Est (chinoise, japonaise, coréenne)"},
            {"South Asian (Indian, Pakistani, Sri Lankan, Bangladeshi)", "Sud-asiatique (indienne, pakistanaise, sri-lankaise, bangladaise)"},
            {"Southeast Asian (Filipino, Vietnamese, other)", "Asiatique du Sud-Est (philippine, vietnamienne, autre)"},
            {"Hispanic / Latin American", "Hispanique / latino-américaine"},
            {"Indigenous (First Nations, Inuit, Métis)", "Autochtone (Premières Nations, Inuit, Métis)"}
    };
    /**
     * Two rows that work as a yes/no flag, 0 No and 1 Yes, with the Yes row naming its fixed 10 mg
     * daily dose.
     */
    public static final String[][] EzeArray = {
            {"No", "Non"},
            {"Yes (10 mg daily)", "Oui (10 mg par jour)"}
    };
    /**
     * eGFR bands from highest to lowest, so a higher row means lower kidney function; the integer
     * bounds meet without gaps, e.g. 59 is row 2 and 60 is row 1. Both language entries are
     * identical.
     */
    public static final String[][] GFRArray = {
            {"≥ 90", "≥ 90"},
            {"60 – 89", "60 – 89"},
            {"45 – 59", "45 – 59"},
            {"30 – 44", "30 – 44"},
            {"15 – 29", "15 – 29"},
            {"< 15", "< 15"}
    };
    /**
     * Three height units with feet as its own row apart from inches; STRID_FTIN is the separate
     * label for the combined feet/inches form.
     */
    public static final String[][] HeightArray = {
            {"cm", "cm"},
            {"in", "po"},
            {"ft", "pi"}
    };
    /**
     * Row 0 is No; rows 1 and 2 say how LVH was found, on ECG or on echocardiogram.
     */
    public static final String[][] LVHArray = {
            {"No", "Non"},
            {"Yes, on ECG", "Oui, à l'ECG"},
            {"Yes, on echocardiogram", "Oui, à l'échocardiographie"}
    };
    /**
     * Row 0 mg/L and row 1 mg/dL; 1 mg/dL equals 10 mg/L, so 50 mg/dL is 500 mg/L.
     */
    public static final String[][] LpaArray = {
            {"mg/L", "mg/L"},
            {"mg/dL", "mg/dL"}
    };
    /**
     * Row k is 500·k mg/day for k from 1 to 4, e.g. row 3 is 1500 mg/day; row 0 is none.
     */
    public static final String[][] NiacinArray = {
            {"None", "Aucune"},
            {"500 mg/day", "500 mg/jour"},
            {"1000 mg/day", "1000 mg/jour"},
            {"1500 mg/day", "1500 mg/jour"},
            {"2000 mg/day", "2000 mg/jour"}
    };
    /**
     * Row 0 is none; rows 1 to 3 are alirocumab regimens and rows 4 and 5 evolocumab, with
     * two-week and four-week intervals mixed within each drug.
     */
    public static final String[][] PCSK9Array = {
            {"None", "Aucun"},
            {"Alirocumab 75 mg q2w", "Alirocumab 75 mg q2 sem."},
            {"Alirocumab 150 mg q2w", "Alirocumab 150 mg q2 sem."},
            {"Alirocumab 300 mg q4w", "Alirocumab 300 mg q4 sem."},
            {"Evolocumab 140 mg q2w", "Évolocumab 140 mg q2 sem."},
            {"Evolocumab 420 mg q4w", "Évolocumab 420 mg q4 sem."}
    };
    /**
     * A yes/no flag like EzeArray, 0 No and 1 Yes, but with no dose.
     */
    public static final String[][] ResinArray = {
            {"No", "Non"},
            {"Yes", "Oui"}
    };
    public static final String[] STRID_2HPG = {"2-h plasma glucose, 75 g OGTT", "Glycémie 2 h après HGPO 75 g"};
    public static final String[] STRID_ACR = {"Urine albumin/creatinine ratio", "Rapport albumine/créatinine urinaire"};
    public static final String[] STRID_AGATSTON = {"Agatston units", "unités Agatston"};
    public static final String[] STRID_AGE = {"Age", "Âge"};
    /**
     * Sex-specific alcohol limits written in the text: women over 10 drinks a week or 2 a day, men
     * over 15 a week or 3 a day.
     */
    public static final String[] STRID_ALCOHOL_FEMALE = {"Alcohol > 10 drinks/week or > 2/day", "Alcool > 10 consommations/semaine ou > 2/jour"};
    public static final String[] STRID_ALCOHOL_MALE = {"Alcohol > 15 drinks/week or > 3/day", "Alcool > 15 consommations/semaine ou > 3/jour"};
    public static final String[] STRID_APOB_BASELINE = {"Baseline ApoB", "ApoB initiale"};
    /**
     * States the inputs the apoB algorithm takes, fasting values from a patient not on
     * lipid-lowering therapy; STRID_PTONLIPIDTX is the message for a treated patient.
     */
    public static final String[] STRID_APOB_CALC_RESTRICTION = {
            "Uses fasting ApoB, total cholesterol and triglycerides of a patient not on lipid-lowering therapy.",
            "Utilise l'apoB, le cholestérol total et les triglycérides à jeun d'un patient sans traitement hypolipidémiant."};
    public static final String[] STRID_APOB_RX = {"On-treatment ApoB", "ApoB sous traitement"};
    public static final String[] STRID_ATHERO = {"Coronary artery disease", "Coronaropathie"};
    public static final String[] STRID_BLANK = {"", ""};
    public static final String[] STRID_BRUITS = {"Carotid or femoral bruits", "Souffles carotidiens ou fémoraux"};
    public static final String[] STRID_CAC = {"Coronary artery calcium score", "Score calcique coronarien"};
    public static final String[] STRID_CALC = {"Calculate", "Calculer"};
    public static final String[] STRID_CALC_LDL = {"Calculate LDL-C from TC, HDL-C and TG", "Calculer le C-LDL à partir du CT, du C-HDL et des TG"};
    public static final String[] STRID_CALC_TX_LDL = {"Calculate on-treatment LDL-C from TC, HDL-C and TG", "Calculer le C-LDL sous traitement à partir du CT, du C-HDL et des TG"};
    public static final String[] STRID_CHOL = {"Total cholesterol", "Cholestérol total"};
    public static final String[] STRID_CHOL_BASELINE = {"Baseline total cholesterol", "Cholestérol total initial"};
    public static final String[] STRID_CHOL_RX = {"On-treatment total cholesterol", "Cholestérol total sous traitement"};
    public static final String[] STRID_CKD = {"Chronic kidney disease", "Maladie rénale chronique"};
    public static final String[] STRID_CRP = {"High-sensitivity CRP", "CRP ultrasensible"};
    public static final String[] STRID_CURRENT_EZE = {"Current ezetimibe", "Ézétimibe actuel"};
    public static final String[] STRID_CURRENT_NIACIN = {"Current niacin XR", "Niacine LP actuelle"};
    public static final String[] STRID_CURRENT_PCSK9 = {"Current PCSK9 inhibitor", "Inhibiteur de la PCSK9 actuel"};
    public static final String[] STRID_CURRENT_RESIN = {"Current bile acid sequestrant", "Séquestrant des acides biliaires actuel"};
    public static final String[] STRID_CURRENT_STATIN = {"Current statin", "Statine actuelle"};
    public static final String[] STRID_CURRENT_TX_LDL = {"Current on-treatment LDL-C", "C-LDL actuel sous traitement"};
    public static final String[] STRID_DBP = {"Diastolic blood pressure", "Pression artérielle diastolique"};
    public static final String[] STRID_DIABETES = {"Diabetes", "Diabète"};
    public static final String[] STRID_DRUG_DOSE = {"Daily statin dose", "Dose quotidienne de statine"};
    public static final String[] STRID_EKG = {"ECG findings", "Résultat de l'ECG"};
    public static final String[] STRID_ETHNIC = {"Ethnicity", "Origine ethnique"};
    public static final String[] STRID_EXERCISE = {"Regular physical activity", "Activité physique régulière"};
    /**
     * Begins with a space and parenthesis so it reads as a suffix after another label, adding the
     * 150 min/week definition.
     */
    public static final String[] STRID_EXERCISEDEF = {" (≥ 150 min/week, moderate to vigorous)", " (≥ 150 min/semaine, intensité modérée à élevée)"};
    public static final String[] STRID_FAMHX = {"Family history", "Antécédents familiaux"};
    public static final String[] STRID_FH_CURRENT_LDL = {"Current LDL-C", "C-LDL actuel"};
    public static final String[] STRID_FPG = {"Fasting plasma glucose", "Glycémie à jeun"};
    public static final String[] STRID_GENDER = {"Sex", "Sexe"};
    public static final String[] STRID_GFR = {"eGFR", "DFGe"};
    public static final String[] STRID_GL = {"g/L", "g/L"};
    public static final String[] STRID_HBA1C = {"HbA1c", "HbA1c"};
    public static final String[] STRID_HDL = {"HDL-C", "C-HDL"};
    public static final String[] STRID_HDL_BASELINE = {"Baseline HDL-C", "C-HDL initial"};
    public static final String[] STRID_HDL_RX = {"On-treatment HDL-C", "C-HDL sous traitement"};
    public static final String[] STRID_HEIGHT = {"Height", "Taille"};
    public static final String[] STRID_HX_FAMDYSLIPID = {"Family history of dyslipidemia", "Antécédents familiaux de dyslipidémie"};
    /**
     * Names the button by its label, so the quoted word has to match STRID_PROCEED in the same
     * language: Proceed in English, Continuer in French.
     */
    public static final String[] STRID_JUMPTO_CCG = {
            "Press Proceed to assess this patient with the CCS dyslipidemia guideline tool.",
            "Appuyez sur Continuer pour évaluer ce patient avec l'outil des lignes directrices de la SCC sur la dyslipidémie."};
    public static final String[] STRID_LAB_TEST = {"Laboratory tests", "Analyses de laboratoire"};
    public static final String[] STRID_LDL_BASELINE = {"Baseline LDL-C", "C-LDL initial"};
    public static final String[] STRID_LDL_RX = {"On-treatment LDL-C", "C-LDL sous traitement"};
    public static final String[] STRID_LPA = {"Lipoprotein(a)", "Lipoprotéine(a)"};
    public static final String[] STRID_LPA_KNOWN = {"Lp(a), if known", "Lp(a), si connue"};
    public static final String[] STRID_LVH = {"Left ventricular hypertrophy", "Hypertrophie ventriculaire gauche"};
    public static final String[] STRID_MANDATORY = {"* Mandatory fields", "* Champs obligatoires"};
    /**
     * ACRInput sets its two unit radio buttons from STRID_MGMMOL and STRID_MGG; each has the same
     * text in both languages.
     */
    public static final String[] STRID_MGG = {"mg/g", "mg/g"};
    public static final String[] STRID_MGL = {"mg/L", "mg/L"};
    public static final String[] STRID_MGMMOL = {"mg/mmol", "mg/mmol"};
    /**
     * Validation messages, this one for a missing required field and STRID_MISSINGTX for
     * on-treatment values entered without a current therapy.
     */
    public static final String[] STRID_MISSINGDATA = {
            "A mandatory field is missing. Please complete it to continue.",
            "Un champ obligatoire est manquant. Veuillez le remplir pour continuer."};
    public static final String[] STRID_MISSINGTX = {
            "On-treatment lipid values were entered. Please indicate the current lipid-lowering therapy.",
            "Des valeurs lipidiques sous traitement ont été saisies. Veuillez indiquer le traitement hypolipidémiant actuel."};
    /**
     * The French entry writes the body-surface factor as 1,73 with a decimal comma, the English as
     * 1.73; both end in a superscript two.
     */
    public static final String[] STRID_MLMIN = {"mL/min/1.73 m²", "mL/min/1,73 m²"};
    public static final String[] STRID_MMHG = {"mmHg", "mmHg"};
    public static final String[] STRID_MMOL = {"mmol/L", "mmol/L"};
    public static final String[] STRID_NONCADATHERO = {"Non-coronary atherosclerosis (stroke, PAD, AAA)", "Athérosclérose non coronarienne (AVC, MAP, AAA)"};
    public static final String[] STRID_ONLIPIDTX = {"On lipid-lowering therapy", "Sous traitement hypolipidémiant"};
    public static final String[] STRID_PE = {"Physical examination", "Examen physique"};
    public static final String[] STRID_PERCENT = {"%", "%"};
    public static final String[] STRID_PROBAND_HX = {"Patient history", "Antécédents du patient"};
    public static final String[] STRID_PROCEED = {"Proceed", "Continuer"};
    /**
     * Message for the case STRID_APOB_CALC_RESTRICTION excludes, a patient already on
     * lipid-lowering therapy.
     */
    public static final String[] STRID_PTONLIPIDTX = {
            "The ApoB algorithm does not apply to patients on lipid-lowering therapy.",
            "L'algorithme de l'apoB ne s'applique pas aux patients sous traitement hypolipidémiant."};
    public static final String[] STRID_RELATIVE_LPA = {"1st-degree relative with elevated Lp(a)", "Parent du 1er degré avec Lp(a) élevée"};
    public static final String[] STRID_REQUIREDFIELD = {"Required field", "Champ obligatoire"};
    public static final String[] STRID_SBP = {"Systolic blood pressure", "Pression artérielle systolique"};
    public static final String[] STRID_SMOKER = {"Current smoker", "Fumeur actuel"};
    public static final String[] STRID_TG = {"Triglycerides", "Triglycérides"};
    public static final String[] STRID_TG_BASELINE = {"Baseline triglycerides", "Triglycérides initiaux"};
    public static final String[] STRID_TG_RX = {"On-treatment triglycerides", "Triglycérides sous traitement"};
    public static final String[] STRID_TITLE_DYSLIPID = {"Dyslipidemia Assessment", "Évaluation de la dyslipidémie"};
    public static final String[] STRID_TITLE_IMPUTEDLDL = {"Imputed Baseline LDL-C", "C-LDL initial imputé"};
    public static final String[] STRID_TX_FIBRATE = {"On fibrate therapy", "Sous fibrate"};
    public static final String[] STRID_TxGLUCOSE = {"On glucose-lowering therapy", "Sous traitement hypoglycémiant"};
    public static final String[] STRID_TxHDL = {"On therapy for low HDL-C", "Sous traitement pour C-HDL bas"};
    public static final String[] STRID_TxHTN = {"On antihypertensive therapy", "Sous traitement antihypertenseur"};
    public static final String[] STRID_TxLDL = {"On LDL-C-lowering therapy", "Sous traitement abaissant le C-LDL"};
    public static final String[] STRID_TxTG = {"On triglyceride-lowering therapy", "Sous traitement abaissant les triglycérides"};
    public static final String[] STRID_WAIST = {"Waist circumference", "Tour de taille"};
    /**
     * Warnings at two triglyceride levels, 1.5 and 4.5 mmol/L; the higher one says LDL-C cannot be
     * calculated above 4.5 and names the alternatives.
     */
    public static final String[] STRID_WARN_TG_15 = {
            "* Triglycerides ≥ 1.5 mmol/L: non-HDL-C or ApoB is the preferred treatment target.",
            "* Triglycérides ≥ 1,5 mmol/L : le C-non-HDL ou l'apoB est la cible thérapeutique à privilégier."};
    public static final String[] STRID_WARN_TG_45 = {
            "* Triglycerides > 4.5 mmol/L: LDL-C cannot be calculated (Friedewald); measure it directly or use non-HDL-C or ApoB.",
            "* Triglycérides > 4,5 mmol/L : le C-LDL ne peut être calculé (Friedewald); mesurez-le directement ou utilisez le C-non-HDL ou l'apoB."};
    public static final String[] STRID_WEIGHT = {"Weight", "Poids"};
    /**
     * Row 0 is no statin and rows 1 to 6 name statins; the dose lives apart in DoseArray, so a
     * statin and its dose are two separate row indices.
     */
    public static final String[][] StatinArray = {
            {"None", "Aucune"},
            {"Fluvastatin", "Fluvastatine"},
            {"Pravastatin", "Pravastatine"},
            {"Lovastatin", "Lovastatine"},
            {"Simvastatin", "Simvastatine"},
            {"Atorvastatin", "Atorvastatine"},
            {"Rosuvastatin", "Rosuvastatine"}
    };
    /**
     * Waist units, row 0 cm and row 1 in, with no feet row as HeightArray has.
     */
    public static final String[][] WaistArray = {
            {"cm", "cm"},
            {"in", "po"}
    };
    /**
     * Weight units, row 0 kg and row 1 lb; both entries of each row match, as STRID_KG and
     * STRID_LB do.
     */
    public static final String[][] WeightArray = {
            {"kg", "kg"},
            {"lb", "lb"}
    };
    /**
     * Sex labels and the generic No and Unknown answers; szYes is declared further up.
     */
    public static final String[] szFemale = {"Female", "Femme"};
    public static final String[] szMale = {"Male", "Homme"};
    public static final String[] szNo = {"No", "Non"};
    public static final String[] szUnknown = {"Unknown", "Inconnu"};

    /**
     * Group headings for baseline and on-treatment values, each ending in a colon.
     */
    public static final String[] STRID_UNTREATED_VALUES = {"Untreated (baseline):", "Sans traitement (valeurs initiales) :"};
    public static final String[] STRID_TREATED_VALUES = {"On treatment:", "Sous traitement :"};
    public static final String[] STRID_APOB_IS = {"ApoB: %s g/L", "ApoB : %s g/L"};
    /**
     * Bold heading with its own <b> tags; the STRID_SI_ lines that follow name the conditions it
     * covers.
     */
    public static final String[] STRID_STATIN_INDICATED = {"<b>Statin-indicated condition (CCS 2021): statin therapy is recommended</b>", "<b>Affection justifiant une statine (SCC 2021) : un traitement par statine est recommandé</b>"};
    public static final String[] STRID_SI_ASCVD = {"Atherosclerotic cardiovascular disease (including carotid or femoral bruits and abdominal aortic aneurysm)", "Maladie cardiovasculaire athéroscléreuse (y compris souffles carotidiens ou fémoraux et anévrisme de l'aorte abdominale)"};
    public static final String[] STRID_SI_LDL5 = {"LDL-C ≥ 5.0 mmol/L", "C-LDL ≥ 5,0 mmol/L"};
    public static final String[] STRID_SI_DM = {"Diabetes, age ≥ 40 years", "Diabète, âge ≥ 40 ans"};
    /**
     * Uses &lt; and &gt; entities, which show as < and > only when parsed as HTML; as plain text
     * the entity codes appear.
     */
    public static final String[] STRID_SI_CKD = {"Chronic kidney disease, age ≥ 50 years, with eGFR &lt; 60 mL/min/1.73 m² or ACR &gt; 3 mg/mmol", "Maladie rénale chronique, âge ≥ 50 ans, avec DFGe &lt; 60 mL/min/1,73 m² ou RAC &gt; 3 mg/mmol"};
    /**
     * Message for when total cholesterol or HDL-C is missing, the two values its text says the
     * risk estimate needs.
     */
    public static final String[] STRID_FRS_NEEDS_LIPIDS = {"The Framingham risk needs the total cholesterol and HDL-C.", "Le risque de Framingham nécessite le cholestérol total et le C-HDL."};
    public static final String[] STRID_STATIN_LOW = {"Statin therapy is generally not indicated; health behaviour modification is recommended.", "Un traitement par statine n'est généralement pas indiqué; la modification des habitudes de vie est recommandée."};
    /**
     * Criteria paragraph with its thresholds written into both language entries: LDL-C 3.5 mmol/L,
     * non-HDL-C 4.2 mmol/L, ApoB 1.05 g/L, and ages 50 for men and 60 for women.
     */
    public static final String[] STRID_STATIN_INTERMEDIATE = {
            "Statin therapy is recommended if LDL-C ≥ 3.5 mmol/L, non-HDL-C ≥ 4.2 mmol/L or ApoB ≥ 1.05 g/L, or in men ≥ 50 and women ≥ 60 years with one of: low HDL-C, fasting glucose 6.1–6.9 mmol/L, high waist circumference, smoking or hypertension.",
            "Un traitement par statine est recommandé si le C-LDL ≥ 3,5 mmol/L, le C-non-HDL ≥ 4,2 mmol/L ou l'ApoB ≥ 1,05 g/L, ou chez les hommes ≥ 50 ans et les femmes ≥ 60 ans présentant l'un des facteurs suivants : C-HDL bas, glycémie à jeun de 6,1 à 6,9 mmol/L, tour de taille élevé, tabagisme ou hypertension."};
    /**
     * Paired verdicts on the criteria above: MET recommends a statin, NOT_MET only states the
     * result.
     */
    public static final String[] STRID_STATIN_CRITERIA_MET = {"The patient meets these criteria: statin therapy is recommended.", "Le patient répond à ces critères : un traitement par statine est recommandé."};
    public static final String[] STRID_STATIN_CRITERIA_NOT_MET = {"The patient does not meet these criteria.", "Le patient ne répond pas à ces critères."};
    public static final String[] STRID_STATIN_HIGH = {"Statin therapy is recommended.", "Un traitement par statine est recommandé."};
    /**
     * One %s followed by %%, which the formatter prints as a single percent sign: with "7.5" the
     * English ends "7.5%" and the French "7.5 %", a space before the sign.
     */
    public static final String[] STRID_MESA_RISK = {"10-year coronary heart disease risk with CAC (MESA): %s%%", "Risque de coronaropathie sur 10 ans avec le score calcique (MESA) : %s %%"};
    /**
     * Three phrases for calcium-score bands, 0, 1 to 99, and 100 or more, so a score of 45 matches
     * STRID_CAC_1_99.
     */
    public static final String[] STRID_CAC_0 = {"CAC = 0: statin therapy may be withheld, except in smokers, diabetes or a family history of premature ASCVD.", "Score calcique = 0 : la statine peut être différée, sauf en cas de tabagisme, de diabète ou d'antécédents familiaux de MCVAS prématurée."};
    public static final String[] STRID_CAC_1_99 = {"CAC 1–99: statin therapy should be considered.", "Score calcique de 1 à 99 : un traitement par statine devrait être envisagé."};
    public static final String[] STRID_CAC_100 = {"CAC ≥ 100: statin therapy is recommended.", "Score calcique ≥ 100 : un traitement par statine est recommandé."};
    /**
     * Bold heading for the two threshold lines below, where the ASCVD line's LDL-C, non-HDL-C and
     * ApoB limits (1.8, 2.4, 0.7) are each lower than the other line's (2.0, 2.6, 0.8).
     */
    public static final String[] STRID_TX_THRESHOLDS = {"<b>Thresholds for intensifying lipid-lowering therapy (CCS 2021):</b>", "<b>Seuils d'intensification du traitement hypolipidémiant (SCC 2021) :</b>"};
    public static final String[] STRID_THRESHOLD_ASCVD = {"ASCVD: LDL-C ≥ 1.8 mmol/L, non-HDL-C ≥ 2.4 mmol/L or ApoB ≥ 0.7 g/L", "MCVAS : C-LDL ≥ 1,8 mmol/L, C-non-HDL ≥ 2,4 mmol/L ou ApoB ≥ 0,7 g/L"};
    public static final String[] STRID_THRESHOLD_OTHER = {"LDL-C ≥ 2.0 mmol/L (unless reduced by ≥ 50%), non-HDL-C ≥ 2.6 mmol/L or ApoB ≥ 0.8 g/L", "C-LDL ≥ 2,0 mmol/L (sauf si réduit de ≥ 50 %), C-non-HDL ≥ 2,6 mmol/L ou ApoB ≥ 0,8 g/L"};
    /**
     * Paired outcomes of the threshold check: ABOVE for values at or above the threshold, BELOW
     * for values under it.
     */
    public static final String[] STRID_ABOVE_THRESHOLD = {"On-treatment values are at or above the threshold: intensify lipid-lowering therapy (e.g. add ezetimibe and/or a PCSK9 inhibitor).", "Les valeurs sous traitement atteignent ou dépassent le seuil : intensifier le traitement hypolipidémiant (p. ex. ajouter l'ézétimibe et/ou un inhibiteur de la PCSK9)."};
    public static final String[] STRID_BELOW_THRESHOLD = {"On-treatment values are below the threshold.", "Les valeurs sous traitement sont inférieures au seuil."};
    public static final String[] STRID_OTHER_FINDINGS = {"<b>Other risk factors and findings:</b>", "<b>Autres facteurs de risque et observations :</b>"};
    /**
     * Lists five metabolic syndrome criteria and the rule in its text: three or more present.
     */
    public static final String[] STRID_MS_PRESENT = {"Metabolic syndrome (≥ 3 of: high waist circumference, TG ≥ 1.7 mmol/L, low HDL-C, BP ≥ 130/85 mmHg, fasting glucose ≥ 5.6 mmol/L)", "Syndrome métabolique (≥ 3 critères parmi : tour de taille élevé, TG ≥ 1,7 mmol/L, C-HDL bas, PA ≥ 130/85 mmHg, glycémie à jeun ≥ 5,6 mmol/L)"};
    /**
     * Two glucose bands stated in text; the diabetes band starts at FPG 7.0, 2-h PG 11.1 or HbA1c
     * 6.5, and the prediabetes band ends just below at 6.9, 11.0 and 6.4.
     */
    public static final String[] STRID_GLUCOSE_DM = {"Glucose in the diabetes range (FPG ≥ 7.0 mmol/L, 2-h PG ≥ 11.1 mmol/L or HbA1c ≥ 6.5%): confirm the diagnosis of diabetes", "Glycémie dans l'intervalle du diabète (GJ ≥ 7,0 mmol/L, G 2 h ≥ 11,1 mmol/L ou HbA1c ≥ 6,5 %) : confirmer le diagnostic de diabète"};
    public static final String[] STRID_GLUCOSE_PREDM = {"Prediabetes (FPG 6.1–6.9 mmol/L, 2-h PG 7.8–11.0 mmol/L or HbA1c 6.0–6.4%)", "Prédiabète (GJ de 6,1 à 6,9 mmol/L, G 2 h de 7,8 à 11,0 mmol/L ou HbA1c de 6,0 à 6,4 %)"};
    /**
     * Bold heading, followed by a BMI pattern and three advice lines.
     */
    public static final String[] STRID_HEALTH_BEHAVIOURS = {"<b>Health behaviours:</b>", "<b>Habitudes de vie :</b>"};
    /**
     * One %s for the BMI value, shown before kg/m².
     */
    public static final String[] STRID_BMI_IS = {"BMI: %s kg/m²", "IMC : %s kg/m²"};
    public static final String[] STRID_ADVICE_SMOKING = {"Smoking cessation is strongly recommended", "L'abandon du tabac est fortement recommandé"};
    public static final String[] STRID_ADVICE_ALCOHOL = {"Reduce alcohol intake", "Réduire la consommation d'alcool"};
    public static final String[] STRID_ADVICE_EXERCISE = {"Recommend ≥ 150 min/week of moderate to vigorous aerobic physical activity", "Recommander ≥ 150 min/semaine d'activité physique aérobique d'intensité modérée à élevée"};

    /**
     * Same %s%% form as STRID_MESA_RISK; the FHX variant presents its argument as a doubled risk,
     * e.g. 16.0 for a base risk of 8.0.
     */
    public static final String[] STRID_FRS_RISK = {"10-year risk of cardiovascular disease: %s%%", "Risque de maladie cardiovasculaire sur 10 ans : %s %%"};
    public static final String[] STRID_FRS_RISK_FHX = {"Doubled for premature CVD in a first-degree relative: %s%%", "Doublé pour une MCV prématurée chez un parent du premier degré : %s %%"};
    /**
     * Category bands stated in text, under 10, 10 to 19.9 and 20 or more percent, so 15.2 falls in
     * STRID_FRS_INTERMEDIATE and 20.0 in STRID_FRS_HIGH.
     */
    public static final String[] STRID_FRS_LOW = {"CCS risk category: low (< 10%)", "Catégorie de risque de la SCC : faible (< 10 %)"};
    public static final String[] STRID_FRS_INTERMEDIATE = {"CCS risk category: intermediate (10–19.9%)", "Catégorie de risque de la SCC : intermédiaire (10 à 19,9 %)"};
    public static final String[] STRID_FRS_HIGH = {"CCS risk category: high (≥ 20%)", "Catégorie de risque de la SCC : élevé (≥ 20 %)"};
    /**
     * Note for ages outside 30 to 74, the range given in its text.
     */
    public static final String[] STRID_FRS_AGE_RANGE = {"The Framingham model was derived for ages 30 to 74; outside this range the risk is only an estimate.", "Le modèle de Framingham a été établi pour les 30 à 74 ans; hors de cet intervalle, le risque n'est qu'une estimation."};

    /**
     * Pattern for an on-treatment LDL-C value in mmol/L, matching the bare label STRID_LDL_RX.
     */
    public static final String[] STRID_LDL_RX_IS = {"On-treatment LDL-C: %s mmol/L", "C-LDL sous traitement : %s mmol/L"};
    public static final String[] STRID_TARGET_LDL = {"Target LDL-C", "C-LDL cible"};

}
