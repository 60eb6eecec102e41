/*
 * Base for the app's activities: onCreate sets the subclass layout, builds a shared loading dialog
 * that does not close on an outside touch, binds views with ButterKnife, and then calls initViews
 * followed by initData, so subclasses only supply those three hooks. The remaining helpers cover
 * common chores: showing toasts, routing to login when the user is signed out, reading and testing
 * trimmed text, and setting text with colored or resized spans. The progress dialog is the one
 * piece of shared state; it is created in onCreate and dismissed in onDestroy.
 */
package com.gallavan.park.ui.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.gallavan.park.R;
import com.gallavan.park.model.entity.common.SpannableStringEntity;
import com.gallavan.park.model.entity.mine.UserInfoEntity;
import com.gallavan.park.ui.business.mine.login.LoginActivity;
import com.gallavan.park.util.ToastUtils;

import java.util.List;

public abstract class BaseActivity extends AppCompatActivity {

    protected ProgressDialog progressDialog;
    protected View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.inject, which looks up views in it. The dialog
        // is built before initViews and initData so those hooks can already show it.
        setContentView(getLayoutId());
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getString(R.string.loadingdata));
        ButterKnife.inject(this);
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps a dialog that is still showing from outliving the activity window.
        progressDialog.dismiss();
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initData();

    public void showProgressDialog(boolean show) {
        if (show) {
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
    }

    protected void toast(String info) {
        if (!isFinishing()) {
            // info must be non-null. Any message that begins with "Failed to connect" is replaced
            // by a fixed no-network message, and all other messages are shown unchanged.
            String s = info.startsWith("Failed to connect") ? "无网络，请检查网络连接情况" : info;
            ToastUtils.makeText(this, s, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Signed-in users go straight to the target. Otherwise the login screen is opened, with the
     * original intent handed to LoginActivity.createIntent.
     */
    protected void startActivityRequireLogin(Intent intent) {
        if (UserInfoEntity.getInstance().isLogin()) {
            startActivity(intent);
        } else {
            Intent loginIntent = LoginActivity.createIntent(this, intent);
            startActivity(loginIntent);
        }
    }

    protected boolean isEmpty(EditText editText) {
        // A null view counts as not empty, so a missing field is never reported as blank.
        if (editText == null) {
            return false;
        } else {
            return "".equals(editText.getText().toString().trim());
        }
    }

    protected boolean isEmpty(TextView textView) {
        if (textView == null) {
            return false;
        } else {
            return "".equals(textView.getText().toString().trim());
        }
    }

    /**
     * string must be non-null. The view text is trimmed before the comparison, so " abc " matches
     * "abc".
     */
    protected boolean isTextEqual(TextView textView, String string) {
        if (textView == null) {
            return false;
        } else {
            return string.equals(textView.getText().toString().trim());
        }
    }

    protected void setTextIfNotNull(TextView textView, String text) {
        // A null text leaves the current text in place. The view itself must be non-null.
        if (text != null) {
            textView.setText(text);
        }
    }

    protected void setEditTextIfNotNull(EditText editText, String text) {
        if (text != null) {
            editText.setText(text);
        }
    }

    /**
     * Span positions index into the joined text. For example, parts {"Total ", "3", " spots"} with
     * a span of 6..7 colors just "3". Each span must lie within the joined length.
     */
    protected void setColoredText(TextView textView, String[] parts, List<SpannableStringEntity> spans) {
        String text = "";
        for (String s : parts) {
            text += s;
        }
        SpannableString spannableString = new SpannableString(text);
        for (SpannableStringEntity span : spans) {
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, span.getColorId())), span.getStartPosition(),
                    span.getEndPosition(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableString);
    }

    protected void setHighlightText(TextView textView, String num, int start, int end) {
        // A null value is shown as "0", and the range is reset to 0..1, overriding the caller's
        // indexes.
        if (num == null) {
            num = "0";
            start = 0;
            end = num.length();
        }
        SpannableString spannableString = new SpannableString(num);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.main_text_color_red)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The 1.6x size span starts one character after the color span. For example, num "12.5"
        // with 0..4 shows all four characters red but enlarges only "2.5". start + 1 must not
        // exceed end.
        spannableString.setSpan(new RelativeSizeSpan(1.6f), start + 1, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    protected void setStyledText(TextView textView, String num, int start, int end, int colorRes, float sizeProportion) {
        if (num == null) {
            num = "0";
            start = 0;
            end = num.length();
        }
        SpannableString spannableString = new SpannableString(num);
        // Unlike setHighlightText, the color and size spans cover the same start..end range.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, colorRes)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(sizeProportion), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    protected String getTrimmedText(EditText editText) {
        // A null view yields "" rather than null, so callers can use the result directly.
        if (editText == null) {
            return "";
        } else {
            return editText.getText().toString().trim();
        }
    }

    protected String getTrimmedText(TextView textView) {
        if (textView == null) {
            return "";
        } else {
            return textView.getText().toString().trim();
        }
    }

    /**
     * This changes the text of the shared dialog, including a dialog already showing. Nothing here
     * sets it back to the loading text afterwards.
     */
    protected void setProgressMessage(String message) {
        progressDialog.setMessage(message);
    }
}
