/*
 * Holds one tracking entry for a consignment as plain text fields: numbers, place and origin, a
 * status, four kinds of date, weight, counts, type, load type and two modes. Every field, numeric
 * ones included, is stored and returned exactly as set, so callers must parse values themselves.
 * BasicUtils.parseWeight is one such reader: it turns blank or non-numeric weight text into 0. A
 * field never set stays null.
 */
package in.lannedor.deliveryflyking.items;

public class TrackManifestItem {
    String cNo;
    String refNo;
    String place;
    String origin;
    String status;
    String statusDAte;
    /**
     * The status, received, entry and delivery dates are raw strings with no format enforced here.
     */
    String receivedDate;
    String entryDate;
    String deliveryDate;
    /**
     * Weight is text, so "2.5" and "" are both accepted as they are. Parse it before doing
     * arithmetic.
     */
    String weight;
    /**
     * count and totalCount are strings, and as text "10" sorts before "3". Parse them before
     * comparing or adding.
     */
    String count;
    String totalCount;
    String type;
    String loadType;
    String mode;
    String trans_mode;

    public String getcNo() {
        return cNo;
    }

    public void setcNo(String cNo) {
        this.cNo = cNo;
    }

    public String getRefNo() {
        return refNo;
    }

    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusDAte() {
        return statusDAte;
    }

    public void setStatusDAte(String statusDAte) {
        this.statusDAte = statusDAte;
    }

    public String getReceivedDate() {
        return receivedDate;
    }

    public void setReceivedDate(String receivedDate) {
        this.receivedDate = receivedDate;
    }

    public String getEntryDate() {
        return entryDate;
    }

    public void setEntryDate(String entryDate) {
        this.entryDate = entryDate;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLoadType() {
        return loadType;
    }

    public void setLoadType(String loadType) {
        this.loadType = loadType;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getTrans_mode() {
        return trans_mode;
    }

    public void setTrans_mode(String trans_mode) {
        this.trans_mode = trans_mode;
    }
}
