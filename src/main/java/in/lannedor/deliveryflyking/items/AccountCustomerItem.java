/*
 * Holds one customer's account summary: identifying strings, three money totals, an expanded flag
 * and a list of AccountItem entries. All state is plain fields read and written through accessors,
 * with no validation or computed values between them.
 */
package in.lannedor.deliveryflyking.items;

import java.util.ArrayList;

public class AccountCustomerItem {
    String customerName;
    String customerCode;
    String branchName;
    String customer_TAN;
    /**
     * The three totals are kept as strings exactly as set; nothing here parses them or checks that
     * paid plus pending equals the bill amount.
     */
    String totalBillAmount;
    String totalPaid;
    String totalPending;
    /**
     * Starts false by Java default until setExpanded is called.
     */
    boolean expanded;
    /**
     * Stays null until setList is called; setList stores the caller's list reference, so later
     * changes to that list show through getList.
     */
    ArrayList<AccountItem> list;

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getCustomer_TAN() {
        return customer_TAN;
    }

    public String getTotalBillAmount() {
        return totalBillAmount;
    }

    public void setTotalBillAmount(String totalBillAmount) {
        this.totalBillAmount = totalBillAmount;
    }

    public String getTotalPaid() {
        return totalPaid;
    }

    public void setTotalPaid(String totalPaid) {
        this.totalPaid = totalPaid;
    }

    public String getTotalPending() {
        return totalPending;
    }

    public void setTotalPending(String totalPending) {
        this.totalPending = totalPending;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public ArrayList<AccountItem> getList() {
        return list;
    }

    public void setList(ArrayList<AccountItem> list) {
        this.list = list;
    }
}
