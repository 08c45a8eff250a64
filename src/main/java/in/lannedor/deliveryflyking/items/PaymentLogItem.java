/*
 * Holds one payment log row in a mutable bean. It has fourteen display fields (payment, entry and
 * invoice dates; type; invoice number; customer code and name; branch; account; mode id and name;
 * reference; amount; marker) plus three long fields, pDate, eDate and iDate. The long fields have
 * their own accessors and are never derived from the String dates, so a caller that wants both
 * must set both. toString prints the fourteen display fields.
 */
package in.lannedor.deliveryflyking.items;

public class PaymentLogItem {
    /**
     * These date fields are plain text, so sorting or filtering by date through them depends on
     * whatever format the caller supplies.
     */
    String Payment_Date;
    String Entry_Date;
    String Payment_Type;
    String Invoice_Date;
    String Invoice_No;
    String Customer_Code;
    String Customer_Name;
    String Branch_Name;
    String Account_Name;
    /**
     * Payment_Mode_Id and Payment_Mode are set independently; nothing here keeps the id and the
     * name in step.
     */
    int Payment_Mode_Id;
    String Payment_Mode;
    String Payment_Ref_No;
    /**
     * A double amount is stored approximately, so adding many entries can leave small rounding
     * residues; for example, 0.1 + 0.2 is 0.30000000000000004.
     */
    double Payment_Amount;
    String Payment_Marked_By;
    /**
     * pDate, eDate and iDate are primitive longs that start at 0. A 0 here therefore also means
     * "never set", and they stay 0 unless their setters are called.
     */
    long pDate;
    long eDate;
    long iDate;

    /**
     * The accessor names keep the lowercase letter after get or set, for example getiDate and
     * setiDate. Callers must use these exact names.
     */
    public long getiDate() {
        return iDate;
    }

    public void setiDate(long iDate) {
        this.iDate = iDate;
    }

    public long getpDate() {
        return pDate;
    }

    public void setpDate(long pDate) {
        this.pDate = pDate;
    }

    public long geteDate() {
        return eDate;
    }

    public void seteDate(long eDate) {
        this.eDate = eDate;
    }

    public String getPayment_Date() {
        return Payment_Date;
    }

    public void setPayment_Date(String payment_Date) {
        Payment_Date = payment_Date;
    }

    public String getEntry_Date() {
        return Entry_Date;
    }

    public void setEntry_Date(String entry_Date) {
        Entry_Date = entry_Date;
    }

    public String getPayment_Type() {
        return Payment_Type;
    }

    public void setPayment_Type(String payment_Type) {
        Payment_Type = payment_Type;
    }

    public String getInvoice_Date() {
        return Invoice_Date;
    }

    public void setInvoice_Date(String invoice_Date) {
        Invoice_Date = invoice_Date;
    }

    public String getInvoice_No() {
        return Invoice_No;
    }

    public void setInvoice_No(String invoice_No) {
        Invoice_No = invoice_No;
    }

    public String getCustomer_Code() {
        return Customer_Code;
    }

    public void setCustomer_Code(String customer_Code) {
        Customer_Code = customer_Code;
    }

    public String getCustomer_Name() {
        return Customer_Name;
    }

    public void setCustomer_Name(String customer_Name) {
        Customer_Name = customer_Name;
    }

    public String getBranch_Name() {
        return Branch_Name;
    }

    public void setBranch_Name(String branch_Name) {
        Branch_Name = branch_Name;
    }

    public String getAccount_Name() {
        return Account_Name;
    }

    public void setAccount_Name(String account_Name) {
        Account_Name = account_Name;
    }

    public int getPayment_Mode_Id() {
        return Payment_Mode_Id;
    }

    public void setPayment_Mode_Id(int payment_Mode_Id) {
        Payment_Mode_Id = payment_Mode_Id;
    }

    public String getPayment_Mode() {
        return Payment_Mode;
    }

    public void setPayment_Mode(String payment_Mode) {
        Payment_Mode = payment_Mode;
    }

    public String getPayment_Ref_No() {
        return Payment_Ref_No;
    }

    public void setPayment_Ref_No(String payment_Ref_No) {
        Payment_Ref_No = payment_Ref_No;
    }

    public double getPayment_Amount() {
        return Payment_Amount;
    }

    public void setPayment_Amount(double payment_Amount) {
        Payment_Amount = payment_Amount;
    }

    public String getPayment_Marked_By() {
        return Payment_Marked_By;
    }

    public void setPayment_Marked_By(String payment_Marked_By) {
        Payment_Marked_By = payment_Marked_By;
    }

    @Override
    public String toString() {
        // Numeric fields print unquoted and strings quoted. Payment_Amount prints in Double's
        // form, so 250 appears as 250.0.
        return "PaymentLogItem{" +
                "Payment_Date='" + Payment_Date + '\'' +
                ", Entry_Date='" + Entry_Date + '\'' +
                ", Payment_Type='" + Payment_Type + '\'' +
                ", Invoice_Date='" + Invoice_Date + '\'' +
                ", Invoice_No='" + Invoice_No + '\'' +
                ", Customer_Code='" + Customer_Code + '\'' +
                ", Customer_Name='" + Customer_Name + '\'' +
                ", Branch_Name='" + Branch_Name + '\'' +
                ", Account_Name='" + Account_Name + '\'' +
                ", Payment_Mode_Id=" + Payment_Mode_Id +
                ", Payment_Mode='" + Payment_Mode + '\'' +
                ", Payment_Ref_No='" + Payment_Ref_No + '\'' +
                ", Payment_Amount=" + Payment_Amount +
                ", Payment_Marked_By='" + Payment_Marked_By + '\'' +
                '}';
    }
}
