/*
 * Response model for the user's message-reminder settings: Status plus a ResultBean of five
 * independent on/off switches for pay, comment, collect, platform and discount messages.
 */
package com.obmelio.jimeijia.bean;

/**
 * 简介：获取消息提醒状态
 FunName：GetMyMsgRemind
 URL：/api/APP_User/GetMyMsgRemind

 请求方式：POST
 参数列表：
 字段	类型	描述	说明
 Token	String	用户登录Token	32位

 返回说明：
 PayMsg为1时候，开启支付消息 CommMsg 1代表开启评论信息 Collect为1 代表开启收藏信息
 PlatformMsg为1时候，开启系统消息 DiscountMsg为1时代表开启优惠提示
  */

public class GetMyMsgRemindBean {

    /**
     * Status : 888
     * Result : {"CollectMsg":true,"CommMsg":true,"DiscountMsg":true,"PayMsg":true,"PlatformMsg":true}
     */

    private int Status;
    /**
     * Starts null, so a caller checks it before reading the switches.
     */
    private ResultBean Result;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public ResultBean getResult() {
        return Result;
    }

    public void setResult(ResultBean Result) {
        this.Result = Result;
    }

    /**
     * Each switch is a primitive boolean, so one left unset reads false, the same as off; the
     * sample shows them all true.
     */
    public static class ResultBean {
        /**
         * CollectMsg : true
         * CommMsg : true
         * DiscountMsg : true
         * PayMsg : true
         * PlatformMsg : true
         */

        private boolean CollectMsg;
        private boolean CommMsg;
        private boolean DiscountMsg;
        private boolean PayMsg;
        private boolean PlatformMsg;

        /**
         * Getters use the is-prefix form, such as isPayMsg() for PayMsg. Their order differs from
         * the field order, but each reads only its own field.
         */
        public boolean isPayMsg() {
            return PayMsg;
        }

        public void setPayMsg(boolean PayMsg) {
            this.PayMsg = PayMsg;
        }

        public boolean isCommMsg() {
            return CommMsg;
        }

        public void setCommMsg(boolean CommMsg) {
            this.CommMsg = CommMsg;
        }

        public boolean isCollectMsg() {
            return CollectMsg;
        }

        public void setCollectMsg(boolean CollectMsg) {
            this.CollectMsg = CollectMsg;
        }

        public boolean isPlatformMsg() {
            return PlatformMsg;
        }

        public void setPlatformMsg(boolean PlatformMsg) {
            this.PlatformMsg = PlatformMsg;
        }

        public boolean isDiscountMsg() {
            return DiscountMsg;
        }

        public void setDiscountMsg(boolean DiscountMsg) {
            this.DiscountMsg = DiscountMsg;
        }
    }
}
