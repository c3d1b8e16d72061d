/*
 * Holds a status code and a Result that wraps the red packet list. Each packet has an ID, an
 * IsOverdue flag, a double Price, a Compliant string and an ExpiryTime string.
 */
package com.obmelio.jimeijia.bean;

import java.util.List;

/** Answer of /api/User/GetUserRedPacket: the user's red packets. */
public class GetUserRedPacketBean {

    private int Status;
    private ResultBean Result;

    public int getStatus() {
        return Status;
    }

    public ResultBean getResult() {
        return Result;
    }

    public static class ResultBean {

        private List<UserredpacklistBean> userredpacklist;

        public List<UserredpacklistBean> getUserredpacklist() {
            return userredpacklist;
        }

        public static class UserredpacklistBean {

            private String ID;
            /**
             * False when unset, so a packet whose answer lacks the flag reads as not overdue.
             */
            private boolean IsOverdue;
            private double Price;
            private String Compliant;
            /**
             * Plain text; nothing here compares it with the current time, so IsOverdue is the only
             * expiry signal in this type.
             */
            private String ExpiryTime;

            public String getID() {
                return ID;
            }

            public boolean isIsOverdue() {
                return IsOverdue;
            }

            public double getPrice() {
                return Price;
            }

            public String getCompliant() {
                return Compliant;
            }

            public String getExpiryTime() {
                return ExpiryTime;
            }
        }
    }
}
