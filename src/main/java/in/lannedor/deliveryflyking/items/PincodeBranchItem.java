/*
 * Holds contact details for one branch: name, address, contact number and person, plus city and
 * state, all as Strings. Each field has a getter and setter, and nothing is validated, so unset
 * fields stay null.
 */
package in.lannedor.deliveryflyking.items;

public class PincodeBranchItem
{

    /**
     * Fields have package access and no initializers, so each starts null.
     */
    String BranchName;
    String Address;
    String ContactNo;
    String ContactPerson;

    /**
     * City and State come after the contact fields in the class, and their accessors are listed
     * first. The order of members doesn't change behavior.
     */
    String City;
    String State;

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getBranchName() {
        return BranchName;
    }

    public void setBranchName(String branchName) {
        BranchName = branchName;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getContactNo() {
        return ContactNo;
    }

    public void setContactNo(String contactNo) {
        ContactNo = contactNo;
    }

    public String getContactPerson() {
        return ContactPerson;
    }

    public void setContactPerson(String contactPerson) {
        ContactPerson = contactPerson;
    }

    @Override
    public String toString() {
        // Each printed value is wrapped in single quotes, so an unset field shows as 'null'.
        return "PincodeBranchItem{" +
                "BranchName='" + BranchName + '\'' +
                ", Address='" + Address + '\'' +
                ", ContactNo='" + ContactNo + '\'' +
                ", ContactPerson='" + ContactPerson + '\'' +
                '}';
    }
}
