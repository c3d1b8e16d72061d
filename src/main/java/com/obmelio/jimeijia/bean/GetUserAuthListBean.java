/*
 * Holds a status code and a Result that wraps a list of identity entries, each with an ID, a Name
 * and an IDNO string.
 */
package com.obmelio.jimeijia.bean;

import java.io.Serializable;
import java.util.List;

/** Answer of /api/User/GetUserAuthList: the user's identities (real name and ID number). */
public class GetUserAuthListBean {

    private int Status;
    private ResultBean Result;

    public int getStatus() {
        return Status;
    }

    public ResultBean getResult() {
        return Result;
    }

    public static class ResultBean {

        private List<AuthListBean> authList;

        public List<AuthListBean> getAuthList() {
            return authList;
        }

        /**
         * Only this entry type implements Serializable, so a single entry can be passed where Java
         * serialization is required; its enclosing types cannot.
         */
        public static class AuthListBean implements Serializable {

            private String ID;
            private String Name;
            private String IDNO;

            public String getID() {
                return ID;
            }

            public String getName() {
                return Name;
            }

            public String getIDNO() {
                return IDNO;
            }
        }
    }
}
