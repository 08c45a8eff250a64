/*
 * Holds one branch's id, code and company name as plain strings behind getters and setters, with
 * no checks on any value; the fields are package-private, so classes in this package can also read
 * and set them directly.
 */
package in.lannedor.deliveryflyking.items;

public class BranchNameItem {
    String branchId;
    String branchCode;
    String branchCompanyName;

    public String getBranchId() {
        return branchId;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getBranchCompanyName() {
        return branchCompanyName;
    }

    public void setBranchCompanyName(String branchCompanyName) {
        this.branchCompanyName = branchCompanyName;
    }
}
