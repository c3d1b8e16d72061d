/*
 * Holds a status code and a Result that wraps prod, a list of goods, each with a string ID, an
 * image, a name and a double price.
 */
package com.obmelio.jimeijia.bean;

import java.util.List;

/** Answer of /api/APP_Home/HomeSearch: one page of goods matching the search. */
public class HomeSearchBean {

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
         * Null when the answer has no prod key, so callers check it before iterating.
         */
        private List<ProdBean> prod;

        public List<ProdBean> getProd() {
            return prod;
        }

        public static class ProdBean {

            private String ID;
            private String Image;
            private String Name;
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
