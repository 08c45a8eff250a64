package in.lannedor.deliveryflyking.items;

public class EmployeeItem {
    int id;
    String code;
    String name;
    String address;
    /**
     * The mobile number is a String, so leading zeros and a plus sign survive as given.
     */
    String mobileNumber;
    String password;
    /**
     * Defaults to false; setPOSUser's parameter shares the field's name, so the assignment needs
     * this. to reach the field.
     */
    boolean POSUser;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPOSUser(boolean POSUser) {
        this.POSUser = POSUser;
    }
}
