/*
 * Carries a customer account record: identity codes, branch, tax ids, contact details, payment
 * totals and status flags, all as Strings, plus a list of per-month JSON objects. Callers fill it
 * through setters and read it back through getters, which neither validate nor convert. Amounts
 * such as TotalPayment and flags such as IsApproved therefore stay as whatever text was given, and
 * the reader must parse them.
 */
package in.lannedor.deliveryflyking.items;

import java.util.ArrayList;

import org.json.JSONObject;

public class CustomerItem {
    /**
     * Field names start with capitals and have package-private access, so classes in this package
     * can read or change them directly and bypass the accessors.
     */
    String Id;
    /**
     * Id and CustomerId are separate fields; the accessors never copy one into the other, so each
     * must be set on its own.
     */
    String CustomerId;
    String CustomerCode;
    String CustomerName;
    String CentralAccount;
    String BranchName;
    /**
     * CustomerTAN and CustomerGSTIN are stored exactly as given; no format or length check runs
     * here.
     */
    String CustomerTAN;
    String CustomerGSTIN;
    String CustomerAddress;
    String CustomerEmail;
    String CustomerContactNo;
    /**
     * Money fields are text, so an unset amount is null, not 0; summing OutstandingPayment across
     * customers needs a null and empty check before parsing.
     */
    String TotalBusinessDone;
    String TotalPayment;
    String OutstandingPayment;
    String LastPaymentDate;
    String QuoteCount;
    /**
     * Status and IsApproved are Strings here, unlike the int Status in CustomerLedgerItem, so
     * compare them as text.
     */
    String Status;
    String IsApproved;

    /**
     * Each month is an org.json JSONObject, so its values are read by key name where they are used
     * rather than through typed fields.
     */
    ArrayList<JSONObject> monthlyData;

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

    public String getCustomerCode() {
        return CustomerCode;
    }

    public void setCustomerCode(String customerCode) {
        CustomerCode = customerCode;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getCentralAccount() {
        return CentralAccount;
    }

    public void setCentralAccount(String centralAccount) {
        CentralAccount = centralAccount;
    }

    public String getBranchName() {
        return BranchName;
    }

    public void setBranchName(String branchName) {
        BranchName = branchName;
    }

    public String getCustomerTAN() {
        return CustomerTAN;
    }

    public void setCustomerTAN(String customerTAN) {
        CustomerTAN = customerTAN;
    }

    public String getCustomerGSTIN() {
        return CustomerGSTIN;
    }

    public void setCustomerGSTIN(String customerGSTIN) {
        CustomerGSTIN = customerGSTIN;
    }

    public String getCustomerAddress() {
        return CustomerAddress;
    }

    public void setCustomerAddress(String customerAddress) {
        CustomerAddress = customerAddress;
    }

    public String getCustomerEmail() {
        return CustomerEmail;
    }

    public void setCustomerEmail(String customerEmail) {
        CustomerEmail = customerEmail;
    }

    public String getCustomerContactNo() {
        return CustomerContactNo;
    }

    public void setCustomerContactNo(String customerContactNo) {
        CustomerContactNo = customerContactNo;
    }

    public String getTotalBusinessDone() {
        return TotalBusinessDone;
    }

    public void setTotalBusinessDone(String totalBusinessDone) {
        TotalBusinessDone = totalBusinessDone;
    }

    public String getTotalPayment() {
        return TotalPayment;
    }

    public void setTotalPayment(String totalPayment) {
        TotalPayment = totalPayment;
    }

    public String getOutstandingPayment() {
        return OutstandingPayment;
    }

    public void setOutstandingPayment(String outstandingPayment) {
        OutstandingPayment = outstandingPayment;
    }

    public String getLastPaymentDate() {
        return LastPaymentDate;
    }

    public void setLastPaymentDate(String lastPaymentDate) {
        LastPaymentDate = lastPaymentDate;
    }

    public String getQuoteCount() {
        return QuoteCount;
    }

    public void setQuoteCount(String quoteCount) {
        QuoteCount = quoteCount;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getIsApproved() {
        return IsApproved;
    }

    public void setIsApproved(String isApproved) {
        IsApproved = isApproved;
    }

    public ArrayList<JSONObject> getMonthlyData() {
        return monthlyData;
    }

    /**
     * Stores the caller's list itself with no copy, so later changes made to that list through
     * either reference show up on both sides.
     */
    public void setMonthlyData(ArrayList<JSONObject> monthlyData) {
        this.monthlyData = monthlyData;
    }

    @Override
    public String toString() {
        // monthlyData prints through the list's toString, which calls each JSONObject's toString,
        // so a long monthly history makes a long log line.
        return "CustomerItem{" +
                "Id='" + Id + '\'' +
                ", CustomerId='" + CustomerId + '\'' +
                ", CustomerCode='" + CustomerCode + '\'' +
                ", CustomerName='" + CustomerName + '\'' +
                ", CentralAccount='" + CentralAccount + '\'' +
                ", BranchName='" + BranchName + '\'' +
                ", CustomerTAN='" + CustomerTAN + '\'' +
                ", CustomerGSTIN='" + CustomerGSTIN + '\'' +
                ", CustomerAddress='" + CustomerAddress + '\'' +
                ", CustomerEmail='" + CustomerEmail + '\'' +
                ", CustomerContactNo='" + CustomerContactNo + '\'' +
                ", TotalBusinessDone='" + TotalBusinessDone + '\'' +
                ", TotalPayment='" + TotalPayment + '\'' +
                ", OutstandingPayment='" + OutstandingPayment + '\'' +
                ", LastPaymentDate='" + LastPaymentDate + '\'' +
                ", QuoteCount='" + QuoteCount + '\'' +
                ", Status='" + Status + '\'' +
                ", IsApproved='" + IsApproved + '\'' +
                ", monthlyData=" + monthlyData +
                '}';
    }
}
