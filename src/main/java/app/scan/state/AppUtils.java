package app.scan.state;

/**
 * Counts shared between the home screen, the scan screen and the scan tasks: the number of
 * device contacts and the size of each result category written by the last scan.
 */
public final class AppUtils {
    public static int contactCount;
    public static int duplicateNumberCount;
    public static int duplicateNameCount;
    public static int withoutPhoneCount;
    public static int withoutNameCount;
    public static int mostContactedCount;
    public static int unusedContactCount;

    private AppUtils() {
    }
}
