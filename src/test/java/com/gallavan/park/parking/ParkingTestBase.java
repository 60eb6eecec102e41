package com.gallavan.park.parking;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.gallavan.park.AppTestSupport;
import com.gallavan.park.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Server calls that set the scene for the seeded member, and the steps the parking tests share. */
abstract class ParkingTestBase extends AppTestSupport {

    /** Calls an endpoint of the server stand-in for the seeded member; returns its data. */
    static JsonObject call(String name, String fields) throws Exception {
        // fields must be JSON members without braces, e.g. "a":"b" gives
        // {"ordinaryMemberId":"M0001","a":"b"}. An empty fields string leaves a trailing comma.
        String body = "{\"ordinaryMemberId\":\"M0001\"," + fields + "}";
        String reply = new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/eparking-app/" + name)
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build()).execute().body().string();
        JsonObject json = JsonParser.parseString(reply).getAsJsonObject();
        // Any status other than "0" fails the test with the raw reply as the message.
        assertEquals(reply, "0", json.get("status").getAsString());
        // A data value that is not an object gives null. A reply with no data at all throws here.
        return json.get("data").isJsonObject() ? json.getAsJsonObject("data") : null;
    }

    /** Types on the app's bottom keypad, key by key, then "完成". */
    static void typeOnKeypad(Activity activity, String keys) {
        activity.findViewById(R.id.view_click_plate).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        final RecyclerView pad = (RecyclerView) popup.getContentView().findViewById(R.id.pop_list);
        // Waits until every key is laid out. A key not yet among the children would be skipped
        // without failing.
        waitUntil("keypad", () -> pad.getChildCount() == pad.getAdapter().getItemCount());
        // Splits only after digits, e.g. "1012" gives "1", "0", "1", "2", "完成". Letters stay
        // joined to the next part and match no key.
        for (String key : (keys + "完成").split("(?<=\\d)")) {
            for (int i = 0; i < pad.getChildCount(); i++) {
                // Every child with that text is clicked, so a label shown twice is pressed twice.
                if (textsOf(pad.getChildAt(i)).trim().equals(key)) {
                    pad.getChildAt(i).performClick();
                }
            }
        }
        // "完成" must close the keypad.
        assertFalse(popup.isShowing());
    }
}
