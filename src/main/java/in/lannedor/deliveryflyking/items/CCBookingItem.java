/*
 * Holds one booking record that carries a CoCourier name, a CoCourierId and a CoCourierRefNo
 * alongside branch, consignment, transit and destination fields, with plain accessors and a
 * toString. Setters only assign, so values are neither validated nor linked to one another. A
 * change to CoCourier, for example, leaves CoCourierId as it was.
 */
package in.lannedor.deliveryflyking.items;

public class CCBookingItem {
    /**
     * Unset Id reads as 0.
     */
    int Id;
    /**
     * CoCourierId is a string, unlike the int Id. It is stored and returned, but toString leaves
     * it out, so log output shows only the CoCourier name.
     */
    String BranchName, CoCourier, CoCourierId;
    /**
     * Free text with no parsing, so BookingDate keeps whatever format the caller supplies.
     */
    String BookingDate, ConsignmentNo, CoCourierRefNo, ConsignmentType, TransitMode, Destination;
    /**
     * Both default to 0.0 and accept any double, including negatives.
     */
    double ConsignmentValue, Weight;
    /**
     * Starts null; toString prints it as Remarks='null' until set.
     */
    String Remarks;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getBranchName() {
        return BranchName;
    }

    public void setBranchName(String branchName) {
        BranchName = branchName;
    }

    public String getCoCourier() {
        return CoCourier;
    }

    public void setCoCourier(String coCourier) {
        CoCourier = coCourier;
    }

    public String getCoCourierId() {
        return CoCourierId;
    }

    public void setCoCourierId(String coCourierId) {
        CoCourierId = coCourierId;
    }

    public String getBookingDate() {
        return BookingDate;
    }

    public void setBookingDate(String bookingDate) {
        BookingDate = bookingDate;
    }

    public String getConsignmentNo() {
        return ConsignmentNo;
    }

    public void setConsignmentNo(String consignmentNo) {
        ConsignmentNo = consignmentNo;
    }

    public String getCoCourierRefNo() {
        return CoCourierRefNo;
    }

    public void setCoCourierRefNo(String coCourierRefNo) {
        CoCourierRefNo = coCourierRefNo;
    }

    public String getConsignmentType() {
        return ConsignmentType;
    }

    public void setConsignmentType(String consignmentType) {
        ConsignmentType = consignmentType;
    }

    public double getConsignmentValue() {
        return ConsignmentValue;
    }

    public void setConsignmentValue(double consignmentValue) {
        ConsignmentValue = consignmentValue;
    }

    public String getTransitMode() {
        return TransitMode;
    }

    public void setTransitMode(String transitMode) {
        TransitMode = transitMode;
    }

    public String getDestination() {
        return Destination;
    }

    public void setDestination(String destination) {
        Destination = destination;
    }

    public double getWeight() {
        return Weight;
    }

    public void setWeight(double weight) {
        Weight = weight;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    /**
     * Skips CoCourierId and prints ConsignmentValue right after ConsignmentType rather than in
     * declaration order. With only Id set to 7, the output starts CCBookingItem{Id=7,
     * BranchName='null', CoCourier='null'.
     */
    @Override
    public String toString() {
        return "CCBookingItem{" +
                "Id=" + Id +
                ", BranchName='" + BranchName + '\'' +
                ", CoCourier='" + CoCourier + '\'' +
                ", BookingDate='" + BookingDate + '\'' +
                ", ConsignmentNo='" + ConsignmentNo + '\'' +
                ", CoCourierRefNo='" + CoCourierRefNo + '\'' +
                ", ConsignmentType='" + ConsignmentType + '\'' +
                ", ConsignmentValue=" + ConsignmentValue +
                ", TransitMode='" + TransitMode + '\'' +
                ", Destination='" + Destination + '\'' +
                ", Weight=" + Weight +
                ", Remarks='" + Remarks + '\'' +
                '}';
    }
}
