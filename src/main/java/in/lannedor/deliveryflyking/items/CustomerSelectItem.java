/*
 * Holds one customer's id, code, name and branch together with contact-person details. The class
 * is Serializable, and every field is an int or a String, so an instance can be serialized whole
 * with no extra work per field. Accessors store and return values as given, with no checks.
 */
package in.lannedor.deliveryflyking.items;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding or renaming a
 * field changes it, and copies serialized before the change will no longer read back.
 */
public class CustomerSelectItem implements Serializable {
    /**
     * Id and BranchId are ints, so an unset one reads as 0, not null.
     */
    int Id;
    /**
     * Field names keep their underscores, and the accessor names follow them, for example
     * getCust_Code and setCust_Contact_Mobile.
     */
    String Cust_Code;
    String Cust_Name;
    int BranchId;
    /**
     * BranchCompanyName is stored next to BranchId; setting one never updates the other.
     */
    String BranchCompanyName;
    String Cust_Phone_No;
    String Cust_Contact_Name;
    String Cust_Contact_Mobile;
    String Cust_Contact_EmailId;
    String Cust_Contact_Password;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getCust_Code() {
        return Cust_Code;
    }

    public void setCust_Code(String cust_Code) {
        Cust_Code = cust_Code;
    }

    public String getCust_Name() {
        return Cust_Name;
    }

    public void setCust_Name(String cust_Name) {
        Cust_Name = cust_Name;
    }

    public int getBranchId() {
        return BranchId;
    }

    public void setBranchId(int branchId) {
        BranchId = branchId;
    }

    public String getBranchCompanyName() {
        return BranchCompanyName;
    }

    public void setBranchCompanyName(String branchCompanyName) {
        BranchCompanyName = branchCompanyName;
    }

    public String getCust_Phone_No() {
        return Cust_Phone_No;
    }

    public void setCust_Phone_No(String cust_Phone_No) {
        Cust_Phone_No = cust_Phone_No;
    }

    public String getCust_Contact_Name() {
        return Cust_Contact_Name;
    }

    public void setCust_Contact_Name(String cust_Contact_Name) {
        Cust_Contact_Name = cust_Contact_Name;
    }

    public String getCust_Contact_Mobile() {
        return Cust_Contact_Mobile;
    }

    public void setCust_Contact_Mobile(String cust_Contact_Mobile) {
        Cust_Contact_Mobile = cust_Contact_Mobile;
    }

    public String getCust_Contact_EmailId() {
        return Cust_Contact_EmailId;
    }

    public void setCust_Contact_EmailId(String cust_Contact_EmailId) {
        Cust_Contact_EmailId = cust_Contact_EmailId;
    }

    public String getCust_Contact_Password() {
        return Cust_Contact_Password;
    }

    public void setCust_Contact_Password(String cust_Contact_Password) {
        Cust_Contact_Password = cust_Contact_Password;
    }

    @Override
    public String toString() {
        // Int fields print bare and String fields in quotes, so Id=0 appears for an unset id while
        // an unset name shows as 'null'.
        return "CustomerSelectItem{" +
                "Id=" + Id +
                ", Cust_Code='" + Cust_Code + '\'' +
                ", Cust_Name='" + Cust_Name + '\'' +
                ", BranchId=" + BranchId +
                ", BranchCompanyName='" + BranchCompanyName + '\'' +
                ", Cust_Phone_No='" + Cust_Phone_No + '\'' +
                ", Cust_Contact_Name='" + Cust_Contact_Name + '\'' +
                ", Cust_Contact_Mobile='" + Cust_Contact_Mobile + '\'' +
                ", Cust_Contact_EmailId='" + Cust_Contact_EmailId + '\'' +
                ", Cust_Contact_Password='" + Cust_Contact_Password + '\'' +
                '}';
    }
}
