/*
 * Holds one root directory for app storage and derives a subdirectory for each StorageType from
 * it. init must run first: it picks the given root or a default under external storage, creates
 * each type directory and, when all of them exist, a .nomedia file in the root; getStoragePath and
 * getTypeDir then only concatenate strings.
 */
package com.welnolor.platform.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.welnolor.platform.im.utils.StorageType;

import java.io.File;
import java.io.IOException;

/**
 * 功能：存储的目录管理类，在聊天的时候通过这个类，可以在不同的存储路径获取不同的存储的目录
 */
class StorageDirManager {
    protected static String NO_MEDIA_FILE = ".nomedia";
    private String rootPath = null;      //SDCard真实的根路径
    private static StorageDirManager instance;

    private StorageDirManager() {

    }

    /**
     * Synchronized, so concurrent first calls share one instance.
     */
    public static synchronized StorageDirManager getInstance() {
        if (instance == null)
            instance = new StorageDirManager();
        return instance;
    }

    /**
     * 初始化存储的路径，校验当前的路径是否可用
     */
    public void init(Context context, String rootPath) {
        if (!TextUtils.isEmpty(rootPath)) {
            File rootDir = new File(rootPath);
            if (!rootDir.exists()) {
                //如果根目录不存在，则先创建根目录
                rootDir.mkdirs();
            }
            // The given path is adopted only if it ends up as a directory, with "/" appended so
            // type paths can be joined directly; a later init with an unusable path keeps the root
            // from an earlier call.
            if (rootDir.exists() && !rootDir.isFile()) {
                //如果根目录存在，并且它不是文件，则当做cache目录使用
                this.rootPath = rootPath;
                if (!rootPath.endsWith("/")) {
                    this.rootPath += "/";
                }
            }
        }

        if (TextUtils.isEmpty(this.rootPath))
            setDefaultRootPath(context);
        createStorageDirs();
    }

    //设置默认的存储路径
    private void setDefaultRootPath(Context context) {
        String packageName = context.getPackageName();
        File sdcard = Environment.getExternalStorageDirectory();
        String sdcardPath = sdcard.getPath();
        // Built as the external storage path plus the package name, ending in "/" like an adopted
        // root.
        rootPath = sdcardPath + "/" + packageName + "/";
    }

    //创建各种存储类型的存储目录
    private void createStorageDirs() {
        File rootDir = new File(rootPath);
        // A plain file occupying the root path is deleted so the directories can be created
        // beneath it.
        if (rootDir.exists() && !rootDir.isDirectory())
            rootDir.delete();


        boolean createNoMediaFile = true;
        StorageType[] storageList = StorageType.values();
        //对存储列表的各目录进行校验，以及创建
        for (StorageType st : storageList) {
            // &= keeps the flag true only while each directory exists or is created, so one
            // failure skips the .nomedia file; ensureDirectory counts an existing path as success
            // even when it is a file.
            createNoMediaFile &= ensureDirectory(rootPath + st.getStoragePath());
        }

        if (createNoMediaFile)
            createNoMediaFile(rootPath);
    }

    /**
     * 确保目录存在
     */
    private boolean ensureDirectory(String filePath) {
        File file = new File(filePath);
        boolean exists = file.exists();
        return !exists ? file.mkdirs() : exists;
    }

    /**
     * 创建不被媒体扫描的文件
     */
    private void createNoMediaFile(String rootPath) {
        // rootPath already ends with "/", so the separator is doubled here, which java.io.File
        // normalizes away.
        File messageBgFile = new File(rootPath + "/" + NO_MEDIA_FILE);
        try {
            if (!messageBgFile.exists())
                messageBgFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据文件存储类型以及文件名获取文件的存储路径
     */
    public String getStoragePath(String filename, StorageType storageType) {
        return buildPath(filename, storageType, false, false);
    }

    private String buildPath(String filename, StorageType storageType, boolean isDir, boolean isFileExist) {
        String typePath = getTypeDir(storageType);
        StringBuilder sb = new StringBuilder(typePath);

        if (!isDir)
            sb.append(filename);
        String filePath = sb.toString();

        File file = new File(filePath);
        if (isFileExist) {
            //如果文件或者路径不存在，则清理此filePath内容
            if (!file.exists() || (isDir && !file.isDirectory() || !isDir && file.isDirectory())) {
                filePath = "";
            }
        }
        return filePath;
    }

    /**
     * 获取某种存储类型的根目录
     */
    public String getTypeDir(StorageType type) {
        // Before init, rootPath is null, so the concatenation yields a path that starts with the
        // text "null".
        return rootPath + type.getStoragePath();
    }
}
