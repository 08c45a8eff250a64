/*
 * Plain holder for one consignment record: its reference and consignment numbers, an area id and
 * name, a pincode, an employee id, the delivery person, and a date and time. Every value is kept
 * as text and passes through its getter or setter unchanged, with nothing checked or converted,
 * and any field never set stays null.
 */
package in.lannedor.deliveryflyking.items;

public class NoActionItem {
    String refNumber;
    String consignment;
    String areaId;
    String areaName;
    String pincode;
    String empId;
    String deliveryBoy;
    /**
     * The date and time are separate strings in whatever form the caller gives, and nothing here
     * parses or combines them.
     */
    String date;
    String time;

    public String getRefNumber() {
        return refNumber;
    }

    public void setRefNumber(String refNumber) {
        this.refNumber = refNumber;
    }

    public String getConsignment() {
        return consignment;
    }

    public void setConsignment(String consignment) {
        this.consignment = consignment;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getDeliveryBoy() {
        return deliveryBoy;
    }

    public void setDeliveryBoy(String deliveryBoy) {
        this.deliveryBoy = deliveryBoy;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
