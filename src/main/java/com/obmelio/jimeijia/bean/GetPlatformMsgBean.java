/*
 * Holds a status code and a Result that wraps a list of message entries. Each entry has a string
 * ID, an image, a title, a creation time and a Content text.
 */
package com.obmelio.jimeijia.bean;

import java.util.List;

/** Answer of /api/APP_Message/GetMyMsgList for message type 5 (platform). */
public class GetPlatformMsgBean {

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
         * Null when the answer holds no list, so callers check before iterating.
         */
        private List<MsglistBean> msglist;

        public List<MsglistBean> getMsglist() {
            return msglist;
        }

        public static class MsglistBean {

            /**
             * ID is kept as text, not a number, so it is passed on without conversion.
             */
            private String ID;
            private String Image;
            private String Title;
            private String CreateTime;
            private String Content;

            public String getID() {
                return ID;
            }

            public String getImage() {
                return Image;
            }

            public String getTitle() {
                return Title;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public String getContent() {
                return Content;
            }
        }
    }
}
