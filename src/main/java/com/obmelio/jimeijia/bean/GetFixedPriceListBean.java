/*
 * Maps the package price answer: Status, then Result with the offer price ABitePrice, the piece
 * count Piece and prodlist, one page of goods with id, image, name and price.
 */
package com.obmelio.jimeijia.bean;

import java.util.List;

/** Answer of /api/APP_Product/GetFixedPriceList: the package price offer and one page of its goods. */
public class GetFixedPriceListBean {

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
         * Money is held as double, so a value like 9.9 is only a binary approximation; round or
         * format it before display or comparison.
         */
        private double ABitePrice;
        private int Piece;
        private List<ProdlistBean> prodlist;

        public double getABitePrice() {
            return ABitePrice;
        }

        public int getPiece() {
            return Piece;
        }

        public List<ProdlistBean> getProdlist() {
            return prodlist;
        }

        public static class ProdlistBean {

            private String ID;
            private String Image;
            private String Name;
            private double Price;

            public String getID() {
                return ID;
            }

            public String getImage() {
                return Image;
            }

            public String getName() {
                return Name;
            }

            public double getPrice() {
                return Price;
            }
        }
    }
}
