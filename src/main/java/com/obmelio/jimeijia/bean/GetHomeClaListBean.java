/*
 * Maps the home menu answer, where Result is a JSON array of categories with id, name and logo.
 */
package com.obmelio.jimeijia.bean;

import java.util.List;

/** Answer of /api/APP_Home/GetHomeClaList: Result is an array of home menu categories. */
public class GetHomeClaListBean {

    private int Status;
    /**
     * Unlike the other answers, Result is the list itself, with no wrapping object.
     */
    private List<ResultBean> Result;

    public int getStatus() {
        return Status;
    }

    public List<ResultBean> getResult() {
        return Result;
    }

    public static class ResultBean {

        private String ID;
        private String Name;
        private String Logo;

        public String getID() {
            return ID;
        }

        public String getName() {
            return Name;
        }

        public String getLogo() {
            return Logo;
        }
    }
}
