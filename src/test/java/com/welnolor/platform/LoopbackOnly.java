package com.welnolor.platform;

import java.net.InetAddress;
import java.security.Permission;

/**
 * The JVM-wide guard of the tests and the start (set with -Djava.security.manager): sockets and name look-ups
 * reach this machine only (the map SDKs try to reach their own hosts); everything else is allowed.
 */
public class LoopbackOnly extends SecurityManager {

    @Override
    public void checkPermission(Permission perm) {
    }

    @Override
    public void checkPermission(Permission perm, Object context) {
    }

    @Override
    public void checkConnect(String host, int port) {
        check(host);
    }

    @Override
    public void checkConnect(String host, int port, Object context) {
        check(host);
    }

    private static void check(String host) {
        if (host == null || host.equals("localhost") || host.startsWith("127.") || host.equals("::1")
                || host.equals("[::1]") || host.equals("0:0:0:0:0:0:0:1")) {
            return;
        }
        try {
            if (host.matches("[0-9.]+") && InetAddress.getByName(host).isLoopbackAddress()) {
                return;
            }
        } catch (Exception ignored) {
            // refused below
        }
        throw new SecurityException("only this machine may be reached: " + host);
    }
}
