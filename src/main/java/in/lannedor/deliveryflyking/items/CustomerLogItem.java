/*
 * Records one action on a customer account: which customer and branch, what action, and who made
 * it and when. Every field is a String set through plain accessors with no checks. CreatedOn is
 * therefore compared or sorted as text unless a reader parses it.
 */
package in.lannedor.deliveryflyking.items;

public class CustomerLogItem {
    /**
     * Id sits beside CustomerId, and BranchId beside BranchName; no accessor fills one member of a
     * pair from the other, so callers set both.
     */
    String Id;
    String CustomerId;
    String Cust_Name;
    String BranchId;
    String BranchName;
    /**
     * CustomerAction is free text with no fixed set of values enforced here, so filtering by
     * action means matching strings exactly as they were stored.
     */
    String CustomerAction;
    String CreatedBy;
    String CreatedOn;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getCustomerId() {
        return CustomerId;
    }

    public void setCustomerId(String customerId) {
        CustomerId = customerId;
    }

    public String getCust_Name() {
        return Cust_Name;
    }

    public void setCust_Name(String cust_Name) {
        Cust_Name = cust_Name;
    }

    public String getBranchId() {
        return BranchId;
    }

    public void setBranchId(String branchId) {
        BranchId = branchId;
    }

    public String getBranchName() {
        return BranchName;
    }

    public void setBranchName(String branchName) {
        BranchName = branchName;
    }

    public String getCustomerAction() {
        return CustomerAction;
    }

    public void setCustomerAction(String customerAction) {
        CustomerAction = customerAction;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }

    @Override
    public String toString() {
        // Every field is quoted, so a null value prints as 'null' and an empty one as ''.
        return "CustomerLogItem{" +
                "Id='" + Id + '\'' +
                ", CustomerId='" + CustomerId + '\'' +
                ", Cust_Name='" + Cust_Name + '\'' +
                ", BranchId='" + BranchId + '\'' +
                ", BranchName='" + BranchName + '\'' +
                ", CustomerAction='" + CustomerAction + '\'' +
                ", CreatedBy='" + CreatedBy + '\'' +
                ", CreatedOn='" + CreatedOn + '\'' +
                '}';
    }
}
