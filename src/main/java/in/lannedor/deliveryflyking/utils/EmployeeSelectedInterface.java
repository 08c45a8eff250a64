/*
 * Callback that passes one EmployeeItem to a listener through callback.
 */
package in.lannedor.deliveryflyking.utils;

import in.lannedor.deliveryflyking.items.EmployeeItem;

public interface EmployeeSelectedInterface {
    public void callback(EmployeeItem employeeItem);
}
