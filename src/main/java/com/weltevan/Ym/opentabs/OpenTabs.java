/*
 * Saves a Bundle by marshalling it through a Parcel into the file open_tabs in the app's private
 * files folder, and loads it back the same way. save replaces the whole file each time. load
 * returns an empty Bundle when the file is missing, when a read fails with IOException, or when no
 * Bundle is read, so callers get a usable Bundle in those cases.
 */
package com.weltevan.Ym.opentabs;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps the open tabs' saved WebView states in a file, so they survive a restart of the app.
 */
public class OpenTabs {
    private static final String FILE_NAME = "open_tabs";

    public void save(Context context, Bundle bundle) {
        Parcel parcel = Parcel.obtain();
        // The stream opens before anything is written, so if opening fails the old file stays as
        // it was.
        try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), FILE_NAME))) {
            bundle.writeToParcel(parcel, 0);
            out.write(parcel.marshall());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Recycling in finally returns the Parcel to its pool even when writing fails.
            parcel.recycle();
        }
    }

    /**
     * The saved states, or an empty Bundle when none were saved.
     */
    public Bundle load(Context context) {
        File file = new File(context.getFilesDir(), FILE_NAME);
        if (!file.exists()) {
            return new Bundle();
        }
        Parcel parcel = Parcel.obtain();
        try (FileInputStream in = new FileInputStream(file)) {
            // The whole file is read into one array sized to the file's length.
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                read += in.read(bytes, read, bytes.length - read);
            }
            parcel.unmarshall(bytes, 0, bytes.length);
            // unmarshall leaves the position at the end of the data; rewinding to 0 lets
            // readBundle start at the first byte.
            parcel.setDataPosition(0);
            // The app's class loader lets Parcelable values inside the Bundle be recreated.
            Bundle bundle = parcel.readBundle(getClass().getClassLoader());
            return bundle == null ? new Bundle() : bundle;
        } catch (IOException e) {
            e.printStackTrace();
            return new Bundle();
        } finally {
            parcel.recycle();
        }
    }
}
