package graphics.util;

import java.util.HashSet;

/** OnceLogger's lock object; seenMessages holds the messages already logged once. */
public final class LogLock {
    public static final HashSet seenMessages = new HashSet();
}
