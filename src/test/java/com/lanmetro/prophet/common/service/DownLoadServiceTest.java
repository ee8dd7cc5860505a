package com.lanmetro.prophet.common.service;

import android.content.Intent;
import android.database.Cursor;
import android.os.StrictMode;
import android.provider.OpenableColumns;

import com.lanmetro.prophet.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DownLoadServiceTest extends AppTestBase {
    // Saves the package as <version>.apk, opens the installer on a content Uri (SDK 24+ refuses file://), stops.
    @Test
    public void downloadsAndOpensInstaller() throws Exception {
        server.setLatestVersion("v1.0.1", false);
        ReflectionHelpers.callStaticMethod(StrictMode.class, "enableDeathOnFileUriExposure");
        try {
            final DownLoadService service = Robolectric.buildService(DownLoadService.class, new Intent(app, DownLoadService.class)
                    .putExtra("url", server.baseUrl() + "download/prophet-v1.0.1.apk").putExtra("versionName", "v1.0.1"))
                    .create().startCommand(0, 1).get();
            // Uses peek, not take, so nextStarted below still gets the intent.
            waitUntil("installer", () -> shadowOf(app).peekNextStartedActivity() != null && shadowOf(service).isStoppedBySelf());
        } finally {
            ReflectionHelpers.callStaticMethod(StrictMode.class, "disableDeathOnFileUriExposure");
        }
        Intent install = nextStarted();
        String body = new String(Files.readAllBytes(new File(app.getExternalFilesDir(null), "v1.0.1.apk").toPath()), "UTF-8");
        assertTrue(body, body.startsWith("Stand-in update package of the prediction app, version v1.0.1"));
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (Cursor shared = app.getContentResolver().query(install.getData(), null, null, null, null)) {
            assertTrue(shared.moveToFirst());
            assertEquals("v1.0.1.apk", shared.getString(shared.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            // SIZE is compared with the body's length in chars.
            assertEquals(body.length(), shared.getLong(shared.getColumnIndex(OpenableColumns.SIZE)));
        }
    }
}
