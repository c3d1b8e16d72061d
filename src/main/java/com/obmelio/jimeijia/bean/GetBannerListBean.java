/*
 * Maps the banner answer: Status and Result.banner, a list of entries that each carry only an
 * image address.
 */
package com.obmelio.jimeijia.bean;

import java.util.List;

/** Answer of /api/APP_Home/GetBannerList: the carousel images. */
public class GetBannerListBean {

    private int Status;
    private ResultBean Result;

    public int getStatus() {
        return Status;
    }

    public ResultBean getResult() {
        return Result;
    }

    public static class ResultBean {

        private List<BannerBean> banner;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public static class BannerBean {

            /**
             * Kept exactly as the server sent it; no prefix is added here.
             */
            private String Image;

            public String getImage() {
                return Image;
            }
        }
    }
}
