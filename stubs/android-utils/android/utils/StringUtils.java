// Stands in for android.utils.StringUtils of the outside video-call SDK's helper library.
package android.utils;

public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isNotEmpty(String value) {
        return value != null && value.length() > 0;
    }
}
