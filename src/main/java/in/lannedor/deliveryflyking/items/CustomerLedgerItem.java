/*
 * Holds one customer ledger entry together with the issuing branch's header details and the
 * customer's billing details, so a single object carries everything needed to show that entry.
 * Amounts are doubles and ids are ints, while addresses, dates and the invoice number are Strings.
 * Setters store values as given. Balance is not worked out from Debit and Credit here, so a caller
 * that changes either one must set Balance as well.
 */
package in.lannedor.deliveryflyking.items;

public class CustomerLedgerItem {
    /**
     * The Branch* fields describe the company branch shown on the ledger header. The CustBilling*
     * fields further down describe the customer's billing address, so the two sets are not
     * interchangeable.
     */
    String CompanyName;
    String BranchName;
    String BranchAddress;
    String BranchCityName;
    String BranchPincode;
    String BranchTelNo1;
    String BranchTelNo2;
    String BranchMobile;
    /**
     * BillId is an int, so an entry that was never given a bill reads as 0 rather than null.
     */
    int BillId;
    String InvoiceNo;
    /**
     * CustomerId is an int here but a String in CustomerItem and CustomerLogItem, so matching
     * records across those classes needs a conversion.
     */
    int CustomerId;
    String CustomerName;
    String CustBranchName;
    /**
     * TextEntry and Particulars are separate free-text fields; nothing here chooses one over the
     * other, so a display must decide which one to show.
     */
    String TextEntry;

    String Particulars;
    /**
     * TransactionDate is text with no parsing, so sorting entries by it sorts by string order, not
     * by date.
     */
    String TransactionDate;
    /**
     * Debit, Credit and Balance start at 0.0. As doubles they can pick up binary rounding, since
     * 0.1 + 0.2 gives 0.30000000000000004, so round before showing or comparing amounts.
     */
    double Debit;
    double Credit;
    double Balance;
    String CustBillingAddress;
    String CustBillingCity;
    String CustBillingState;
    String CustBillingPincode;
    String CustomerGSTIN;
    /**
     * Status is an int code with no range check; when not set it stays 0.
     */
    int Status;

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getBranchName() {
        return BranchName;
    }

    public void setBranchName(String branchName) {
        BranchName = branchName;
    }

    public String getBranchAddress() {
        return BranchAddress;
    }

    public void setBranchAddress(String branchAddress) {
        BranchAddress = branchAddress;
    }

    public String getBranchCityName() {
        return BranchCityName;
    }

    public void setBranchCityName(String branchCityName) {
        BranchCityName = branchCityName;
    }

    public String getBranchPincode() {
        return BranchPincode;
    }

    public void setBranchPincode(String branchPincode) {
        BranchPincode = branchPincode;
    }

    public String getBranchTelNo1() {
        return BranchTelNo1;
    }

    public void setBranchTelNo1(String branchTelNo1) {
        BranchTelNo1 = branchTelNo1;
    }

    public String getBranchTelNo2() {
        return BranchTelNo2;
    }

    public void setBranchTelNo2(String branchTelNo2) {
        BranchTelNo2 = branchTelNo2;
    }

    public String getBranchMobile() {
        return BranchMobile;
    }

    public void setBranchMobile(String branchMobile) {
        BranchMobile = branchMobile;
    }

    public int getBillId() {
        return BillId;
    }

    public void setBillId(int billId) {
        BillId = billId;
    }

    public String getInvoiceNo() {
        return InvoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        InvoiceNo = invoiceNo;
    }

    public int getCustomerId() {
        return CustomerId;
    }

    public void setCustomerId(int customerId) {
        CustomerId = customerId;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getCustBranchName() {
        return CustBranchName;
    }

    public void setCustBranchName(String custBranchName) {
        CustBranchName = custBranchName;
    }

    public String getTextEntry() {
        return TextEntry;
    }

    public void setTextEntry(String textEntry) {
        TextEntry = textEntry;
    }

    public String getParticulars() {
        return Particulars;
    }

    public void setParticulars(String particulars) {
        Particulars = particulars;
    }

    public String getTransactionDate() {
        return TransactionDate;
    }

    public void setTransactionDate(String transactionDate) {
        TransactionDate = transactionDate;
    }

    public double getDebit() {
        return Debit;
    }

    public void setDebit(double debit) {
        Debit = debit;
    }

    public double getCredit() {
        return Credit;
    }

    public void setCredit(double credit) {
        Credit = credit;
    }

    public double getBalance() {
        return Balance;
    }

    public void setBalance(double balance) {
        Balance = balance;
    }

    public String getCustBillingAddress() {
        return CustBillingAddress;
    }

    public void setCustBillingAddress(String custBillingAddress) {
        CustBillingAddress = custBillingAddress;
    }

    public String getCustBillingCity() {
        return CustBillingCity;
    }

    public void setCustBillingCity(String custBillingCity) {
        CustBillingCity = custBillingCity;
    }

    public String getCustBillingState() {
        return CustBillingState;
    }

    public void setCustBillingState(String custBillingState) {
        CustBillingState = custBillingState;
    }

    public String getCustBillingPincode() {
        return CustBillingPincode;
    }

    public void setCustBillingPincode(String custBillingPincode) {
        CustBillingPincode = custBillingPincode;
    }

    public String getCustomerGSTIN() {
        return CustomerGSTIN;
    }

    public void setCustomerGSTIN(String customerGSTIN) {
        CustomerGSTIN = customerGSTIN;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    @Override
    public String toString() {
        // Doubles print in Java's default form, so a Balance of 1500 shows as 1500.0 and one of
        // 10000000 shows as 1.0E7.
        return "CustomerLedgerItem{" +
                "CompanyName='" + CompanyName + '\'' +
                ", BranchName='" + BranchName + '\'' +
                ", BranchAddress='" + BranchAddress + '\'' +
                ", BranchCityName='" + BranchCityName + '\'' +
                ", BranchPincode='" + BranchPincode + '\'' +
                ", BranchTelNo1='" + BranchTelNo1 + '\'' +
                ", BranchTelNo2='" + BranchTelNo2 + '\'' +
                ", BranchMobile='" + BranchMobile + '\'' +
                ", BillId=" + BillId +
                ", InvoiceNo='" + InvoiceNo + '\'' +
                ", CustomerId=" + CustomerId +
                ", CustomerName='" + CustomerName + '\'' +
                ", CustBranchName='" + CustBranchName + '\'' +
                ", TextEntry='" + TextEntry + '\'' +
                ", Particulars='" + Particulars + '\'' +
                ", TransactionDate='" + TransactionDate + '\'' +
                ", Debit=" + Debit +
                ", Credit=" + Credit +
                ", Balance=" + Balance +
                ", CustBillingAddress='" + CustBillingAddress + '\'' +
                ", CustBillingCity='" + CustBillingCity + '\'' +
                ", CustBillingState='" + CustBillingState + '\'' +
                ", CustBillingPincode='" + CustBillingPincode + '\'' +
                ", CustomerGSTIN='" + CustomerGSTIN + '\'' +
                ", Status=" + Status +
                '}';
    }
}
