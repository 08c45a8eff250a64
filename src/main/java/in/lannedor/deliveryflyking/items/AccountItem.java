/*
 * Holds one record of account, invoice, customer, tax and payment values, plus a selection flag
 * and a numeric date. Each field has a getter and setter, and toString renders the record for
 * logging. Every setter only assigns: none checks ranges, formats or nulls, and no field is
 * derived from another, so callers must fill each value they need. The fields are package-private,
 * so classes in this package can read and write them directly, bypassing the accessors.
 */
package in.lannedor.deliveryflyking.items;

/**
 * Only toString is overridden, so equality and hashing stay identity-based: two items with the
 * same Id are still distinct entries in a set or map key.
 */
public class AccountItem {
    /**
     * Starts false. toString prints it as IsSelected='false' or IsSelected='true', quoted like a
     * string even though it is a boolean.
     */
    boolean isSelected=false;

    /**
     * Unset ids and the count read as 0, which callers cannot tell apart from a real 0.
     */
    int Id, InvoiceId,CustomerId,AttachmentCount;
    /**
     * Dates are kept as strings with no parsing, so any format the caller supplies is stored and
     * returned unchanged. Unset strings are null, and toString prints them as 'null'.
     */
    String BillingAccountNo,InvoiceNo,InvoiceDate,CustomerCode,CustomerName,Customer_TAN,
            GSTProvisionId,BranchName,AccountName,BillState,CreatedOn,ModifiedOn,StartDate,
            EndDate,UserStartDate,UserEndDate;
    /**
     * Each amount is stored independently. TotalBill and PaymentPending are not computed from
     * TotalAmount, the tax fields, AmountPaid, CreditAmount or OtherDeductions, so a caller that
     * changes one must set the related ones itself. Unset amounts are 0.0.
     */
    double TotalAmount,CGST,SGST,UTGST,IGST,ServiceTax,TotalBill,
            AmountPaid,CreditAmount,OtherDeductions,PaymentPending;
    /**
     * A numeric date kept beside the string dates. Nothing here keeps it in step with InvoiceDate
     * or the other strings, and toString leaves it out.
     */
    long date;

    /**
     * Returns 0 until setDate is called; this class gives the value no unit and never converts it.
     */
    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Only assigns this item's flag; selecting one item does not clear any other, so a
     * single-selection rule must be kept by the caller.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getInvoiceId() {
        return InvoiceId;
    }

    public void setInvoiceId(int invoiceId) {
        InvoiceId = invoiceId;
    }

    public String getInvoiceNo() {
        return InvoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        InvoiceNo = invoiceNo;
    }

    public String getInvoiceDate() {
        return InvoiceDate;
    }

    public void setInvoiceDate(String invoiceDate) {
        InvoiceDate = invoiceDate;
    }

    public int getCustomerId() {
        return CustomerId;
    }

    public void setCustomerId(int customerId) {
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

    /**
     * Customer_TAN is stored and returned but does not appear in toString output.
     */
    public String getCustomer_TAN() {
        return Customer_TAN;
    }

    public void setCustomer_TAN(String customer_TAN) {
        Customer_TAN = customer_TAN;
    }

    public String getGSTProvisionId() {
        return GSTProvisionId;
    }

    public void setGSTProvisionId(String GSTProvisionId) {
        this.GSTProvisionId = GSTProvisionId;
    }

    public String getBranchName() {
        return BranchName;
    }

    public void setBranchName(String branchName) {
        BranchName = branchName;
    }

    public String getAccountName() {
        return AccountName;
    }

    public void setAccountName(String accountName) {
        AccountName = accountName;
    }

    public double getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        TotalAmount = totalAmount;
    }

    public double getCGST() {
        return CGST;
    }

    /**
     * this. is required here because the parameter has the same name as the field; setters whose
     * parameter differs in case assign without it.
     */
    public void setCGST(double CGST) {
        this.CGST = CGST;
    }

    public double getSGST() {
        return SGST;
    }

    public void setSGST(double SGST) {
        this.SGST = SGST;
    }

    public double getUTGST() {
        return UTGST;
    }

    public void setUTGST(double UTGST) {
        this.UTGST = UTGST;
    }

    public double getIGST() {
        return IGST;
    }

    public void setIGST(double IGST) {
        this.IGST = IGST;
    }

    public double getServiceTax() {
        return ServiceTax;
    }

    public void setServiceTax(double serviceTax) {
        ServiceTax = serviceTax;
    }

    public double getTotalBill() {
        return TotalBill;
    }

    public void setTotalBill(double totalBill) {
        TotalBill = totalBill;
    }

    public String getBillState() {
        return BillState;
    }

    public void setBillState(String billState) {
        BillState = billState;
    }

    public double getAmountPaid() {
        return AmountPaid;
    }

    public void setAmountPaid(double amountPaid) {
        AmountPaid = amountPaid;
    }

    public double getCreditAmount() {
        return CreditAmount;
    }

    public void setCreditAmount(double creditAmount) {
        CreditAmount = creditAmount;
    }

    public double getOtherDeductions() {
        return OtherDeductions;
    }

    public void setOtherDeductions(double otherDeductions) {
        OtherDeductions = otherDeductions;
    }

    public double getPaymentPending() {
        return PaymentPending;
    }

    public void setPaymentPending(double paymentPending) {
        PaymentPending = paymentPending;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }

    public String getModifiedOn() {
        return ModifiedOn;
    }

    public void setModifiedOn(String modifiedOn) {
        ModifiedOn = modifiedOn;
    }

    public int getAttachmentCount() {
        return AttachmentCount;
    }

    public void setAttachmentCount(int attachmentCount) {
        AttachmentCount = attachmentCount;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getUserStartDate() {
        return UserStartDate;
    }

    public void setUserStartDate(String userStartDate) {
        UserStartDate = userStartDate;
    }

    public String getUserEndDate() {
        return UserEndDate;
    }

    public void setUserEndDate(String userEndDate) {
        UserEndDate = userEndDate;
    }

    public String getBillingAccountNo() {
        return BillingAccountNo;
    }

    public void setBillingAccountNo(String billingAccountNo) {
        BillingAccountNo = billingAccountNo;
    }

    /**
     * Builds a one-line dump. With nothing set it begins AccountItem{Id=0, InvoiceId=0,
     * InvoiceNo='null' and ends with BillingAccountNo='null', IsSelected='false'}. Doubles print
     * in Java's default form, so an amount of 1500 shows as 1500.0.
     */
    @Override
    public String toString() {
        return "AccountItem{" +
                "Id=" + Id +
                ", InvoiceId=" + InvoiceId +
                ", InvoiceNo='" + InvoiceNo + '\'' +
                ", InvoiceDate='" + InvoiceDate + '\'' +
                ", CustomerId=" + CustomerId +
                ", CustomerCode='" + CustomerCode + '\'' +
                ", CustomerName='" + CustomerName + '\'' +
                ", GSTProvisionId='" + GSTProvisionId + '\'' +
                ", BranchName='" + BranchName + '\'' +
                ", AccountName='" + AccountName + '\'' +
                ", TotalAmount=" + TotalAmount +
                ", CGST=" + CGST +
                ", SGST=" + SGST +
                ", UTGST=" + UTGST +
                ", IGST=" + IGST +
                ", ServiceTax=" + ServiceTax +
                ", TotalBill=" + TotalBill +
                ", BillState='" + BillState + '\'' +
                ", AmountPaid=" + AmountPaid +
                ", CreditAmount=" + CreditAmount +
                ", OtherDeductions=" + OtherDeductions +
                ", PaymentPending=" + PaymentPending +
                ", CreatedOn='" + CreatedOn + '\'' +
                ", ModifiedOn='" + ModifiedOn + '\'' +
                ", AttachmentCount=" + AttachmentCount +
                ", StartDate='" + StartDate + '\'' +
                ", EndDate='" + EndDate + '\'' +
                ", UserStartDate='" + UserStartDate + '\'' +
                ", UserEndDate='" + UserEndDate + '\'' +
                ", BillingAccountNo='" + BillingAccountNo + '\'' +
                ", IsSelected='" + isSelected + '\'' +
                '}';
    }
}
