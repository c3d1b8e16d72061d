/*
 * Holds the parsed team answer: a status code and a Result that wraps a list of members. Each
 * member has an image, a name, a level, a double price and a nested myTeam list. The class has
 * only getters, so callers read the values and never set them.
 */
package com.obmelio.jimeijia.bean;

import java.util.List;

/** Answer of /api/User/GetMyTeam: the members of the user's team. */
public class GetMyTeamBean {

    /**
     * Stays 0 when never set, and the lists below stay null, so callers check for null before
     * iterating.
     */
    private int Status;
    private ResultBean Result;

    public int getStatus() {
        return Status;
    }

    public ResultBean getResult() {
        return Result;
    }

    public static class ResultBean {

        private List<UserlistBean> userlist;

        public List<UserlistBean> getUserlist() {
            return userlist;
        }

        public static class UserlistBean {

            private String Image;
            private String Name;
            private String Level;
            private double Price;
            private List<MyTeamBean> myTeam;

            public String getImage() {
                return Image;
            }

            public String getName() {
                return Name;
            }

            public String getLevel() {
                return Level;
            }

            public double getPrice() {
                return Price;
            }

            public List<MyTeamBean> getMyTeam() {
                return myTeam;
            }

            /**
             * Declares no fields, so entries of myTeam carry no readable data through this type.
             */
            public static class MyTeamBean {
            }
        }
    }
}
