/*
 * Holds one load record as sixteen string fields, with a toString and a getter and setter for each
 * field. Counts, the percentage and the weight are all text, and no method checks their format or
 * keeps them consistent with each other.
 */
package in.lannedor.deliveryflyking.items;

public class LoadItem {
    /**
     * These fields are package-private and start null. There is no declared constructor, so an
     * instance is filled through the setters or by direct writes from the same package.
     */
    String C_Name;
    String Origin;
    String OriginId;
    String Destination;
    String DestinationId;
    String RefDate;
    String Ref_no;
    /**
     * TotalConsignments, TotalReceived, ReceivedPercent and TotalNotReceived are separate strings.
     * Setting TotalConsignments to "10" and TotalReceived to "7" does not make ReceivedPercent
     * "70" or TotalNotReceived "3", so whoever fills the item must set all four.
     */
    String TotalConsignments;
    String TotalReceived;
    String ReceivedPercent;
    String TotalNotReceived;
    String TotalWeight;
    String Trans_mode;
    String Load_type;
    String D_type;
    String Remark;

    @Override
    public String toString() {
        // Fields are printed in the order they are declared, each inside quotes, so an unset field
        // shows as 'null'.
        return "LoadItem{" +
                "C_Name='" + C_Name + '\'' +
                ", Origin='" + Origin + '\'' +
                ", OriginId='" + OriginId + '\'' +
                ", Destination='" + Destination + '\'' +
                ", DestinationId='" + DestinationId + '\'' +
                ", RefDate='" + RefDate + '\'' +
                ", Ref_no='" + Ref_no + '\'' +
                ", TotalConsignments='" + TotalConsignments + '\'' +
                ", TotalReceived='" + TotalReceived + '\'' +
                ", ReceivedPercent='" + ReceivedPercent + '\'' +
                ", TotalNotReceived='" + TotalNotReceived + '\'' +
                ", TotalWeight='" + TotalWeight + '\'' +
                ", Trans_mode='" + Trans_mode + '\'' +
                ", Load_type='" + Load_type + '\'' +
                ", D_type='" + D_type + '\'' +
                ", Remark='" + Remark + '\'' +
                '}';
    }

    public String getC_Name() {
        return C_Name;
    }

    /**
     * The parameters have lowercase names, so these assignments reach the capitalized fields
     * without a this prefix. The other setters below follow the same pattern.
     */
    public void setC_Name(String c_Name) {
        C_Name = c_Name;
    }

    public String getOrigin() {
        return Origin;
    }

    public void setOrigin(String origin) {
        Origin = origin;
    }

    /**
     * The names and ids of the origin and the destination are stored separately, so changing a
     * name never updates its id, and changing an id never updates its name.
     */
    public String getOriginId() {
        return OriginId;
    }

    public void setOriginId(String originId) {
        OriginId = originId;
    }

    public String getDestination() {
        return Destination;
    }

    public void setDestination(String destination) {
        Destination = destination;
    }

    public String getDestinationId() {
        return DestinationId;
    }

    public void setDestinationId(String destinationId) {
        DestinationId = destinationId;
    }

    public String getRefDate() {
        return RefDate;
    }

    public void setRefDate(String refDate) {
        RefDate = refDate;
    }

    public String getRef_no() {
        return Ref_no;
    }

    public void setRef_no(String ref_no) {
        Ref_no = ref_no;
    }

    public String getTotalConsignments() {
        return TotalConsignments;
    }

    public void setTotalConsignments(String totalConsignments) {
        TotalConsignments = totalConsignments;
    }

    public String getTotalReceived() {
        return TotalReceived;
    }

    public void setTotalReceived(String totalReceived) {
        TotalReceived = totalReceived;
    }

    public String getReceivedPercent() {
        return ReceivedPercent;
    }

    public void setReceivedPercent(String receivedPercent) {
        ReceivedPercent = receivedPercent;
    }

    public String getTotalNotReceived() {
        return TotalNotReceived;
    }

    public void setTotalNotReceived(String totalNotReceived) {
        TotalNotReceived = totalNotReceived;
    }

    public String getTotalWeight() {
        return TotalWeight;
    }

    public void setTotalWeight(String totalWeight) {
        TotalWeight = totalWeight;
    }

    public String getTrans_mode() {
        return Trans_mode;
    }

    public void setTrans_mode(String trans_mode) {
        Trans_mode = trans_mode;
    }

    public String getLoad_type() {
        return Load_type;
    }

    public void setLoad_type(String load_type) {
        Load_type = load_type;
    }

    public String getD_type() {
        return D_type;
    }

    public void setD_type(String d_type) {
        D_type = d_type;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }


}
