/*
 * Reads a text asset through the context's AssetManager and returns its contents as one string,
 * logging and swallowing any IOException.
 */
package com.welnolor.platform.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetReader {
    public String readAssetFile(Context context, String fileName) {
        StringBuilder result = new StringBuilder();
        AssetManager am = context.getAssets();
        try (BufferedReader br = new BufferedReader(new InputStreamReader(am.open(fileName)))) {
            String str = "";
            while ((str = br.readLine()) != null) {
                // Lines are appended without separators, so a multi-line file comes back as one
                // line; if the asset cannot be opened, the result is "".
                result.append(str);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result.toString();
    }
}
