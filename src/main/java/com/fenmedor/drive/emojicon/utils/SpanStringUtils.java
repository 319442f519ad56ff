/*
 * Turns emotion names in text into inline images, matching bracketed names with a regex and
 * resolving each through EmotionUtils.
 */
package com.fenmedor.drive.emojicon.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 把文字里的表情名替换成图片
 */
public class SpanStringUtils {

    /**
     * Matches a bracketed run with no ']' inside, so in "hi[微笑]!" it finds "[微笑]" spanning indices
     * 2 to 6.
     */
    private static final Pattern EMOTION_PATTERN = Pattern.compile("\\[[^\\]]+\\]");

    /**
     * 文字中认识的表情名（见EmotionUtils）换成和文字一样高的图片（字号的1.3倍），不认识的保持文字
     */
    public static SpannableString getExpressionString(Context context, String source, TextView tv) {
        SpannableString spannableString = new SpannableString(source == null ? "" : source);
        // The cast applies to the text size before the integer math: a size of 42.0 px gives
        // 42*13/10 = 546/10 = 54.
        int size = (int) tv.getTextSize() * 13 / 10;
        Matcher matcher = EMOTION_PATTERN.matcher(spannableString);
        while (matcher.find()) {
            String key = matcher.group();
            int resId = EmotionUtils.getEmotionImg(key);
            if (resId == 0) {
                // Names not in the table stay as plain text.
                continue;
            }
            // The bitmap is decoded once per match, so a repeated emotion is decoded again each
            // time it appears.
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            if (bitmap == null || size <= 0) {
                continue;
            }
            Bitmap scaleBitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);
            ImageSpan span = new ImageSpan(context, scaleBitmap);
            // The span covers exactly the matched name, from its start to its end.
            spannableString.setSpan(span, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
}
