package in.lannedor.deliveryflyking.items;

import java.io.Serializable;

public class BranchItem implements Serializable {
    /**
     * Defaults to 0 until setBranchId is called, and is separate from the two string ids below.
     */
    int branchId;
    String sBranchId;
    String bId;
    String branchName;
    String branchAddress;

    public int getBranchId() {
        return branchId;
    }

    public void setBranchId(int branchId) {
        this.branchId = branchId;
    }

    public String getsBranchId() {
        return sBranchId;
    }

    public void setsBranchId(String sBranchId) {
        this.sBranchId = sBranchId;
    }

    public void setbId(String bId) {
        this.bId = bId;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getBranchAddress() {
        return branchAddress;
    }

    public void setBranchAddress(String branchAddress) {
        this.branchAddress = branchAddress;
    }
}
