/*
 * Shared static steps of the booking tests. openBooking builds BespeakCarActivity and waits for
 * its default plate. openGrid builds the grid from the intent the screen started. clickSpace,
 * choosePlate and pickArriveTime fill the fields. book chains them in that order and taps start.
 * nextStarted finds one started screen among others.
 */
package com.gallavan.park.bespeak;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.PopupWindow;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The steps the booking tests share: the booking screen, its pickers and the space grid. */
abstract class BespeakTestBase extends AppTestSupport {

    /**
     * Formats to the minute, the precision the pickers set; tests append :00 to compare with the
     * screen's text.
     */
    static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    static BespeakCarActivity openBooking(ParkingEntity park) {
        final BespeakCarActivity booking = Robolectric.buildActivity(BespeakCarActivity.class,
                BespeakCarActivity.newIntent(RuntimeEnvironment.getApplication(), park)).setup().get();
        // Returns only once the plate field holds the expected default plate, so later steps start
        // from a loaded screen.
        waitUntil("default plate", () -> text(booking, R.id.plate_number).equals("京A12345"));
        return booking;
    }

    /** Chooses that plate in the screen's plate picker. */
    static void choosePlate(BespeakCarActivity booking, String plate) {
        booking.findViewById(R.id.plate_number).performClick();
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(picker.isShowing());
        // Clicks the first row whose text contains the plate, then expects the field set and the
        // picker closed.
        shadowOf((ListView) picker.getContentView().findViewById(R.id.lv_choose)).clickFirstItemContainingText(plate);
        assertEquals(plate, text(booking, R.id.plate_number));
        assertFalse(picker.isShowing());
    }

    /** Sets the date, then the time, on the screen's own pickers. */
    static void pickArriveTime(Activity booking, LocalDateTime t) {
        booking.findViewById(R.id.date).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from 0, hence the minus one: for March getMonthValue gives
        // 3 and 2 is set.
        date.updateDate(t.getYear(), t.getMonthValue() - 1, t.getDayOfMonth());
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main-looper work the date confirmation posted, so the date is handled before
        // the time picker opens.
        shadowOf(Looper.getMainLooper()).idle();
        booking.findViewById(R.id.time).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(t.getHour(), t.getMinute());
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Opens the space grid from the booking screen; waits for the spaces. */
    static ChooseCarPlaceActivity openGrid(BespeakCarActivity booking, String parkId) {
        booking.findViewById(R.id.choose_car_place).performClick();
        Intent intent = nextStarted(booking, ChooseCarPlaceActivity.class);
        assertEquals(parkId, intent.getStringExtra("park_id"));
        final ChooseCarPlaceActivity grid = Robolectric.buildActivity(ChooseCarPlaceActivity.class, intent).setup().get();
        waitUntil("spaces", () -> {
            RecyclerView list = (RecyclerView) grid.findViewById(R.id.mlist);
            // Ready only when items exist and every item has a laid-out child, because clickSpace
            // walks child views, not the adapter.
            return list.getAdapter().getItemCount() > 0 && list.getChildCount() == list.getAdapter().getItemCount();
        });
        return grid;
    }

    static void clickSpace(ChooseCarPlaceActivity grid, String id) {
        RecyclerView list = (RecyclerView) grid.findViewById(R.id.mlist);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Compares the child's whole trimmed text with the id; every matching child is
            // clicked, and an unknown id clicks nothing.
            if (textsOf(list.getChildAt(i)).trim().equals(id)) list.getChildAt(i).performClick();
        }
    }

    /** Books that space of the park for that plate, arriving at that time. */
    static void book(BespeakCarActivity booking, String plate, String parkId, String space, LocalDateTime arrive) {
        ChooseCarPlaceActivity grid = openGrid(booking, parkId);
        clickSpace(grid, space);
        grid.findViewById(R.id.sure).performClick();
        shadowOf(booking).receiveResult(grid.getIntent(), shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        choosePlate(booking, plate);
        pickArriveTime(booking, arrive);
        booking.findViewById(R.id.start_bespeak).performClick();
    }

    /** The next screen of that class started; other starts in between (e.g. permission requests) are passed over. */
    static Intent nextStarted(final Activity activity, final Class<?> screen) {
        // A one-element array, because the lambda can only capture effectively final locals.
        final Intent[] found = new Intent[1];
        waitUntil(screen.getSimpleName(), () -> {
            // Drains started intents until one matches; non-matching ones are consumed, so a later
            // call cannot see them.
            for (Intent i; found[0] == null && (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

}
