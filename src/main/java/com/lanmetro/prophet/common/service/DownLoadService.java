/*
 * onStartCommand checks the extras and hands the work to a new thread. That thread downloads the
 * file, starts the install screen on success, then stops the service for that start id. download
 * streams the HTTP body straight into the target file and deletes it on any exception. install
 * shares the file through a FileProvider with read permission.
 */
package com.lanmetro.prophet.common.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the apk at the extra "url" into the app's own storage as "<versionName>.apk", opens
 * the system's install screen for it and stops.
 */
public class DownLoadService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // The intent can be null when the service is restarted by the system, so both extras are
        // read defensively.
        final String url = intent == null ? null : intent.getStringExtra("url");
        final String versionName = intent == null ? null : intent.getStringExtra("versionName");
        // With no url there is nothing to fetch, so the service stops at once for this start.
        if (TextUtils.isEmpty(url)) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A missing versionName gives the name "update.apk".
                File apk = download(url, (TextUtils.isEmpty(versionName) ? "update" : versionName) + ".apk");
                if (apk != null) {
                    install(apk);
                }
                // stopSelf(startId) stops the service only if no newer start has arrived, so a
                // later download keeps it running.
                stopSelf(startId);
            }
        }).start();
        return START_NOT_STICKY;
    }

    private File download(String url, String fileName) {
        // External storage may be unavailable and give null; the internal files folder is used
        // then.
        File dir = getExternalFilesDir(null);
        if (dir == null) {
            dir = getFilesDir();
        }
        // The same name overwrites any earlier file there.
        File file = new File(dir, fileName);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // Any status other than 200, for example 404, means no file and no install.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            } finally {
                out.close();
                in.close();
            }
            // Reached only after the whole body is written and both streams are closed.
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            // Removes a partly written file so that a broken apk is never installed.
            file.delete();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority is the package name plus ".fileprovider". It must match a provider
        // declared for this app, with a path that covers the download folder.
        intent.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk),
                "application/vnd.android.package-archive");
        // NEW_TASK is needed when starting from a service; the read grant lets the installer open
        // the content address.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
