// Stand-in for the device's camera and gallery apps (not a real camera, gallery or cropper):
// answers the app's "take a picture" request (MediaStore.ACTION_IMAGE_CAPTURE) by writing a plain
// one-colour JPEG into the EXTRA_OUTPUT file, its crop request (com.android.camera.action.CROP) by
// copying the picture it was given into EXTRA_OUTPUT uncropped, and its "pick a picture" request
// (Intent.ACTION_PICK) with the newest picture of the folder the gallery picker stand-in
// (GalleryFinal) picks from. Answers RESULT_OK with the picture's uri, or RESULT_CANCELED when
// there is no picture, no output file, or the picture can't be read or written.
package com.android.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import cn.finalteam.galleryfinal.GalleryFinal;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CameraActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        if (Intent.ACTION_PICK.equals(request.getAction())) {
            File newest = newestPicture();
            setResult(newest == null ? RESULT_CANCELED : RESULT_OK, newest == null ? null : new Intent().setData(Uri.fromFile(newest)));
            finish();
            return;
        }
        Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        int result = RESULT_CANCELED;
        if (output != null) {
            try {
                byte[] picture = MediaStore.ACTION_IMAGE_CAPTURE.equals(request.getAction()) ? takePicture() : read(request.getData());
                write(output, picture);
                result = RESULT_OK;
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
            }
        }
        setResult(result, new Intent().setData(output));
        finish();
    }

    private static File newestPicture() {
        File folder = GalleryFinal.getPhotoFolder();
        File[] files = folder == null ? null : folder.listFiles();
        File newest = null;
        for (File file : files == null ? new File[0] : files) {
            if (file.isFile() && (newest == null || file.lastModified() > newest.lastModified())) {
                newest = file;
            }
        }
        return newest;
    }

    private static byte[] takePicture() {
        Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(90, 140, 200));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        bitmap.recycle();
        return out.toByteArray();
    }

    private byte[] read(Uri uri) throws IOException {
        try (InputStream in = "file".equals(uri.getScheme()) ? new FileInputStream(uri.getPath()) : getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    private void write(Uri uri, byte[] bytes) throws IOException {
        if ("file".equals(uri.getScheme())) {
            new File(uri.getPath()).getParentFile().mkdirs();
        }
        try (OutputStream out = "file".equals(uri.getScheme()) ? new FileOutputStream(uri.getPath()) : getContentResolver().openOutputStream(uri)) {
            out.write(bytes);
        }
    }
}
