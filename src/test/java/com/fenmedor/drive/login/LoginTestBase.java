package com.fenmedor.drive.login;

import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.fenmedor.drive.AppTestBase;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Clicks as a user does: ButterKnife's click listeners take the next click only after the main looper ran. */
public abstract class LoginTestBase extends AppTestBase {

    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static PopupWindow latestPop() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @After
    public void runPosted() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
