/*
 * Holds one payment record in a mutable bean: record, customer and bill ids, invoice number, mode,
 * date, reference, bank, amount, remarks, and created and modified stamps. The ids are ints and
 * the amount a double, while dates and stamps stay Strings. So an unset id reads 0, an unset
 * amount 0.0, and an unset text field null. toString lists all fourteen fields.
 */
package in.lannedor.deliveryflyking.items;

public class PaymentDetailsItem {
    /**
     * Primitive int ids can't hold null, so a missing id can't be told apart from 0.
     */
    int RecordId;
    int CustomerId;
    int BillId;
    String InvoiceNo;
    String PaymentMode;
    String PaymentDate;
    String PaymentRefNo;
    String BankName;
    /**
     * A double stores decimals approximately in binary, so sums can drift; for example, 0.1 + 0.2
     * evaluates to 0.30000000000000004.
     */
    double PaymentAmount;
    String PaymentRemarks;
    String CreatedBy;
    /**
     * CreatedOn and ModifiedOn are free text with no enforced format. Comparing them as strings
     * orders them correctly only if both use the same sortable layout.
     */
    String CreatedOn;
    String ModifiedBy;
    String ModifiedOn;

    public int getRecordId() {
        return RecordId;
    }

    public void setRecordId(int recordId) {
        RecordId = recordId;
    }

    public int getCustomerId() {
        return CustomerId;
    }

    public void setCustomerId(int customerId) {
        CustomerId = customerId;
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

    public String getPaymentMode() {
        return PaymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        PaymentMode = paymentMode;
    }

    public String getPaymentDate() {
        return PaymentDate;
    }

    public void setPaymentDate(String paymentDate) {
        PaymentDate = paymentDate;
    }

    public String getPaymentRefNo() {
        return PaymentRefNo;
    }

    public void setPaymentRefNo(String paymentRefNo) {
        PaymentRefNo = paymentRefNo;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public double getPaymentAmount() {
        return PaymentAmount;
    }

    public void setPaymentAmount(double paymentAmount) {
        PaymentAmount = paymentAmount;
    }

    public String getPaymentRemarks() {
        return PaymentRemarks;
    }

    public void setPaymentRemarks(String paymentRemarks) {
        PaymentRemarks = paymentRemarks;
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

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public String getModifiedOn() {
        return ModifiedOn;
    }

    public void setModifiedOn(String modifiedOn) {
        ModifiedOn = modifiedOn;
    }

    @Override
    public String toString() {
        // Numeric fields print unquoted and strings quoted. PaymentAmount goes through Double's
        // string form, so 1500 prints as 1500.0.
        return "PaymentDetailsItem{" +
                "RecordId=" + RecordId +
                ", CustomerId=" + CustomerId +
                ", BillId=" + BillId +
                ", InvoiceNo='" + InvoiceNo + '\'' +
                ", PaymentMode='" + PaymentMode + '\'' +
                ", PaymentDate='" + PaymentDate + '\'' +
                ", PaymentRefNo='" + PaymentRefNo + '\'' +
                ", BankName='" + BankName + '\'' +
                ", PaymentAmount=" + PaymentAmount +
                ", PaymentRemarks='" + PaymentRemarks + '\'' +
                ", CreatedBy='" + CreatedBy + '\'' +
                ", CreatedOn='" + CreatedOn + '\'' +
                ", ModifiedBy='" + ModifiedBy + '\'' +
                ", ModifiedOn='" + ModifiedOn + '\'' +
                '}';
    }
}
