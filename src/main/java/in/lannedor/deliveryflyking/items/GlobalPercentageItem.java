/*
 * Holds two int codes and four double values with getters, setters and a toString, and it computes
 * nothing from them.
 */
package in.lannedor.deliveryflyking.items;

public class GlobalPercentageItem {
    public int getBranchType() {
        return BranchType;
    }

    public void setBranchType(int BranchType) {
        this.BranchType = BranchType;
    }

    /**
     * Unset ints default to 0 and unset doubles to 0.0, so a zero cannot be told apart from a
     * missing value. A caller that divides by a TotalDRS of 0.0 gets Infinity or NaN, not an
     * exception.
     */
    int BranchType;
    int BranchStatus;
    double Inbound;
    double TotalDRS;
    double Delivered;
    double POD;

    public int getBranchStatus() {
        return BranchStatus;
    }

    public void setBranchStatus(int BranchStatus) {
        this.BranchStatus = BranchStatus;
    }

    public double getInbound() {
        return Inbound;
    }

    public void setInbound(double Inbound) {
        this.Inbound = Inbound;
    }

    public double getTotalDRS() {
        return TotalDRS;
    }

    public void setTotalDRS(double TotalDRS) {
        this.TotalDRS = TotalDRS;
    }

    public double getDelivered() {
        return Delivered;
    }

    public void setDelivered(double Delivered) {
        this.Delivered = Delivered;
    }

    public double getPOD() {
        return POD;
    }

    public void setPOD(double POD) {
        this.POD = POD;
    }

    @Override
    public String toString() {
        return "GlobalPercentageItem{" +
                "BranchType=" + BranchType +
                ", BranchStatus=" + BranchStatus +
                ", Inbound=" + Inbound +
                ", TotalDRS=" + TotalDRS +
                ", Delivered=" + Delivered +
                ", POD=" + POD +
                '}';
    }
}
