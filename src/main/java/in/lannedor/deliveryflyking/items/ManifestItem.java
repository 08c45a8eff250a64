/*
 * Carries one record as a mutable Serializable bean: reference and manifest ids, destination name
 * and id, remark, time, count, type, date, bagged and weight, plus two view flags, collapsed and
 * editable. Every field is a String, int or boolean, so Java serialization can write an instance
 * whole. Setters store values without any checks, and the flags are the only fields with
 * non-default starting values.
 */
package in.lannedor.deliveryflyking.items;

import java.io.Serializable;

public class ManifestItem implements Serializable
{
    /**
     * Fields have package access, so classes in this package can change them without the setters.
     */
    String companyName;

    String refNo;
    String destination;
    /**
     * destinationId, noOfCon and type are primitive ints, so on a fresh instance they read 0,
     * never null, and a missing value can't be told apart from 0.
     */
    int destinationId;
    String remark;
    String time;
    int noOfCon;
    int type;
    String refDate;
    /**
     * Both flags start as true, so a new instance reports isCollapsed() and isEditable() as true
     * until setCollapsed or setEditable changes them.
     */
    boolean collapsed = true;
    boolean editable = true;
    String bagged;
    /**
     * weight is stored as text, not a number, so callers must parse it before doing any arithmetic
     * with it.
     */
    String weight;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getRefNo() {
        return refNo;
    }

    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public int getDestinationId() {
        return destinationId;
    }

    public void setDestinationId(int destinationId) {
        this.destinationId = destinationId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getNoOfCon() {
        return noOfCon;
    }

    public void setNoOfCon(int noOfCon) {
        this.noOfCon = noOfCon;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
    }

    public String getManifestId() {
        return manifestId;
    }

    public void setManifestId(String manifestId) {
        this.manifestId = manifestId;
    }

    /**
     * This field is declared after its accessors. Java lets members use a field declared later in
     * the class body, so the placement has no effect.
     */
    String manifestId;

    public String getBagged() {
        return bagged;
    }

    public void setBagged(String bagged) {
        this.bagged = bagged;
    }

    public String getRefDate() {
        return refDate;
    }

    public void setRefDate(String refDate) {
        this.refDate = refDate;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    @Override
    public String toString() {
        // String fields from companyName to refDate are quoted, while the int and boolean fields
        // print raw; a fresh instance shows destinationId=0 and collapsed=true.
        return "ManifestItem{" +
                "companyName='" + companyName + '\'' +
                ", refNo='" + refNo + '\'' +
                ", destination='" + destination + '\'' +
                ", destinationId=" + destinationId +
                ", remark='" + remark + '\'' +
                ", time='" + time + '\'' +
                ", noOfCon=" + noOfCon +
                ", type=" + type +
                ", refDate='" + refDate + '\'' +
                ", manifestId=" + manifestId +
                ", collapsed=" + collapsed +
                ", editable=" + editable +
                ", bagged=" + bagged +
                '}';
    }
}
