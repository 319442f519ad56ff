// Stand-in for the permission helper's PermissionEnum (not the real library): the Android
// permissions this app asks for.
package rebus.permissionutils;

public enum PermissionEnum {
    READ_EXTERNAL_STORAGE,
    WRITE_EXTERNAL_STORAGE
}
