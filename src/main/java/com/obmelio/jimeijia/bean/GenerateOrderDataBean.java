/*
 * Holds the response to the checkout data request in three nested levels. Status comes with a
 * ResultBean carrying the delivery address and order totals. Its ProdList holds groups, each with
 * a subtotal, count and freight, and under each group a Product list of single lines with spec
 * IDs, price and count. Every member is a plain field with a getter and setter, and nothing is
 * computed: SumPrice, SumCount and the group subtotals are held as received, not derived from the
 * items. Field names follow the keys of the sample response in the comments.
 */
package com.obmelio.jimeijia.bean;

import java.util.List;

/**
 * 商品结算页面
 * FunName：GenerateOrderData
 URL：/api/APP_Order/GenerateOrderData

 请求方式：Post
 Format:Json
 参数列表：
 字段	类型	描述	说明
 Token	String	登录Token	>32位
 buyinfoID1	String	购买信息Buyinfo表ID
 1：4个参数
 产品规格附表ID
 2：8个参数
 产品规格组合附表ID
 中间以逗号分割
 */

public class GenerateOrderDataBean {

    /**
     * Status : 888
     * Result : {"ID":"购买地址的id","Name":"收货人姓名","Phone":"收货人手机号","Province":"省","City":"市","Region":"区域","Address":"详细地址","SelectSpec":"选择规格，显示调起微信支付","SumPrice":"所有资产总金额","SumCount":"总数量","RedPacket":"红包数","Coupon":"优惠券","PayType":"支付类型1：退货不退款；2：退货加退款","SumFreightFormwork":"总运费","ProdList":[{"ProductAuthen":"所属授权","ProductActivity":"参加的活动","SubTitle":"活动名称","SmaillSum":"小计","SmailCount":"数量","FreightFormwork":"运费","TypeID":"运费模板ID","Product":[{"ProdID":"主商品附表ID","ProductspecID":"主规格附表ID","ProductspecsecondID":"副规格id","ProductImage":"单个","ProductName":"商品名称","ProductSpecFirst":"主规格","ProductSpecSecond":"副规格","ProductPrice":"价格","ProductCount":"个数","IsOutSourcing":"是否是外部一件代发"}]}]}
     */

    private int Status;
    /**
     * Starts null, as every object field here does. The int and double fields start at 0 and the
     * boolean at false, so an unset amount reads as 0 rather than as missing.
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

    /**
     * Top-level checkout payload: address fields first, then order totals, then the grouped item
     * list.
     */
    public static class ResultBean {
        /**
         * ID : 购买地址的id
         * Name : 收货人姓名
         * Phone : 收货人手机号
         * Province : 省
         * City : 市
         * Region : 区域
         * Address : 详细地址
         * SelectSpec : 选择规格，显示调起微信支付
         * SumPrice : 所有资产总金额
         * SumCount : 总数量
         * RedPacket : 红包数
         * Coupon : 优惠券
         * PayType : 支付类型1：退货不退款；2：退货加退款
         * SumFreightFormwork : 总运费
         * ProdList : [{"ProductAuthen":"所属授权","ProductActivity":"参加的活动","SubTitle":"活动名称","SmaillSum":"小计","SmailCount":"数量","FreightFormwork":"运费","TypeID":"运费模板ID","Product":[{"ProdID":"主商品附表ID","ProductspecID":"主规格附表ID","ProductspecsecondID":"副规格id","ProductImage":"单个","ProductName":"商品名称","ProductSpecFirst":"主规格","ProductSpecSecond":"副规格","ProductPrice":"价格","ProductCount":"个数","IsOutSourcing":"是否是外部一件代发"}]}]
         */

        private String ID;
        /**
         * Name, Phone and the four location parts Province, City, Region and Address are kept as
         * separate strings; any full address line has to be assembled by the caller.
         */
        private String Name;
        private String Phone;
        private String Province;
        private String City;
        private String Region;
        private String Address;
        private String SelectSpec;
        /**
         * SumPrice, RedPacket, Coupon and SumFreightFormwork are doubles and SumCount is an int.
         * They are not checked against ProdList, so server values pass through unchanged.
         */
        private double SumPrice;
        private int SumCount;
        private double RedPacket;
        private double Coupon;
        /**
         * PayType is a raw int code; no enum or check limits it to the values listed in the
         * sample.
         */
        private int PayType;
        /**
         * This total covers the whole order, while each ProdListBean carries its own
         * FreightFormwork; nothing here links the two.
         */
        private double SumFreightFormwork;
        /**
         * Null when never set, and the getter hands out this same list, so edits by callers change
         * the bean.
         */
        private List<ProdListBean> ProdList;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public String getProvince() {
            return Province;
        }

        public void setProvince(String Province) {
            this.Province = Province;
        }

        public String getCity() {
            return City;
        }

        public void setCity(String City) {
            this.City = City;
        }

        public String getRegion() {
            return Region;
        }

        public void setRegion(String Region) {
            this.Region = Region;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getSelectSpec() {
            return SelectSpec;
        }

        public void setSelectSpec(String SelectSpec) {
            this.SelectSpec = SelectSpec;
        }

        public double getSumPrice() {
            return SumPrice;
        }

        public void setSumPrice(double SumPrice) {
            this.SumPrice = SumPrice;
        }

        public int getSumCount() {
            return SumCount;
        }

        public void setSumCount(int SumCount) {
            this.SumCount = SumCount;
        }

        public double getRedPacket() {
            return RedPacket;
        }

        public void setRedPacket(double RedPacket) {
            this.RedPacket = RedPacket;
        }

        public double getCoupon() {
            return Coupon;
        }

        public void setCoupon(double Coupon) {
            this.Coupon = Coupon;
        }

        public int getPayType() {
            return PayType;
        }

        public void setPayType(int PayType) {
            this.PayType = PayType;
        }

        public double getSumFreightFormwork() {
            return SumFreightFormwork;
        }

        public void setSumFreightFormwork(double SumFreightFormwork) {
            this.SumFreightFormwork = SumFreightFormwork;
        }

        public List<ProdListBean> getProdList() {
            return ProdList;
        }

        public void setProdList(List<ProdListBean> ProdList) {
            this.ProdList = ProdList;
        }

        /**
         * One group of order lines that shares the text fields ProductAuthen, ProductActivity and
         * SubTitle and has its own subtotal SmaillSum, count SmailCount and freight
         * FreightFormwork.
         */
        public static class ProdListBean {
            /**
             * ProductAuthen : 所属授权
             * ProductActivity : 参加的活动
             * SubTitle : 活动名称
             * SmaillSum : 小计
             * SmailCount : 数量
             * FreightFormwork : 运费
             * TypeID : 运费模板ID
             * Product : [{"ProdID":"主商品附表ID","ProductspecID":"主规格附表ID","ProductspecsecondID":"副规格id","ProductImage":"单个","ProductName":"商品名称","ProductSpecFirst":"主规格","ProductSpecSecond":"副规格","ProductPrice":"价格","ProductCount":"个数","IsOutSourcing":"是否是外部一件代发"}]
             */

            private String ProductAuthen;
            private String ProductActivity;
            private String SubTitle;
            /**
             * The group amounts are doubles and the count is an int; they are stored as sent, not
             * summed from Product.
             */
            private double SmaillSum;
            private int SmailCount;
            private double FreightFormwork;
            /**
             * The lines of this group. Like ProdList, it is null until set and shared by reference
             * with callers.
             */
            private List<ProductBean> Product;

            public String getProductAuthen() {
                return ProductAuthen;
            }

            public void setProductAuthen(String ProductAuthen) {
                this.ProductAuthen = ProductAuthen;
            }

            public String getProductActivity() {
                return ProductActivity;
            }

            public void setProductActivity(String ProductActivity) {
                this.ProductActivity = ProductActivity;
            }

            public String getSubTitle() {
                return SubTitle;
            }

            public void setSubTitle(String SubTitle) {
                this.SubTitle = SubTitle;
            }

            public double getSmaillSum() {
                return SmaillSum;
            }

            public void setSmaillSum(double SmaillSum) {
                this.SmaillSum = SmaillSum;
            }

            public int getSmailCount() {
                return SmailCount;
            }

            public void setSmailCount(int SmailCount) {
                this.SmailCount = SmailCount;
            }

            public double getFreightFormwork() {
                return FreightFormwork;
            }

            public void setFreightFormwork(double FreightFormwork) {
                this.FreightFormwork = FreightFormwork;
            }

            public List<ProductBean> getProduct() {
                return Product;
            }

            public void setProduct(List<ProductBean> Product) {
                this.Product = Product;
            }

            /**
             * One order line: the product, main-spec and second-spec IDs, image, name, the two
             * spec texts, unit price, count and an outsourcing flag.
             */
            public static class ProductBean {
                /**
                 * ProdID : 主商品附表ID
                 * ProductspecID : 主规格附表ID
                 * ProductspecsecondID : 副规格id
                 * ProductImage : 单个
                 * ProductName : 商品名称
                 * ProductSpecFirst : 主规格
                 * ProductSpecSecond : 副规格
                 * ProductPrice : 价格
                 * ProductCount : 个数
                 * IsOutSourcing : 是否是外部一件代发
                 */

                private String ProdID;
                private String ProductspecID;
                private String ProductspecsecondID;
                /**
                 * ProductImage is a single image string, unlike the list types used elsewhere in
                 * these beans.
                 */
                private String ProductImage;
                private String ProductName;
                private String ProductSpecFirst;
                private String ProductSpecSecond;
                /**
                 * ProductPrice is a double and ProductCount an int; any line total is left to
                 * callers to compute.
                 */
                private double ProductPrice;
                private int ProductCount;
                /**
                 * This is a primitive flag, so an unset value reads false.
                 */
                private boolean IsOutSourcing;

                public String getProductspecID() {
                    return ProductspecID;
                }

                /**
                 * Assigns without "this." because the lower-case parameter productspecID is a
                 * different name from the field ProductspecID and does not shadow it.
                 */
                public void setProductspecID(String productspecID) {
                    ProductspecID = productspecID;
                }

                public String getProdID() {
                    return ProdID;
                }

                public void setProdID(String ProdID) {
                    this.ProdID = ProdID;
                }

                public String getProductspecsecondID() {
                    return ProductspecsecondID;
                }

                public void setProductspecsecondID(String ProductspecsecondID) {
                    this.ProductspecsecondID = ProductspecsecondID;
                }

                public String getProductImage() {
                    return ProductImage;
                }

                public void setProductImage(String ProductImage) {
                    this.ProductImage = ProductImage;
                }

                public String getProductName() {
                    return ProductName;
                }

                public void setProductName(String ProductName) {
                    this.ProductName = ProductName;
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

                public double getProductPrice() {
                    return ProductPrice;
                }

                public void setProductPrice(double ProductPrice) {
                    this.ProductPrice = ProductPrice;
                }

                public int getProductCount() {
                    return ProductCount;
                }

                public void setProductCount(int ProductCount) {
                    this.ProductCount = ProductCount;
                }

                /**
                 * This accessor pair drops the field's Is prefix, so code calls isOutSourcing()
                 * and setOutSourcing().
                 */
                public boolean isOutSourcing() {
                    return IsOutSourcing;
                }

                public void setOutSourcing(boolean outSourcing) {
                    IsOutSourcing = outSourcing;
                }
            }
        }
    }
}
