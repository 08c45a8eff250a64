/*
 * Holds one row of delivery-chart figures entirely as text: every date, count and percentage is a
 * String. Whoever draws or sums the values must parse them and handle null or non-numeric text.
 * Fields are public and can also be reached through matching getters and setters, which read and
 * write the same field with no check or conversion. Nothing ties a total to its percentage, so a
 * caller that changes one must set the other itself.
 */
package in.lannedor.deliveryflyking.items;

/**
 * Has no constructor of its own, so a new instance starts with every field null until a setter or
 * direct assignment fills it.
 */
public class ChartItem {
    /**
     * refDate, refMonth and yearMonth are kept as whatever text they were set with; no format is
     * enforced here, so grouping rows by month depends on every producer using one consistent
     * form.
     */
    public String refDate;
    public String refMonth;
    public String yearMonth;
    /**
     * Totals are Strings, not numbers, so an unset total is null rather than zero; adding or
     * comparing them needs a null and empty-text check before parsing.
     */
    public String totalLoadExpected;
    public String totalInbound;
    public String totalManifest;
    public String totalOutForDelivery;
    public String totalDelivered;
    public String totalUnDelivered;
    public String totalPOD;
    public String noAction;
    /**
     * Each percentage is stored on its own; setting totalDelivered to "80" leaves deliveredPercent
     * as it was until a caller sets it too.
     */
    public String deliveredPercent;
    public String podPercent;
    public String regional;
    public String inboundPercent;

    /**
     * inboundPercent's accessors sit first in the class, but toString still prints that field
     * last.
     */
    public String getInboundPercent() {
        return inboundPercent;
    }

    public void setInboundPercent(String inboundPercent) {
        this.inboundPercent = inboundPercent;
    }

    public String getRefDate() {
        return refDate;
    }

    public void setRefDate(String refDate) {
        this.refDate = refDate;
    }

    public String getRefMonth() {
        return refMonth;
    }

    public void setRefMonth(String refMonth) {
        this.refMonth = refMonth;
    }

    public String getYearMonth() {
        return yearMonth;
    }

    public void setYearMonth(String yearMonth) {
        this.yearMonth = yearMonth;
    }

    public String getTotalLoadExpected() {
        return totalLoadExpected;
    }

    public void setTotalLoadExpected(String totalLoadExpected) {
        this.totalLoadExpected = totalLoadExpected;
    }

    public String getTotalInbound() {
        return totalInbound;
    }

    public void setTotalInbound(String totalInbound) {
        this.totalInbound = totalInbound;
    }

    public String getTotalManifest() {
        return totalManifest;
    }

    public void setTotalManifest(String totalManifest) {
        this.totalManifest = totalManifest;
    }

    public String getTotalOutForDelivery() {
        return totalOutForDelivery;
    }

    public void setTotalOutForDelivery(String totalOutForDelivery) {
        this.totalOutForDelivery = totalOutForDelivery;
    }

    public String getTotalDelivered() {
        return totalDelivered;
    }

    public void setTotalDelivered(String totalDelivered) {
        this.totalDelivered = totalDelivered;
    }

    public String getTotalUnDelivered() {
        return totalUnDelivered;
    }

    public void setTotalUnDelivered(String totalUnDelivered) {
        this.totalUnDelivered = totalUnDelivered;
    }

    public String getTotalPOD() {
        return totalPOD;
    }

    public void setTotalPOD(String totalPOD) {
        this.totalPOD = totalPOD;
    }

    public String getNoAction() {
        return noAction;
    }

    public void setNoAction(String noAction) {
        this.noAction = noAction;
    }

    public String getDeliveredPercent() {
        return deliveredPercent;
    }

    public void setDeliveredPercent(String deliveredPercent) {
        this.deliveredPercent = deliveredPercent;
    }

    public String getPodPercent() {
        return podPercent;
    }

    public void setPodPercent(String podPercent) {
        this.podPercent = podPercent;
    }

    public String getRegional() {
        return regional;
    }

    public void setRegional(String regional) {
        this.regional = regional;
    }

    @Override
    public String toString() {
        // Every field is wrapped in single quotes, so a null field prints as 'null' and an empty
        // one as '', which keeps the two apart in logs.
        return "ChartItem{" +
                "refDate='" + refDate + '\'' +
                ", refMonth='" + refMonth + '\'' +
                ", yearMonth='" + yearMonth + '\'' +
                ", totalLoadExpected='" + totalLoadExpected + '\'' +
                ", totalInbound='" + totalInbound + '\'' +
                ", totalManifest='" + totalManifest + '\'' +
                ", totalOutForDelivery='" + totalOutForDelivery + '\'' +
                ", totalDelivered='" + totalDelivered + '\'' +
                ", totalUnDelivered='" + totalUnDelivered + '\'' +
                ", totalPOD='" + totalPOD + '\'' +
                ", noAction='" + noAction + '\'' +
                ", deliveredPercent='" + deliveredPercent + '\'' +
                ", podPercent='" + podPercent + '\'' +
                ", regional='" + regional + '\'' +
                ", inboundPercent='" + inboundPercent + '\'' +
                '}';
    }
}
