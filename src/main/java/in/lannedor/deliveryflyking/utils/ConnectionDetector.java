/*
 * Keeps no state and performs no work: the constructor accepts a Context and does not store it.
 */
package in.lannedor.deliveryflyking.utils;

import android.content.Context;

public class ConnectionDetector {

    public ConnectionDetector(Context context) {
    }
}
