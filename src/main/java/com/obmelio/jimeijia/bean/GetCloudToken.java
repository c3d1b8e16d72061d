/*
 * Maps the cloud token answer to Status plus a Result holding the token and the user id.
 */
package com.obmelio.jimeijia.bean;

/** Answer of /api/APP_Home/GetCloudToken: the chat token and chat user id. */
public class GetCloudToken {

    private int Status;
    private ResultBean Result;

    public int getStatus() {
        return Status;
    }

    public ResultBean getResult() {
        return Result;
    }

    public static class ResultBean {

        /**
         * Both stay strings exactly as sent.
         */
        private String Token;
        private String UserId;

        public String getToken() {
            return Token;
        }

        public String getUserId() {
            return UserId;
        }
    }
}
