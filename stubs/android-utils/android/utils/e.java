// Stands in for android.utils.e of the outside helper library: a reflective field reader
// (e.a(object, fieldName)) used by okhttp3.RealCallInterceptor.
package android.utils;

import java.lang.reflect.Field;

public final class e {

    private e() {
    }

    /**
     * The value of the named field, declared on the object's class or any superclass; null when
     * the object is null or has no such field.
     */
    public static Object a(Object object, String fieldName) {
        if (object == null || fieldName == null) {
            return null;
        }
        for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            } catch (ReflectiveOperationException | RuntimeException ex) {
                return null;
            }
        }
        return null;
    }
}
