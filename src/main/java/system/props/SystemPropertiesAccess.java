/*
 * Looks up android.os.SystemProperties by reflection once, at class load, and keeps the class and
 * its get(String, String) method in a single shared instance.
 */
package system.props;

import java.lang.reflect.Method;

public final class SystemPropertiesAccess {
    public static final SystemPropertiesAccess instance;
    public Class clazz;
    public Method getPropertyMethod;

    static {
        SystemPropertiesAccess access = new SystemPropertiesAccess();
        try {
            // Failures are dropped, so clazz or getPropertyMethod may stay null; if only
            // getBoolean is missing, both are already set.
            access.loadReflection();
        } catch (Exception unused) {
        }
        instance = access;
    }

    public final void loadReflection() throws ClassNotFoundException, NoSuchMethodException {
        Class loadClass = SystemPropertiesAccess.class.getClassLoader().loadClass("android.os.SystemProperties");
        this.clazz = loadClass;
        this.getPropertyMethod = loadClass.getMethod("get", String.class, String.class);
        this.clazz.getMethod("getBoolean", String.class, Boolean.TYPE);
    }
}
