/*
 * Exercises sign-in with an SMS code. requestCode types a phone number, taps get code, waits for
 * the sent toast and returns the code the test server recorded for that number. A correct code
 * signs in and opens the target passed in the login intent. A wrong code is refused and leaves the
 * screen open. Malformed numbers and an empty code are refused before any request. The login field
 * holds the activity built by open and is shared by the helpers.
 */
package com.gallavan.park.mine;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.gallavan.park.AppTestSupport;
import com.gallavan.park.R;
import com.gallavan.park.model.entity.mine.UserInfoEntity;
import com.gallavan.park.ui.business.mine.car.MineCarActivity;
import com.gallavan.park.ui.business.mine.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestSupport {

    private LoginActivity login;

    /**
     * target may be null, as in the refusal tests, where no next screen is checked.
     */
    private void open(Intent target) {
        Context context = RuntimeEnvironment.getApplication();
        login = Robolectric.buildActivity(LoginActivity.class, LoginActivity.createIntent(context, target)).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    private String requestCode(String phone) {
        type(R.id.phone, phone);
        login.findViewById(R.id.get_code).performClick();
        waitUntil("code sent", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // lastCode gives null for a number that was never sent a code, which the local-check test
        // relies on.
        return server.lastCode(phone);
    }

    @Test
    public void signInWithSmsCodeStoresMemberAndOpensTarget() {
        Context context = RuntimeEnvironment.getApplication();
        open(MineCarActivity.createIntent(context));
        String code = requestCode("13900139001");
        TextView getCode = (TextView) login.findViewById(R.id.get_code);
        // Once the code is sent, the button counts down from 60 s and stops taking clicks.
        assertEquals("60秒", getCode.getText().toString());
        assertFalse(getCode.isClickable());

        type(R.id.code, code);
        login.findViewById(R.id.login).performClick();
        // The activity finishing is taken as the sign that sign-in has completed.
        waitUntil("signed in", () -> login.isFinishing());

        UserInfoEntity user = UserInfoEntity.getInstance();
        assertTrue(user.isLogin());
        assertEquals("13900139001", user.getPhoneNumber());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // The target intent is started from the login activity itself, so it is read from the
        // login screen's shadow.
        assertEquals(MineCarActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongCodeIsRefusedWithTheServersMessage() {
        open(null);
        String code = requestCode("13900139002");
        // After the 60 s countdown has run out, the button offers to send the code again.
        advanceClock(61000);
        assertEquals("重新获取", ((TextView) login.findViewById(R.id.get_code)).getText().toString());

        // Picks a code that is sure to differ from the real one.
        type(R.id.code, code.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.login).performClick();
        waitUntil("refusal", () -> "用户名或密码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(UserInfoEntity.getInstance().isLogin());
    }

    @Test
    public void phoneAndCodeAreCheckedBeforeAnyRequest() {
        open(null);
        // An empty number, a ten-digit number and an eleven-digit number beginning with 12 are
        // each refused with the same message by both buttons. lastCode below confirms that no code
        // was sent.
        String[][] cases = {{"", "手机号不能为空"}, {"1390013900", "手机号格式不正确"}, {"12900139003", "手机号格式不正确"}};
        for (String[] c : cases) {
            type(R.id.phone, c[0]);
            login.findViewById(R.id.get_code).performClick();
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            login.findViewById(R.id.login).performClick();
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        assertNull(server.lastCode("1390013900"));
        assertNull(server.lastCode("12900139003"));
        // A valid number passes the first check, so login moves on to check the code.
        type(R.id.phone, "13900139003");
        login.findViewById(R.id.login).performClick();
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
    }
}
