/*
 * Callback through which a picker hands back the chosen item: an undelivered reason, an agent or
 * an area, each by its own method.
 */
package in.lannedor.deliveryflyking.utils;

import in.lannedor.deliveryflyking.items.AgentItem;
import in.lannedor.deliveryflyking.items.AreaItem;
import in.lannedor.deliveryflyking.items.UnDeliveredReasonItem;

public interface SelectionInterface {
    public void selected(UnDeliveredReasonItem item);

    public void selectedAgent(AgentItem item);

    public void selectedArea(AreaItem item);
}
