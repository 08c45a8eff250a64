/*
 * Holds a version number and two flags, mandatory and dateMismatch. These default to 0 and false
 * until set, and the class stores them without acting on them.
 */
package in.lannedor.deliveryflyking.items;

public class VersionItem {
    int versionNumber;
    boolean mandatory;
    boolean dateMismatch;

    public int getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(int versionNumber) {
        this.versionNumber = versionNumber;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }

    public boolean isDateMismatch() {
        return dateMismatch;
    }

    public void setDateMismatch(boolean dateMismatch) {
        this.dateMismatch = dateMismatch;
    }
}
