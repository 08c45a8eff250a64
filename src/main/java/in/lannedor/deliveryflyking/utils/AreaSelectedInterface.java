/*
 * Single-method callback that receives one AreaItem, so a lambda can implement it.
 */
package in.lannedor.deliveryflyking.utils;

import in.lannedor.deliveryflyking.items.AreaItem;

public interface AreaSelectedInterface {
    public void callback(AreaItem item);
}
