/*
 * Records each message string once in LogLock.seenMessages; a repeat call with the same string
 * returns without changing anything.
 */
package graphics.util;

import java.util.HashSet;

public abstract class OnceLogger {
    public static final LogLock lock = new LogLock();

    public static void init() {
        // Has no effect beyond reading lock.
        lock.getClass();
    }

    public static void logThrowableOnce(String str, Throwable th) {
        lock.getClass();
        HashSet hashSet = LogLock.seenMessages;
        if (hashSet.contains(str)) {
            return;
        }
        hashSet.add(str);
    }

    public static void logOnce(String str) {
        // The lock is held across check and add, so two threads cannot both treat one string as
        // new.
        synchronized (lock) {
            HashSet hashSet = LogLock.seenMessages;
            if (hashSet.contains(str)) {
                return;
            }
            hashSet.add(str);
        }
    }
}
