/*
 * Renders text as a QR code bitmap with ZXing. A Builder collects the output size, the pixel
 * padding, the quiet-zone width in modules and an optional center image into final fields.
 * encode() asks QRCodeWriter for a bit matrix sized to the area inside the padding and paints it
 * black on white at the padding offset. It then draws the center image on top. With a center image
 * the highest error-correction level is used, so the modules it covers can still be recovered.
 */
package com.fenmedor.drive.utils.qrcode.qrcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * 生成二维码图片：用 Builder 设置宽高、四周留白（像素）、码外的空白模块数和中间的logo，
 * 再用 encode(内容) 得到位图。带logo时用最高容错级别，保证被遮住的部分仍可识别。
 */
public class QRCodeEncoder {

    /** logo 的边长占二维码宽度的比例 */
    private static final float CENTER_IMAGE_SCALE = 0.2f;

    /**
     * Output bitmap size in pixels; the Builder defaults both to 300, and padding and margin to 0.
     */
    private final int width;
    private final int height;
    private final int paddingPx;
    private final int marginPt;
    private final Bitmap centerImage;

    private QRCodeEncoder(Builder builder) {
        this.width = builder.width;
        this.height = builder.height;
        this.paddingPx = builder.paddingPx;
        this.marginPt = builder.marginPt;
        this.centerImage = builder.centerImage;
    }

    /**
     * 把内容编码成二维码位图，编码失败返回 null
     */
    public Bitmap encode(String content) {
        Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, marginPt);
        hints.put(EncodeHintType.ERROR_CORRECTION, centerImage != null ? ErrorCorrectionLevel.H : ErrorCorrectionLevel.M);
        // The code area is the output size minus padding on both sides, at least 1; for example,
        // width 300 with padding 20 gives 260.
        int codeWidth = Math.max(1, width - 2 * paddingPx);
        int codeHeight = Math.max(1, height - 2 * paddingPx);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, codeWidth, codeHeight, hints);
        } catch (WriterException e) {
            Log.e("QRCodeEncoder", "encode failed", e);
            return null;
        }
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = Color.WHITE;
        }
        // The matrix can be larger than the requested area when the content needs more modules
        // than fit. Clipping to width - paddingPx keeps every write inside the pixel array, so the
        // right and bottom padding may be drawn over but never overrun.
        int matrixWidth = Math.min(matrix.getWidth(), width - paddingPx);
        int matrixHeight = Math.min(matrix.getHeight(), height - paddingPx);
        for (int y = 0; y < matrixHeight; y++) {
            for (int x = 0; x < matrixWidth; x++) {
                if (matrix.get(x, y)) {
                    // Row-major index shifted by the padding; with width 300 and padding 20,
                    // matrix cell (0,0) lands at index 20*300+20.
                    pixels[(y + paddingPx) * width + x + paddingPx] = Color.BLACK;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (centerImage != null) {
            drawCenterImage(bitmap);
        }
        return bitmap;
    }

    private void drawCenterImage(Bitmap bitmap) {
        // The logo side is 20% of the shorter side, centered; for 300×300 that is 60 px from
        // (120,120) to (180,180). The null source rect scales the whole image into that square.
        int size = (int) (Math.min(width, height) * CENTER_IMAGE_SCALE);
        int left = (width - size) / 2;
        int top = (height - size) / 2;
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(centerImage, null, new Rect(left, top, left + size, top + size), null);
    }

    public static class Builder {
        private int width = 300;
        private int height = 300;
        private int paddingPx;
        private int marginPt;
        private Bitmap centerImage;

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        /** 四周的留白，单位像素 */
        public Builder paddingPx(int paddingPx) {
            this.paddingPx = paddingPx;
            return this;
        }

        /** 码外空白的模块数 */
        public Builder marginPt(int marginPt) {
            this.marginPt = marginPt;
            return this;
        }

        /** 画在二维码中间的图片，可为 null */
        public Builder centerImage(Bitmap centerImage) {
            this.centerImage = centerImage;
            return this;
        }

        public QRCodeEncoder build() {
            return new QRCodeEncoder(this);
        }
    }
}
