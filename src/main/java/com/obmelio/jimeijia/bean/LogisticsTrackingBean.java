/*
 * Holds a status code and a Result with an image and a nested tracking object. That object has its
 * own int Status, a company, a number and a dataList of entries, each a Context text and a Time
 * string.
 */
package com.obmelio.jimeijia.bean;

import java.util.List;

/** Answer of /api/User/CheckLogistics: goods image and the tracking data, which may be null. */
public class LogisticsTrackingBean {

    private int Status;
    private ResultBean Result;

    public int getStatus() {
        return Status;
    }

    public ResultBean getResult() {
        return Result;
    }

    public static class ResultBean {

        private String Image;
        /**
         * Callers check this before reading the company, the number or dataList.
         */
        private LogisticsdataBean Logisticsdata;

        public String getImage() {
            return Image;
        }

        public LogisticsdataBean getLogisticsdata() {
            return Logisticsdata;
        }

        public static class LogisticsdataBean {

            /**
             * This Status belongs to the tracking data and is separate from the outer Status of
             * the answer; both default to 0.
             */
            private int Status;
            private String Company;
            private String Number;
            private List<DataListBean> dataList;

            public int getStatus() {
                return Status;
            }

            public String getCompany() {
                return Company;
            }

            public String getNumber() {
                return Number;
            }

            public List<DataListBean> getDataList() {
                return dataList;
            }

            public static class DataListBean {

                /**
                 * Both are strings, and entries stay in whatever order the list holds.
                 */
                private String Context;
                private String Time;

                public String getContext() {
                    return Context;
                }

                public String getTime() {
                    return Time;
                }
            }
        }
    }
}
