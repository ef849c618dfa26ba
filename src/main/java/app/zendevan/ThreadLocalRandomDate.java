/*
 * Hands each thread its own object: ThreadLocal calls initialValue once per thread on the first
 * get(), and the kind fixed at construction decides what that call builds.
 */
package app.zendevan;

import httputil.HttpUtil;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;

// Kind 0 holds a per-thread Random; any other kind holds a per-thread HTTP date formatter.
public final class ThreadLocalRandomDate extends ThreadLocal {
    public final int kind;

    public ThreadLocalRandomDate(int i) {
        this.kind = i;
    }

    @Override
    public final Object initialValue() {
        switch (this.kind) {
            case 0:
                return new Random();
            default:
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                // Non-lenient parsing rejects out-of-range fields such as a day of 32 instead of
                // rolling them into the next month.
                simpleDateFormat.setLenient(false);
                simpleDateFormat.setTimeZone(HttpUtil.GMT);
                return simpleDateFormat;
        }
    }
}
