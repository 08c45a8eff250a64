/*
 * Describes one pincode entry in a mutable bean: id, pincode, area, district and state names, and
 * five boolean service flags. Each flag has a matching String field with a br prefix. It also
 * holds a co-courier string and two double rates. Every field is read and written only through
 * plain accessors, no flag or rate is derived from another, and toString prints all eighteen
 * fields.
 */
package in.lannedor.deliveryflyking.items;

public class PincodeItem
{
    /**
     * id is a primitive int, so an unset id reads 0.
     */
    int id;
    String pincode;
    String areaName;
    String districtName;
    String stateName;
    /**
     * The five flags are independent booleans that start false. Nothing here stops several from
     * being true together, such as noService and sameDay, so callers that treat them as exclusive
     * must enforce that themselves.
     */
    boolean noService;
    boolean sameDay;
    boolean altDay;
    boolean wkOnce;
    boolean wkTwice;
    /**
     * Each br-prefixed String is a separate field next to the flag with the same suffix. Setting a
     * flag never sets its String, and setting the String never sets the flag.
     */
    String brNoService;
    String brSameDay;
    String brAltDay;
    String brWkOnce;
    String brWkTwice;
    /**
     * coCourier starts as an empty string rather than null, so getCoCourier() on a fresh instance
     * returns a non-null value until setCoCourier(null) is called.
     */
    String coCourier="";
    /**
     * Both rates start at 0.0; the explicit = 0 matches Java's default for a double field.
     */
    double documentRate = 0;
    double parcelRate = 0;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public boolean isNoService() {
        return noService;
    }

    public void setNoService(boolean noService) {
        this.noService = noService;
    }

    public boolean isSameDay() {
        return sameDay;
    }

    public void setSameDay(boolean sameDay) {
        this.sameDay = sameDay;
    }

    public boolean isAltDay() {
        return altDay;
    }

    public void setAltDay(boolean altDay) {
        this.altDay = altDay;
    }

    public boolean isWkOnce() {
        return wkOnce;
    }

    public void setWkOnce(boolean wkOnce) {
        this.wkOnce = wkOnce;
    }

    public boolean isWkTwice() {
        return wkTwice;
    }

    public void setWkTwice(boolean wkTwice) {
        this.wkTwice = wkTwice;
    }

    public String getBrNoService() {
        return brNoService;
    }

    public void setBrNoService(String brNoService) {
        this.brNoService = brNoService;
    }

    public String getBrSameDay() {
        return brSameDay;
    }

    public void setBrSameDay(String brSameDay) {
        this.brSameDay = brSameDay;
    }

    public String getBrAltDay() {
        return brAltDay;
    }

    public void setBrAltDay(String brAltDay) {
        this.brAltDay = brAltDay;
    }

    public String getBrWkOnce() {
        return brWkOnce;
    }

    public void setBrWkOnce(String brWkOnce) {
        this.brWkOnce = brWkOnce;
    }

    public String getBrWkTwice() {
        return brWkTwice;
    }

    public void setBrWkTwice(String brWkTwice) {
        this.brWkTwice = brWkTwice;
    }

    public String getCoCourier() {
        return coCourier;
    }

    public void setCoCourier(String coCourier) {
        this.coCourier = coCourier;
    }

    public double getDocumentRate() {
        return documentRate;
    }

    public void setDocumentRate(double documentRate) {
        this.documentRate = documentRate;
    }

    public double getParcelRate() {
        return parcelRate;
    }

    public void setParcelRate(double parcelRate) {
        this.parcelRate = parcelRate;
    }

    @Override
    public String toString() {
        // Booleans and doubles print unquoted, and Strings quoted. A fresh instance shows
        // coCourier='' and documentRate=0.0.
        return "PincodeItem{" +
                "id=" + id +
                ", pincode='" + pincode + '\'' +
                ", areaName='" + areaName + '\'' +
                ", districtName='" + districtName + '\'' +
                ", stateName='" + stateName + '\'' +
                ", noService=" + noService +
                ", sameDay=" + sameDay +
                ", altDay=" + altDay +
                ", wkOnce=" + wkOnce +
                ", wkTwice=" + wkTwice +
                ", brNoService='" + brNoService + '\'' +
                ", brSameDay='" + brSameDay + '\'' +
                ", brAltDay='" + brAltDay + '\'' +
                ", brWkOnce='" + brWkOnce + '\'' +
                ", brWkTwice='" + brWkTwice + '\'' +
                ", coCourier='" + coCourier + '\'' +
                ", documentRate=" + documentRate +
                ", parcelRate=" + parcelRate +
                '}';
    }
}
