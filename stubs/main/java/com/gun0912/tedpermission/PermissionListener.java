// Stand-in for TedPermission 2.x, which no registry here serves: told whether the permissions are held.
package com.gun0912.tedpermission;

import java.util.List;

public interface PermissionListener {
    void onPermissionGranted();

    void onPermissionDenied(List<String> deniedPermissions);
}
