package in.lannedor.deliveryflyking.items;

import java.io.Serializable;

public class CompanyItem implements Serializable {
    /**
     * Defaults to 0 until set.
     */
    int companyId;
    String companyName;

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
