/*
 * Holds a version number and an update-available flag in static fields, so the whole process
 * shares one copy, read and written directly or through these accessors.
 */
package in.lannedor.deliveryflyking.activities;

public class VersionInfo {

    public static int version_numer;
    public static boolean updateAvailabel;

    public static int getVersion_numer() {
        return version_numer;
    }

    public static void setVersion_numer(int version_numer) {
        VersionInfo.version_numer = version_numer;
    }

    public static boolean isUpdateAvailabel() {
        return updateAvailabel;
    }

    public static void setUpdateAvailabel(boolean updateAvailabel) {
        VersionInfo.updateAvailabel = updateAvailabel;
    }
}
