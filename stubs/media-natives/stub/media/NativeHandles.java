// Handles the native-engine stand-ins give out: non-zero and never reused in a process.
package stub.media;

import java.util.concurrent.atomic.AtomicLong;

final class NativeHandles {

    private static final AtomicLong NEXT = new AtomicLong(0x1000);

    private NativeHandles() {
    }

    static long next() {
        return NEXT.incrementAndGet();
    }
}
