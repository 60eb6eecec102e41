/*
 * Drives the signed-in member's plate list. plates() reads the adapter's data as strings, marking
 * the default with a star, and waitForPlates polls until that list matches the expected order. New
 * plates are entered through the app's popup keyboard with tapKey, or typed straight into the
 * field, and then added. Row buttons make a plate the default or delete it, and each step waits
 * for the list to settle. The second test feeds showData directly to check that the default moves
 * to the front and is stored as the preferred plate.
 */
package com.gallavan.park.mine;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gallavan.park.AppTestSupport;
import com.gallavan.park.R;
import com.gallavan.park.model.entity.mine.PlateNumberListEntity;
import com.gallavan.park.ui.business.mine.car.MineCarActivity;
import com.gallavan.park.ui.business.mine.car.PlateNumberAdapter;
import com.gallavan.park.util.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A tall screen lays out all rows, up to four, at once; row() only finds rows that exist as
 * children on screen.
 */
@Config(qualifiers = "w400dp-h1600dp")
public class MineCarTest extends AppTestSupport {

    private MineCarActivity activity;
    private RecyclerView list;

    /**
     * Runs before each test with the member signed in, so each test starts from the seeded two
     * plates.
     */
    @Before
    public void open() {
        signInAs("M0001", MEMBER_PHONE);
        activity = Robolectric.buildActivity(MineCarActivity.class).setup().get();
        list = (RecyclerView) activity.findViewById(R.id.mList);
    }

    private List<String> plates() {
        List<String> plates = new ArrayList<>();
        for (PlateNumberListEntity entity : ((PlateNumberAdapter) list.getAdapter()).getData()) {
            // A star marks the default, so both the order and the default are compared in one
            // list.
            plates.add(entity.getPlateNumber() + (entity.isDefault() ? "*" : ""));
        }
        return plates;
    }

    private void waitForPlates(String... expected) {
        waitUntil("plates " + Arrays.toString(expected), () -> plates().equals(Arrays.asList(expected)));
    }

    /** Taps the key at that position of the popup the app showed last. */
    private static void tapKey(int position) {
        // The popup is read anew on each tap, since tapping a province key brings up the character
        // keyboard.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        final RecyclerView keys = (RecyclerView) popup.getContentView().findViewById(R.id.pop_list);
        // A key's view holder exists only once the popup's list has laid out that position.
        waitUntil("keyboard", () -> keys.findViewHolderForAdapterPosition(position) != null);
        keys.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The row on screen that shows that plate. */
    private View row(String plate) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (plate.equals(((TextView) row.findViewById(R.id.car_card)).getText().toString())) return row;
        }
        throw new AssertionError("no row " + plate);
    }

    @Test
    public void addTwoPlatesMakeTheSecondDefaultDeleteTheFirst() {
        waitForPlates("京A12345*", "京B67890");
        EditText plate = (EditText) activity.findViewById(R.id.et_input_car_card);
        activity.findViewById(R.id.input).performClick();
        tapKey(0);                                            // 京, then the character keyboard
        for (int key : new int[]{21, 0, 1, 2, 3, 8, 4}) tapKey(key);   // S 1 2 3 4 9, and 5 past the limit
        // The extra character is refused with a toast.
        assertEquals("已达车牌号最大长度", ShadowToast.getTextOfLatestToast());
        // The keyboard is reopened here for the back key and the last digit.
        activity.findViewById(R.id.input).performClick();
        tapKey(28);                                           // BACK
        tapKey(4);                                            // 5
        assertEquals("京S12345", plate.getText().toString());
        activity.findViewById(R.id.add).performClick();
        waitForPlates("京A12345*", "京B67890", "京S12345");

        // Typing straight into the field also works for add, without the keyboard.
        plate.setText("沪C88888");
        activity.findViewById(R.id.add).performClick();
        waitForPlates("京A12345*", "京B67890", "京S12345", "沪C88888");
        assertEquals("新增车牌成功！", ShadowToast.getTextOfLatestToast());

        row("沪C88888").findViewById(R.id.is_default).performClick();
        // The new default moves to the front and the other plates keep their order.
        waitForPlates("沪C88888*", "京A12345", "京B67890", "京S12345");
        // The default is also saved as the preferred plate.
        assertEquals("沪C88888", AppPreferences.getInstance().getString("plateNumber", ""));

        row("京S12345").findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForPlates("沪C88888*", "京A12345", "京B67890");
        assertEquals("删除车牌成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void defaultPlateIsShownFirstAndKept() {
        // Waiting for the server's list first keeps that reply from overwriting the hand-fed list
        // afterwards.
        waitUntil("plates", () -> !plates().isEmpty());
        PlateNumberListEntity a = new PlateNumberListEntity();
        a.setPlateNumber("粤A00001");
        PlateNumberListEntity b = new PlateNumberListEntity();
        b.setPlateNumber("粤A00002");
        b.setDefaultPlateNumberFlag(1);
        activity.showData(new ArrayList<>(Arrays.asList(a, b)));
        // b carries the default flag and comes first even though it was passed second; a has no
        // flag.
        assertEquals(Arrays.asList("粤A00002*", "粤A00001"), plates());
        assertEquals("粤A00002", AppPreferences.getInstance().getString("plateNumber", ""));
    }
}
