/*
 * Represents one consignment: its number and int type, a status code, a selection flag, a delete
 * permission, and undelivered details such as a reason, remarks and receiver data. Because it is
 * Serializable, an instance can be written out whole. That works only if every non-transient field
 * is serializable too, the UnDeliveredReasonItem held in reason included.
 */
package in.lannedor.deliveryflyking.items;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding or renaming a
 * field changes it, and older serialized copies then fail to read back.
 */
public class ConItem implements Serializable {
    String conNo;
    String conSerial;
    String ref_creation_date;
    /**
     * conType and status are bare int codes with no range check; when not set, status stays 0.
     */
    int conType;
    int status;
    /**
     * Every constructor leaves these two flags alone, so each new instance starts unselected and
     * deletable.
     */
    boolean selected = false;
    boolean isDeleteAllowed = true;

    String remarks;
    UnDeliveredReasonItem reason;
    String receiverName;
    String weight;
    String noOfPcs;

    /**
     * Leaves every reference field null and conType and status at 0.
     */
    public ConItem() {
    }

    public ConItem(String conNo, int conType) {
        this.conNo = conNo;
        this.conType = conType;
    }

    /**
     * weight and noOfPcs arrive as Strings, so no unit or numeric check happens here.
     */
    public ConItem(String conNo, int conType, String receiverName, String weight, String noOfPcs) {
        this.conNo = conNo;
        this.conType = conType;
        this.receiverName = receiverName;
        this.weight = weight;
        this.noOfPcs = noOfPcs;
    }

    public String getConSerial() {
        return conSerial;
    }

    public void setConSerial(String conSerial) {
        this.conSerial = conSerial;
    }

    public String getRef_creation_date() {
        return ref_creation_date;
    }

    public void setRef_creation_date(String ref_creation_date) {
        this.ref_creation_date = ref_creation_date;
    }

    public String getConNo() {
        return conNo;
    }

    public void setConNo(String conNo) {
        this.conNo = conNo;
    }

    public int getConType() {
        return conType;
    }

    public void setConType(int conType) {
        this.conType = conType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public UnDeliveredReasonItem getReason() {
        return reason;
    }

    public void setReason(UnDeliveredReasonItem reason) {
        this.reason = reason;
    }

    public boolean isDeleteAllowed() {
        return isDeleteAllowed;
    }

    /**
     * Writes the field isDeleteAllowed, which shares its name with the getter; Java allows this
     * because fields and methods live in separate namespaces.
     */
    public void setDeleteAllowed(boolean deleteAllowed) {
        isDeleteAllowed = deleteAllowed;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getNoOfPcs() {
        return noOfPcs;
    }

    public void setNoOfPcs(String noOfPcs) {
        this.noOfPcs = noOfPcs;
    }

    @Override
    public String toString() {
        // ref_creation_date is left out of this text. reason prints through its own toString, or
        // as null when unset.
        return "ConItem{" +
                "conNo='" + conNo + '\'' +
                ", conSerial='" + conSerial + '\'' +
                ", conType=" + conType +
                ", status=" + status +
                ", selected=" + selected +
                ", isDeleteAllowed=" + isDeleteAllowed +
                ", remarks='" + remarks + '\'' +
                ", reason=" + reason +
                ", receiverName=" + receiverName +
                ", weight=" + weight +
                ", noOfPcs=" + noOfPcs +
                '}';
    }
}
