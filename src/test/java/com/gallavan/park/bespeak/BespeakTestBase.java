package com.gallavan.park.bespeak;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.gallavan.park.AppTestSupport;
import com.gallavan.park.R;
import com.gallavan.park.model.entity.findparking.ParkingEntity;
import com.gallavan.park.ui.business.home.bespeakcar.BespeakCarActivity;
import com.gallavan.park.ui.business.home.bespeakcar.ChooseCarPlaceActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The steps the booking tests share: the booking screen, its pickers and the space grid. */
abstract class BespeakTestBase extends AppTestSupport {

    static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    static BespeakCarActivity openBooking(ParkingEntity park) {
        final BespeakCarActivity a = Robolectric.buildActivity(BespeakCarActivity.class,
                BespeakCarActivity.newIntent(RuntimeEnvironment.getApplication(), park)).setup().get();
        waitUntil("default plate", () -> text(a, R.id.plate_number).equals("京A12345"));
        return a;
    }

    /** Sets the date, then the time, on the screen's own pickers. */
    static void pickArriveTime(Activity a, LocalDateTime t) {
        a.findViewById(R.id.date).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(t.getYear(), t.getMonthValue() - 1, t.getDayOfMonth());
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        a.findViewById(R.id.time).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(t.getHour(), t.getMinute());
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Opens the space grid from the booking screen; waits for the spaces. */
    static ChooseCarPlaceActivity openGrid(BespeakCarActivity a, String parkId) {
        a.findViewById(R.id.choose_car_place).performClick();
        Intent intent = nextStarted(a);
        assertEquals(parkId, intent.getStringExtra("park_id"));
        final ChooseCarPlaceActivity grid = Robolectric.buildActivity(ChooseCarPlaceActivity.class, intent).setup().get();
        waitUntil("spaces", () -> {
            RecyclerView list = (RecyclerView) grid.findViewById(R.id.mlist);
            return list.getAdapter().getItemCount() > 0 && list.getChildCount() == list.getAdapter().getItemCount();
        });
        return grid;
    }

    static void clickSpace(ChooseCarPlaceActivity grid, String id) {
        RecyclerView list = (RecyclerView) grid.findViewById(R.id.mlist);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (textsOf(list.getChildAt(i)).trim().equals(id)) list.getChildAt(i).performClick();
        }
    }

    /** Books that space of the park, arriving at that time; returns the space the grid handed back. */
    static Intent book(BespeakCarActivity a, String parkId, String space, LocalDateTime arrive) {
        ChooseCarPlaceActivity grid = openGrid(a, parkId);
        clickSpace(grid, space);
        grid.findViewById(R.id.sure).performClick();
        Intent chosen = shadowOf(grid).getResultIntent();
        shadowOf(a).receiveResult(grid.getIntent(), shadowOf(grid).getResultCode(), chosen);
        pickArriveTime(a, arrive);
        a.findViewById(R.id.start_bespeak).performClick();
        return chosen;
    }

    static Intent nextStarted(final Activity activity) {
        waitUntil("next screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
