package in.lannedor.deliveryflyking.items;

public class LocatorBranchItems {
    String companyName;
    String branchName;
    String address;
    String city;
    /**
     * pin is a String, so leading zeros are kept.
     */
    String pin;
    /**
     * The two contact numbers are held separately; either stays null if its setter is never
     * called.
     */
    String contactNo;
    String contactNo2;
    /**
     * No format check is made on the email; any string, including an empty one, is stored.
     */
    String email;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getContactNo() {
        return contactNo;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public String getContactNo2() {
        return contactNo2;
    }

    public void setContactNo2(String contactNo2) {
        this.contactNo2 = contactNo2;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
