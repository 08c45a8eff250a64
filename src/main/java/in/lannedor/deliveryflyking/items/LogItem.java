/*
 * Holds nine string fields about a dispatch, with getters, setters and a toString. Nothing is
 * parsed or validated, so each value is returned exactly as it was set.
 */
package in.lannedor.deliveryflyking.items;

public class LogItem {

    public String getDispatchNo() {
        return DispatchNo;
    }

    public void setDispatchNo(String DispatchNo) {
        this.DispatchNo = DispatchNo;
    }

    public String getDispatchStatus() {
        return DispatchStatus;
    }

    public void setDispatchStatus(String DispatchStatus) {
        this.DispatchStatus = DispatchStatus;
    }

    public String getDispatchDate() {
        return DispatchDate;
    }

    public void setDispatchDate(String DispatchDate) {
        this.DispatchDate = DispatchDate;
    }

    public String getTransitMode() {
        return TransitMode;
    }

    public void setTransitMode(String TransitMode) {
        this.TransitMode = TransitMode;
    }

    /**
     * Declared apart from the other fields but behaves the same way: it is package-private and
     * null until set.
     */
    String DispatchNo;

    public String getCoLoaderName() {
        return CoLoaderName;
    }

    public void setCoLoaderName(String CoLoaderName) {
        this.CoLoaderName = CoLoaderName;
    }

    public String getCDNo() {
        return CDNo;
    }

    public void setCDNo(String CDNo) {
        this.CDNo = CDNo;
    }

    public String getCarrierNo() {
        return CarrierNo;
    }

    public void setCarrierNo(String CarrierNo) {
        this.CarrierNo = CarrierNo;
    }

    public String getCarrierName() {
        return CarrierName;
    }

    public void setCarrierName(String CarrierName) {
        this.CarrierName = CarrierName;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String Remarks) {
        this.Remarks = Remarks;
    }

    /**
     * DispatchDate is plain text with no enforced format, so callers must handle any sorting or
     * date comparison themselves.
     */
    String DispatchStatus;
    String DispatchDate;
    String TransitMode;
    String CoLoaderName;
    String CDNo;
    String CarrierNo;
    String CarrierName;
    String Remarks;

    @Override
    public String toString() {
        // Prints all nine fields inside quotes, starting with DispatchNo, so an unset field shows
        // as 'null'.
        return "LogItem{" +
                "DispatchNo='" + DispatchNo + '\'' +
                ", DispatchStatus='" + DispatchStatus + '\'' +
                ", DispatchDate='" + DispatchDate + '\'' +
                ", TransitMode='" + TransitMode + '\'' +
                ", CoLoaderName='" + CoLoaderName + '\'' +
                ", CDNo='" + CDNo + '\'' +
                ", CarrierNo='" + CarrierNo + '\'' +
                ", CarrierName='" + CarrierName + '\'' +
                ", Remarks='" + Remarks + '\'' +
                '}';
    }
}
