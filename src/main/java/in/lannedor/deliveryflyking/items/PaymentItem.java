/*
 * Holds one payment entry as ten String fields: bill id, invoice number, date, mode, bank, cheque
 * number, payment and ledger amounts, remarks and last-modified date. Each has a plain getter and
 * setter, and toString prints them all. Amounts and ids are kept as text, so callers must parse
 * them before comparing or adding, and any field never set stays null.
 */
package in.lannedor.deliveryflyking.items;

public class PaymentItem {
    /**
     * BillId is a String here but an int in PaymentDetailsItem, so moving a value between the two
     * needs parsing or formatting.
     */
    String BillId;
    String InvoiceNo;
    String PaymentDate;
    String PaymentMode;
    String BankName;
    String ChequeNo;
    /**
     * Both amounts are text. Numeric order differs from string order, since "900" sorts after
     * "1000" as a string, so convert them before comparing.
     */
    String PaymentAmount;
    String LedgerAmount;
    String PaymentRemarks;
    /**
     * LastModifiedDate is declared last, but its accessors come first in the class. The order of
     * members has no effect on behavior.
     */
    String LastModifiedDate;

    public String getLastModifiedDate() {
        return LastModifiedDate;
    }

    public void setLastModifiedDate(String lastModifiedDate) {
        LastModifiedDate = lastModifiedDate;
    }

    public String getBillId() {
        return BillId;
    }

    public void setBillId(String billId) {
        BillId = billId;
    }

    public String getInvoiceNo() {
        return InvoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        InvoiceNo = invoiceNo;
    }

    public String getPaymentDate() {
        return PaymentDate;
    }

    public void setPaymentDate(String paymentDate) {
        PaymentDate = paymentDate;
    }

    public String getPaymentMode() {
        return PaymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        PaymentMode = paymentMode;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public String getChequeNo() {
        return ChequeNo;
    }

    public void setChequeNo(String chequeNo) {
        ChequeNo = chequeNo;
    }

    public String getPaymentAmount() {
        return PaymentAmount;
    }

    public void setPaymentAmount(String paymentAmount) {
        PaymentAmount = paymentAmount;
    }

    public String getLedgerAmount() {
        return LedgerAmount;
    }

    public void setLedgerAmount(String ledgerAmount) {
        LedgerAmount = ledgerAmount;
    }

    public String getPaymentRemarks() {
        return PaymentRemarks;
    }

    public void setPaymentRemarks(String paymentRemarks) {
        PaymentRemarks = paymentRemarks;
    }

    @Override
    public String toString() {
        // Every field prints inside single quotes, so an unset field appears as, for example,
        // ChequeNo='null'.
        return "PaymentItem{" +
                "BillId='" + BillId + '\'' +
                ", InvoiceNo='" + InvoiceNo + '\'' +
                ", PaymentDate='" + PaymentDate + '\'' +
                ", PaymentMode='" + PaymentMode + '\'' +
                ", BankName='" + BankName + '\'' +
                ", ChequeNo='" + ChequeNo + '\'' +
                ", PaymentAmount='" + PaymentAmount + '\'' +
                ", LedgerAmount='" + LedgerAmount + '\'' +
                ", PaymentRemarks='" + PaymentRemarks + '\'' +
                ", LastModifiedDate='" + LastModifiedDate + '\'' +
                '}';
    }
}
