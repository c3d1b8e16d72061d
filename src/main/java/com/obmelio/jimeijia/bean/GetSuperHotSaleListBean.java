/*
 * Holds a status code and a Result that wraps a list of hot sale groups. Each group has a header
 * image, an IsJump flag, an int ProdType, SplitID and SplitSecondID strings, and its own product
 * list. Each product carries an image, a name, an Introduce text, a double price, a ProdID string
 * and an int Type.
 */
package com.obmelio.jimeijia.bean;

import java.util.List;

/** Answer of /api/APP_Home/SuperHotSaleList: hot sale groups, each with a header image and its goods. */
public class GetSuperHotSaleListBean {

    private int Status;
    private ResultBean Result;

    public int getStatus() {
        return Status;
    }

    public ResultBean getResult() {
        return Result;
    }

    public static class ResultBean {

        private List<HotsaleBean> hotsale;

        public List<HotsaleBean> getHotsale() {
            return hotsale;
        }

        public static class HotsaleBean {

            private String Image;
            /**
             * Defaults to false when unset, and its getter keeps the Is prefix, which gives
             * isIsJump.
             */
            private boolean IsJump;
            private int ProdType;
            /**
             * SplitID and SplitSecondID are kept as strings and are not checked here, so either
             * may be null.
             */
            private String SplitID;
            private String SplitSecondID;
            private List<ProductListBean> productList;

            public String getImage() {
                return Image;
            }

            public boolean isIsJump() {
                return IsJump;
            }

            public int getProdType() {
                return ProdType;
            }

            public String getSplitID() {
                return SplitID;
            }

            public String getSplitSecondID() {
                return SplitSecondID;
            }

            public List<ProductListBean> getProductList() {
                return productList;
            }

            /**
             * Nested two levels deep: a product is reached through the Result, then a group, then
             * that group's productList.
             */
            public static class ProductListBean {

                private String Image;
                private String Name;
                private String Introduce;
                private double Price;
                private String ProdID;
                /**
                 * Defaults to 0, and no set of allowed values is declared here.
                 */
                private int Type;

                public String getImage() {
                    return Image;
                }

                public String getName() {
                    return Name;
                }

                public String getIntroduce() {
                    return Introduce;
                }

                public double getPrice() {
                    return Price;
                }

                public String getProdID() {
                    return ProdID;
                }

                public int getType() {
                    return Type;
                }
            }
        }
    }
}
