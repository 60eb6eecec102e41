/*
 * Binds a title bar's views, either from an activity's content or from a given view, and lets the
 * caller set the title and the back button's behaviour. The activity is held through a
 * WeakReference. The first constructor and setBackToFinish call get() without a null check, so the
 * activity must still be alive at those points.
 */
package com.gallavan.park.ui.common;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallavan.park.R;

import java.lang.ref.WeakReference;

public class TitleBar {
    private ImageView backButton;
    private TextView titleView;
    private ImageView action1Icon;
    private ImageView action2Icon;
    private TextView actionText;
    private WeakReference<Activity> activityRef;

    public TitleBar(WeakReference<Activity> activityRef) {
        this.activityRef = activityRef;
        backButton = activityRef.get().findViewById(R.id.back);
        titleView = activityRef.get().findViewById(R.id.title);
        action1Icon = activityRef.get().findViewById(R.id.action1);
        action2Icon = activityRef.get().findViewById(R.id.action2);
        actionText = activityRef.get().findViewById(R.id.action_text);
    }

    /**
     * Looks the views up inside the given view rather than the activity, and leaves actionText
     * null.
     */
    public TitleBar(View view, WeakReference<Activity> activityRef) {
        this.activityRef = activityRef;
        backButton = view.findViewById(R.id.back);
        titleView = view.findViewById(R.id.title);
        action1Icon = view.findViewById(R.id.action1);
        action2Icon = view.findViewById(R.id.action2);
    }

    /**
     * Makes the back button visible, in case the layout hides it, and installs the caller's
     * handler.
     */
    public void setBackClickListener(View.OnClickListener listener) {
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(listener);
    }

    /**
     * Makes the back button visible and makes a tap finish the referenced activity.
     */
    public void setBackToFinish() {
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activityRef.get().finish();
            }
        });
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
