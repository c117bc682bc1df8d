package ca.ubc.circl.cardiorisk;

/**
 * FieldItem is one row of a form or list: type 0 section header (blank = spacer), 1 optional field,
 * 2 mandatory field, 3 button, 4 reference (authors over citation), 5 red note. The forms also
 * hand each field a unit index and their Patient, which the row itself does not need.
 */
public class FieldItem {

    private int type;
    private int varId;
    private String title;
    private String value;

    public FieldItem(int type, int varId, String title, String value, int unit, Patient pt) {
        this.type = type;
        this.varId = varId;
        this.title = title;
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getVarId() {
        return varId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setValueYesNo(boolean yes) {
        value = yes ? CardioRisk.szYes[CardioRisk.LANG] : CardioRisk.szNo[CardioRisk.LANG];
    }
}
