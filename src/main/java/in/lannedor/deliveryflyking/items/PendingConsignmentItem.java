/*
 * Holds one pending consignment row: id, cnote, name, remarks, date-time and return type, all kept
 * as Strings. It also has two booleans that default to unselected and delete-visible. Getters and
 * setters read and write the fields directly, and toString prints all eight.
 */
package in.lannedor.deliveryflyking.items;

public class PendingConsignmentItem
{
    /**
     * Text fields have package access and start null; the names are used exactly as they appear in
     * the accessors.
     */
    String PCN_Id;
    String PCN_Cnote;
    String PCR_Name;
    String PCN_Remarks;
    String RefDateTime;
    String ReturnType;
    /**
     * isSelected starts false and isDeleteShow starts true, so a new row reports isSelected()
     * false and isDeleteShow() true until a setter runs.
     */
    boolean isSelected=false;
    boolean isDeleteShow = true;

    public String getPCN_Id() {
        return PCN_Id;
    }

    public void setPCN_Id(String pCN_Id) {
        PCN_Id = pCN_Id;
    }

    public String getPCN_Cnote() {
        return PCN_Cnote;
    }

    public void setPCN_Cnote(String pCN_Cnote) {
        PCN_Cnote = pCN_Cnote;
    }

    public String getPCR_Name() {
        return PCR_Name;
    }

    public void setPCR_Name(String pCR_Name) {
        PCR_Name = pCR_Name;
    }

    public String getPCN_Remarks() {
        return PCN_Remarks;
    }

    public void setPCN_Remarks(String pCN_Remarks) {
        PCN_Remarks = pCN_Remarks;
    }

    public String getRefDateTime() {
        return RefDateTime;
    }

    public void setRefDateTime(String refDateTime) {
        RefDateTime = refDateTime;
    }

    public String getReturnType() {
        return ReturnType;
    }

    public void setReturnType(String returnType) {
        ReturnType = returnType;
    }

    /**
     * Java keeps fields and methods in separate namespaces, so the method isSelected() and the
     * field isSelected can share a name without conflict.
     */
    public boolean isSelected() {
        return isSelected;
    }

    /**
     * The parameter has the same name as the field, so this.isSelected is required. Without it,
     * the assignment would only change the parameter.
     */
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public boolean isDeleteShow() {
        return isDeleteShow;
    }

    public void setDeleteShow(boolean isDeleteShow) {
        this.isDeleteShow = isDeleteShow;
    }

    @Override
    public String toString() {
        // String fields are quoted and the two booleans print raw; a fresh row shows
        // isSelected=false, isDeleteShow=true.
        return "PendingConsignmentItem{" +
                "PCN_Id='" + PCN_Id + '\'' +
                ", PCN_Cnote='" + PCN_Cnote + '\'' +
                ", PCR_Name='" + PCR_Name + '\'' +
                ", PCN_Remarks='" + PCN_Remarks + '\'' +
                ", RefDateTime='" + RefDateTime + '\'' +
                ", ReturnType='" + ReturnType + '\'' +
                ", isSelected=" + isSelected +
                ", isDeleteShow=" + isDeleteShow +
                '}';
    }
}
