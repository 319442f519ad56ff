// Stand-in for the permission helper's PermissionEnum (not the real library): the Android
// permissions this app asks for, each with its manifest name.
package rebus.permissionutils;

import android.Manifest;

public enum PermissionEnum {
    READ_EXTERNAL_STORAGE(Manifest.permission.READ_EXTERNAL_STORAGE),
    WRITE_EXTERNAL_STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE);

    private final String permission;

    PermissionEnum(String permission) {
        this.permission = permission;
    }

    public String getPermission() {
        return permission;
    }
}
