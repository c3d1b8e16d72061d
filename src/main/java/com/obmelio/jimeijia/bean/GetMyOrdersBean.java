/*
 * Maps the order list answer: Status, then Result.orderlist, where each order carries its totals,
 * creation time, order number and payment type plus its goods in orderProduct. Orders and their
 * goods are Serializable so a whole order can be passed to another screen in an Intent or Bundle.
 * Goods entries also have setters, except for IsReturned, so their values can be changed after
 * parsing.
 */
package com.obmelio.jimeijia.bean;

import java.io.Serializable;
import java.util.List;

/** Answer of /api/User/GetMyOrder: one page of the user's orders with their goods. */
public class GetMyOrdersBean {

    private int Status;
    private ResultBean Result;

    public int getStatus() {
        return Status;
    }

    public ResultBean getResult() {
        return Result;
    }

    public static class ResultBean {

        private List<OrderlistBean> orderlist;

        public List<OrderlistBean> getOrderlist() {
            return orderlist;
        }

        /**
         * Java serialisation needs every referenced object to be serialisable, so OrderProductBean
         * implements it and the goods list must be a serialisable List such as ArrayList; adding a
         * field of a non-serialisable type makes writing an order throw NotSerializableException.
         */
        public static class OrderlistBean implements Serializable {

            private String ID;
            /**
             * Type exists at order level and again on each item; the two are separate values.
             */
            private int Type;
            /**
             * A boolean for the whole order, while each item's IsReturned is an int, so the two
             * are tested in different ways.
             */
            private boolean IsAllReturned;
            /**
             * The order total as sent; it is not computed from the item prices here.
             */
            private double SumPrice;
            /**
             * The order's own count from the answer, separate from each item's Count and not
             * summed from them.
             */
            private int Count;
            private String CreateTime;
            private String OrderNumber;
            private int PayType;
            private List<OrderProductBean> orderProduct;

            public String getID() {
                return ID;
            }

            public int getType() {
                return Type;
            }

            public boolean isIsAllReturned() {
                return IsAllReturned;
            }

            public double getSumPrice() {
                return SumPrice;
            }

            public int getCount() {
                return Count;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public String getOrderNumber() {
                return OrderNumber;
            }

            public int getPayType() {
                return PayType;
            }

            public List<OrderProductBean> getOrderProduct() {
                return orderProduct;
            }

            /**
             * Static nested, so it serialises without holding a reference to an enclosing object.
             */
            public static class OrderProductBean implements Serializable {

                private String Image;
                private String Name;
                private double Price;
                private int Count;
                private String ProductID;
                /**
                 * Same name as the OrdProdID parameter that RefundSomeGood sends.
                 */
                private String OrdProdID;
                /**
                 * The two spec strings are stored apart exactly as sent; joining them for display
                 * is left to callers.
                 */
                private String ProductSpecFirst;
                private String ProductSpecSecond;
                private int Type;
                private int IsReturned;

                public String getImage() {
                    return Image;
                }

                public void setImage(String Image) {
                    this.Image = Image;
                }

                public String getName() {
                    return Name;
                }

                public void setName(String Name) {
                    this.Name = Name;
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

                public String getProductID() {
                    return ProductID;
                }

                public void setProductID(String ProductID) {
                    this.ProductID = ProductID;
                }

                public String getOrdProdID() {
                    return OrdProdID;
                }

                public void setOrdProdID(String OrdProdID) {
                    this.OrdProdID = OrdProdID;
                }

                public String getProductSpecFirst() {
                    return ProductSpecFirst;
                }

                public void setProductSpecFirst(String ProductSpecFirst) {
                    this.ProductSpecFirst = ProductSpecFirst;
                }

                public String getProductSpecSecond() {
                    return ProductSpecSecond;
                }

                public void setProductSpecSecond(String ProductSpecSecond) {
                    this.ProductSpecSecond = ProductSpecSecond;
                }

                public int getType() {
                    return Type;
                }

                public void setType(int Type) {
                    this.Type = Type;
                }

                /**
                 * IsReturned has no setter, so only parsing gives it a value.
                 */
                public int getIsReturned() {
                    return IsReturned;
                }
            }
        }
    }
}
