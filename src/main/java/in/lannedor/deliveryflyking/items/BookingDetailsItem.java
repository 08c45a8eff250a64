/*
 * Holds the details of one booking entirely as strings, including weight, amount and dates, with a
 * getter and setter per field and a toString for logging. Nothing converts or validates the
 * values, so numeric text such as a weight of "2.5" comes back exactly as stored. Any arithmetic
 * or date comparison needs the caller to parse the value first.
 */
package in.lannedor.deliveryflyking.items;

public class BookingDetailsItem {
    /**
     * All ten fields start null. toString prints an unset field as 'null' inside quotes, so it
     * cannot be told apart from the literal text null.
     */
    String ConsignmentNo, BookingDate, BookingBranch, BookingType, CustomerName, BookingWeight,
            BookingAmount, BookingDestination, Remarks,ReissueDate;

    /**
     * ReissueDate is declared last but has the first accessors. It is a plain string like
     * BookingDate, with no ordering checked between the two.
     */
    public String getReissueDate() {
        return ReissueDate;
    }

    public void setReissueDate(String reissueDate) {
        ReissueDate = reissueDate;
    }

    public String getConsignmentNo() {
        return ConsignmentNo;
    }

    public void setConsignmentNo(String consignmentNo) {
        ConsignmentNo = consignmentNo;
    }

    public String getBookingDate() {
        return BookingDate;
    }

    public void setBookingDate(String bookingDate) {
        BookingDate = bookingDate;
    }

    public String getBookingBranch() {
        return BookingBranch;
    }

    public void setBookingBranch(String bookingBranch) {
        BookingBranch = bookingBranch;
    }

    public String getBookingType() {
        return BookingType;
    }

    public void setBookingType(String bookingType) {
        BookingType = bookingType;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getBookingWeight() {
        return BookingWeight;
    }

    public void setBookingWeight(String bookingWeight) {
        BookingWeight = bookingWeight;
    }

    public String getBookingAmount() {
        return BookingAmount;
    }

    public void setBookingAmount(String bookingAmount) {
        BookingAmount = bookingAmount;
    }

    public String getBookingDestination() {
        return BookingDestination;
    }

    public void setBookingDestination(String bookingDestination) {
        BookingDestination = bookingDestination;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    /**
     * Prints fields in declaration order. ReissueDate is labelled ReIssueDate in the output, which
     * matters to anyone searching logs by the exact field name.
     */
    @Override
    public String toString() {
        return "BookingDetailsItem{" +
                "ConsignmentNo='" + ConsignmentNo + '\'' +
                ", BookingDate='" + BookingDate + '\'' +
                ", BookingBranch='" + BookingBranch + '\'' +
                ", BookingType='" + BookingType + '\'' +
                ", CustomerName='" + CustomerName + '\'' +
                ", BookingWeight='" + BookingWeight + '\'' +
                ", BookingAmount='" + BookingAmount + '\'' +
                ", BookingDestination='" + BookingDestination + '\'' +
                ", Remarks='" + Remarks + '\'' +
                ", ReIssueDate='" + ReissueDate + '\'' +
                '}';
    }
}
