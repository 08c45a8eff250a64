/*
 * Holds three strings for one bag behind plain getters and setters, with a toString that prints
 * each value in quotes.
 */
package in.lannedor.deliveryflyking.items;

public class BagItem {
    /**
     * Weight is text, so no unit or numeric check applies. A new BagItem().toString() gives
     * BagItem{bagNumber='null', bagWeight='null', bagRemark='null'}.
     */
    String bagNumber, bagWeight, bagRemark;

    public String getBagNumber() {
        return bagNumber;
    }

    public void setBagNumber(String bagNumber) {
        this.bagNumber = bagNumber;
    }

    public String getBagWeight() {
        return bagWeight;
    }

    public void setBagWeight(String bagWeight) {
        this.bagWeight = bagWeight;
    }

    public String getBagRemark() {
        return bagRemark;
    }

    public void setBagRemark(String bagRemark) {
        this.bagRemark = bagRemark;
    }

    @Override
    public String toString() {
        return "BagItem{" +
                "bagNumber='" + bagNumber + '\'' +
                ", bagWeight='" + bagWeight + '\'' +
                ", bagRemark='" + bagRemark + '\'' +
                '}';
    }
}
