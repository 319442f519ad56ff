/*
 * Collects static helpers used across pages: toasts, URL encoding and decoding of text exchanged
 * with the server, picture URL building, avatar backgrounds by user type, password and phone
 * checks, keyboard hiding, emoji detection, date checks, conversation sorting and storage paths.
 * The picture helpers form one flow. creatFile or goCrop picks a file under getStorageDir, and
 * startForResult launches the camera, gallery or crop activity with a fixed request code. The
 * calling Activity then gets the result in onActivityResult: the image is in the given file, or
 * for the gallery in data.getData().
 */
package com.fenmedor.drive.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.easemob.chat.EMConversation;
import com.fenmedor.drive.R;
import com.fenmedor.drive.url.Url;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * 通用工具类：提示、编码、图片地址、用户类型、拍照/相册/裁剪、校验等
 */
public class Utils {

    /**
     * 拍照、相册、裁剪的请求码，与各页面onActivityResult里的常量一致
     */
    private static final int REQUEST_CODE_CAMERA = 2;
    /**
     * Calls tagged "pic" use CROP1 and REQUEST_CODE_CAMERA1 instead of CROP and
     * REQUEST_CODE_CAMERA. Gallery picks always use REQUEST_CODE_LOCAL.
     */
    private static final int CROP = 3;
    private static final int REQUEST_CODE_LOCAL = 4;
    private static final int CROP1 = 5;
    private static final int REQUEST_CODE_CAMERA1 = 6;

    /**
     * 显示短提示
     */
    public static void toast(Context context, String msg) {
        // A fragment that has left its screen before a reply hands in no context.
        if (context == null) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 文字按UTF-8做URL编码后再提交给服务器，null当作空串
     */
    public static String uTF8Encode(String str) {
        if (str == null) {
            return "";
        }
        try {
            // Uses form encoding, so a space becomes + and "a b" is sent as a+b.
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return str;
        }
    }

    /**
     * 服务器存的是编码后的文字，这里解码回来。null当作空串；不是合法编码的文字原样返回
     */
    public static String uTF8Decode(String str) {
        if (str == null) {
            return "";
        }
        try {
            // A + decodes back to a space, so a+b gives "a b".
            return URLDecoder.decode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return str;
        } catch (IllegalArgumentException e) {
            // 例如未编码的"100%"
            return str;
        }
    }

    /**
     * 服务器只存图片的相对路径，前面拼上Url.pictureIp；已经是http地址的原样返回，空路径返回空串
     */
    public static String getPicUrl(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        // No separator is inserted, so the relative path must fit how Url.pictureIp ends:
        // "img/1.png" simply becomes pictureIp followed directly by img/1.png.
        return Url.pictureIp + path;
    }

    /**
     * 按用户类型给头像加上对应颜色的背景：1橙 2蓝 3红 4绿，空值按1处理，其他值不改动
     */
    public static void setUserType(String uType, ImageView imageView) {
        // Any other non-empty type leaves the current background untouched.
        if (TextUtils.isEmpty(uType)) {
            imageView.setBackgroundResource(R.drawable.headpic_orange);
        } else if ("1".equals(uType)) {
            imageView.setBackgroundResource(R.drawable.headpic_orange);
        } else if ("2".equals(uType)) {
            imageView.setBackgroundResource(R.drawable.headpic_blue);
        } else if ("3".equals(uType)) {
            imageView.setBackgroundResource(R.drawable.headpic_red);
        } else if ("4".equals(uType)) {
            imageView.setBackgroundResource(R.drawable.headpic_green);
        }
    }

    /**
     * 校验密码格式(R.string.psdRegex)，不合格时提示长度或格式错误
     */
    public static boolean isTruePwd(Context context, String pwd) {
        String psdRegex = context.getString(R.string.psdRegex);
        // The regex alone decides validity; the length test below only chooses the message. A null
        // password, or one shorter than 6 or longer than 16, gets the length hint. Any other
        // failure gets the format hint.
        if (pwd != null && pwd.matches(psdRegex)) {
            return true;
        }
        if (pwd == null || pwd.length() < 6 || pwd.length() > 16) {
            toast(context, context.getString(R.string.psd_length));
        } else {
            toast(context, context.getString(R.string.psd_format));
        }
        return false;
    }

    /**
     * 手机号输满11位时校验格式，合格则回调去查询该号码，不合格则提示
     */
    public static void isTrueTel(Context context, CharSequence s, String phone, OnTelNetWork onTelNetWork) {
        // The edited text s only gates the check, which runs at exactly 11 characters. The regex
        // is applied to phone, and the callback runs only when phone matches.
        if (s == null || s.length() != 11) {
            return;
        }
        String telRegex = context.getString(R.string.telRegex);
        if (phone != null && phone.matches(telRegex)) {
            if (onTelNetWork != null) {
                onTelNetWork.onTelNewWork();
            }
        } else {
            toast(context, context.getString(R.string.tel_format));
        }
    }

    public interface OnTelNetWork {
        void onTelNewWork();
    }

    /**
     * 隐藏软键盘
     */
    public static void closeInputMetherUI(Activity activity) {
        if (activity == null) {
            return;
        }
        // When nothing has focus, the decor view's window token is used so the keyboard can still
        // be hidden.
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 是否含有表情符号（辅助平面字符、杂项符号、变体选择符等）
     */
    public static boolean containsEmojiS(String source) {
        if (TextUtils.isEmpty(source)) {
            return false;
        }
        int i = 0;
        // Steps by code point, so a surrogate pair is tested as one character and its two halves
        // are never tested separately.
        while (i < source.length()) {
            int codePoint = source.codePointAt(i);
            if (isEmojiCharacter(codePoint)) {
                return true;
            }
            i += Character.charCount(codePoint);
        }
        return false;
    }

    private static boolean isEmojiCharacter(int codePoint) {
        // Every code point from 0x1F000 upward counts as emoji, higher planes included.
        return codePoint >= 0x1F000                                  // 表情、交通、旗帜等
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)      // 杂项符号、装饰符号
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)      // 箭头、星形
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F)      // 变体选择符
                || codePoint == 0x200D                               // 连接符
                || codePoint == 0x20E3;                              // 键帽
    }

    /**
     * date1是否晚于date2
     */
    public static boolean compareDate(Date date1, Date date2) {
        // Strictly later; equal times return false.
        return date1.getTime() > date2.getTime();
    }

    /**
     * 日期(yyyy-MM-dd)是否是今天
     */
    public static boolean IsToday(String day) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = sdf.parse(day);
        // Parsing and then reformatting both sides with the same pattern compares calendar dates
        // in the default time zone. parse ignores any text after the date part, and unparsable
        // text throws ParseException.
        return sdf.format(date).equals(sdf.format(new Date()));
    }

    /**
     * 当前应用的版本号，取不到时为0
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 会话按最后一条消息的时间排序，最新的在前
     */
    public static void sortConversationByLastChatTime(List<Pair<Long, EMConversation>> conversationList) {
        Collections.sort(conversationList, new Comparator<Pair<Long, EMConversation>>() {
            @Override
            public int compare(Pair<Long, EMConversation> con1, Pair<Long, EMConversation> con2) {
                long time1 = con1.first;
                long time2 = con2.first;
                if (time1 == time2) {
                    return 0;
                }
                // The larger first value sorts first. Equal times return 0, and since
                // Collections.sort is stable, those conversations keep their input order.
                return time2 > time1 ? 1 : -1;
            }
        });
    }

    /**
     * 应用自己的存储目录：外部存储可用时用外部的files目录，否则用缓存目录
     */
    public static File getStorageDir(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // getExternalFilesDir can return null even when storage reports mounted; that case
            // also falls back to the internal cache dir.
            dir = context.getExternalFilesDir(null);
        }
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 在存储目录下的dirName子目录里建文件（只建目录，文件由相机或裁剪写入）
     */
    public static File creatFile(Context context, String dirName, String fileName) {
        File dir = new File(getStorageDir(context), dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, fileName);
    }

    /**
     * 打开相机，照片写入file
     */
    public static void selectPicFromCamera(Activity activity, File file) {
        selectPicFromCamera(activity, file, null);
    }

    /**
     * 打开相机，tag为"pic"时用REQUEST_CODE_CAMERA1返回，其他用REQUEST_CODE_CAMERA
     */
    public static void selectPicFromCamera(Activity activity, File file, String tag) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Because EXTRA_OUTPUT is set, callers read the picture from file rather than from the
        // result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        intent.putExtra("return-data", false);
        startForResult(activity, intent, "pic".equals(tag) ? REQUEST_CODE_CAMERA1 : REQUEST_CODE_CAMERA);
    }

    /**
     * 打开系统相册，选中的图片在data.getData()里返回
     */
    public static void selectPicFromLocal(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startForResult(activity, intent, REQUEST_CODE_LOCAL);
    }

    /**
     * 自由比例裁剪，返回裁剪结果要写入的文件
     */
    public static File goCrop(Activity activity, String dirName, String fileName, Uri uri) {
        return goCrop(activity, dirName, fileName, uri, 0, 0, null);
    }

    /**
     * 按aspectX:aspectY的比例裁剪，返回裁剪结果要写入的文件
     */
    public static File goCrop(Activity activity, String dirName, String fileName, Uri uri, int aspectX, int aspectY) {
        return goCrop(activity, dirName, fileName, uri, aspectX, aspectY, null);
    }

    /**
     * 按比例裁剪，tag为"pic"时用CROP1返回，其他用CROP
     */
    public static File goCrop(Activity activity, String dirName, String fileName, Uri uri, int aspectX, int aspectY, String tag) {
        File file = creatFile(activity, dirName, fileName);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // Grants the crop activity read access to uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        // Aspect extras are sent only when both values are positive, so the 0, 0 passed by the
        // shorter overloads leaves the ratio free.
        if (aspectX > 0 && aspectY > 0) {
            intent.putExtra("aspectX", aspectX);
            intent.putExtra("aspectY", aspectY);
        }
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);//结果写入文件，不在data里返回
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startForResult(activity, intent, "pic".equals(tag) ? CROP1 : CROP);
        // The file is returned at once, before any cropping happens. It holds the result only
        // after onActivityResult reports CROP or CROP1.
        return file;
    }

    private static void startForResult(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            toast(activity, "没有可用的应用");
        }
    }
}
