// Stand-in for the permission helper's PermissionManager (not the real library): no system
// dialog is shown; ask() grants every permission asked for and reports them all as granted and
// asked to the callback, at once.
package rebus.permissionutils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;

public class PermissionManager {

    private final ArrayList<PermissionEnum> permissions = new ArrayList<PermissionEnum>();
    private FullCallback fullCallback;

    public static PermissionManager with(Activity activity) {
        return new PermissionManager();
    }

    public PermissionManager permission(PermissionEnum... permissions) {
        this.permissions.clear();
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public PermissionManager askagain(boolean askagain) {
        return this;
    }

    public PermissionManager askagainCallback(AskagainCallback callback) {
        return this;
    }

    public PermissionManager callback(FullCallback callback) {
        this.fullCallback = callback;
        return this;
    }

    public void ask() {
        if (fullCallback != null) {
            fullCallback.result(new ArrayList<PermissionEnum>(permissions),
                    new ArrayList<PermissionEnum>(),
                    new ArrayList<PermissionEnum>(),
                    new ArrayList<PermissionEnum>(permissions));
        }
    }
}
