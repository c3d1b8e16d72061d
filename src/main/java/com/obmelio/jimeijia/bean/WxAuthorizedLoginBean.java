/*
 * Holds a status code and a login result. The result carries two separate token strings, two
 * binding flags and two identifier strings. Each field is read and written independently, so
 * setting one token or flag never changes another. Strings stay null and flags false until set.
 */
package com.obmelio.jimeijia.bean;

public class WxAuthorizedLoginBean {

    private int Status;
    /**
     * Null until setResult is called; check it before reading tokens or flags.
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

    public static class ResultBean {

        /**
         * WxToken and token are distinct fields with different capitalization, each with its own
         * accessor pair.
         */
        private String WxToken;
        private String token;
        /**
         * IsBinding and IsAppBinding are stored independently, so both, either or neither may be
         * true.
         */
        private boolean IsBinding;
        private boolean IsAppBinding;
        private String AppID;
        private String UnionID;

        public String getWxToken() {
            return WxToken;
        }

        public void setWxToken(String WxToken) {
            this.WxToken = WxToken;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public boolean isIsBinding() {
            return IsBinding;
        }

        public void setIsBinding(boolean IsBinding) {
            this.IsBinding = IsBinding;
        }

        public boolean isIsAppBinding() {
            return IsAppBinding;
        }

        public void setIsAppBinding(boolean IsAppBinding) {
            this.IsAppBinding = IsAppBinding;
        }

        public String getAppID() {
            return AppID;
        }

        public void setAppID(String AppID) {
            this.AppID = AppID;
        }

        public String getUnionID() {
            return UnionID;
        }

        public void setUnionID(String UnionID) {
            this.UnionID = UnionID;
        }
    }
}
