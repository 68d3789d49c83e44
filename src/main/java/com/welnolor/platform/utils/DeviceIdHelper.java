package com.welnolor.platform.utils;

import android.app.Activity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.SecureRandom;

/**
 * Keeps the device id in a file under the app's cache folder on external storage, so that it
 * outlives the app's preferences; DeviceIdInitializer keeps the preference copy in step.
 */
public class DeviceIdHelper {

    private static final String FILE_NAME = "device_id";
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";

    private static File idFile() {
        File dir = FileUtils.getDirectory(StoragePaths.PathConstants.CACHE_DIR);
        return dir == null ? null : new File(dir, FILE_NAME);
    }

    /**
     * The stored id, or "" if there is none.
     */
    public static String readDeviceId(Activity activity) {
        File file = idFile();
        if (file == null || !file.exists()) {
            return "";
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] bytes = new byte[(int) file.length()];
            int read = in.read(bytes);
            return read > 0 ? new String(bytes, 0, read, "UTF-8").trim() : "";
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void saveDeviceId(String deviceId, Activity activity) {
        File file = idFile();
        if (file == null) {
            return;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(deviceId.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * A new random id of 16 characters, saved for the next start.
     */
    public static String createDeviceId(Activity activity) {
        String deviceId = randomString(16);
        saveDeviceId(deviceId, activity);
        return deviceId;
    }

    /**
     * Random lowercase letters and digits.
     */
    public static String randomString(int length) {
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
