/*
 * Maps the collection answer: Status and Result.usercollect, where each collected item gives a
 * product id, image, name and price.
 */
package com.obmelio.jimeijia.bean;

import java.util.List;

/** Answer of /api/User/GetMyCollectionList: the user's collected goods. */
public class GetMyCollectionListBean {

    private int Status;
    private ResultBean Result;

    public int getStatus() {
        return Status;
    }

    public ResultBean getResult() {
        return Result;
    }

    public static class ResultBean {

        private List<UsercollectBean> usercollect;

        public List<UsercollectBean> getUsercollect() {
            return usercollect;
        }

        public static class UsercollectBean {

            /**
             * Named ProdID rather than ID as in the other list entries, so code opening the
             * product must use getProdID.
             */
            private String ProdID;
            private String Image;
            private String Name;
            /**
             * A double, so format it before showing it as a price.
             */
            private double Price;

            public String getProdID() {
                return ProdID;
            }

            public String getImage() {
                return Image;
            }

            public String getName() {
                return Name;
            }

            public double getPrice() {
                return Price;
            }
        }
    }
}
