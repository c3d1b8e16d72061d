/*
 * Tests wallet flows reached from the mine tab, or launched directly, against the test server's
 * DEMO user, who starts with a balance of 1000. Recharge runs through amount checks, then through
 * WeChat and Alipay payment records on the server. A payment completed on the server raises the
 * balance the wallet shows. Withdraw checks its inputs, asks for the pay password on a PIN pad,
 * and moves the server balance down step by step.
 */
package com.obmelio.jimeijia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obmelio.jimeijia.activity.MainActivity;
import com.obmelio.jimeijia.activity.mine.CreditCardRedemptionActivity;
import com.obmelio.jimeijia.activity.mine.MyBalanceActivity;
import com.obmelio.jimeijia.activity.mine.MyWalletActivity;
import com.obmelio.jimeijia.activity.mine.RechargeActivity;
import com.obmelio.jimeijia.activity.mine.RechargeSuccessfulActivity;
import com.obmelio.jimeijia.activity.mine.WithdrawActivity;
import com.obmelio.jimeijia.activity.mine.WithdrawSuccessfulActivity;
import com.tikt.alipay.AlipayTool;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import shopserver.Model.Payment;
import shopserver.Model.Recharge;

public class WalletTest extends MineScreensBase {

    @Test
    public void rechargeFromTheWalletOfTheMineTab() {
        login(DEMO);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        mineTab(main).findViewById(R.id.Re_my_wallet).performClick();
        ActivityController<MyWalletActivity> wc =
                Robolectric.buildActivity(MyWalletActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        final MyWalletActivity wallet = wc.get();
        // 1000.0 is the DEMO user's starting balance, shown only once the wallet's request has
        // been answered.
        waitUntil(() -> text(wallet.getWindow().getDecorView(), R.id.txt_balance).equals("1000.0"));

        click(wallet, R.id.txt_recharge);
        RechargeActivity r = follow(wallet, RechargeActivity.class);
        click(r, R.id.txt_recharge);
        assertEquals("充值金额不能为空！", toast());
        // "0" and a lone "." both get the amount-must-be-above-zero toast.
        type(r, R.id.et_withdraw_amount, "0");
        click(r, R.id.txt_recharge);
        assertEquals("金额要求大于0", toast());
        type(r, R.id.et_withdraw_amount, ".");
        click(r, R.id.txt_recharge);
        assertEquals("金额要求大于0", toast());

        // WeChat: Recharge, then UnifiedOrder hands the prepay data to the SDK; WeChat is not installed, nothing is paid.
        type(r, R.id.et_withdraw_amount, "50");
        click(r, R.id.Re_select_recharge_way);
        PopupWindow ways = popup();
        ways.getContentView().findViewById(R.id.img_select_wechat).performClick();
        // Choosing a way in the popup also closes it and relabels the selection.
        assertFalse(ways.isShowing());
        assertEquals("微信", text(r.getWindow().getDecorView(), R.id.txt_select_pay));
        click(r, R.id.txt_recharge);
        waitUntil(() -> server.payments.size() == 1);
        // The single payment points at the single recharge through target, with payType 2 and
        // amount 50.
        Recharge rc = server.recharges.values().iterator().next();
        Payment wx = server.payments.values().iterator().next();
        assertEquals(rc.id, wx.target);
        assertEquals(2, wx.payType);
        assertEquals(50.0, wx.amount, 0);
        settle();
        assertNull(shadowOf(r).getNextStartedActivity());

        // Alipay: the stand-in answers unpaid (the screen stays), then paid (the success screen opens).
        click(r, R.id.Re_select_recharge_way);
        popup().getContentView().findViewById(R.id.img_select_alipay).performClick();
        assertEquals("支付宝", text(r.getWindow().getDecorView(), R.id.txt_select_pay));
        click(r, R.id.txt_recharge);
        // The Alipay attempt adds a second payment record; while it stays unpaid, no screen is
        // started.
        waitUntil(() -> server.payments.size() == 2);
        settle();
        assertNull(shadowOf(r).getNextStartedActivity());
        // The static paid flag is reset in finally so other tests see it unpaid.
        AlipayTool.setPaidForTest(true);
        try {
            click(r, R.id.txt_recharge);
            waitUntil(() -> r.isFinishing());
        } finally {
            AlipayTool.setPaidForTest(false);
        }
        assertEquals("支付成功", toast());
        follow(r, RechargeSuccessfulActivity.class);

        // The provider's notice credits the balance; the wallet shows it when it comes back.
        Payment last = null;
        for (Payment p : server.payments.values()) {
            last = p;
        }
        assertEquals(3, last.payType);
        server.completePayment(last.id);
        // Completing the 50 payment makes 1000 + 50 = 1050, shown once the wallet is resumed.
        wc.pause().resume();
        waitUntil(() -> text(wallet.getWindow().getDecorView(), R.id.txt_balance).equals("1050.0"));
    }

    @Test
    public void withdrawToCardOrAlipayAsksThePayPassword() {
        login(DEMO);
        MyWalletActivity wallet;
        synchronized (server) { // the stand-in answers after this block: no balance is known yet
            wallet = launch(MyWalletActivity.class, null);
            click(wallet, R.id.txt_withdraw);
            // While the balance is unknown, withdraw starts nothing.
            assertNull(shadowOf(wallet).getNextStartedActivity());
        }
        waitUntil(() -> text(wallet.getWindow().getDecorView(), R.id.txt_balance).equals("1000.0"));
        click(wallet, R.id.txt_withdraw);
        final WithdrawActivity w = follow(wallet, WithdrawActivity.class);
        View screen = w.getWindow().getDecorView();
        assertEquals("可提现余额1000.0", text(screen, R.id.txt_can_withdraw_amount));

        type(w, R.id.et_username, "张三");
        type(w, R.id.et_account, "6222020000001234");
        click(w, R.id.txt_withdraw);
        assertEquals("银行名称为空！", toast());
        type(w, R.id.et_bank_name, "招商银行");
        type(w, R.id.et_withdraw_amount, ".");
        click(w, R.id.txt_withdraw);
        assertEquals("金额要求大于0", toast());
        // 1000.5 is above the 1000 balance; the warning replaces the withdrawable label instead of
        // showing a toast, and no PIN pad opens.
        type(w, R.id.et_withdraw_amount, "1000.5");
        click(w, R.id.txt_withdraw);
        assertEquals("提现金额超过余额，请重新输入金额", text(screen, R.id.txt_can_withdraw_amount));
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        type(w, R.id.et_withdraw_amount, "100");
        click(w, R.id.txt_withdraw);
        Dialog pad = ShadowDialog.getLatestDialog();
        assertTrue(pad.isShowing());
        // A wrong PIN closes the pad and brings the wrong-password toast; the same pad object is
        // reused when withdraw is tapped again.
        pin(pad, "111111");
        assertFalse(pad.isShowing());
        waitUntil(() -> "支付密码错误".equals(toast()));
        click(w, R.id.txt_withdraw);
        pin(pad, "123456");
        // 1000 − 100 = 900.
        waitUntil(() -> server.user(DEMO).balance == 900);
        waitUntil(() -> "申请提现成功".equals(toast()));
        follow(w, WithdrawSuccessfulActivity.class);

        // To Alipay: no bank name; the amount shown as withdrawable is the one the wallet passed.
        click(w, R.id.Re_select_card);
        popup().getContentView().findViewById(R.id.img_select_alipay).performClick();
        assertEquals("支付宝", text(screen, R.id.txt_select_pay));
        assertEquals(View.GONE, w.findViewById(R.id.lin_bank_name).getVisibility());
        // Withdraw-all fills in 1000.0, the amount handed over by the wallet, although the server
        // now holds 900, so the server answers with insufficient balance.
        click(w, R.id.txt_withdraw_all);
        assertEquals("1000.0", text(screen, R.id.et_withdraw_amount));
        click(w, R.id.txt_withdraw);
        pin(pad, "123456");
        waitUntil(() -> "余额不足".equals(toast()));
        type(w, R.id.et_withdraw_amount, "50");
        click(w, R.id.txt_withdraw);
        pin(pad, "123456");
        // 900 − 50 = 850.
        waitUntil(() -> server.user(DEMO).balance == 850);
    }

    @Test
    public void exchangeListAndBalanceScreen() {
        // Nothing in the app opens these two screens (the wallet's rows open web pages); they are started directly.
        login(DEMO);
        CreditCardRedemptionActivity ex = launch(CreditCardRedemptionActivity.class, null);
        RecyclerView list = (RecyclerView) ex.findViewById(R.id.recycler_view);
        View passed = row(list, 0);
        // The first row is approved, shown in #f7b500 with 50.00; the second row's status is in
        // #ff4e5a; the list holds two rows.
        assertEquals("招商银行积分兑换", text(passed, R.id.txt_good_name));
        assertEquals("审核通过", text(passed, R.id.txt_status));
        assertEquals("50.00", text(passed, R.id.txt_exchange_money));
        assertEquals("信用卡积分", text(passed, R.id.txt_exchange_object));
        assertEquals(Color.parseColor("#f7b500"), ((TextView) passed.findViewById(R.id.txt_status)).getCurrentTextColor());
        assertEquals(Color.parseColor("#ff4e5a"),
                ((TextView) row(list, 1).findViewById(R.id.txt_status)).getCurrentTextColor());
        assertEquals(2, list.getAdapter().getItemCount());

        MyBalanceActivity balance = launch(MyBalanceActivity.class, null);
        // The balance screen only has its title checked, once pending work has run.
        settle();
        assertEquals("我的余额", text(balance.getWindow().getDecorView(), R.id.txt_title));
    }
}
