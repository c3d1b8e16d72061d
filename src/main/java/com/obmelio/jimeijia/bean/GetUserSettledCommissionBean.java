/*
 * Holds a status code and a Result that wraps personalDetailList. Each entry has Content text, a
 * creation time, a double Price and a ProductPrice string.
 */
package com.obmelio.jimeijia.bean;

import java.util.List;

/** The user's settled commission entries, shown by SettleCommissionAdapter. */
public class GetUserSettledCommissionBean {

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
        private List<PersonalDetailListBean> personalDetailList;

        public List<PersonalDetailListBean> getPersonalDetailList() {
            return personalDetailList;
        }

        public static class PersonalDetailListBean {

            private String Content;
            private String CreateTime;
            /**
             * Price is a double while ProductPrice is a string, so the two cannot be compared or
             * summed without parsing ProductPrice first.
             */
            private double Price;
            private String ProductPrice;

            public String getContent() {
                return Content;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public double getPrice() {
                return Price;
            }

            public String getProductPrice() {
                return ProductPrice;
            }
        }
    }
}
