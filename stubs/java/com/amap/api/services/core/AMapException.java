// Part of the plain stand-in for AMap's online location and search services (com.amap.api.services). Written
// from the callers (AmapActivity1): what a GeocodeSearch throws when it can't be made, with its message.
package com.amap.api.services.core;

public class AMapException extends Exception {

    public AMapException(String message) {
        super(message);
    }
}
