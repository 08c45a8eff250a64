/*
 * Holds one tracking entry: ids, a time, a place, status text, a reference number, a booking image
 * string, a cNote and several display flags. There are two constructors. The eight-argument one
 * fills the core fields, and the flags and cNote are left for the setters.
 */
package in.lannedor.deliveryflyking.items;

@SuppressWarnings("unused")
public class LocatorItem {
    String bId;

    public boolean isShowBranch() {
        return showBranch;
    }

    public void setShowBranch(boolean showBranch) {
        this.showBranch = showBranch;
    }

    boolean showBranch;

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    String dateTime;
    String location;
    String Status;

    public String getbId() {
        return bId;
    }

    public void setbId(String bId) {
        this.bId = bId;
    }

    public String getLocId() {
        return locId;
    }

    public void setLocId(String locId) {
        this.locId = locId;
    }

    public boolean isPodAvailable() {
        return PodAvailable;
    }

    public void setPodAvailable(boolean podAvailable) {
        PodAvailable = podAvailable;
    }

    String locId;
    boolean PodAvailable;

    public String getRefNumber() {
        return refNumber;
    }

    public void setRefNumber(String refNumber) {
        this.refNumber = refNumber;
    }

    /**
     * bookingImage starts as an empty string rather than null, but the eight-argument constructor
     * replaces it with whatever is passed, including null.
     */
    String bookingImage = "";
    String refNumber;

    public boolean isShowDrs() {
        return showDrs;
    }

    public void setShowDrs(boolean showDrs) {
        this.showDrs = showDrs;
    }

    /**
     * showDrs and showBranch both start false, and neither constructor sets them.
     */
    boolean showDrs = false;

    public String getBookingImage() {
        return bookingImage;
    }

    public void setBookingImage(String bookingImage) {
        this.bookingImage = bookingImage;
    }

    public String getShowPOD() {
        return showPOD;
    }

    public void setShowPOD(String showPOD) {
        this.showPOD = showPOD;
    }

    /**
     * showPOD is a String, unlike the boolean flags, and it starts null. cNote also starts null,
     * and neither constructor sets either of them.
     */
    String showPOD;
    String cNote;

    public String getcNote() {
        return cNote;
    }

    public void setcNote(String cNote) {
        this.cNote = cNote;
    }

    /**
     * Leaves every field at its default: bookingImage empty, the boolean flags false and all other
     * strings null.
     */
    public LocatorItem() {
    }

    /**
     * Arguments are taken as bId, locId, dateTime, location, status, PodAvailable, refNumber,
     * bookingImage, which is not the order the fields are declared in. Most of them are Strings,
     * so swapping two arguments still compiles.
     */
    public LocatorItem(String bId, String locId, String dateTime, String location, String status, boolean PodAvailable, String refNumber, String bookingImage) {
        this.bId = bId;
        this.locId = locId;
        this.dateTime = dateTime;
        this.location = location;
        this.Status = status;
        this.PodAvailable = PodAvailable;
        this.refNumber = refNumber;
        this.bookingImage = bookingImage;
    }

    @Override
    public String toString() {
        // Unlike the constructor, this prints every field, including the display flags, showPOD
        // and cNote.
        return "LocatorItem{" +
                "bId='" + bId + '\'' +
                ", locId='" + locId + '\'' +
                ", dateTime='" + dateTime + '\'' +
                ", location='" + location + '\'' +
                ", Status='" + Status + '\'' +
                ", showBranch=" + showBranch +
                ", PodAvailable=" + PodAvailable +
                ", bookingImage='" + bookingImage + '\'' +
                ", refNumber='" + refNumber + '\'' +
                ", showDrs=" + showDrs +
                ", showPOD='" + showPOD + '\'' +
                ", cNote='" + cNote + '\'' +
                '}';
    }
}
