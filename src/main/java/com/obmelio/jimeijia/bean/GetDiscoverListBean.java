/*
 * Maps the discover answer: Status and Result.prod, where each post carries a product image and
 * name, a second image, a nick name and the UserKOL number.
 */
package com.obmelio.jimeijia.bean;

import java.util.List;

/** Answer of /api/APP_Discover/DiscoverList: one page of discover posts. */
public class GetDiscoverListBean {

    private int Status;
    private ResultBean Result;

    public int getStatus() {
        return Status;
    }

    public ResultBean getResult() {
        return Result;
    }

    public static class ResultBean {

        /**
         * Keeps the posts in the order of the answer's array.
         */
        private List<ProdBean> prod;

        public List<ProdBean> getProd() {
            return prod;
        }

        public static class ProdBean {

            private String ID;
            private String ProductImage;
            private String ProductName;
            private String Image;
            private String NickName;
            /**
             * An int taken as sent; this class gives it no further meaning.
             */
            private int UserKOL;

            public String getID() {
                return ID;
            }

            public String getProductImage() {
                return ProductImage;
            }

            public String getProductName() {
                return ProductName;
            }

            public String getImage() {
                return Image;
            }

            public String getNickName() {
                return NickName;
            }

            public int getUserKOL() {
                return UserKOL;
            }
        }
    }
}
