/*
 * Holds a status code and a single Result object, not a list, with the title, creation time, image
 * and content strings of one message.
 */
package com.obmelio.jimeijia.bean;

/** Answer of /api/APP_Message/PlatMesDetail: one platform message. */
public class GetPlatformMsgDetailsBean {

    /**
     * Stays 0 when absent, and Result stays null, so callers check Result before calling its
     * getters.
     */
    private int Status;
    private ResultBean Result;

    public int getStatus() {
        return Status;
    }

    public ResultBean getResult() {
        return Result;
    }

    public static class ResultBean {

        private String Title;
        private String CreateTime;
        private String Image;
        private String Content;

        public String getTitle() {
            return Title;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public String getImage() {
            return Image;
        }

        public String getContent() {
            return Content;
        }
    }
}
