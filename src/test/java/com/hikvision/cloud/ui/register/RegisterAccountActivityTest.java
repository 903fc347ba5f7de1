/*
 * Runs registration from the login screen under Robolectric. The main test types an e-mail and the
 * code issued for it, then fills account, nickname and both passwords on CompleteInfoActivity and
 * expects MainActivity. The other test checks the toasts for an empty form and for a wrong code.
 */
package com.hikvision.cloud.ui.register;

import static com.hikvision.cloud.AppTestSupport.tapOpens;
import static com.hikvision.cloud.AppTestSupport.toastOf;
import static com.hikvision.cloud.AppTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hikvision.cloud.AppTestSupport;
import com.hikvision.cloud.R;
import com.hikvision.cloud.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Login → register (phone or e-mail and its code) → account, nickname and password → Main. */
@RunWith(RobolectricTestRunner.class)
public class RegisterAccountActivityTest {
    @Rule
    public final AppTestSupport app = new AppTestSupport();

    @Test
    public void newAccountRegistersAndSignsInToMain() {
        RegisterAccountActivity register = tapOpens(app.login(), R.id.register);
        type(register, R.id.register_email, "zhouqi@example.com");
        // The code is asked for with the same address typed into register_email.
        type(register, R.id.register_code, app.requestCode(register, R.id.register_code, "zhouqi@example.com"));
        CompleteInfoActivity info = tapOpens(register, R.id.next_step);
        type(info, R.id.complete_account, "zhouqi");
        type(info, R.id.complete_nickName, "周七");
        type(info, R.id.complete_password, "Zhou@1234");
        type(info, R.id.complete_password_done, "Zhou@1234");
        // Registering and signing in must end on MainActivity.
        assertTrue(tapOpens(info, R.id.registerAndLogin) instanceof MainActivity);
    }

    @Test
    public void missingPhoneAndEmailAndAWrongCodeAreRefused() {
        RegisterAccountActivity register = tapOpens(app.login(), R.id.register);
        // This toast text is compared as a literal string, not a resource, so a change in the
        // app's wording breaks the test.
        assertEquals("手机号或邮箱不能为空", toastOf(register, R.id.next_step));
        type(register, R.id.register_phone, "13900000009");
        String code = app.requestCode(register, R.id.register_code, "13900000009");
        // Typing "111111" when the issued code is "000000", and "000000" otherwise, guarantees a
        // wrong code.
        type(register, R.id.register_code, code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码校验失败", toastOf(register, R.id.next_step));
    }
}
