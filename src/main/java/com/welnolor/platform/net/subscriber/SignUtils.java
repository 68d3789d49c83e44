/*
 * Builds request signatures. Parameters sorted by key are joined as key=value& after an optional
 * prefix, and the value from WelnoLor.a() is appended. The string is URL-decoded as UTF-8 and its
 * MD5 is returned. Also supplies the timestamp in seconds that is used as posttime.
 */
package com.welnolor.platform.net.subscriber;

import com.welnolor.platform.jni.WelnoLor;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.Md5Utils;
import com.welnolor.platform.utils.ObjectEmptyChecker;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.Map;

/**
 * desc: 签名工具类
 */

public class SignUtils<T> {

    protected static String secret;

    /**
     * 获取当前的时间戳
     *
     * @return 当前时间秒数
     */
    public static String timestamp() {
        // Whole seconds since the Unix epoch, truncated.
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /***
     * 参数按key排序拼接并加上密钥，URL解码后取MD5
     *
     * @param params 参数
     * @param body   拼接在最前面的字符串
     * @return 签名
     */

    public static String sign(Map<String, String> params, String body) {

        String[] keys = params.keySet().toArray(new String[0]);
        Arrays.sort(keys);
        StringBuilder query = new StringBuilder();
        query.append(body);
        for (String key : keys) {
            String value = params.get(key);
            // Entries whose key fails isNotEmpty are skipped, and a null value is appended as the
            // text "null". For example, {b=2, a=1} with an empty prefix gives "a=1&b=2&" before
            // the suffix.
            if (ObjectEmptyChecker.isNotEmpty(key)) {
                (query.append(key + "=")).append(value + "&");
            }
        }
        String paramStr = query.append(WelnoLor.a()).toString();
        // Decoding turns "+" into a space and %XX sequences into characters before hashing.
        paramStr = urlDecodeUtf8(paramStr);
        LogUtils.logWithTag("", "===============----------MD5>>>>>>>>>> : " + Md5Utils.md5(paramStr));
        return Md5Utils.md5(paramStr);
    }


    protected static String urlDecode(String value, String charset) {
        try {
            return URLDecoder.decode(value, charset);
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    protected static String urlDecodeUtf8(String value) {
        return urlDecode(value, "UTF-8");
    }

}
