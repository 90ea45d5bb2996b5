/*
 * Orders files by last-modified time, newest first, as a two-argument function that
 * PhotoCreationActivity wraps for Arrays.sort through the single shared INSTANCE.
 */
package evmevex.freevideodownloder.savevideos.allactivity;

import java.io.File;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PhotoFileComparator extends Lambda<Integer> implements Function2<File, File, Integer> {
    public static final PhotoFileComparator INSTANCE = new PhotoFileComparator();

    public PhotoFileComparator() { super(2); }

    @Override
    public final Integer invoke(File f1, File f2) {
        Intrinsics.checkNotNullParameter(f1, "f1");
        Intrinsics.checkNotNullParameter(f2, "f2");
        long secondModified = f2.lastModified();
        long firstModified = f1.lastModified();
        // Example: f1 at 200 and f2 at 100 give -1, so f1 sorts first; equal times give 0.
        return secondModified < firstModified?-1:(secondModified == firstModified?0:1);
    }
}
