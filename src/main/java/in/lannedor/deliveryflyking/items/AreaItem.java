package in.lannedor.deliveryflyking.items;

import java.io.Serializable;
import java.util.Comparator;

public class AreaItem implements Serializable {
    int areaId;
    String areaName;
    /**
     * pinCode is a String, so leading zeros are kept as given.
     */
    String pinCode;
    String city;
    String branchName;

    /**
     * Compares areaName ignoring case, so "apple" sorts before "Banana" even though the code point
     * of 'B' (66) is lower than that of 'a' (97); a null areaName on either side throws
     * NullPointerException.
     */
    public static Comparator<AreaItem> SORT_BY_ALPHABET = new Comparator<AreaItem>() {
        @Override
        public int compare(AreaItem o1, AreaItem o2) {
            return o1.getAreaName().compareToIgnoreCase(o2.getAreaName());
        }
    };

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getPinCode() {
        return pinCode;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }
}
