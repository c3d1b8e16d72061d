package com.obmelio.jimeijia.bean;

/** Answer of /api/APP_Home/UnifiedOrder when paying by balance; Result is also an object {Res} on failure. */
public class BalancePayBean {

    private int Status;
    private ResultBean Result;

    public int getStatus() {
        return Status;
    }

    public ResultBean getResult() {
        return Result;
    }

    /**
     * One class serves success and failure, so whichever of HeadID and Res the answer lacks stays
     * null.
     */
    public static class ResultBean {

        private String HeadID;
        private String Res;

        public String getHeadID() {
            return HeadID;
        }

        public String getRes() {
            return Res;
        }
    }
}
