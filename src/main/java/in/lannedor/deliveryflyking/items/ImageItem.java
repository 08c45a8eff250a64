/*
 * Pairs an int id with a multi-select flag, which start at 0 and false and change only through the
 * setters or a direct write from the same package.
 */
package in.lannedor.deliveryflyking.items;

public class ImageItem {


    public ImageItem() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isMultiSelectEnabled() {
        return multiSelectEnabled;
    }

    public void setMultiSelectEnabled(boolean multiSelectEnabled) {
        this.multiSelectEnabled = multiSelectEnabled;
    }

    int id;

    boolean multiSelectEnabled;

    @Override
    public String toString() {
        return "ImageItem{" +
                "id=" + id +
                ", multiSelectEnabled=" + multiSelectEnabled +
                '}';
    }


}
