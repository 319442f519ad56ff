/*
 * Runs a runtime permission request for a support FragmentActivity or Fragment that implements
 * PermissionCallback. Callers chain with(), addRequestCode() and permissions(), then call
 * request(). request() checks each permission and, if none is missing, calls
 * onEasyPermissionGranted at once. Otherwise it attaches a PermissionFragment with no UI to the
 * host's fragment manager and asks through it, so the result lands in that fragment and is
 * forwarded to the host. A host that does not implement PermissionCallback gets no callback at
 * all. checkDeniedPermissionsNeverAskAgain is a separate static helper, used after a denial.
 */
package com.fenmedor.drive.utils.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请：
 * EasyPermission.with(activity或fragment).addRequestCode(code).permissions(...).request();
 * 全部已授权时直接回调onEasyPermissionGranted；否则弹系统授权框，结果由一个不显示界面的Fragment接收，
 * 再回调到实现了PermissionCallback的activity或fragment，调用方不需要自己转发onRequestPermissionsResult
 */
public class EasyPermission {

    /**
     * Prefix of the tag given to the added PermissionFragment; the request code is appended, so
     * requests with different codes get different tags.
     */
    private static final String FRAGMENT_TAG = "com.fenmedor.drive.utils.permission.EasyPermission";

    public interface PermissionCallback {
        /**
         * 请求的权限全部已授权
         */
        void onEasyPermissionGranted(int requestCode, String... perms);

        /**
         * 有权限被拒绝，perms为被拒绝的那些
         */
        void onEasyPermissionDenied(int requestCode, String... perms);
    }

    /**
     * Exactly one of activity and fragment is non-null, set by the matching with() overload;
     * request() gives fragment precedence.
     */
    private FragmentActivity activity;
    private Fragment fragment;
    private int requestCode;
    /**
     * Defaults to an empty array, so request() without permissions() finds nothing denied and
     * reports granted with no permissions.
     */
    private String[] permissions = new String[0];

    private EasyPermission(FragmentActivity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static EasyPermission with(FragmentActivity activity) {
        return new EasyPermission(activity, null);
    }

    public static EasyPermission with(Fragment fragment) {
        return new EasyPermission(null, fragment);
    }

    public EasyPermission addRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public EasyPermission permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void request() {
        Object host = fragment != null ? fragment : activity;
        Context context = fragment != null ? fragment.getActivity() : activity;
        // Returns without any callback when a fragment host is detached (getActivity() is null) or
        // the host does not implement PermissionCallback.
        if (context == null || !(host instanceof PermissionCallback)) {
            return;
        }
        PermissionCallback callback = (PermissionCallback) host;
        List<String> denied = findDenied(context, permissions);
        if (denied.isEmpty()) {
            callback.onEasyPermissionGranted(requestCode, permissions);
            return;
        }
        // A fragment host uses its child fragment manager, which makes the host the
        // PermissionFragment's parent; findCallback relies on that to send the result to the
        // fragment rather than to its activity.
        FragmentManager fm = fragment != null ? fragment.getChildFragmentManager() : activity.getSupportFragmentManager();
        if (fm.isStateSaved()) {
            // 页面已经保存状态，无法再添加Fragment，按拒绝处理
            callback.onEasyPermissionDenied(requestCode, denied.toArray(new String[denied.size()]));
            return;
        }
        PermissionFragment permissionFragment = new PermissionFragment();
        // commitNow attaches the fragment synchronously, so it already has a host when
        // requestPermissions runs on the next line. The whole array is requested again, including
        // permissions that are already granted.
        fm.beginTransaction().add(permissionFragment, FRAGMENT_TAG + requestCode).commitNow();
        permissionFragment.requestPermissions(permissions, requestCode);
    }

    /**
     * Collects, in input order, each permission that checkSelfPermission does not report as
     * granted; an empty array yields an empty list.
     */
    private static List<String> findDenied(Context context, String[] perms) {
        List<String> denied = new ArrayList<String>();
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                denied.add(perm);
            }
        }
        return denied;
    }

    /**
     * 被拒绝的权限里如果有用户选了"不再询问"的，弹框提示message并可跳到应用设置页。
     * object为Activity、Fragment或Context
     *
     * @return 是否弹了框
     */
    public static boolean checkDeniedPermissionsNeverAskAgain(Object object, String message, String... deniedPerms) {
        // Only a support Fragment or an Activity yields an activity; any other object, such as a
        // plain Context, makes the method return false.
        final Activity activity;
        if (object instanceof Fragment) {
            activity = ((Fragment) object).getActivity();
        } else if (object instanceof Activity) {
            activity = (Activity) object;
        } else {
            activity = null;
        }
        if (activity == null || activity.isFinishing() || deniedPerms == null) {
            return false;
        }
        boolean neverAskAgain = false;
        for (String perm : deniedPerms) {
            // A permission counts as "never ask again" when it is still not granted and the system
            // says no rationale should be shown; the first such permission ends the loop.
            if (ContextCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                neverAskAgain = true;
                break;
            }
        }
        // Below API 23 permissions are granted at install time, so no dialog is shown there.
        if (!neverAskAgain || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The positive button opens this app's details page in system settings,
                        // where the user can grant the permission by hand; the negative button
                        // only closes the dialog.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
        return true;
    }

    /**
     * 代为申请权限并接收结果的Fragment，收到结果后回调宿主并移除自己
     */
    public static class PermissionFragment extends Fragment {

        /**
         * Builds the denied list from the two result arrays, schedules its own removal, then
         * reports to whatever findCallback returns.
         */
        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            List<String> denied = new ArrayList<String>();
            for (int i = 0; i < permissions.length; i++) {
                // A permission index with no matching grant result is treated as denied.
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                }
            }
            // The callback is looked up before the removal of this fragment is scheduled.
            PermissionCallback callback = findCallback();
            // Once the manager's state is saved, removal is skipped and the fragment stays
            // attached under its tag.
            if (getFragmentManager() != null && !getFragmentManager().isStateSaved()) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (callback == null) {
                return;
            }
            // 用户直接关掉授权框时permissions为空，也按拒绝处理
            if (denied.isEmpty() && permissions.length > 0) {
                callback.onEasyPermissionGranted(requestCode, permissions);
            } else {
                callback.onEasyPermissionDenied(requestCode, denied.toArray(new String[denied.size()]));
            }
        }

        /**
         * Tries the parent fragment first, which is set when the host was a Fragment, then the
         * activity. It returns null when neither implements PermissionCallback, and then no
         * callback is made.
         */
        private PermissionCallback findCallback() {
            if (getParentFragment() instanceof PermissionCallback) {
                return (PermissionCallback) getParentFragment();
            }
            if (getActivity() instanceof PermissionCallback) {
                return (PermissionCallback) getActivity();
            }
            return null;
        }
    }
}
