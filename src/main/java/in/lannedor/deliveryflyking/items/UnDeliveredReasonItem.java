/*
 * One possible reason a delivery was not made, with an id, its text and a selected flag. It
 * implements Serializable, so instances can go through Java serialization.
 */
package in.lannedor.deliveryflyking.items;

import java.io.Serializable;

public class UnDeliveredReasonItem implements Serializable {
    int id;
    String reason;
    /**
     * Starts false and changes only through setSelected. Nothing here limits how many reasons are
     * selected at once.
     */
    boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
