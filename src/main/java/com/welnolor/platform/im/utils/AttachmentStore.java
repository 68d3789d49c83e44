/*
 * Copies a file byte for byte to a destination path, first creating the destination's missing
 * parent folders. Any I/O failure is printed and swallowed, so the method returns normally whether
 * or not the copy succeeded.
 */
package com.welnolor.platform.im.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies picked files into the app's own storage.
 */
public class AttachmentStore {

    /**
     * Copies srcPath to destPath, creating the folder.
     */
    public static void copy(String srcPath, String destPath) {
        File dest = new File(destPath);
        if (dest.getParentFile() != null) {
            // The result of mkdirs is not checked. If the folder still doesn't exist, opening the
            // output stream below throws FileNotFoundException, an IOException, which the catch
            // handles.
            dest.getParentFile().mkdirs();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(srcPath);
            // The input is opened before the output. A missing source therefore ends the copy
            // before the destination file is created or truncated.
            out = new FileOutputStream(dest);
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at end of file. Only the count actually read is written, so a final
            // partial chunk, such as 100 bytes after full 8192-byte blocks, is written without
            // padding.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
