/*
 * Holds one invoice record as eleven string fields, with getters, setters and a toString. Amounts,
 * dates and the bill link are kept as text exactly as they were set, with no parsing or checks.
 */
package in.lannedor.deliveryflyking.items;

public class InvoiceItem {
    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getInvoiceNo() {
        return InvoiceNo;
    }

    public void setInvoiceNo(String InvoiceNo) {
        this.InvoiceNo = InvoiceNo;
    }

    public String getInvoiceDate() {
        return InvoiceDate;
    }

    public void setInvoiceDate(String InvoiceDate) {
        this.InvoiceDate = InvoiceDate;
    }

    public String getBillingAccountNo() {
        return BillingAccountNo;
    }

    public void setBillingAccountNo(String BillingAccountNo) {
        this.BillingAccountNo = BillingAccountNo;
    }

    public String getBillingAccountName() {
        return BillingAccountName;
    }

    public void setBillingAccountName(String BillingAccountName) {
        this.BillingAccountName = BillingAccountName;
    }

    /**
     * BillAmount, BillServiceTax and BillTotal are stored independently. For example, setting an
     * amount of 100 and a tax of 18 leaves BillTotal as whatever was last set, not 118.
     */
    public String getBillAmount() {
        return BillAmount;
    }

    public void setBillAmount(String BillAmount) {
        this.BillAmount = BillAmount;
    }

    public String getBillServiceTax() {
        return BillServiceTax;
    }

    public void setBillServiceTax(String BillServiceTax) {
        this.BillServiceTax = BillServiceTax;
    }

    public String getBillTotal() {
        return BillTotal;
    }

    public void setBillTotal(String BillTotal) {
        this.BillTotal = BillTotal;
    }

    public String getBillLink() {
        return BillLink;
    }

    public void setBillLink(String BillLink) {
        this.BillLink = BillLink;
    }

    public String getBillOutput() {
        return BillOutput;
    }

    public void setBillOutput(String BillOutput) {
        this.BillOutput = BillOutput;
    }

    public String getBillState() {
        return BillState;
    }

    public void setBillState(String BillState) {
        this.BillState = BillState;
    }

    /**
     * No constructor is declared, so every field is null until it is set. Because the fields are
     * package-private, code in the same package can write them without the setters.
     */
    String Id;
    String InvoiceNo;
    String InvoiceDate;
    String BillingAccountNo;
    String BillingAccountName;
    String BillAmount;
    String BillServiceTax;
    String BillTotal;
    String BillLink;
    String BillOutput;
    String BillState;

    @Override
    public String toString() {
        // Each value is printed inside quotes, so an unset field shows as 'null'.
        return "InvoiceItem{" +
                "Id='" + Id + '\'' +
                ", InvoiceNo='" + InvoiceNo + '\'' +
                ", InvoiceDate='" + InvoiceDate + '\'' +
                ", BillingAccountNo='" + BillingAccountNo + '\'' +
                ", BillingAccountName='" + BillingAccountName + '\'' +
                ", BillAmount='" + BillAmount + '\'' +
                ", BillServiceTax='" + BillServiceTax + '\'' +
                ", BillTotal='" + BillTotal + '\'' +
                ", BillLink='" + BillLink + '\'' +
                ", BillOutput='" + BillOutput + '\'' +
                ", BillState='" + BillState + '\'' +
                '}';
    }
}
