// Stand-in for AcpListener of Acp (com.mylhyl.acp), which no registry serves: told onGranted when
// every asked permission is granted, otherwise onDenied with the ones that are not.
package com.mylhyl.acp;

import java.util.List;

public interface AcpListener {
    void onGranted();

    void onDenied(List<String> permissions);
}
