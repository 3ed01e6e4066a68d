/*
 * A dialog without a window title that inflates self_dialog and fills its icon, title, message and
 * code views by id. Callers set the button texts and attach yes and no callbacks, and each button
 * click goes straight to the listener that was given.
 */
package com.zaltatro.efile.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltatro.efile.R;

/** 提示框：图标、标题、信息、错误号，确定/取消两个按钮 */
public class SelfDialog extends Dialog {
    private final Button yes;
    private final Button no;

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }

    public SelfDialog(Context context) {
        super(context);
        // requestWindowFeature has to run before setContentView, because Android refuses window
        // features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.self_dialog);
        yes = findViewById(R.id.self_yes);
        no = findViewById(R.id.self_no);
    }

    public void setIcon(int resId) {
        ((ImageView) findViewById(R.id.self_icon)).setImageResource(resId);
    }

    @Override
    public void setTitle(CharSequence title) {
        ((TextView) findViewById(R.id.self_title)).setText(title);
    }

    public void setMessage(String message) {
        ((TextView) findViewById(R.id.self_message)).setText(message);
    }

    public void setMessageCode(String code) {
        ((TextView) findViewById(R.id.self_code)).setText(code);
    }

    public void setYesOnclickListener(String text, onYesOnclickListener l) {
        yes.setText(text);
        // The lambda only forwards the click and never dismisses the dialog, so closing it is up
        // to the callback. A null listener fails only when the button is actually clicked.
        yes.setOnClickListener(v -> l.onYesClick());
    }

    public void setNoOnclickListener(String text, onNoOnclickListener l) {
        no.setText(text);
        no.setOnClickListener(v -> l.onNoClick());
    }
}
