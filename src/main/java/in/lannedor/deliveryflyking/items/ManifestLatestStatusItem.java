/*
 * Bundles thirteen String values for one consignment record into a mutable bean: weight, city name
 * and id, type, date, time, remark, status, received date, latest status with its timestamp, and
 * pieces. It has a getter and setter per field and a toString that lists them all in declaration
 * order. Because every field is text, numbers and dates are stored and returned unparsed, and any
 * field never set stays null.
 */
package in.lannedor.deliveryflyking.items;

public class ManifestLatestStatusItem
{
    /**
     * Fields have package access and no initializers, so each one starts null and classes in this
     * package may assign it directly.
     */
    String Consignment;
    String Weight;
    String CityName;
    String Type;
    /**
     * Fields named Date, Time and Type take precedence over any type with the same simple name
     * inside this class, because Java resolves an ambiguous simple name to a variable first. Using
     * java.util.Date here would need the qualified name.
     */
    String Date;
    String Time;
    String Remark;
    String Status;
    /**
     * Status, ReceivedDate, LatestStatusDatetime and LatestStatus are independent fields. Nothing
     * here keeps them consistent with each other or with Date and Time.
     */
    String ReceivedDate;
    String LatestStatusDatetime;
    String LatestStatus;
    String Pieces;
    String City_id;

    public String getConsignment() {
        return Consignment;
    }

    public void setConsignment(String consignment) {
        Consignment = consignment;
    }

    public String getWeight() {
        return Weight;
    }

    public void setWeight(String weight) {
        Weight = weight;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getReceivedDate() {
        return ReceivedDate;
    }

    public void setReceivedDate(String receivedDate) {
        ReceivedDate = receivedDate;
    }

    public String getLatestStatusDatetime() {
        return LatestStatusDatetime;
    }

    public void setLatestStatusDatetime(String latestStatusDatetime) {
        LatestStatusDatetime = latestStatusDatetime;
    }

    public String getLatestStatus() {
        return LatestStatus;
    }

    public void setLatestStatus(String latestStatus) {
        LatestStatus = latestStatus;
    }

    public String getPieces() {
        return Pieces;
    }

    public void setPieces(String pieces) {
        Pieces = pieces;
    }

    public String getCity_id() {
        return City_id;
    }

    public void setCity_id(String city_id) {
        City_id = city_id;
    }

    @Override
    public String toString() {
        // Every field is printed quoted, so an unset value shows as, for example, Pieces='null'.
        return "ManifestLatestStatusItem{" +
                "Consignment='" + Consignment + '\'' +
                ", Weight='" + Weight + '\'' +
                ", CityName='" + CityName + '\'' +
                ", Type='" + Type + '\'' +
                ", Date='" + Date + '\'' +
                ", Time='" + Time + '\'' +
                ", Remark='" + Remark + '\'' +
                ", Status='" + Status + '\'' +
                ", ReceivedDate='" + ReceivedDate + '\'' +
                ", LatestStatusDatetime='" + LatestStatusDatetime + '\'' +
                ", LatestStatus='" + LatestStatus + '\'' +
                ", Pieces='" + Pieces + '\'' +
                ", City_id='" + City_id + '\'' +
                '}';
    }
}
