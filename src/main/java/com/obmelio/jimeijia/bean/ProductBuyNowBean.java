/*
 * Carries a token string and a list of product entries, each holding a quantity, a product
 * identifier and one string of second-level spec IDs. Setters store exactly what they receive, and
 * getters hand back the same references, so the list can be filled in place after setProdList.
 */
package com.obmelio.jimeijia.bean;

import java.util.List;

public class ProductBuyNowBean {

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
         * An int that the setter stores as given, with no bounds.
         */
        private int Count;
        private String ProdCommentID;
        /**
         * A single String, so any several-ID format is produced and read outside this class.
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
