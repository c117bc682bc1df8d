package ca.ubc.circl.cardiorisk;

import java.io.Serializable;

/**
 * Patient holds every value the forms collect and the results derive; all start at zero / false.
 */
public class Patient implements Serializable {

    // Demographics (gender: 0 male, 1 female) and history, as list indices of their arrays
    public int age, gender, ethnic, cad_athero, noncad_athero, ckd, dm, fhx_premcvd;

    // Lipid therapy
    public int statin_type, statin_dose, pcsk9, niacin;
    public boolean ldl_tx, hdl_tx, tg_tx, fibrate_tx, ezetimibe, resin;

    // Physical examination, kidney function, ECG and coronary calcium
    public int sbp, dbp, height, height_ft, weight, waist, gfr, acr, lvh, ekg, cac;
    public int unit_height, unit_weight, unit_waist, unit_lpa, unit_acr;

    // Laboratory values (mmol/L, g/L, mg/L or mg/dL, %)
    public double chol, hdl, tg, ldl, ldl_bl, ldl_rx, ldl_imputed, ldl_target, apob, apob_rx;
    public double chol_rx, hdl_rx, tg_rx, lpa, hscrp, fpg, ppg_2hr, hba1c, tc_hdl;

    // Yes / no answers and flags derived from them
    public boolean smoker, alcohol, exercise, bp_tx, fpg_tx, tendon, arcus, bruits, fam_lipid, fh_DNA;
    public boolean athero, early_ascvd, fhx_cvd, cac_valid, mode_calc_ldl;
    public boolean fh_cad_athero, fh_noncad_athero, fh_fhx_1MI, fh_fhx_2MI, fh_fhx_premCVD;
    public boolean fh_fhx_fhDNA, fh_fhx_tendon, fh_fhx2_tendon, fh_fhx_arcus, fh_fhx_LDL, fh_fhx_18LDL;
    public boolean fh_fhx_CHOL, fh_fhx_16CHOL, fh_fhx_Lpa;
}
