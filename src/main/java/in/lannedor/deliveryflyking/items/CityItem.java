/*
 * Holds one city's numeric id, its name and a second id kept as a string (ct_id), through plain
 * getters and setters with no checks; the fields are package-private.
 */
package in.lannedor.deliveryflyking.items;

public class CityItem {
    int cityId;
    String cityName;
    String ct_id;

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCt_id() {
        return ct_id;
    }

    public void setCt_id(String ct_id) {
        this.ct_id = ct_id;
    }
}
