// Stand-in for ShareSDK (cn.sharesdk), which no registry serves (it comes from its maker's own
// repository). Written from the callers in this tree. It answers as the device would: with the
// platform's own app installed (PackageManager), a share completes and an authorization completes
// with the user of that app's account on the device (AccountManager, account type = the app's
// package); without the app, PlatformActionListener.onError says that it is not available.
package cn.sharesdk.framework;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ActivityThread;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {

    /** Actions reported to PlatformActionListener. */
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    /** The package of the platform's own app. */
    private final String appPackage;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private boolean ssoDisabled;

    protected Platform(String name, String appPackage) {
        this.name = name;
        this.appPackage = appPackage;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    /** An earlier authorization left the user's record. */
    public boolean isAuthValid() {
        return db.getUserId() != null;
    }

    public void removeAccount(boolean removeCookie) {
        db.removeAccount();
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disabled) {
        this.ssoDisabled = disabled;
    }

    public void authorize() {
        authorize(ACTION_AUTHORIZING);
    }

    /** Authorizes and reads the user's profile: the record of the app's account on the device. */
    public void showUser(String account) {
        authorize(ACTION_USER_INFOR);
    }

    /** The platform's app takes the share and hands back at once. */
    public void share(ShareParams params) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        if (!appInstalled()) {
            notAvailable(l, ACTION_SHARE, name + " app is not available here");
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
            }
        });
    }

    /**
     * The user comes from the first account of the app's type on the device: its name is the
     * user's id, its user data the other fields of the record (nickname, icon, gender, token,
     * refresh_token, unionid; "" when not stored). Answers on a worker thread, which has no looper.
     */
    private void authorize(final int action) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        if (!appInstalled()) {
            notAvailable(l, action, name + " app is not available here");
            return;
        }
        AccountManager accounts = AccountManager.get(context());
        Account[] signedIn = accounts.getAccountsByType(appPackage);
        if (signedIn.length == 0) {
            notAvailable(l, action, "no account is signed in to the " + name + " app");
            return;
        }
        db.put("userID", signedIn[0].name);
        for (String key : new String[]{"nickname", "icon", "gender", "token", "refresh_token", "unionid"}) {
            String value = accounts.getUserData(signedIn[0], key);
            db.put(key, value == null ? "" : value);
        }
        final HashMap<String, Object> result = new HashMap<String, Object>();
        result.put("id", db.getUserId());
        result.put("nickname", db.getUserName());
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                l.onComplete(Platform.this, action, result);
            }
        }, name + " authorize");
        worker.setDaemon(true);
        worker.start();
    }

    private boolean appInstalled() {
        try {
            context().getPackageManager().getPackageInfo(appPackage, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static Context context() {
        return ActivityThread.currentApplication();
    }

    private void notAvailable(final PlatformActionListener l, final int action, final String why) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onError(Platform.this, action, new IllegalStateException(why));
            }
        });
    }

    /** What a share carries. */
    public static class ShareParams {
        private String title;
        private String titleUrl;
        private String text;
        private String url;
        private String imageUrl;
        private String imagePath;
        private int shareType;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitleUrl() {
            return titleUrl;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public int getShareType() {
            return shareType;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
