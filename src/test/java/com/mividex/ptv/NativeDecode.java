package com.mividex.ptv;

import android.graphics.BitmapFactory;

/**
 * Robolectric's native runtime sets up its JNI constants on the first decode from a file with
 * options, and aborts the process when two xUtils workers do that at once; a decode on the main
 * thread first does it there.
 */
public final class NativeDecode {

    private NativeDecode() {
    }

    /** Call on the main thread before anything lets xUtils load images. */
    public static void onMainThreadFirst() {
        BitmapFactory.decodeFile("stubs/server/data/files/guide_server_1.png", new BitmapFactory.Options());
    }
}
