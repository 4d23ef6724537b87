/*
 * Runs UpdateGuidePageService against the stub server and checks that the server's guide images
 * are saved under files/guide, byte for byte, with an index prefix in each name. A first start of
 * AppStartActivity must then page through those saved images and decode them. A later start must
 * keep only the first file by name and show one page.
 */
package com.mividex.ptv.utils;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.mividex.h5library.util.PreferenceUtil;
import com.mividex.ptv.NativeDecode;
import com.mividex.ptv.R;
import com.mividex.ptv.ui.ac.AppStartActivity;
import com.mividex.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import static com.mividex.ptv.Wait.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UpdateGuidePageServiceTest {

    /**
     * Sorted so that comparisons do not depend on the file system's listing order. Before the
     * directory exists, list gives null, which never equals expected, so the wait keeps polling.
     */
    private static String[] names(File dir) {
        String[] names = dir.list();
        if (names != null) {
            Arrays.sort(names);
        }
        return names;
    }

    @Test
    public void storesServerGuidePagesWhichTheNextStartsShowByName() throws Exception {
        StubServer.start();
        NativeDecode.onMainThreadFirst();
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "guide");
        String[] expected = {"00_guide_server_1.png", "01_guide_server_2.png"};
        // Flags 0 and start id 1; the download finishes on other threads, hence the wait.
        Robolectric.buildService(UpdateGuidePageService.class).create().startCommand(0, 1);
        waitFor(() -> Arrays.equals(expected, names(dir)));
        assertArrayEquals(expected, names(dir));
        // The second saved file must hold exactly the bytes of the server's second image.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/files/guide_server_2.png").toPath()),
                Files.readAllBytes(new File(dir, expected[1]).toPath()));

        // first start: the server's pages instead of the assets', their images decoded
        ViewPager pager = Robolectric.setupActivity(AppStartActivity.class).findViewById(R.id.activity_app_start_vp_page);
        assertEquals(2, pager.getAdapter().getCount());
        ImageView picture = pager.getChildAt(0).findViewById(R.id.guide_page_iv_picture);
        // The image is loaded off the main thread; a BitmapDrawable shows it was actually decoded.
        waitFor(() -> picture.getDrawable() instanceof BitmapDrawable);
        // a later start keeps and shows only the first by name
        assertTrue(!PreferenceUtil.getBoolean("app_first_install", true));
        pager = Robolectric.setupActivity(AppStartActivity.class).findViewById(R.id.activity_app_start_vp_page);
        assertEquals(1, pager.getAdapter().getCount());
        // The later start deletes every saved page but the first by name, "00_guide_server_1.png".
        assertArrayEquals(new String[]{expected[0]}, names(dir));
    }
}
