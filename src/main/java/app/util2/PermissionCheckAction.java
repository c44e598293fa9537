package app.util2;

import java.security.AccessController;
import java.security.PrivilegedAction;

/** Answers whether the code may read class loaders (the "getClassLoader" runtime permission). */
public final class PermissionCheckAction implements PrivilegedAction<Boolean> {
    @Override
    public Boolean run() {
        try {
            AccessController.checkPermission(new RuntimePermission("getClassLoader"));
            return Boolean.TRUE;
        } catch (SecurityException e) {
            return Boolean.FALSE;
        }
    }
}
