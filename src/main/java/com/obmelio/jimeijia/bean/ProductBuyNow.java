/*
 * Builds a purchase payload from a token string and a list of product entries. Each entry has a
 * quantity, a product identifier and a single string for second-level spec IDs. The list is stored
 * and returned by reference, so entries added through getProdList appear in this object.
 */
package com.obmelio.jimeijia.bean;

import java.util.List;

public class ProductBuyNow {

    private String Token;
    private List<ProdListBean> prodList;

    public String getToken() {
        return Token;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }

    public List<ProdListBean> getProdList() {
        return prodList;
    }

    public void setProdList(List<ProdListBean> prodList) {
        this.prodList = prodList;
    }

    public static class ProdListBean {

        /**
         * No range check is made, so zero or negative counts are kept as given.
         */
        private int Count;
        private String ProdCommentID;
        /**
         * Held as one String; joining several IDs into it is left to whoever fills it.
         */
        private String prodspecSecondIDList;

        public String getProdspecSecondIDList() {
            return prodspecSecondIDList;
        }

        public void setProdspecSecondIDList(String prodspecSecondIDList) {
            this.prodspecSecondIDList = prodspecSecondIDList;
        }

        public int getCount() {
            return Count;
        }

        public void setCount(int Count) {
            this.Count = Count;
        }

        public String getProdCommentID() {
            return ProdCommentID;
        }

        public void setProdCommentID(String ProdCommentID) {
            this.ProdCommentID = ProdCommentID;
        }
    }
}
