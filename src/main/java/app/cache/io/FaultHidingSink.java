/*
 * Wraps another Sink so that I/O failures never leave write, flush or close as exceptions. Each
 * caught IOException sets hasErrors and is passed to errorHandler instead. Once hasErrors is set,
 * write stops forwarding data and only drains the source buffer. flush and close still go to the
 * delegate after an error.
 */
package app.cache.io;

import okio.Sink;
import okio.Buffer;
import okio.ForwardingSink;

import kotlin.jvm.functions.Function1;

import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;

public final class FaultHidingSink extends ForwardingSink {
    public final Function1 errorHandler;
    /**
     * Set on the first IOException from any of the three methods and never cleared, so one failure
     * silences every later write.
     */
    public boolean hasErrors;

    public FaultHidingSink(Sink delegate, CacheErrorHandler errorHandler) {
        super(delegate);
        this.errorHandler = errorHandler;
    }

    @Override
    public final void close() {
        try {
            // lets the checked IOException be caught
            if (false) {
                throw (IOException) null;
            }
            super.close();
        } catch (IOException error2) {
            this.hasErrors = true;
            this.errorHandler.invoke(error2);
        }
    }

    @Override
    public final void flush() {
        try {
            // lets the checked IOException be caught
            if (false) {
                throw (IOException) null;
            }
            super.flush();
        } catch (IOException error2) {
            this.hasErrors = true;
            this.errorHandler.invoke(error2);
        }
    }

    @Override
    public final void write(Buffer source, long byteCount) throws IOException {
        // After an error the bytes are still skipped from source, so the caller's buffer is
        // consumed as if the write had succeeded.
        if (this.hasErrors) {
            source.skip(byteCount);
            return;
        }
        try {
            // lets the checked IOException be caught
            if (false) {
                throw (IOException) null;
            }
            // The null check is inside the try, so it runs only on the path that reaches the
            // delegate, not for writes dropped after an error.
            Intrinsics.checkNotNullParameter(source, "source");
            delegate().write(source, byteCount);
        } catch (IOException error2) {
            this.hasErrors = true;
            this.errorHandler.invoke(error2);
        }
    }
}
