/*
 * Holds a status code and a Result that wraps a list of goods, each with a string ID, an image, a
 * name and a double Price.
 */
package com.obmelio.jimeijia.bean;

import java.util.List;

/** Answer of /api/APP_Product/GetProductItemList: one page of goods of a category. */
public class GetProductItemListBean {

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
         * Null when unset, so callers check before iterating.
         */
        private List<ProdListBean> prodList;

        public List<ProdListBean> getProdList() {
            return prodList;
        }

        public static class ProdListBean {

            private String ID;
            private String Image;
            private String Name;
            /**
             * A double with no formatting applied here, so display code must round or pad it
             * itself; 9.9 stays 9.9.
             */
            private double Price;

            public String getID() {
                return ID;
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
