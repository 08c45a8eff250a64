/*
 * Holds one delivery record as plain data: fifteen strings, three ints and a selection flag, each
 * with a getter and setter, plus a toString that prints them. No method validates, converts or
 * links one field to another, so whatever a caller stores is what the getter later returns.
 */
package in.lannedor.deliveryflyking.items;

/**
 * The annotation only silences unused-member warnings at compile time and has no effect when the
 * app runs.
 */
@SuppressWarnings("unused")
public class DeliveryItem {

    public String getConsignmentNo() {
        return ConsignmentNo;
    }

    public void setConsignmentNo(String ConsignmentNo) {
        this.ConsignmentNo = ConsignmentNo;
    }

    public String getRefNo() {
        return RefNo;
    }

    public void setRefNo(String RefNo) {
        this.RefNo = RefNo;
    }

    public String getAreaId() {
        return AreaId;
    }

    public void setAreaId(String AreaId) {
        this.AreaId = AreaId;
    }

    public String getAreaName() {
        return AreaName;
    }

    public void setAreaName(String AreaName) {
        this.AreaName = AreaName;
    }

    public String getPincode() {
        return Pincode;
    }

    public void setPincode(String Pincode) {
        this.Pincode = Pincode;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String Date) {
        this.Date = Date;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String Time) {
        this.Time = Time;
    }

    public String getLatestStatus() {
        return LatestStatus;
    }

    public void setLatestStatus(String LatestStatus) {
        this.LatestStatus = LatestStatus;
    }

    public int getLatestStatusTypeId() {
        return LatestStatusTypeId;
    }

    public void setLatestStatusTypeId(int LatestStatusTypeId) {
        this.LatestStatusTypeId = LatestStatusTypeId;
    }

    public int getDrsId() {
        return DrsId;
    }

    public void setDrsId(int DrsId) {
        this.DrsId = DrsId;
    }

    public String getUpdateDate() {
        return UpdateDate;
    }

    public void setUpdateDate(String UpdateDate) {
        this.UpdateDate = UpdateDate;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }

    public String getReason() {
        return Reason;
    }

    public void setReason(String Reason) {
        this.Reason = Reason;
    }

    public String getReceiverMobileNo() {
        return ReceiverMobileNo;
    }

    public void setReceiverMobileNo(String ReceiverMobileNo) {
        this.ReceiverMobileNo = ReceiverMobileNo;
    }

    public String getReceiverName() {
        return ReceiverName;
    }

    public void setReceiverName(String ReceiverName) {
        this.ReceiverName = ReceiverName;
    }

    public String getSignatureName() {
        return SignatureName;
    }

    public void setSignatureName(String SignatureName) {
        this.SignatureName = SignatureName;
    }

    public int getSignatureStatusId() {
        return SignatureStatusId;
    }

    public void setSignatureStatusId(int SignatureStatusId) {
        this.SignatureStatusId = SignatureStatusId;
    }

    public String getBarcode() {
        return Barcode;
    }

    public void setBarcode(String Barcode) {
        this.Barcode = Barcode;
    }

    /**
     * These fields are package-private, so other classes in this package can read or write them
     * directly without the setters, and a rule added to a setter would not cover those direct
     * writes. Strings that are never set stay null.
     */
    String ConsignmentNo;
    String RefNo;
    String  AreaId;
    String  AreaName;
    String  Pincode;
    /**
     * Date, Time, UpdateDate and UpdateTime are raw strings that nothing here parses, so callers
     * must check formats and do any date comparison themselves.
     */
    String  Date;
    String  Time;
    String  LatestStatus;
    /**
     * The three int fields default to 0 when never set, so a stored 0 cannot be told apart from a
     * value that was never supplied.
     */
    int LatestStatusTypeId;
    int  DrsId;
    String  UpdateDate;
    String  UpdateTime;
    String  Reason;
    String  ReceiverMobileNo;
    String  ReceiverName;
    String  SignatureName;
    int  SignatureStatusId;
    String  Barcode;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * This flag is kept apart from the record fields. It starts false and changes only through
     * setSelected or a direct write from the same package.
     */
    boolean selected;

    @Override
    public String toString() {
        // Each string is printed inside quotes, so an unset one shows as 'null', for example
        // ConsignmentNo='null'. The ints and the flag are printed without quotes.
        return "DeliveryItem{" +
                "ConsignmentNo='" + ConsignmentNo + '\'' +
                ", RefNo='" + RefNo + '\'' +
                ", AreaId='" + AreaId + '\'' +
                ", AreaName='" + AreaName + '\'' +
                ", Pincode='" + Pincode + '\'' +
                ", Date='" + Date + '\'' +
                ", Time='" + Time + '\'' +
                ", LatestStatus='" + LatestStatus + '\'' +
                ", LatestStatusTypeId=" + LatestStatusTypeId +
                ", DrsId=" + DrsId +
                ", UpdateDate='" + UpdateDate + '\'' +
                ", UpdateTime='" + UpdateTime + '\'' +
                ", Reason='" + Reason + '\'' +
                ", ReceiverMobileNo='" + ReceiverMobileNo + '\'' +
                ", ReceiverName='" + ReceiverName + '\'' +
                ", SignatureName='" + SignatureName + '\'' +
                ", SignatureStatusId=" + SignatureStatusId +
                ", selected=" + selected +
                '}';
    }
}
