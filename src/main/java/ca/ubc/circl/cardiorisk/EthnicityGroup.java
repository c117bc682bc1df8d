package ca.ubc.circl.cardiorisk;

/*
 * Ethnic group of the patient from the EthnicArray index pt.ethnic:
 * 2 Black; 3 East, 4 South, 5 Southeast Asian; 6 Hispanic; otherwise White.
 */
public class EthnicityGroup {

    private Patient pt;

    public EthnicityGroup(Patient Pt) {
        pt = Pt;
    }

    public boolean IsBlack() {
        return pt.ethnic == 2;
    }

    public boolean IsAsian() {
        return pt.ethnic == 3 || pt.ethnic == 4 || pt.ethnic == 5;
    }

    public boolean IsHispanic() {
        return pt.ethnic == 6;
    }
}
