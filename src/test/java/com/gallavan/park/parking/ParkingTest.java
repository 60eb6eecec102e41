/*
 * Drives the unlock and parking-register screens under Robolectric against the test server, signed
 * in as member M0001. The first test books space 1012 through the server and opens the unlock
 * screen for that order. It then follows the success panel into the register screen and asks the
 * server to route the plate back to its order. The second test parks a plate in space 1001 through
 * the server, tries to register it at 1003 from the screen, and expects the server's refusal toast
 * with the screen still open.
 */
package com.gallavan.park.parking;

import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gallavan.park.R;
import com.gallavan.park.ui.business.home.deblockingparking.DeblockingParkingActivity;
import com.gallavan.park.ui.business.home.parkingregister.ParkingRegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ParkingTest extends ParkingTestBase {

    @Before
    public void signIn() {
        // Every test signs in as M0001, the same member that call() puts in each request body, so
        // the server data and the screens belong to one member.
        signInAs("M0001", MEMBER_PHONE);
    }

    /**
     * A booking before its latest arrive time unlocks; the success panel leads to the parking
     * register, where the default plate and the space typed on the keypad register the car in the
     * booked space.
     */
    @Test
    public void unlocksBookedSpaceAndRegistersTheCarThere() throws Exception {
        // The booking's orderSequence is used twice: to open the unlock screen for it, and at the
        // end to compare with what the server routes the plate to.
        String order = call("app_addAppointmentOrderInfo",
                "\"plateNumber\":\"京A12345\",\"parkId\":\"P001\",\"parkSpaceId\":\"1012\"").get("orderSequence").getAsString();
        final DeblockingParkingActivity unlock = Robolectric.buildActivity(DeblockingParkingActivity.class,
                DeblockingParkingActivity.createIntent(RuntimeEnvironment.getApplication(), order)).setup().get();
        unlock.findViewById(R.id.sure).performClick();
        // The success panel is polled for rather than checked right after the click.
        waitUntil("unlocked", () -> unlock.findViewById(R.id.parking_success).isShown());
        // The success panel takes the place of the confirm button, so seeing both at once fails
        // the test.
        assertFalse(unlock.findViewById(R.id.sure).isShown());

        unlock.findViewById(R.id.parking_success).performClick();
        // The intent that the unlock screen launched is used to build the register screen, so the
        // register screen gets the same extras.
        Intent next = nextStarted(unlock);
        assertEquals(ParkingRegisterActivity.class.getName(), next.getComponent().getClassName());
        final ParkingRegisterActivity register = Robolectric.buildActivity(ParkingRegisterActivity.class, next).setup().get();
        final TextView plate = (TextView) register.findViewById(R.id.plate_number);
        // The plate field is filled after setup, so the test waits until the booked plate shows as
        // the default.
        waitUntil("default plate", () -> "京A12345".equals(plate.getText().toString()));
        // The keypad writes into place_number, which the next line checks before parking starts.
        typeOnKeypad(register, "1012");
        assertEquals("1012", ((TextView) register.findViewById(R.id.place_number)).getText().toString());
        register.findViewById(R.id.start_parking).performClick();
        // Success shows as the screen finishing; the toast is read only after that.
        waitUntil("registered", register::isFinishing);
        assertEquals("停车成功！", ShadowToast.getTextOfLatestToast());
        // Routing by plate gives back the booking made at the start, so the car was registered
        // against that order.
        assertEquals(order, call("app_reverseVehicleRouting", "\"plateNumber\":\"京A12345\"").get("orderSequence").getAsString());
    }

    /** A plate (chosen in the plate picker) that is parked in another space is refused with the server's message. */
    @Test
    public void refusesPlateParkedElsewhere() throws Exception {
        // Parks 京B67890 in space 1001 before the screen opens, so the later registration at 1003
        // has to clash.
        call("app_registrationParking", "\"plateNumber\":\"京B67890\",\"parkSpaceId\":\"1001\"");
        final ParkingRegisterActivity register = Robolectric.buildActivity(ParkingRegisterActivity.class).setup().get();
        // The plate list has loaded once the field no longer shows the placeholder 选择车牌号.
        waitUntil("plates", () -> !"选择车牌号".equals(((TextView) register.findViewById(R.id.plate_number)).getText().toString()));
        register.findViewById(R.id.plate_number).performClick();
        // The picker is taken to be the latest popup window that the application opened.
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(picker.isShowing());
        shadowOf((ListView) picker.getContentView().findViewById(R.id.lv_choose)).clickFirstItemContainingText("京B67890");
        assertEquals("京B67890", ((TextView) register.findViewById(R.id.plate_number)).getText().toString());

        typeOnKeypad(register, "1003");
        register.findViewById(R.id.start_parking).performClick();
        waitUntil("refusal", () -> "车位登记失败，此车牌已入场并停在其他车位。".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal leaves the screen open, unlike the success path in the first test, which
        // finishes it.
        assertFalse(register.isFinishing());
    }
}
