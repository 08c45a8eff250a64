/*
 * Holds a pincode with branch, city and state names plus an int branch id and status flag, through
 * plain accessors and a toString.
 */
package in.lannedor.deliveryflyking.items;

public class BranchPincodeItem {
    /**
     * Pincode is a string, so leading zeros and non-digit text are kept exactly as given.
     */
    String Pincode, BranchName, CityName, StateName;
    /**
     * Both start at 0, and no setter restricts StatusFlag to particular values.
     */
    int BranchId, StatusFlag;

    public String getPincode() {
        return Pincode;
    }

    public void setPincode(String pincode) {
        Pincode = pincode;
    }

    public int getBranchId() {
        return BranchId;
    }

    public void setBranchId(int branchId) {
        BranchId = branchId;
    }

    public String getBranchName() {
        return BranchName;
    }

    public void setBranchName(String branchName) {
        BranchName = branchName;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public String getStateName() {
        return StateName;
    }

    public void setStateName(String stateName) {
        StateName = stateName;
    }

    public int getStatusFlag() {
        return StatusFlag;
    }

    public void setStatusFlag(int statusFlag) {
        StatusFlag = statusFlag;
    }

    /**
     * Quotes the int fields as well, so BranchId 12 and StatusFlag 1 print as BranchId='12' and
     * StatusFlag='1', matching the look of the string fields.
     */
    @Override
    public String toString() {
        return "BranchPincodeItem{" +
                "Pincode='" + Pincode + '\'' +
                ", BranchId='" + BranchId + '\'' +
                ", BranchName='" + BranchName + '\'' +
                ", CityName='" + CityName + '\'' +
                ", StateName='" + StateName + '\'' +
                ", StatusFlag='" + StatusFlag + '\'' +
                '}';
    }
}
