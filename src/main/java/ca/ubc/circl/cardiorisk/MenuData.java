/*
 * Holds the main menu's row indexes and the row labels in the current language; MenuActivity calls
 * updateBtnTitle after setting CardioRisk.LANG, then lists nameArray in order and dispatches taps
 * by these indexes.
 */
package ca.ubc.circl.cardiorisk;

public class MenuData {

    /**
     * Each index must equal the position of its label in nameArray, because taps are matched by
     * list position.
     */
    static final int BTN_FRS = 0;
    static final int BTN_DYSLIPIDEMIA = 1;
    static final int BTN_FH = 2;
    static final int BTN_IMPUTEDLDLC = 3;
    static final int BTN_DRUGCHART = 4;
    static final int BTN_LDLC = 5;
    static final int BTN_APOB = 6;
    static final int BTN_REFERENCE = 7;
    static final int BTN_ABOUT = 8;

    static String[] nameArray;

    public static void updateBtnTitle() {
        // Replaces the array on every call, so labels follow whatever CardioRisk.LANG holds at
        // that moment.
        nameArray = new String[]{
                CardioRisk.STRID_BTN_FRS[CardioRisk.LANG],
                CardioRisk.STRID_BTN_DYSLIPID[CardioRisk.LANG],
                CardioRisk.STRID_BTN_FH[CardioRisk.LANG],
                CardioRisk.STRID_BTN_IMPUTEDLDL[CardioRisk.LANG],
                CardioRisk.STRID_BTN_DRUGCHART[CardioRisk.LANG],
                CardioRisk.STRID_BTN_LDL[CardioRisk.LANG],
                CardioRisk.STRID_BTN_APOB[CardioRisk.LANG],
                CardioRisk.STRID_BTN_REFERENCE[CardioRisk.LANG],
                CardioRisk.STRID_BTN_ABOUT[CardioRisk.LANG]};
    }
}
