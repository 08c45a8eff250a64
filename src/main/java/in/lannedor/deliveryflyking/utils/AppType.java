/*
 * Two global, mutable flags; IS_DEMO copies Constants.IS_DEMO once, at class initialisation.
 */
package in.lannedor.deliveryflyking.utils;

public class AppType {
    public static boolean IS_DEMO = Constants.IS_DEMO;
    public static boolean IS_SUPER_USER = false;
}
