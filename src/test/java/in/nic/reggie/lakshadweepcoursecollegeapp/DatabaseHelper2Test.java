/*
 * Checks that the helper copies the bundled EconselData4 asset byte for byte into the app's
 * databases folder on first use, leaves that copy alone afterwards, and can read course categories
 * from it.
 */
package in.nic.reggie.lakshadweepcoursecollegeapp;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelper2Test {

    @Test
    public void firstLaunchCopiesTheAssetAndLaterLaunchesKeepTheCopy() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File copy = new File(context.getApplicationInfo().dataDir, "databases/EconselData4");
        DatabaseHelper2 first = new DatabaseHelper2(context);
        // As Android 9 and later open the helper by default.
        first.setWriteAheadLoggingEnabled(true);
        first.createDataBase();
        first.close();
        try (InputStream asset = context.getAssets().open("EconselData4")) {
            assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(copy.toPath()));
        }

        // The timestamp works as a marker: had the second createDataBase call rewritten the file,
        // its modification time would no longer be 1000.
        copy.setLastModified(1000);
        DatabaseHelper2 later = new DatabaseHelper2(context);
        later.createDataBase();
        later.openDataBase();
        assertEquals(1000, copy.lastModified());
        // Two matches the Engineering and Medical categories that the finder tests see.
        assertEquals(2, later.getCourseCategory().length);
    }
}
