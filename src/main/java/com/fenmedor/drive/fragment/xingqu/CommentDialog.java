/*
 * Full-width dialog for entering a video link. onCreateView inflates the layout, focuses the text
 * field, toggles the soft keyboard, and wires the confirm button so non-empty text goes to the
 * VideoLink callback before the dialog closes. onStart then stretches the window to the screen
 * width. Call setVideoLink and setContext before the view is created: the confirm listener is
 * attached only if a callback already exists, and the empty-input toast uses the stored context.
 */
package com.fenmedor.drive.fragment.xingqu;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.fenmedor.drive.R;
import com.fenmedor.drive.utils.Utils;

public class CommentDialog extends DialogFragment {

    private VideoLink videoLink;
    private EditText comm_et;
    private TextView comm_bt;
    private Context context;
    private View mLayout;

    /**
     * Returns the context stored by setContext, not the attached activity, so it is null until
     * setContext runs.
     */
    public android.content.Context getContext() {
        return context;
    }

    /**
     * Needs the fragment to be attached, because it asks the activity for the input method
     * service; onCreateView calls it right after focusing the text field.
     */
    private void autoFocus() {
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggle the soft keyboard so it shows up for the focused input
        inputManager.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onStart() {
        super.onStart();

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width is the display's pixel width and height keeps the window's current attribute, so
        // on a 1080-pixel-wide screen the dialog becomes 1080 pixels wide with its height
        // unchanged. This is done in onStart, when the dialog window exists.
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLayout = inflater.inflate(R.layout.comment_dialog, container);

        comm_bt = (TextView)mLayout.findViewById(R.id.tv_dialog_confirm);
        comm_et = (EditText)mLayout.findViewById(R.id.et_dialog_video);

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        comm_et.requestFocus();
        autoFocus();
        // If no callback is set at this point, the confirm button gets no listener, and a later
        // setVideoLink does not make it respond.
        if(videoLink !=null){
            comm_bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String com = comm_et.getText().toString();
                    // Empty text shows a toast and keeps the dialog open; any non-empty text, even
                    // only spaces, is passed on.
                    if (TextUtils.isEmpty(com)) {
                        Utils.toast(context,"请输入视频链接");
                    } else {
                        videoLink.onVideoLinkClick(com);
                        dismiss();
                    }
                }
            });
        }
        //设置软键盘按下时的触发事件
        comm_et.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean result = false;
                if (keyCode == KeyEvent.KEYCODE_BACK){
                    dismiss();//关闭当前自定义dialog
                    result = true;//true屏蔽掉其它事件,false不屏蔽
                }
                return result;
            }
        });
        return mLayout;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public interface VideoLink {
        void onVideoLinkClick(String videoLink);
    }

    public void setVideoLink(VideoLink videoLink) {
        this.videoLink = videoLink;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
