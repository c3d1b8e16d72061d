/*
 * Holds a status code and a result with a page number and a list of exchange records. Every field
 * of a record is a String, including the price and the creation time. No value is parsed or
 * validated, so any arithmetic, date handling or state comparison belongs to the caller. The list
 * is stored and returned by reference and is null until set.
 */
package com.obmelio.jimeijia.bean;

import java.util.List;

public class GetUserExchangeListBean {

    private int Status;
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
         * Defaults to 0 until setPage is called.
         */
        private int page;
        private List<ExchangelistBean> exchangelist;

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        /**
         * Returns the stored list itself, possibly null, so edits through it change this bean.
         */
        public List<ExchangelistBean> getExchangelist() {
            return exchangelist;
        }

        public void setExchangelist(List<ExchangelistBean> exchangelist) {
            this.exchangelist = exchangelist;
        }

        public static class ExchangelistBean {

            private String ProductName;
            /**
             * A String rather than a number, so sums or comparisons need parsing by the caller
             * first.
             */
            private String ExchangePrice;
            /**
             * Free text with no fixed set of values enforced here.
             */
            private String State;
            private String ExchangeWay;
            /**
             * Stored as received, with no date parsing or format check.
             */
            private String CreateTime;

                public String getProductName() {
                    return ProductName;
                }

                public void setProductName(String ProductName) {
                    this.ProductName = ProductName;
                }

                public String getExchangePrice() {
                    return ExchangePrice;
                }

                public void setExchangePrice(String ExchangePrice) {
                    this.ExchangePrice = ExchangePrice;
                }

                public String getState() {
                    return State;
                }

                public void setState(String State) {
                    this.State = State;
                }

                public String getExchangeWay() {
                    return ExchangeWay;
                }

                public void setExchangeWay(String ExchangeWay) {
                    this.ExchangeWay = ExchangeWay;
                }

                public String getCreateTime() {
                    return CreateTime;
                }

                public void setCreateTime(String CreateTime) {
                    this.CreateTime = CreateTime;
                }
            }
    }
}
