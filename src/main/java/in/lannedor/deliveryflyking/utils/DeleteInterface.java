/*
 * Callback that hands one ConItem to a listener through onDelete.
 */
package in.lannedor.deliveryflyking.utils;

import in.lannedor.deliveryflyking.items.ConItem;

public interface DeleteInterface {
    void onDelete(ConItem consignment);
}
