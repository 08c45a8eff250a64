package in.lannedor.deliveryflyking.items;

import java.io.Serializable;

public class ConsignmentManifestItem implements Serializable {
    String cnote;
    /**
     * weight is a String, so its formatting and units are whatever the caller supplies; nothing
     * here parses it.
     */
    String weight;
    int noOfPices;
    /**
     * An int defaulting to 0; setNoOfPices stores any value, including zero or negative counts.
     */
    String remarks;
    /**
     * The destination name and its id are separate strings set independently.
     */
    String actualDestination;
    String actualDestinationId;
    String status;
    /**
     * time is stored as a String rather than a date type, so ordering by it depends on its text
     * format.
     */
    String time;
    String type;
    /**
     * Defaults to false until setDeleteAllowed is called.
     */
    boolean deleteAllowed;

    public String getCnote() {
        return cnote;
    }

    public void setCnote(String cnote) {
        this.cnote = cnote;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public int getNoOfPices() {
        return noOfPices;
    }

    public void setNoOfPices(int noOfPices) {
        this.noOfPices = noOfPices;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getActualDestination() {
        return actualDestination;
    }

    public void setActualDestination(String actualDestination) {
        this.actualDestination = actualDestination;
    }

    public String getActualDestinationId() {
        return actualDestinationId;
    }

    public void setActualDestinationId(String actualDestinationId) {
        this.actualDestinationId = actualDestinationId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDeleteAllowed(boolean deleteAllowed) {
        this.deleteAllowed = deleteAllowed;
    }
}
