/*
 * Sets up one of three field layouts chosen by a constructor int, and as a DelayPolicy returns a
 * random delay drawn below the delay a ResourceFactory gives for an attempt number. Only the setup
 * for 2 puts a ResourceFactory in source and a Random in random, which is what nextJitteredDelay
 * casts them to.
 */
package app.util2;

import app.factory2.ResourceFactory;

import constants.Defaults;

import retry.DelayPolicy;

import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Random;

public final class BackoffPolicy implements DelayPolicy {
    public long baseDelay;
    public Object source;
    public Object random;

    public BackoffPolicy(int i) {
        switch (i) {
            case 2:
                Random random = new Random();
                this.baseDelay = 10000L;
                this.random = random;
                this.source = new ResourceFactory(13);
                return;
            case 3:
                this.source = new LinkedHashMap();
                this.baseDelay = Defaults.initialValue;
                return;
            default:
                Locale locale = Locale.US;
                this.baseDelay = -1L;
                this.source = null;
                this.random = new SimpleDateFormat("HH:mm:ss,SSS", locale);
                return;
        }
    }

    @Override
    public long nextJitteredDelay(int i) {
        // A factory delay equal to baseDelay (10000 in setup 2) is returned as is, with no jitter.
        long delay = ((ResourceFactory) this.source).delayFor(i);
        if (delay == this.baseDelay) {
            return delay;
        }
        // Any long modulo 1 is 0, so the adjustment is 0 and delay passes through unchanged. A
        // delay of zero or less that differs from baseDelay makes nextInt throw, and the int cast
        // truncates values above the int range.
        if (0L < delay) {
            long remainder = delay % 1L;
            long positiveRemainder = remainder < 0L ? remainder + 1L : remainder;
            long offset = 0L % 1L;
            long adjustment = (positiveRemainder - (offset < 0L ? offset + 1L : offset)) % 1L;
            delay -= adjustment < 0L ? adjustment + 1L : adjustment;
        }
        // random value in [0, delay)
        return 0L + ((Random) this.random).nextInt((int) (delay - 0L));
    }

    public BackoffPolicy() {
    }
}
