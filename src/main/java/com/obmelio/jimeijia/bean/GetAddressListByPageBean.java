/*
 * Maps the address list answer: Status, then Result.data holding the user's addresses.
 */
package com.obmelio.jimeijia.bean;

import java.io.Serializable;
import java.util.List;

/** Answer of /api/Address/GetListByPage: all receive addresses of the user. */
public class GetAddressListByPageBean {

    private int Status;
    private ResultBean Result;

    public int getStatus() {
        return Status;
    }

    public ResultBean getResult() {
        return Result;
    }

    public static class ResultBean {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * Serializable so an address can be put into an Intent or Bundle; its fields are Strings
         * and a boolean, which need no extra work to serialise.
         */
        public static class DataBean implements Serializable {

            private String ID;
            private String Name;
            private String Phone;
            private String Province;
            private String City;
            private String Region;
            private String Address;
            private boolean IsDefault;

            public String getID() {
                return ID;
            }

            public String getName() {
                return Name;
            }

            public String getPhone() {
                return Phone;
            }

            public String getProvince() {
                return Province;
            }

            public String getCity() {
                return City;
            }

            public String getRegion() {
                return Region;
            }

            public String getAddress() {
                return Address;
            }

            /**
             * Boolean getter built from the is prefix plus the field name IsDefault, hence the
             * doubled Is.
             */
            public boolean isIsDefault() {
                return IsDefault;
            }
        }
    }
}
