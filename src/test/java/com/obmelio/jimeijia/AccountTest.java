/*
 * Robolectric tests for sign-up, WeChat binding, password login, password reset, login and pay
 * password changes, and logout. Each test drives the real screens through the AppTestBase helpers
 * against the base class's server object, and the asserts read that object's user, code and token
 * tables. Most steps check either a toast raised on the screen before any request, or, through
 * waitToast and waitUntil, the outcome that arrives after the server answers. Verification codes
 * are read from server.codes once the get-code button has started its count-down, so no test has
 * to guess them.
 */
package com.obmelio.jimeijia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.obmelio.jimeijia.activity.MainActivity;
import com.obmelio.jimeijia.activity.login.ForgetPwdActivity;
import com.obmelio.jimeijia.activity.login.LoginActivity;
import com.obmelio.jimeijia.activity.login.LoginByPhoneActivity;
import com.obmelio.jimeijia.activity.login.ModifyPwdByForgetPwdActivity;
import com.obmelio.jimeijia.activity.login.RegisterActivity;
import com.obmelio.jimeijia.activity.mine.ModifyLoginPwdActivity;
import com.obmelio.jimeijia.activity.mine.MyCenterActivity;
import com.obmelio.jimeijia.activity.mine.SetPayPwdActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;

public class AccountTest extends AppTestBase {
    /**
     * The preset account the tests sign in as; it accepts password 123456 and already has a pay
     * password.
     */
    private static final String DEMO = "13800000000";

    /**
     * The same preferences file the app keeps the token and the InviteCode in, so the tests can
     * read and seed them.
     */
    private static SharedPreferences sp() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("tikt", Context.MODE_PRIVATE);
    }

    /**
     * Reads the text of the view with that id anywhere in the screen's window.
     */
    private static String shown(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Asks the screen for a code (the button starts its count-down) and reads the one the stand-in issued, made one that starts with 0. */
    private String code(Activity a, String phone) {
        type(a, R.id.et_phone_content, phone);
        click(a, R.id.txt_get_code);
        // The seconds label appears once the button has acted, and only then is server.codes read
        // for this phone.
        waitUntil(() -> shown(a, R.id.txt_get_code).matches("\\d+s"));
        server.codes.put(phone, "0" + server.codes.get(phone).substring(1));
        return server.codes.get(phone);
    }

    private static void waitToast(String text) {
        // This polls because these toasts come from a server reply, not from the click itself.
        waitUntil(() -> text.equals(toast()));
    }

    /** The user the app's stored token belongs to on the stand-in. */
    private String tokenOwner() {
        String token = sp().getString("token", null);
        // Null when no token is stored or when the server does not know the stored token.
        return token == null || server.tokens.get(token) == null ? null : server.tokens.get(token).phone;
    }

    /** Mine tab, then its "my center" row. */
    private MyCenterActivity myCenter(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.tl_2)).getChildAt(4).performClick();
        // Runs the queued tab switch so that the mine page's row exists before it is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        click(main, R.id.Re_mycenter);
        MyCenterActivity center = follow(main, MyCenterActivity.class);
        // The bind label fills only once the center's user data has loaded, so callers get a
        // settled screen.
        waitUntil(() -> !shown(center, R.id.txt_wx_bind).isEmpty());
        return center;
    }

    @Test
    public void registersFromTheLoginScreensWithCodeAndCountDown() {
        LoginActivity hub = launch(LoginActivity.class, null);
        click(hub, R.id.txt_login_by_phone);
        LoginByPhoneActivity login = follow(hub, LoginByPhoneActivity.class);
        click(login, R.id.txt_register);
        RegisterActivity reg = follow(login, RegisterActivity.class);
        assertEquals("注册", shown(reg, R.id.txt_title));
        assertEquals(View.VISIBLE, reg.findViewById(R.id.txt_go_login).getVisibility());

        // Ten digits fail the screen's phone check, so the toast is already there without waiting.
        type(reg, R.id.et_phone_content, "1391234567");
        click(reg, R.id.txt_get_code);
        assertEquals("请输入正确的手机号！", toast());
        String phone = "13912345678", code = code(reg, phone);
        // At 55 s into the count-down, 1 to 5 s remain; after 61 s in all, the button text is
        // back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(55));
        assertTrue(shown(reg, R.id.txt_get_code).matches("[1-5]s"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("发送验证码", shown(reg, R.id.txt_get_code));

        type(reg, R.id.et_pwd_content, "abc123");
        type(reg, R.id.et_confirm_content, "abc124");
        click(reg, R.id.txt_register);
        // Mismatched passwords are caught on the screen, before the code is checked.
        assertEquals("两次密码不一致！", toast());
        type(reg, R.id.et_confirm_content, "abc123");
        // A wrong eleven-digit code goes to the server, whose rejection toast is awaited.
        type(reg, R.id.et_code_content, "12345678901");
        click(reg, R.id.txt_register);
        waitToast("验证码错误");
        type(reg, R.id.et_code_content, code);
        click(reg, R.id.txt_register);
        waitUntil(reg::isFinishing);
        follow(reg, MainActivity.class);
        assertEquals(phone, tokenOwner());
        // The stored pwd equals ShopServer.md5 of what was typed.
        assertEquals(ShopServer.md5("abc123"), server.user(phone).pwd);
        // This test stores no InviteCode, and the new user ends up with no inviter.
        assertNull(server.user(phone).inviter);
        // The stand-in takes each phone once.
        RegisterActivity again = launch(RegisterActivity.class, null);
        // A fresh screen and a fresh code, so only the already-taken phone can cause the
        // rejection.
        String second = code(again, phone);
        type(again, R.id.et_pwd_content, "abc123");
        type(again, R.id.et_confirm_content, "abc123");
        type(again, R.id.et_code_content, second);
        click(again, R.id.txt_register);
        waitToast("该手机号已注册");
    }

    @Test
    public void weChatSignInNeverSignsInAndTheBindVariantBindsAPhoneWithTheInviteCode() {
        LoginActivity hub = launch(LoginActivity.class, null);
        click(hub, R.id.Re_login_by_weixin);
        // Robolectric has no WeChat app installed, so the button only shows a toast and starts
        // nothing.
        assertEquals("尚未安装微信APP!", toast());
        assertNull(shadowOf(hub).getNextStartedActivity());

        // As LoginActivity / MyCenterActivity open it for a WeChat account not yet bound.
        sp().edit().putString("InviteCode", server.user(DEMO).inviteCode).commit();
        Bundle extras = new Bundle();
        // type 1 together with a unionID opens the bind variant, which the next asserts tell apart
        // by its title, its button text and the hidden go-to-login link.
        extras.putInt("type", 1);
        extras.putString("unionID", "union-42");
        RegisterActivity bind = launch(RegisterActivity.class, extras);
        assertEquals("绑定手机号", shown(bind, R.id.txt_title));
        assertEquals("绑定", shown(bind, R.id.txt_register));
        assertEquals(View.INVISIBLE, bind.findViewById(R.id.txt_go_login).getVisibility());
        String phone = "13700001111", code = code(bind, phone);
        type(bind, R.id.et_pwd_content, "pwd888");
        type(bind, R.id.et_confirm_content, "pwd888");
        type(bind, R.id.et_code_content, code);
        click(bind, R.id.txt_register);
        waitUntil(bind::isFinishing);
        follow(bind, MainActivity.class);
        assertEquals(phone, tokenOwner());
        // Binding stores the unionID on the new user and makes the owner of the stored InviteCode
        // that user's inviter.
        assertEquals("union-42", server.user(phone).unionId);
        assertEquals(DEMO, server.user(phone).inviter);
    }

    @Test
    public void logsInWithPhoneAndPasswordFromTheHubALoggedOutScreenOpens() {
        // Built with no token stored, so the mine tab sends the user to the login hub and main
        // closes.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.tl_2)).getChildAt(4).performClick();
        waitUntil(main::isFinishing);
        LoginActivity hub = follow(main, LoginActivity.class);
        assertEquals("极美家", shown(hub, R.id.txt_App_title));
        click(hub, R.id.txt_login_by_phone);
        LoginByPhoneActivity login = follow(hub, LoginByPhoneActivity.class);
        type(login, R.id.et_phone_content, DEMO);
        click(login, R.id.txt_login);
        // An empty password is refused on the screen, before any request.
        assertEquals("密码为空！", toast());
        type(login, R.id.et_pwd_content, "654321");
        click(login, R.id.txt_login);
        // A wrong password is refused by the server, so the toast is awaited.
        waitToast("密码错误");
        type(login, R.id.et_pwd_content, "123456");
        click(login, R.id.txt_login);
        waitUntil(login::isFinishing);
        follow(login, MainActivity.class);
        assertEquals(DEMO, tokenOwner());
    }

    @Test
    public void forgotPasswordSetsANewOneAndLogsIn() {
        LoginByPhoneActivity login = launch(LoginByPhoneActivity.class, null);
        click(login, R.id.txt_forget_pwd);
        ForgetPwdActivity forget = follow(login, ForgetPwdActivity.class);
        String code = code(forget, DEMO);
        type(forget, R.id.et_code_content, code);
        click(forget, R.id.txt_next);
        // The next screen starts after the server's reply, hence the wait for a started activity.
        waitUntil(() -> shadowOf(forget).peekNextStartedActivity() != null);
        ModifyPwdByForgetPwdActivity modify = follow(forget, ModifyPwdByForgetPwdActivity.class);
        type(modify, R.id.et_pwd_content, "new123");
        type(modify, R.id.et_confirm_content, "new12");
        click(modify, R.id.txt_set);
        assertEquals("两次密码不一致！", toast());
        type(modify, R.id.et_confirm_content, "new123");
        click(modify, R.id.txt_set);
        waitUntil(modify::isFinishing);
        follow(modify, MainActivity.class);
        // Finishing the reset also closes the code screen behind it.
        assertTrue(forget.isFinishing());
        assertEquals(DEMO, tokenOwner());
        assertEquals(ShopServer.md5("new123"), server.user(DEMO).pwd);
    }

    @Test
    public void changesTheLoginAndThePayPasswordWithACodeFromMyCenter() {
        // Signs in before MainActivity is built, so that the mine tab opens the account pages.
        login(DEMO);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MyCenterActivity center = myCenter(main);
        // The preset account starts with a pay password set.
        assertEquals("已设置", shown(center, R.id.txt_hasPayPwd));

        click(center, R.id.Re_set_login_pwd);
        ModifyLoginPwdActivity loginPwd = follow(center, ModifyLoginPwdActivity.class);
        assertEquals("修改密码", shown(loginPwd, R.id.txt_title));
        String code = code(loginPwd, DEMO);
        type(loginPwd, R.id.et_code_content, code);
        type(loginPwd, R.id.et_pwd_content, "login9");
        click(loginPwd, R.id.txt_sure_modify);
        waitUntil(loginPwd::isFinishing);
        assertEquals("登录密码修改成功！", toast());
        follow(loginPwd, MainActivity.class);
        assertEquals(ShopServer.md5("login9"), server.user(DEMO).pwd);
        // Changing the login password leaves the stored token valid for the same user.
        assertEquals(DEMO, tokenOwner());

        click(center, R.id.Re_set_pay_pwd);
        ModifyLoginPwdActivity payPwd = follow(center, ModifyLoginPwdActivity.class);
        assertEquals("修改支付密码", shown(payPwd, R.id.txt_title));
        // The stand-in changes only the signed-in user's pay password.
        String other = code(payPwd, "13900000009");
        type(payPwd, R.id.et_code_content, other);
        type(payPwd, R.id.et_pwd_content, "654321");
        click(payPwd, R.id.txt_sure_modify);
        waitToast("手机号与当前账号不符");
        // Idling 61 s lets the running count-down finish before code asks for a new code.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        code = code(payPwd, DEMO);
        type(payPwd, R.id.et_code_content, code);
        click(payPwd, R.id.txt_sure_modify);
        waitUntil(payPwd::isFinishing);
        assertEquals("支付密码修改成功", toast());
        assertEquals(ShopServer.md5("654321"), server.user(DEMO).payPwd);
    }

    @Test
    public void setsThePayPasswordOfAUserWithoutOne() {
        String phone = "13911112222";
        login(phone);
        MyCenterActivity center = myCenter(Robolectric.buildActivity(MainActivity.class).setup().get());
        // A user with no pay password shows an empty label, and the row then opens
        // SetPayPwdActivity instead of the change screen.
        assertEquals("", shown(center, R.id.txt_hasPayPwd));
        click(center, R.id.Re_set_pay_pwd);
        SetPayPwdActivity set = follow(center, SetPayPwdActivity.class);
        type(set, R.id.et_pwd_content, "12345");
        click(set, R.id.txt_set);
        // Five digits fail the screen's six-digit rule before the confirm field is even filled.
        assertEquals("请输入6位密码", toast());
        type(set, R.id.et_pwd_content, "135790");
        type(set, R.id.et_confirm_content, "135790");
        click(set, R.id.txt_set);
        waitUntil(set::isFinishing);
        assertEquals("支付密码设置成功", toast());
        assertEquals(ShopServer.md5("135790"), server.user(phone).payPwd);
    }

    @Test
    public void logsOutFromMyCenterAndClosesMain() {
        login(DEMO);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MyCenterActivity center = myCenter(main);
        click(center, R.id.txt_logout);
        // Logout removes the token key outright and finishes both main and the center before the
        // login hub opens.
        assertFalse(sp().contains("token"));
        assertTrue(main.isFinishing());
        assertTrue(center.isFinishing());
        follow(center, LoginActivity.class);
    }
}
