/*
 * Collects facts about the device and app build: channel, country code, ids, model, OS name and
 * version, and app version name and code. Every field has a setter and none has a getter, so
 * values leave the object only through reflection or code inside this class.
 */
package com.welnolor.platform.model;

public class DeviceInfo {
    private String channel;
    private String countryCode;
    private String deviceId;
    private String mac;
    private String model;
    private String osName;
    private String osVersion;
    private String version;
    /**
     * Primitive int, 0 until setVersionCode is called.
     */
    private int versionCode;

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOsName(String osName) {
        this.osName = osName;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
