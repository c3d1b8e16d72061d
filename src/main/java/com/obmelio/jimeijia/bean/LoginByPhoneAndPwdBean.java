/*
 * Holds a status code and a Result that contains one token string.
 */
package com.obmelio.jimeijia.bean;

/** Answer of /api/User/LoginByPhoneAndPwd: the login token. */
public class LoginByPhoneAndPwdBean {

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
         * Result itself may be null, so callers check it before reading the token.
         */
        private String token;

        public String getToken() {
            return token;
        }
    }
}
