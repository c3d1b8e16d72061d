/*
 * Holds a status code and a Result with a Res object of payment request strings and a HeadID
 * string that sits beside Res rather than inside it.
 */
package com.obmelio.jimeijia.bean;

/** Answer of /api/APP_Home/UnifiedOrder for WeChat pay: the PayReq values and the payment head id. */
public class SubmitOrderByWeiChatPayBean {

    private int Status;
    private ResultBean Result;

    public int getStatus() {
        return Status;
    }

    public ResultBean getResult() {
        return Result;
    }

    public static class ResultBean {

        private ResBean Res;
        private String HeadID;

        public ResBean getRes() {
            return Res;
        }

        public String getHeadID() {
            return HeadID;
        }

        /**
         * Holds six strings: partner id, app id, prepay id, nonce string, timestamp and sign. Each
         * is null when absent, and none is checked here.
         */
        public static class ResBean {

            private String PartnerId;
            private String AppId;
            private String PrepayId;
            private String NonceStr;
            /**
             * Kept as a string rather than a number, so it is passed on as text without
             * conversion.
             */
            private String TimeStamp;
            private String Sign;

            public String getPartnerId() {
                return PartnerId;
            }

            public String getAppId() {
                return AppId;
            }

            public String getPrepayId() {
                return PrepayId;
            }

            public String getNonceStr() {
                return NonceStr;
            }

            public String getTimeStamp() {
                return TimeStamp;
            }

            public String getSign() {
                return Sign;
            }
        }
    }
}
