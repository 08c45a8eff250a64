/*
 * Pairs one LocatorItem with a list of LocatorItem entries, each read and written through its own
 * getter and setter.
 */
package in.lannedor.deliveryflyking.items;

import java.util.ArrayList;

public class NewTrackingItem {
    LocatorItem item;
    ArrayList<LocatorItem> activityList;

    public LocatorItem getItem() {
        return item;
    }

    public void setItem(LocatorItem item) {
        this.item = item;
    }

    public ArrayList<LocatorItem> getActivityList() {
        return activityList;
    }

    /**
     * The list reference passed in is stored as-is, so changes made through the caller's reference
     * also show here.
     */
    public void setActivityList(ArrayList<LocatorItem> activityList) {
        this.activityList = activityList;
    }

    @Override
    public String toString() {
        return "NewTrackingItem{" +
                "item=" + item +
                ", activityList=" + activityList +
                '}';
    }
}
