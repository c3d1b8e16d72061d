/*
 * Maps the day deal answer: Status, then Result with the countdown in seconds and one page of
 * posters, each with its id and poster image.
 */
package com.obmelio.jimeijia.bean;

import java.util.List;

/** Answer of /api/APP_Product/GetDayDealPosterList: countdown seconds and the posters of one page. */
public class GetDayDealPosterListBean {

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
         * Held as long, so a large seconds value is read without int overflow.
         */
        private long Second;
        private List<PostlistBean> postlist;

        public long getSecond() {
            return Second;
        }

        public List<PostlistBean> getPostlist() {
            return postlist;
        }

        public static class PostlistBean {

            private String ID;
            private String ProdPoster;

            public String getID() {
                return ID;
            }

            public String getProdPoster() {
                return ProdPoster;
            }
        }
    }
}
