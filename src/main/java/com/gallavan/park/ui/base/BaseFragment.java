/*
 * Base for fragments. onCreate builds a loading dialog from the host activity. onCreateView
 * inflates the subclass layout only once and caches it in rootView, so later view creations reuse
 * the same views; initViews and initData run only on that first pass. The helpers mirror the
 * activity base, but most of them return quietly on a null view or text instead of failing. The
 * context field holds the host activity captured in onCreate, and the dialog, toasts, colors and
 * login intent all use it.
 */
package com.gallavan.park.ui.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.gallavan.park.R;
import com.gallavan.park.model.entity.common.SpannableStringEntity;
import com.gallavan.park.model.entity.mine.UserInfoEntity;
import com.gallavan.park.ui.business.mine.login.LoginActivity;

import java.util.List;

public abstract class BaseFragment extends Fragment {

    protected View rootView;
    protected View contentView;
    protected Context context;
    protected ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This is captured once here; the dialog and the helpers below use this value rather than
        // calling getActivity again.
        context = getActivity();
        progressDialog = new ProgressDialog(context);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(context.getString(R.string.loadingdata));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // On the first call the layout is inflated and the subclass is set up. Later calls, such
        // as after returning from the back stack, rebind ButterKnife to the cached view and skip
        // initViews and initData, so state that was already loaded is kept.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), null);
            ButterKnife.inject(this, rootView);
            initViews();
            initData();
        } else {
            ButterKnife.inject(this, rootView);
        }

        // The cached view may still be attached to its old container. Removing it first lets the
        // fragment manager add it again; a view that already has a parent cannot be added.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initData();

    /**
     * 启动或者关闭等待动画
     *
     * @param enable
     */
    public void showProgressDialog(boolean enable) {
        if (progressDialog != null) {
            if (enable) {
                progressDialog.show();
            } else {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * 显示信息
     *
     * @param info
     */
    protected void toast(String info) {
        // A toast is shown only when a context exists and, if that context is an activity, the
        // activity is not finishing. info must be non-null.
        if (context != null && (!(context instanceof Activity) || !((Activity) context).isFinishing())) {
            String s = info.startsWith("Failed to connect") ? "无网络，请检查网络连接情况" : info;
            Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
        }
    }

    protected void startActivityRequireLogin(Intent intent) {
        if (UserInfoEntity.getInstance().isLogin()) {
            startActivity(intent);
        } else {
            // The captured host activity serves as the context for the login intent.
            Intent loginIntent = LoginActivity.createIntent(context, intent);
            startActivity(loginIntent);
        }
    }

    protected void setTextIfNotNull(TextView textView, String text) {
        if (text != null && textView != null) {
            textView.setText(text);
        }
    }

    protected void setHighlightText(TextView textView, String num, int start, int end) {
        // Unlike the activity version, a null value or view returns without showing anything
        // rather than substituting "0", and no size span is applied.
        if (num == null || textView == null) {
            return;
        }
        SpannableString spannableString = new SpannableString(num);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_text_color_red)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * This colors one range. For example, text "Paid 20" with 5..7 and a red resource colors "20".
     * The range must lie within the text.
     */
    protected void setColoredText(TextView textView, String text, int start, int end, int colorRes) {
        if (text == null || textView == null) {
            return;
        }
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    protected void setColoredText(TextView textView, String[] parts, List<SpannableStringEntity> spans) {
        // Only the view is checked here; parts and spans must be non-null, and every span position
        // indexes into the joined parts.
        if (textView == null) {
            return;
        }
        String text = "";
        for (String s : parts) {
            text += s;
        }
        SpannableString spannableString = new SpannableString(text);
        for (SpannableStringEntity span : spans) {
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, span.getColorId())), span.getStartPosition(),
                    span.getEndPosition(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableString);
    }


}
