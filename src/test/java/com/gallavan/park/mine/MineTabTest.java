/*
 * Checks the "mine" tab of the main screen, first for a signed-in member and then after sign-out.
 * Each entry must open its screen, and the month-card entry depends on whether a default plate is
 * stored. Confirming the exit dialog signs out and sends the entries to login. The test stores the
 * activity in main, which assertOpens reads, so main must be set before the first assertOpens.
 */
package com.gallavan.park.mine;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.gallavan.park.AppTestSupport;
import com.gallavan.park.R;
import com.gallavan.park.model.entity.mine.UserInfoEntity;
import com.gallavan.park.ui.business.MainActivity;
import com.gallavan.park.ui.business.home.HomeFragment;
import com.gallavan.park.ui.business.mine.MineFragment;
import com.gallavan.park.ui.business.mine.aboutus.AboutUsActivity;
import com.gallavan.park.ui.business.mine.car.MineCarActivity;
import com.gallavan.park.ui.business.mine.help.MineHelpActivity;
import com.gallavan.park.ui.business.mine.login.LoginActivity;
import com.gallavan.park.ui.business.mine.monthcard.MineMonthCardActivity;
import com.gallavan.park.ui.business.mine.parkrecord.MineParkRecordActivity;
import com.gallavan.park.util.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MineTabTest extends AppTestSupport {

    private MainActivity main;

    /**
     * If the click starts no activity, getNextStartedActivity returns null and the check fails
     * with a NullPointerException.
     */
    private void assertOpens(int id, Class<?> screen) {
        main.findViewById(id).performClick();
        assertEquals(screen.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mineTabShowsTheMemberOpensItsEntriesAndTheExitDialogSignsOut() {
        signInAs("M0001", MEMBER_PHONE);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // The home fragment must be in place before the tab is switched.
        waitUntil("home tab", () -> main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof HomeFragment);
        main.findViewById(R.id.action3).performClick();
        // The view is waited for as well, because the fragment can be attached before its layout
        // is.
        waitUntil("mine tab", () -> main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof MineFragment
                && main.findViewById(R.id.mine_phone) != null);
        TextView phone = (TextView) main.findViewById(R.id.mine_phone);
        assertEquals("欢迎您！\n" + MEMBER_PHONE, phone.getText().toString());

        assertOpens(R.id.my_car, MineCarActivity.class);
        // With no plateNumber stored, the month-card entry routes to the plates screen.
        assertOpens(R.id.mine_month_card, MineCarActivity.class);   // no default plate yet
        assertOpens(R.id.help, MineHelpActivity.class);
        assertOpens(R.id.about_us, AboutUsActivity.class);
        AppPreferences.getInstance().put("plateNumber", "京A12345");   // as the plates screen keeps it
        // The pause and resume let the screen pick up the newly stored plate before the entry is
        // clicked again.
        controller.pause().resume();
        assertOpens(R.id.mine_month_card, MineMonthCardActivity.class);
        assertOpens(R.id.park_record, MineParkRecordActivity.class);

        // The exit entry opens an AlertDialog, and its positive button confirms the sign-out.
        main.findViewById(R.id.exit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Sign-out completes asynchronously.
        waitUntil("signed out", () -> !UserInfoEntity.getInstance().isLogin());
        assertEquals("退出登录成功", ShadowToast.getTextOfLatestToast());
        // The same TextView read before sign-out is updated in place.
        assertEquals("欢迎您！\n点击头像登录", phone.getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.exit).getVisibility());
        // After sign-out, both the avatar and the plates entry lead to login.
        assertOpens(R.id.mine_head_pic, LoginActivity.class);
        assertOpens(R.id.my_car, LoginActivity.class);
    }
}
