/*
 * Reads the logback.ignoreTCL system property once, at class load, into ignoreTcl, and finds a
 * class loader for an object's class, falling back to the system loader.
 */
package app.util2;

import java.security.AccessController;

public abstract class ClassLoaderUtils {
    public static final boolean ignoreTcl;

    static {
        String str = null;
        // If a SecurityManager denies property access, the exception is swallowed and ignoreTcl
        // stays false.
        try {
            str = System.getProperty("logback.ignoreTCL", null);
        } catch (SecurityException ignored) {
        }
        if (str != null) {
            ignoreTcl = Boolean.valueOf(str).booleanValue();
        } else {
            ignoreTcl = false;
        }
        ((Boolean) AccessController.doPrivileged(new PermissionCheckAction())).getClass();
    }

    public static ClassLoader classLoaderOf(Object obj) {
        if (obj == null) {
            throw new NullPointerException("Argument cannot be null");
        }
        ClassLoader classLoader = obj.getClass().getClassLoader();
        // Classes loaded by the bootstrap loader report null, so the system loader is returned
        // instead.
        if (classLoader == null) {
            return ClassLoader.getSystemClassLoader();
        }
        return classLoader;
    }
}
