/*
 * Keeps one device token in a public static field shared by the whole process. The static
 * accessors or direct assignment can change it, and it stays null until something sets it.
 */
package in.lannedor.deliveryflyking.items;

public class TokenItem {

    public static String deviceToken;

    public static String getDeviceToken() {
        return deviceToken;
    }

    public static void setDeviceToken(String deviceToken) {
        TokenItem.deviceToken = deviceToken;
    }

}
