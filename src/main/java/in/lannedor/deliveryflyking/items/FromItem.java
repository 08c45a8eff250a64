package in.lannedor.deliveryflyking.items;

import java.io.Serializable;

public class FromItem implements Serializable {
    /**
     * Defaults to 0 until set.
     */
    int placeId;
    String placeName;

    public int getPlaceId() {
        return placeId;
    }

    public void setPlaceId(int placeId) {
        this.placeId = placeId;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }
}
