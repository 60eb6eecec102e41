/*
 * Binds MineCarActivity's input and list views to its fields and routes clicks on the add and
 * input views to onViewClicked; reset clears the two bound fields again.
 */
package com.gallavan.park.ui.business.mine.car;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.gallavan.park.R;

public class MineCarActivity$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, final MineCarActivity activity, Object source) {
        // Each lookup is required, so a layout without this id makes inject fail with the quoted
        // field description in its message.
        activity.mCarCard = (EditText) finder.findRequiredView(source, R.id.et_input_car_card, "field 'mCarCard'");
        activity.mList = (RecyclerView) finder.findRequiredView(source, R.id.mList, "field 'mList'");

        // Both click views share one handler, which tells them apart by view id.
        finder.findRequiredView(source, R.id.add, "method 'onViewClicked'").setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        activity.onViewClicked(view);
                    }
                });
        finder.findRequiredView(source, R.id.input, "method 'onViewClicked'").setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        activity.onViewClicked(view);
                    }
                });

    }

    /**
     * Only the two fields are cleared; the click listeners stay on their views.
     */
    public static void reset(MineCarActivity activity) {
        activity.mCarCard = null;
        activity.mList = null;
    }
}
