/*
 * Holds one dispatch record as thirteen string fields, with getters, setters and a toString. Every
 * field is text, including Weight and LatestDispatchStatusId, so nothing here parses, range-checks
 * or compares values. Callers that need numbers or dates must convert the text themselves and
 * handle bad input.
 */
package in.lannedor.deliveryflyking.items;

/**
 * No constructor is declared, so the default no-argument constructor leaves every field null until
 * it is set.
 */
public class DispatchItem {
    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getDispatchNo() {
        return DispatchNo;
    }

    public void setDispatchNo(String DispatchNo) {
        this.DispatchNo = DispatchNo;
    }

    public String getOrigin() {
        return Origin;
    }

    public void setOrigin(String Origin) {
        this.Origin = Origin;
    }

    public String getDestination() {
        return Destination;
    }

    public void setDestination(String Destination) {
        this.Destination = Destination;
    }

    public String getTransitMode() {
        return TransitMode;
    }

    public void setTransitMode(String TransitMode) {
        this.TransitMode = TransitMode;
    }

    public String getCoLoaderName() {
        return CoLoaderName;
    }

    public void setCoLoaderName(String CoLoaderName) {
        this.CoLoaderName = CoLoaderName;
    }

    public String getWeight() {
        return Weight;
    }

    public void setWeight(String Weight) {
        this.Weight = Weight;
    }

    /**
     * The status id and the status text are stored separately, and setting one never updates the
     * other, so the caller must keep the two in step.
     */
    public String getLatestDispatchStatusId() {
        return LatestDispatchStatusId;
    }

    public void setLatestDispatchStatusId(String LatestDispatchStatusId) {
        this.LatestDispatchStatusId = LatestDispatchStatusId;
    }

    public String getLatestDispatchStatus() {
        return LatestDispatchStatus;
    }

    public void setLatestDispatchStatus(String LatestDispatchStatus) {
        this.LatestDispatchStatus = LatestDispatchStatus;
    }

    public String getLatestDispatchStatusDateTime() {
        return LatestDispatchStatusDateTime;
    }

    public void setLatestDispatchStatusDateTime(String LatestDispatchStatusDateTime) {
        this.LatestDispatchStatusDateTime = LatestDispatchStatusDateTime;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String Remarks) {
        this.Remarks = Remarks;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String CreatedBy) {
        this.CreatedBy = CreatedBy;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String CreatedOn) {
        this.CreatedOn = CreatedOn;
    }

    /**
     * These fields are package-private, so code in the same package can write them directly and
     * skip the setters.
     */
    String Id;
    String DispatchNo;
    String Origin;
    String Destination;
    String TransitMode;
    String CoLoaderName;
    /**
     * Weight keeps the exact text it was given, such as "12.5" or an empty string. Converting an
     * empty string with Double.parseDouble throws a NumberFormatException, so a caller that
     * converts it must handle that case.
     */
    String Weight;
    String LatestDispatchStatusId;
    String LatestDispatchStatus;
    String LatestDispatchStatusDateTime;
    String Remarks;
    String CreatedBy;
    String CreatedOn;

    @Override
    public String toString() {
        // Every field is printed inside quotes, so an unset field shows as 'null'.
        return "DispatchItem{" +
                "Id='" + Id + '\'' +
                ", DispatchNo='" + DispatchNo + '\'' +
                ", Origin='" + Origin + '\'' +
                ", Destination='" + Destination + '\'' +
                ", TransitMode='" + TransitMode + '\'' +
                ", CoLoaderName='" + CoLoaderName + '\'' +
                ", Weight='" + Weight + '\'' +
                ", LatestDispatchStatusId='" + LatestDispatchStatusId + '\'' +
                ", LatestDispatchStatus='" + LatestDispatchStatus + '\'' +
                ", LatestDispatchStatusDateTime='" + LatestDispatchStatusDateTime + '\'' +
                ", Remarks='" + Remarks + '\'' +
                ", CreatedBy='" + CreatedBy + '\'' +
                ", CreatedOn='" + CreatedOn + '\'' +
                '}';
    }
}
