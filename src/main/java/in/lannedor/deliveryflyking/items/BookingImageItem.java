/*
 * Holds one booking record that pairs string fields (dates, places, remarks, audit names and an
 * image value) with int ids, a weight and a value. Each field has a plain getter and setter, and
 * toString lists every field. TransitModeId and ConsignmentTypeId sit beside their text forms
 * TransitMode and ConsignmentType, and nothing here keeps each pair consistent. A caller that
 * changes one member of a pair must update the other itself.
 */
package in.lannedor.deliveryflyking.items;

public class BookingImageItem {
    /**
     * All start null. deliveryMode is the only lower-case field name; its accessors are still
     * getDeliveryMode and setDeliveryMode.
     */
    String BookingDate, ConsignmentNo, Origin, Destination, ConsignmentType, Remarks, BookingImage,
            CreatedBy, CreatedOn, ModifiedBy, ModifiedOn,deliveryMode;
    /**
     * Unset ids read as 0, which callers cannot tell apart from a real id of 0.
     */
    int Id, BranchId, TransitModeId, ConsignmentTypeId;
    /**
     * No range check applies, so negative or NaN values are stored as given. toString prints a
     * weight of 2 as Weight=2.0.
     */
    double Weight, ConsignmentValue;
    /**
     * Declared apart from the other strings but starts null the same way. Only its setter links it
     * to TransitModeId, and only by the caller's choice.
     */
    String TransitMode;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getBranchId() {
        return BranchId;
    }

    public void setBranchId(int branchId) {
        BranchId = branchId;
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

    public String getOrigin() {
        return Origin;
    }

    public void setOrigin(String origin) {
        Origin = origin;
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

    public int getTransitModeId() {
        return TransitModeId;
    }

    public void setTransitModeId(int transitModeId) {
        TransitModeId = transitModeId;
    }

    public String getTransitMode() {
        return TransitMode;
    }

    public void setTransitMode(String transitMode) {
        TransitMode = transitMode;
    }

    public int getConsignmentTypeId() {
        return ConsignmentTypeId;
    }

    public void setConsignmentTypeId(int consignmentTypeId) {
        ConsignmentTypeId = consignmentTypeId;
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

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getBookingImage() {
        return BookingImage;
    }

    /**
     * Stored as an opaque string that this class never reads or transforms. toString prints it in
     * full, so a large value makes each log line long.
     */
    public void setBookingImage(String bookingImage) {
        BookingImage = bookingImage;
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

    public String getDeliveryMode() {
        return deliveryMode;
    }

    public void setDeliveryMode(String deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    /**
     * Lists Id and BranchId first, then the booking fields in declaration order, with DeliveryMode
     * last. Unset strings show as 'null' and unset numbers as 0 or 0.0.
     */
    @Override
    public String toString() {
        return "BookingImageItem{" +
                "Id=" + Id +
                ", BranchId=" + BranchId +
                ", BookingDate='" + BookingDate + '\'' +
                ", ConsignmentNo='" + ConsignmentNo + '\'' +
                ", Origin='" + Origin + '\'' +
                ", Destination='" + Destination + '\'' +
                ", Weight=" + Weight +
                ", TransitModeId=" + TransitModeId +
                ", TransitMode='" + TransitMode + '\'' +
                ", ConsignmentTypeId=" + ConsignmentTypeId +
                ", ConsignmentType='" + ConsignmentType + '\'' +
                ", Remarks='" + Remarks + '\'' +
                ", BookingImage='" + BookingImage + '\'' +
                ", CreatedBy='" + CreatedBy + '\'' +
                ", CreatedOn='" + CreatedOn + '\'' +
                ", ModifiedBy='" + ModifiedBy + '\'' +
                ", ModifiedOn='" + ModifiedOn + '\'' +
                ", DeliveryMode='" + deliveryMode + '\'' +
                '}';
    }
}
