/*
 * Request model for submitting product reviews: a Token plus one ProdBean per ordered item, each
 * holding that item's ID, star count, comment text and images. All members are plain get/set pairs
 * with no checks, so the range of starNum and the form of the image string are left to callers.
 */
package com.obmelio.jimeijia.bean;

import java.util.List;

public class EvaEntity {

    /**
     * Token : <token>
     * prod : [{"OrdProdID":"9b251965ded841aa9a7761922fc1f7da","starNum":1,"comment":"字符串","imageList":"abc.jpg;bbb.jpg;ccc.jpg"},{"OrdProdID":"vvvvvvvvv","starNum":5,"comment":"cccccccc","imageList":"abca.jpg;bbb1.jpg;ccc1.jpg"},{"OrdProdID":"aa","starNum":3,"comment":"dddd","imageList":"ddd.jpg;fff.jpg;ggg.jpg"}]
     */

    private String Token;
    /**
     * getProd returns this same list object, so changes made through it alter this entity.
     */
    private List<ProdBean> prod;

    public String getToken() {
        return Token;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }

    public List<ProdBean> getProd() {
        return prod;
    }

    public void setProd(List<ProdBean> prod) {
        this.prod = prod;
    }

    public static class ProdBean {
        /**
         * OrdProdID : 9b251965ded841aa9a7761922fc1f7da
         * starNum : 1
         * comment : 字符串
         * imageList : abc.jpg;bbb.jpg;ccc.jpg
         */

        private String OrdProdID;
        private int starNum;
        private String comment;
        /**
         * One string, not a list; the sample joins file names with ";", so callers split or join
         * it.
         */
        private String imageList;

        public String getOrdProdID() {
            return OrdProdID;
        }

        public void setOrdProdID(String OrdProdID) {
            this.OrdProdID = OrdProdID;
        }

        public int getStarNum() {
            return starNum;
        }

        public void setStarNum(int starNum) {
            this.starNum = starNum;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getImageList() {
            return imageList;
        }

        public void setImageList(String imageList) {
            this.imageList = imageList;
        }
    }
}
