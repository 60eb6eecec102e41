package com.gallavan.park.bespeak;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.gallavan.park.model.entity.home.CancelRegisterEntity;
import com.gallavan.park.ui.business.home.bespeakcarresult.BespeakCarResultActivity;
import com.gallavan.park.ui.business.home.bespeakcar.BespeakCarActivity;
import com.gallavan.park.ui.business.home.bespeakcar.ChooseCarPlaceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.LocalDateTime;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TmpShotTest extends BespeakTestBase {
    static void shot(Activity a, String name) throws Exception {
        View v = a.getWindow().getDecorView();
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
        Bitmap b = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream("/tmp/shot-" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
    }
    @Test
    public void shots() throws Exception {
        signInAs("M0001", MEMBER_PHONE);
        BespeakCarActivity a = openBooking(null);
        waitUntil("park", () -> text(a, com.gallavan.park.R.id.choose_park).equals("中心广场停车场"));
        pickArriveTime(a, LocalDateTime.now().plusMinutes(30));
        shot(a, "book");
        ChooseCarPlaceActivity g = openGrid(a, "P001");
        clickSpace(g, "1004");
        shot(g, "grid");
        CancelRegisterEntity c = new CancelRegisterEntity();
        c.setParkName("中心广场停车场"); c.setReceivableMoneyAmount(500); c.setBillingDuration(46); c.setAppointmentTime("2024-05-01 10:00:00"); c.setParkSpaceId("1001");
        shot(Robolectric.buildActivity(BespeakCarResultActivity.class, BespeakCarResultActivity.newIntent(RuntimeEnvironment.getApplication(), c)).setup().get(), "result");
    }
}
