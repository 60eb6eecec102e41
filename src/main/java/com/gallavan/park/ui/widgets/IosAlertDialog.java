/*
 * Builds an iOS-style alert on a plain Dialog through a fluent chain. create() must run first,
 * because it inflates the layout, finds each child view, hides them and sizes the background. The
 * setters then fill in texts and listeners and raise flags. show() turns those flags into
 * visibility through setLayout before it shows the dialog, so which parts appear depends on which
 * setters were called, not on their order.
 */
package com.gallavan.park.ui.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallavan.park.R;

public class IosAlertDialog {
    private Context context;
    private Dialog dialog;
    private LinearLayout bgLayout;
    /**
     * The default display of the window manager, read once in the constructor and used only for
     * the dialog width.
     */
    private Display display;
    private TextView titleText;
    private TextView msgText;
    private EditText inputText;
    private Button posButton, negButton;
    private ImageView bottomMargin;
    private LinearLayout groupLayout;
    private ImageView lineImage;

    /**
     * Flags recorded by the setters and read only by setLayout when show() runs.
     */
    private boolean showTitle = false;
    private boolean showMsg = false;
    private boolean showInput = false;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;
    private boolean showCustomView = false;

    public IosAlertDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public IosAlertDialog create() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.ios_alertdialog, null);

        bgLayout = view.findViewById(R.id.lLayout_bg);

        // 标题
        titleText = view.findViewById(R.id.txt_title);
        titleText.setVisibility(View.GONE);

        // 内容信息
        msgText = view.findViewById(R.id.txt_msg);
        msgText.setVisibility(View.GONE);

        inputText = view.findViewById(R.id.edittxt_result);
        inputText.setVisibility(View.GONE);

        groupLayout = view.findViewById(R.id.dialog_Group);
        groupLayout.setVisibility(View.GONE);

        bottomMargin = view.findViewById(R.id.dialog_marBottom);

        // 取消按钮
        negButton = view.findViewById(R.id.btn_neg);
        negButton.setVisibility(View.GONE);

       // 确定按钮
        posButton = view.findViewById(R.id.btn_pos);
        posButton.setVisibility(View.GONE);

        // 竖线
        lineImage = view.findViewById(R.id.img_line);
        lineImage.setVisibility(View.GONE);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // Width is 85% of the display width, truncated, so 1080 px gives 918; the height wraps its
        // content.
        bgLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), LinearLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }

    public IosAlertDialog setTitle(String title) {
        showTitle = true;
        // Only an exact empty string falls back to the default caption; null is passed straight to
        // setText.
        if ("".equals(title)) {
            titleText.setText("标题");
        } else {
            titleText.setText(title);
        }
        return this;
    }

    public IosAlertDialog setCustomView(View v) {
        showCustomView = true;
        // A null view resets the flag; each non-null call adds another child to the group, so
        // calling this twice stacks both views.
        if (v == null) {
            showCustomView = false;
        } else {
            groupLayout.addView(v, LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
        }
        return this;
    }

    public IosAlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        showPosBtn = true;
        if ("".equals(text)) {
            posButton.setText("确定");
        } else {
            posButton.setText(text);
        }
        // The caller's listener runs before dismiss and must not be null, since it is called
        // without a check.
        posButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public IosAlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        showNegBtn = true;
        if ("".equals(text)) {
            negButton.setText("取消");
        } else {
            negButton.setText(text);
        }
        negButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    // 控制按钮显示状态
    private void setLayout() {
        // With neither title nor message set, a default caption is shown, so the dialog has
        // heading text unless a message is set.
        if (!showTitle && !showMsg) {
            titleText.setText("提示");
            titleText.setVisibility(View.VISIBLE);
        }

        if (showTitle) {
            titleText.setVisibility(View.VISIBLE);
        }

        if (showInput) {
            inputText.setVisibility(View.VISIBLE);
        }

        if (showMsg) {
            msgText.setVisibility(View.VISIBLE);
        }

        if(showCustomView){
            groupLayout.setVisibility(View.VISIBLE);
            bottomMargin.setVisibility(View.VISIBLE);
        }

        // With neither button set, a default confirm button is shown whose click only dismisses.
        if (!showPosBtn && !showNegBtn) {
            posButton.setText("确定");
            posButton.setVisibility(View.VISIBLE);
            posButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        // With both buttons set, the left and right rounded backgrounds and the divider line
        // between them are applied; a single button keeps its layout background.
        if (showPosBtn && showNegBtn) {
            posButton.setVisibility(View.VISIBLE);
            posButton.setBackgroundResource(R.drawable.dialog_right_btn_select);

            negButton.setVisibility(View.VISIBLE);
            negButton.setBackgroundResource(R.drawable.dialog_left_btn_select);

            lineImage.setVisibility(View.VISIBLE);
        }

        if (showPosBtn && !showNegBtn) {
            posButton.setVisibility(View.VISIBLE);
        }

        if (!showPosBtn && showNegBtn) {
            negButton.setVisibility(View.VISIBLE);
        }
    }

    public void show() {
        // setLayout must come before dialog.show so that visibility is settled before the window
        // appears.
        setLayout();
        dialog.show();
    }
}
