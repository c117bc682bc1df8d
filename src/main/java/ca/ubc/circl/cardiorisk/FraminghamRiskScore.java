/*
 * Computes a 10-year cardiovascular risk in percent from a Patient's age, total and HDL
 * cholesterol, systolic pressure, pressure treatment, smoking and diabetes. risk_calc picks one of
 * two coefficient sets by gender, sums coefficients times logged inputs into a score, then
 * converts it through a baseline survival. validate reports whether age, cholesterol, HDL and
 * systolic pressure are all nonzero, since each is logged.
 */
package ca.ubc.circl.cardiorisk;

/**
 * 10-year risk of cardiovascular disease, D'Agostino 2008 general CVD model (Framingham Heart Study).
 * The model was derived for ages 30 to 74.
 */
public class FraminghamRiskScore {

    private Patient pt;

    public FraminghamRiskScore(Patient Pt) {
        pt = Pt;
    }

    public boolean validate() {
        if (pt.age == 0)
            return false;
        if (pt.chol == 0.0)
            return false;
        if (pt.hdl == 0.0)
            return false;
        if (pt.sbp == 0)
            return false;
        return true;
    }

    public double risk_calc() {
        // mmol/L to mg/dL
        double chol = pt.chol / 0.02585;
        double hdl = pt.hdl / 0.02585;

        int smoker = pt.smoker ? 1 : 0;
        // Any nonzero dm value counts as diabetes.
        int diabetes = (pt.dm == 0) ? 0 : 1;

        double score;
        double baseline_survival;
        if (pt.gender == 0) {
            double sbp_b = pt.bp_tx ? 1.99881 : 1.93303;
            score = 3.06117 * Math.log(pt.age) + 1.12370 * Math.log(chol) - 0.93263 * Math.log(hdl)
                    + sbp_b * Math.log(pt.sbp) + 0.65451 * smoker + 0.57367 * diabetes - 23.9802;
            baseline_survival = 0.88936;
        } else {
            double sbp_b = pt.bp_tx ? 2.82263 : 2.76157;
            score = 2.32888 * Math.log(pt.age) + 1.20904 * Math.log(chol) - 0.70833 * Math.log(hdl)
                    + sbp_b * Math.log(pt.sbp) + 0.52873 * smoker + 0.69154 * diabetes - 26.1931;
            baseline_survival = 0.95012;
        }

        // Risk is 1 minus baseline survival raised to exp(score); a score of 0 with 0.88936 gives
        // about 11.1%.
        return (1 - Math.pow(baseline_survival, Math.exp(score))) * 100;
    }
}
