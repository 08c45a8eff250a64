/*
 * Pairs a co-loader id with its name as two Strings, set and read through plain accessors with no
 * validation; toString prints both in quotes, so null shows as 'null'.
 */
package in.lannedor.deliveryflyking.items;

public class CoLoaderItem {
    String coLoaderId;

    String coLoaderName;

    public String getCoLoaderId() {
        return coLoaderId;
    }

    public void setCoLoaderId(String coLoaderId) {
        this.coLoaderId = coLoaderId;
    }

    public String getCoLoaderName() {
        return coLoaderName;
    }

    public void setCoLoaderName(String coLoaderName) {
        this.coLoaderName = coLoaderName;
    }

    @Override
    public String toString() {
        return "CoLoaderItem{" +
                "coLoaderId='" + coLoaderId + '\'' +
                ", coLoaderName='" + coLoaderName + '\'' +
                '}';
    }
}
