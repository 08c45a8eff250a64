/*
 * Holds one record with an id, a number and a creation timestamp, along with area, person and
 * consignment details, a count and three boolean flags, and it implements Serializable. Its only
 * logic is isDRSEditable, which parses createDateTime and checks whether the current time is still
 * within one day of it. The static RefCreationTime is a single value shared by all instances
 * rather than stored per record.
 */
package in.lannedor.deliveryflyking.items;

import android.util.Log;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressWarnings("unused")
public class DrsItem implements Serializable {
    /**
     * This field is public, static and mutable, so the whole process holds one value, reached
     * either directly or through its static accessors. Because it is static, it is not written out
     * when an instance is serialized.
     */
    public static String RefCreationTime;
    long drsId;
    String drsNo;
    String createDateTime;
    int areaId;
    String areaPin;
    int deliveryBoyId;
    String pincode;
    String consignmentNo;
    String areaName;
    String deliveryBoyName;
    String Barcode;
    int count;
    /**
     * By default, collapsed starts true, marked and isEditable start false, and count starts at 0.
     */
    boolean collapsed = true;
    boolean marked = false;
    boolean isEditable = false;

    public DrsItem() {
    }

    /**
     * Sets only the three values that isDRSEditable and its log lines read, and every other field
     * keeps its default.
     */
    public DrsItem(long drsId, String drsNo, String createDateTime) {
        this.drsId = drsId;
        this.drsNo = drsNo;
        this.createDateTime = createDateTime;
    }

    public static String getRefCreationTime() {
        return RefCreationTime;
    }

    public static void setRefCreationTime(String refCreationTime) {
        RefCreationTime = refCreationTime;
    }

    public long getDrsId() {
        return drsId;
    }

    public void setDrsId(long drsId) {
        this.drsId = drsId;
    }

    public String getDrsNo() {
        return drsNo;
    }

    public void setDrsNo(String drsNo) {
        this.drsNo = drsNo;
    }

    public String getCreateDateTime() {
        return createDateTime;
    }

    public void setCreateDateTime(String createDateTime) {
        this.createDateTime = createDateTime;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public int getDeliveryBoyId() {
        return deliveryBoyId;
    }

    public void setDeliveryBoyId(int deliveryBoyId) {
        this.deliveryBoyId = deliveryBoyId;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getConsignmentNo() {
        return consignmentNo;
    }

    public void setConsignmentNo(String consignmentNo) {
        this.consignmentNo = consignmentNo;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getDeliveryBoyName() {
        return deliveryBoyName;
    }

    public void setDeliveryBoyName(String deliveryBoyName) {
        this.deliveryBoyName = deliveryBoyName;
    }

    public String getBarcode() {
        return Barcode;
    }

    public void setBarcode(String barcode) {
        Barcode = barcode;
    }


    public boolean isCollapsed() {
        return collapsed;
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
    }

    public String getAreaPin() {
        return areaPin;
    }

    public void setAreaPin(String areaPin) {
        this.areaPin = areaPin;
    }

    public boolean isMarked() {
        return marked;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }

    // A DRS stays editable for 24 hours after its creation time.
    public boolean isDRSEditable() {
        Log.d("drs ITEM", "drs Ref No.: " + getDrsNo());
        // The result starts false, so a createDateTime that fails to parse leaves the record not
        // editable.
        boolean isEditable = false;
        // A new formatter is created on each call, so no formatter state is shared between calls.
        // This matters because SimpleDateFormat is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss.SSS");
        try {
            // createDateTime must match dd/MM/yyyy HH:mm:ss.SSS and is read in the device's
            // default time zone. The formatter is lenient by default, so an out-of-range part
            // rolls over instead of failing (a day of 32 moves into the next month). Text that
            // does not match throws a ParseException, which is caught below.
            Date createDate = format.parse(createDateTime);
            Log.d("drs ITEM", "Create Date Time: " + createDate.toString());
            // 24 * 60 * 60 * 1000 is 86,400,000, which is small enough to compute as an int before
            // it is added to the long millisecond value.
            Date lastEditDate = new Date(createDate.getTime() + (24 * 60 * 60 * 1000));
            Log.d("drs ITEM", "Last Edit Date Time: " + lastEditDate.toString());
            Date nowDate = Calendar.getInstance().getTime();
            Log.d("drs ITEM", "Now Date Time: " + nowDate.toString());
            // The deadline is inclusive. For a record created at 10:00:00.000, the result is true
            // up to and including 10:00:00.000 the next day and false from 10:00:00.001.
            isEditable = !nowDate.after(lastEditDate);
            Log.d("drs ITEM", "Editable: " + isEditable);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The local isEditable hides the field of the same name, so this method neither reads nor
        // updates the flag stored by setEditable.
        return isEditable;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Returns only the stored flag. Unlike isDRSEditable, it does not recompute anything from the
     * creation time.
     */
    public boolean isEditable() {
        return isEditable;
    }

    public void setEditable(boolean editable) {
        isEditable = editable;
    }

    @Override
    public String toString() {
        return "DrsItem{" +
                "drsId=" + drsId +
                ", drsNo='" + drsNo + '\'' +
                ", createDateTime='" + createDateTime + '\'' +
                ", areaId=" + areaId +
                ", areaPin='" + areaPin + '\'' +
                ", deliveryBoyId=" + deliveryBoyId +
                ", pincode='" + pincode + '\'' +
                ", consignmentNo='" + consignmentNo + '\'' +
                ", areaName='" + areaName + '\'' +
                ", deliveryBoyName='" + deliveryBoyName + '\'' +
                ", count=" + count +
                ", collapsed=" + collapsed +
                ", marked=" + marked +
                ", isEditable=" + isEditable + "}";
    }
}
