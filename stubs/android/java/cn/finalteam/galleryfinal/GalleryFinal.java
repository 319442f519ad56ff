// Stand-in for the gallery picker's GalleryFinal (not the real library): there is no picker
// screen. "Picking" hands back the newest picture files of a folder - by default the app's
// external files "Pictures" folder, or a list set with setPickSource - at most the asked number,
// through the callback on the main thread.
package cn.finalteam.galleryfinal;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class GalleryFinal {

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    private static CoreConfig sCoreConfig;
    private static List<File> sPickSource;

    public static void init(CoreConfig coreConfig) {
        sCoreConfig = coreConfig;
    }

    /** Replaces the folder scan with these files (for tests); null goes back to the folder. */
    public static void setPickSource(List<File> files) {
        sPickSource = files == null ? null : new ArrayList<File>(files);
    }

    /** The folder picked from: the app's external files "Pictures" folder. */
    public static File getPhotoFolder() {
        if (sCoreConfig == null || sCoreConfig.getContext() == null) {
            return null;
        }
        Context context = sCoreConfig.getContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        return dir;
    }

    /** Picks up to maxSize pictures and hands them to the callback. */
    public static void openGalleryMuti(final int requestCode, int maxSize, final OnHanlderResultCallback callback) {
        final List<PhotoInfo> picked = new ArrayList<PhotoInfo>();
        String error = null;
        if (sCoreConfig == null) {
            error = "GalleryFinal is not initialised";
        } else if (maxSize <= 0) {
            error = "no more pictures can be chosen";
        } else {
            for (File file : candidates()) {
                if (picked.size() >= maxSize) {
                    break;
                }
                PhotoInfo info = new PhotoInfo();
                info.setPhotoPath(file.getAbsolutePath());
                picked.add(info);
            }
            if (picked.isEmpty()) {
                error = "no pictures found";
            }
        }
        if (callback == null) {
            return;
        }
        final String failure = error;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (failure == null) {
                    callback.onHanlderSuccess(requestCode, picked);
                } else {
                    callback.onHanlderFailure(requestCode, failure);
                }
            }
        });
    }

    private static List<File> candidates() {
        List<File> files = new ArrayList<File>();
        if (sPickSource != null) {
            for (File f : sPickSource) {
                if (f != null && f.isFile()) {
                    files.add(f);
                }
            }
            return files;
        }
        File dir = getPhotoFolder();
        File[] found = dir == null ? null : dir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File f) {
                String name = f.getName().toLowerCase(Locale.US);
                return f.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg")
                        || name.endsWith(".png") || name.endsWith(".webp") || name.endsWith(".bmp")
                        || name.endsWith(".gif"));
            }
        });
        if (found != null) {
            files.addAll(Arrays.asList(found));
            // newest first, as a gallery lists them; ties by name for a stable order
            Collections.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    long diff = b.lastModified() - a.lastModified();
                    return diff != 0 ? (diff > 0 ? 1 : -1) : a.getName().compareTo(b.getName());
                }
            });
        }
        return files;
    }
}
