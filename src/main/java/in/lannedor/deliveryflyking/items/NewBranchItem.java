package in.lannedor.deliveryflyking.items;

public class NewBranchItem {
    /**
     * Defaults to 0 until setId is called.
     */
    int id;
    String company;
    /**
     * company and branchCompanyName are separate fields set independently; nothing here derives
     * one from the other.
     */
    String branchCompanyName;
    String branchName;
    String branchIncharge;
    String address;
    String cityName;
    String stateName;
    /**
     * pin is a String, so leading zeros are kept.
     */
    String pin;
    String contact1;
    String contact2;
    /**
     * mobile is kept apart from contact1 and contact2, and all three are strings, so leading zeros
     * stay.
     */
    String mobile;
    /**
     * The field is named eMail, so its accessors are geteMail and seteMail; code that finds
     * accessors by name must use that spelling.
     */
    String eMail;
    /**
     * matchedOutput is only stored and returned; nothing in this class fills it from the other
     * fields.
     */
    String matchedOutput;

    public void setId(int id) {
        this.id = id;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getBranchCompanyName() {
        return branchCompanyName;
    }

    public void setBranchCompanyName(String branchCompanyName) {
        this.branchCompanyName = branchCompanyName;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getBranchIncharge() {
        return branchIncharge;
    }

    public void setBranchIncharge(String branchIncharge) {
        this.branchIncharge = branchIncharge;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getContact1() {
        return contact1;
    }

    public void setContact1(String contact1) {
        this.contact1 = contact1;
    }

    public String getContact2() {
        return contact2;
    }

    public void setContact2(String contact2) {
        this.contact2 = contact2;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String geteMail() {
        return eMail;
    }

    public void seteMail(String eMail) {
        this.eMail = eMail;
    }

    public String getMatchedOutput() {
        return matchedOutput;
    }

    public void setMatchedOutput(String matchedOutput) {
        this.matchedOutput = matchedOutput;
    }
}
