/*
 * Computes a percentage risk from a Patient's age, sex, ethnicity, diabetes, smoking, cholesterol,
 * HDL, treatment flags, systolic pressure, family history and CAC score. validate returns false
 * when age, cholesterol, HDL or systolic pressure is zero or cac_valid is not true. risk_calc
 * turns the inputs into 0/1 flags and converted values, sums them against fixed coefficients and
 * converts the sum into a risk with a baseline survival value.
 */
package ca.ubc.circl.cardiorisk;

public class MesaCacRiskScore {

    private Patient pt;

    public MesaCacRiskScore(Patient Pt) {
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
        if (pt.cac_valid != true)
            return false;
        return true;
    }

    public double risk_calc() {
        double risk;

        EthnicityGroup ethGroup = new EthnicityGroup(pt);

        double age = pt.age;
        int sex;

        int race;
        final int EURO = 4;
        final int AFAM = 1;
        final int CHIN = 2;
        final int HISP = 3;

        // The coefficient sexm_b is applied when gender is 0.
        if (pt.gender == 0)
            sex = 1;
        else
            sex = 0;

        // Later checks win: a patient for whom both IsBlack and IsHispanic hold is coded HISP, and
        // one matching none stays EURO.
        race = EURO;
        if (ethGroup.IsBlack())
            race = AFAM;
        if (ethGroup.IsAsian())
            race = CHIN;
        if (ethGroup.IsHispanic())
            race = HISP;

        int diabetes;
        if (pt.dm == 0)
            diabetes = 0;
        else
            diabetes = 1;

        int smoker;
        if (pt.smoker)
            smoker = 1;
        else
            smoker = 0;

        // mmol/L to mg/dL
        double chol = pt.chol / 0.02585;
        // For example, HDL 1.3 mmol/L becomes 1.3 / 0.02585 ≈ 50.3 mg/dL.
        double hdl = pt.hdl / 0.02585;

        int tx_chol;
        // Any one of the three lipid treatment flags sets the lipid treatment term.
        if (pt.ldl_tx || pt.hdl_tx || pt.tg_tx)
            tx_chol = 1;
        else
            tx_chol = 0;

        double sbp = pt.sbp;

        int tx_sbp;
        if (pt.bp_tx)
            tx_sbp = 1;
        else
            tx_sbp = 0;

        int fh;
        if (pt.fhx_cvd)
            fh = 1;
        else
            fh = 0;

        int cac_score = pt.cac;

        double age_b = 0.0172;
        double sexm_b = 0.4079;
        // indexed by race - 1: AFAM, CHIN, HISP, EURO
        double race_b[] = {0.0353, -0.3475, -0.0222, 0.0};

        double dm_b = 0.3892;

        double smoking_b = 0.3717;

        double chol_b = 0.0043;
        double hdl_b = -0.0114;
        double tx_chol_b = 0.1206;

        double sbp_b = 0.0066;

        double tx_sbp_b = 0.2278;
        double fh_b = 0.3239;
        double cac_b = 0.2743;

        double baseline_survival = 0.99833;
        // The CAC term uses log(cac + 1), so a CAC of 0 adds nothing and a CAC of 99 adds 0.2743 *
        // ln(100) ≈ 1.263.
        double score = age_b * age + sexm_b * sex + race_b[race - 1] + dm_b * diabetes + smoking_b * smoker + chol_b * chol + hdl_b * hdl + tx_chol_b * tx_chol + sbp_b * sbp + tx_sbp_b * tx_sbp + fh_b * fh + cac_b * Math.log(cac_score + 1);

        // Risk is (1 - 0.99833^exp(score)) * 100; a score of 0 gives (1 - 0.99833) * 100 ≈ 0.167
        // percent, and higher scores push it toward 100.
        risk = (1 - Math.pow(baseline_survival, Math.exp(score))) * 100;

        return risk;
    }

}
