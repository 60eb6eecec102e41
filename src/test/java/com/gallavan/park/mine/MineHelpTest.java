/*
 * Robolectric tests of the help area of the member screens. A complaint typed on the suggestion
 * screen reaches the shared test server, the about screen fills its fields, and a help link opens
 * the web screen, whose JS bridge can start further screens. Each step clicks a view, takes the
 * Intent Robolectric recorded for the started activity, and builds that activity from it, so the
 * tests chain the screens by hand. waitUntil polls for results that arrive asynchronously from the
 * server.
 */
package com.gallavan.park.mine;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.gallavan.park.AppTestSupport;
import com.gallavan.park.R;
import com.gallavan.park.ui.business.mine.aboutus.AboutUsActivity;
import com.gallavan.park.ui.business.mine.help.MineHelpActivity;
import com.gallavan.park.ui.business.mine.suggest.SuggestActivity;
import com.gallavan.park.ui.business.web.JsBridge;
import com.gallavan.park.ui.business.web.WebViewActivity;
import com.gallavan.park.util.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineHelpTest extends AppTestSupport {

    /**
     * Robolectric records but does not launch the started activity. getNextStartedActivity removes
     * that Intent from the queue, so each call sees only what its own click started.
     */
    private static Intent clickAndGetStarted(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void suggestionIsSentAndAnEmptyOneRefused() {
        // Sign-in and the stored plate are what the suggestion screen prefills, as the asserts on
        // phone and plate number check.
        signInAs("M0001", MEMBER_PHONE);
        AppPreferences.getInstance().put("plateNumber", "京A12345");
        MineHelpActivity help = Robolectric.buildActivity(MineHelpActivity.class).setup().get();
        Intent intent = clickAndGetStarted(help, R.id.complaint_suggest);
        SuggestActivity suggest = Robolectric.buildActivity(SuggestActivity.class, intent).setup().get();
        assertEquals(MEMBER_PHONE, text(suggest, R.id.phone));
        assertEquals("京A12345", text(suggest, R.id.plate_number));

        // The first click has no content and must be refused with the empty-content toast. The
        // count of exactly 1 complaint below proves that nothing was sent for it.
        suggest.findViewById(R.id.complaint_suggest).performClick();
        assertEquals("投诉和建议内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) suggest.findViewById(R.id.suggest)).setText("出口道闸抬杆太慢");
        suggest.findViewById(R.id.complaint_suggest).performClick();
        // Sending is asynchronous, and the screen finishing is the only sign that it is done.
        waitUntil("suggestion sent", () -> suggest.isFinishing());
        assertEquals("感谢您的反馈，我们会尽快处理", ShadowToast.getTextOfLatestToast());
        List<String> complaints = server.complaints();
        assertEquals(1, complaints.size());
        // The record is checked with endsWith because the test does not pin its start. The fields
        // follow in order, joined by " | ": member id, plate, phone, content.
        assertTrue(complaints.get(0).endsWith("M0001 | 京A12345 | " + MEMBER_PHONE + " | 出口道闸抬杆太慢"));
    }

    @Test
    public void aboutUsShowsItsSevenFields() {
        // The controller is kept so the screen can be destroyed further down.
        ActivityController<AboutUsActivity> controller = Robolectric.buildActivity(AboutUsActivity.class).setup();
        AboutUsActivity about = controller.get();
        // The fields are filled from a server reply, so a non-empty name is the sign that loading
        // is done.
        waitUntil("about info", () -> text(about, R.id.name).length() > 0);
        // ids and expected are parallel arrays, so expected[i] is the text of ids[i].
        int[] ids = {R.id.name, R.id.version, R.id.item1, R.id.item2, R.id.item3, R.id.item4, R.id.gong_si};
        String[] expected = {"EParking", "1.0", "EParking停车", "400-000-0000", "service@eparking.example",
                "http://www.eparking.example", "示例停车科技有限公司"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(expected[i], text(about, ids[i]));
        }
        // A progress dialog left showing must be dismissed when the activity is destroyed.
        about.showProgressDialog(true);
        controller.destroy();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void helpPageOpensInTheWebViewAndThePageCanOpenAnother() {
        String url = server.url() + "/help/register.html";
        // The help screen takes this page's URL from the "register_html" preference, so the URL is
        // pointed at the test server.
        AppPreferences.getInstance().put("register_html", url);
        MineHelpActivity help = Robolectric.buildActivity(MineHelpActivity.class).setup().get();
        Intent intent = clickAndGetStarted(help, R.id.how_register);
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("如何注册", text(web, R.id.title));
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());

        String payUrl = server.url() + "/help/pay.html";
        // loadWebView must start a new web screen with the given title and URL instead of loading
        // in place. The next line builds that screen from the recorded Intent.
        new JsBridge(web).loadWebView(payUrl, "如何缴费");
        WebViewActivity next = Robolectric.buildActivity(WebViewActivity.class, shadowOf(web).getNextStartedActivity()).setup().get();
        assertEquals("如何缴费", text(next, R.id.title));
        assertEquals(payUrl, shadowOf((WebView) next.findViewById(R.id.web_view)).getLastLoadedUrl());

        // Both the simple class name and the fully qualified name must resolve to the same
        // activity.
        for (String name : new String[]{"AboutUsActivity", AboutUsActivity.class.getName()}) {
            new JsBridge(web).dispatchCommand("{'type':1,'act':'new','param':{'activity':'" + name + "','param':'','mode':1}}");
            assertEquals(AboutUsActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
