/*
 * Wraps an AlertDialog builder with a cancel button and a confirm button. Both report to one
 * OnChoiceListener, as 0 for cancel and 1 for confirm. setMessage chains before show().
 */
package com.gallavan.park.update;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * A yes/no dialog that reports the choice to its listener.
 */
public class ConfirmDialog {

    private final AlertDialog.Builder builder;

    public ConfirmDialog(Context context, final OnChoiceListener listener) {
        builder = new AlertDialog.Builder(context)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onChoice(0);
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onChoice(1);
                    }
                });
    }

    public ConfirmDialog setMessage(String message) {
        builder.setMessage(message);
        return this;
    }

    /**
     * Each call builds and shows a new dialog from the same builder. The listener can therefore be
     * called once for every dialog that is shown.
     */
    public AlertDialog show() {
        return builder.show();
    }
}
