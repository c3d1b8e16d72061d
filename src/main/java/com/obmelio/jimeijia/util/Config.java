/*
 * Integer tags that senders put into MyEventBus and subscribers compare against to tell events
 * apart. The values run from 1 to 16 with no repeats, so a new tag needs a value not yet used.
 */
package com.obmelio.jimeijia.util;

/**
 * EventBus tags carried in MyEventBus.tag.
 */
public class Config {
    public static final int Login_Out = 1;
    public static final int GoTo_Daily_Deal = 2;
    public static final int SetDefault = 3;
    public static final int DelAddress = 4;
    public static final int DeleteUserAuth = 5;
    public static final int GoToAuth = 6;
    public static final int AddShopCar = 7;
    public static final int GetMyTeam = 8;
    public static final int SavePic = 9;
    /**
     * The WeChat pay callback posts exactly one of these three tags for each response.
     */
    public static final int WXPaySuccess = 10;
    public static final int WXPayCancel = 11;
    public static final int WXPayFailed = 12;
    public static final int PageSelected = 13;
    public static final int Modify_pwd = 14;
    public static final int ProductReturnBack = 15;
    public static final int HomeHotSale = 16;
}
