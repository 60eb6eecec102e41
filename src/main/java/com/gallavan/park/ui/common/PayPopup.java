/*
 * Shows a full-screen payment popup anchored at the bottom, with two mutually exclusive checkboxes
 * and a confirm button labelled with the total fee. Views and the checkbox and confirm handlers
 * are wired once in the constructor. show creates the PopupWindow on its first call and relabels
 * the button on every call. Confirming calls one of the listener's two methods, then dismisses the
 * popup, and a tap on the area around the panel also dismisses it.
 */
package com.gallavan.park.ui.common;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gallavan.park.R;

public class PayPopup {
    private Context context;
    private PopupWindow popupWindow;
    private View contentView;
    private CheckBox wechatCheck;
    private CheckBox alipayCheck;
    private TextView confirmButton;
    private LinearLayout payTotalLayout;

    private PayActionListener listener;

    public void setListener(PayActionListener listener) {
        this.listener = listener;
    }

    public PayPopup(Context context) {
        this.context = context;
        initViews();
    }

    private void initViews() {
        contentView = View.inflate(context, R.layout.pop_show_pay, null);
        wechatCheck = contentView.findViewById(R.id.wei_xin_pay);
        alipayCheck = contentView.findViewById(R.id.zhi_fu_bao_pay);
        confirmButton = contentView.findViewById(R.id.sure);
        payTotalLayout = contentView.findViewById(R.id.ll_pay_total);

        // Checking one box unchecks the other. Unchecking a box leaves the other alone, so both
        // can end up unchecked.
        wechatCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    alipayCheck.setChecked(false);
                }
            }
        });

        alipayCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    wechatCheck.setChecked(false);
                }
            }
        });

        // WeChat is reported only for the first box; the second box checked, or neither, is
        // reported as Alipay. The listener must be set before the tap.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wechatCheck.isChecked()) {
                    listener.payByWechat();
                } else {
                    listener.payByAlipay();
                }
                popupWindow.dismiss();
            }
        });
    }

    public void show(View parentView, String totalFees) {
        if (popupWindow == null) {
            // These handlers are registered inside the null check, so they are set only once. A
            // tap on the root view outside the panel closes the popup.
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });

            // Swallows clicks on the panel so they do not dismiss the popup.
            payTotalLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            popupWindow = new PopupWindow(context);
            popupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
        }

        // The prefix is five characters long, so the span from index 5 to 6 covers only the
        // currency sign and shrinks it to 90%. The fee string is appended as given and keeps the
        // normal size.
        SpannableString str = new SpannableString("确认支付：￥" + totalFees);
        str.setSpan(new RelativeSizeSpan(0.9f), 5, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        confirmButton.setText(str);

        popupWindow.setContentView(contentView);
        popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        popupWindow.update();
    }

    public interface PayActionListener {
        void payByWechat();
        void payByAlipay();
    }
}
