// Stand-in for the permission helper's FullCallback (not the real library): the outcome of one
// request, split into granted, denied, denied for ever and asked.
package rebus.permissionutils;

import java.util.ArrayList;

public interface FullCallback {
    void result(ArrayList<PermissionEnum> permissionsGranted,
                ArrayList<PermissionEnum> permissionsDenied,
                ArrayList<PermissionEnum> permissionsDeniedForever,
                ArrayList<PermissionEnum> permissionsAsked);
}
