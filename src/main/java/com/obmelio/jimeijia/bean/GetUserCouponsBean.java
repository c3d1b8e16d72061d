/*
 * Holds a status code and a result with a page number and a list of coupon entries. Each entry
 * carries an identifier, two whole-number amounts, a text description, an expiry string and an
 * overdue flag. The list is stored and returned by reference and stays null until it is set.
 */
package com.obmelio.jimeijia.bean;

import java.util.List;

public class GetUserCouponsBean {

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
         * Page number as received; it defaults to 0 until set.
         */
        private int page;
        private List<UserconlistBean> userconlist;

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public List<UserconlistBean> getUserconlist() {
            return userconlist;
        }

        public void setUserconlist(List<UserconlistBean> userconlist) {
            this.userconlist = userconlist;
        }

        public static class UserconlistBean {

            private String ID;
            /**
             * Full and Price are ints, so these amounts hold only whole numbers.
             */
            private int Full;
            private int Price;
            private String Compliant;
            /**
             * Kept as an unparsed string, so IsOverdue is a separately stored flag rather than one
             * computed from this date text.
             */
            private String ExpiryTime;
            private boolean IsOverdue;

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public int getFull() {
                return Full;
            }

            public void setFull(int Full) {
                this.Full = Full;
            }

            /**
             * Returns the stored int directly; no comparison against Full is made here.
             */
            public int getPrice() {
                return Price;
            }

            public void setPrice(int Price) {
                this.Price = Price;
            }

            public String getCompliant() {
                return Compliant;
            }

            public void setCompliant(String Compliant) {
                this.Compliant = Compliant;
            }

            public String getExpiryTime() {
                return ExpiryTime;
            }

            public void setExpiryTime(String ExpiryTime) {
                this.ExpiryTime = ExpiryTime;
            }

            public boolean isIsOverdue() {
                return IsOverdue;
            }

            public void setIsOverdue(boolean IsOverdue) {
                this.IsOverdue = IsOverdue;
            }
        }
    }
}
