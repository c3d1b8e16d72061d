/*
 * Holds a status code and a three-level result: a ResultBean with a total, a page and list-wide
 * flags, holding OneListBean groups, each of which holds TwoListBean entries. The levels are not
 * linked by any logic. SumPrice, isAllSelect, one_check and two_check are separate stored values,
 * so code that changes one flag or count must update the others and the total itself. All lists
 * are stored and returned by reference. Unset object fields stay null, while numbers and flags
 * start at zero and false.
 */
package com.obmelio.jimeijia.bean;

import java.util.List;

public class GetShopCarListBean {

    private int Status;
    /**
     * Null until setResult is called, so callers must check it before reading any nested field.
     */
    private ResultBean Result;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public ResultBean getResult() {
        return Result;
    }

    public void setResult(ResultBean Result) {
        this.Result = Result;
    }

    public static class ResultBean {

        /**
         * A stored total, not derived from the entries. For example, entries at 9.5 x 2 and 3.0 x
         * 1 give 22.0 here only if whoever calls setSumPrice computes that value.
         */
        private double SumPrice;
        private int page;
        /**
         * Independent of oneList: a null or empty list does not set this flag, and a true value
         * does not clear the list.
         */
        private boolean isEmpty;
        /**
         * Setting this leaves every one_check and two_check unchanged, so the three levels of
         * check flags can disagree.
         */
        private boolean isAllSelect;
        private List<OneListBean> oneList;

        public double getSumPrice() {
            return SumPrice;
        }

        public void setSumPrice(double SumPrice) {
            this.SumPrice = SumPrice;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public boolean isIsEmpty() {
            return isEmpty;
        }

        public void setIsEmpty(boolean isEmpty) {
            this.isEmpty = isEmpty;
        }

        public boolean isIsAllSelect() {
            return isAllSelect;
        }

        public void setIsAllSelect(boolean isAllSelect) {
            this.isAllSelect = isAllSelect;
        }

        /**
         * Returns the stored list itself, possibly null, so adding or removing groups through it
         * changes this bean.
         */
        public List<OneListBean> getOneList() {
            return oneList;
        }

        public void setOneList(List<OneListBean> oneList) {
            this.oneList = oneList;
        }

        public static class OneListBean {

            private String oname;
            /**
             * Group-level flag with no tie to the two_check values of its own entries.
             */
            private boolean one_check;
            private List<TwoListBean> twoList;

            public String getOname() {
                return oname;
            }

            public void setOname(String oname) {
                this.oname = oname;
            }

            public boolean isOne_check() {
                return one_check;
            }

            public void setOne_check(boolean one_check) {
                this.one_check = one_check;
            }

            public List<TwoListBean> getTwoList() {
                return twoList;
            }

            public void setTwoList(List<TwoListBean> twoList) {
                this.twoList = twoList;
            }

            public static class TwoListBean {
                private String prodCommentID;

                private String ID;
                private String ProdspecsecondID;
                private String ProdID;
                private String Name;
                private String Image;
                /**
                 * Unit price. Nothing here multiplies it by Count, so a line amount such as 9.5 x
                 * 2 = 19.0 must be computed by the caller.
                 */
                private double Price;
                /**
                 * An int with no range check, so zero or negative quantities are stored as given.
                 */
                private int Count;
                private boolean IsSellOut;
                private boolean IsOutSourcing;
                /**
                 * Entry-level selection flag, read and written only through isTwo_check and
                 * setTwo_check.
                 */
                private boolean two_check;
                private String  ProductSpecFirst;
                private String  ProductSpecSecond;


                public String getID() {
                    return ID;
                }

                public void setID(String ID) {
                    this.ID = ID;
                }

                public String getProdspecsecondID() {
                    return ProdspecsecondID;
                }

                public void setProdspecsecondID(String ProdspecsecondID) {
                    this.ProdspecsecondID = ProdspecsecondID;
                }

                public String getProdID() {
                    return ProdID;
                }

                public void setProdID(String ProdID) {
                    this.ProdID = ProdID;
                }

                public String getName() {
                    return Name;
                }

                public void setName(String Name) {
                    this.Name = Name;
                }

                public String getImage() {
                    return Image;
                }

                public void setImage(String Image) {
                    this.Image = Image;
                }

                public double getPrice() {
                    return Price;
                }

                public void setPrice(double Price) {
                    this.Price = Price;
                }

                public int getCount() {
                    return Count;
                }

                public void setCount(int Count) {
                    this.Count = Count;
                }

                public boolean isIsSellOut() {
                    return IsSellOut;
                }

                public void setIsSellOut(boolean IsSellOut) {
                    this.IsSellOut = IsSellOut;
                }

                public boolean isIsOutSourcing() {
                    return IsOutSourcing;
                }

                public void setIsOutSourcing(boolean IsOutSourcing) {
                    this.IsOutSourcing = IsOutSourcing;
                }

                public boolean isTwo_check() {
                    return two_check;
                }

                public void setTwo_check(boolean two_check) {
                    this.two_check = two_check;
                }

                public String getProdCommentID() {
                    return prodCommentID;
                }

                public void setProdCommentID(String prodCommentID) {
                    this.prodCommentID = prodCommentID;
                }

                public String getProductSpecFirst() {
                    return ProductSpecFirst;
                }

                /**
                 * The assignment needs no this prefix because the lower-case parameter does not
                 * shadow the capitalized field.
                 */
                public void setProductSpecFirst(String productSpecFirst) {
                    ProductSpecFirst = productSpecFirst;
                }

                public String getProductSpecSecond() {
                    return ProductSpecSecond;
                }

                public void setProductSpecSecond(String productSpecSecond) {
                    ProductSpecSecond = productSpecSecond;
                }
            }
        }
    }
}
