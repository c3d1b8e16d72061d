/*
 * Holds a status code and a Result that wraps a list of message entries. Each entry has an image,
 * a title, a creation time and an Introduct text, all as strings.
 */
package com.obmelio.jimeijia.bean;

import java.util.List;

/** Answer of /api/APP_Message/GetMyMsgList for message type 1 (payment). */
public class GetPayMsgBean {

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
         * Null when never set, so callers check an empty answer before iterating.
         */
        private List<MsglistBean> msglist;

        public List<MsglistBean> getMsglist() {
            return msglist;
        }

        public static class MsglistBean {

            private String Image;
            private String Title;
            /**
             * CreateTime stays a plain string, and nothing here parses or formats the time.
             */
            private String CreateTime;
            private String Introduct;

            public String getImage() {
                return Image;
            }

            public String getTitle() {
                return Title;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public String getIntroduct() {
                return Introduct;
            }
        }
    }
}
