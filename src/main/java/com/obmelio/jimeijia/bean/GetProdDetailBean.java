/*
 * Response model for a product detail: Status plus a ResultBean with title, prices, commission,
 * stock, sales, shipping values, flags, description text, images and a two-level spec tree. The
 * outer class and each nested class implement Serializable, so a whole parsed detail can go
 * wherever Java serialization is used, such as a Serializable Intent extra. Each entry in the
 * SpecificationBean list holds a list of ProdspecSecondBean. Both levels also carry fields that
 * are not keys in the sample response.
 */
package com.obmelio.jimeijia.bean;

import java.io.Serializable;
import java.util.List;

/**
 *获取商品详情
 FunName：GetProdDetail
 URL：/好多URL/API/APP_Product/GetProdDetail （明星单品推荐）
 FunName：GetProdDetail
 URL：/好多URL/API/APP_ProductC/GetProdDetail  （每日免单）
 Check：Collect
 请求方式：Post
 Format:Json
 参数列表：
 字段	类型	描述	说明
 Token	String	登录Token	>32位
 ProdID	String	商品ID	>32位

 * 普通模式
 * {
 "Status": 888,
 "Result": {   Title 商品名字 Introduce 商品介绍 Type 是否是一件代发
 "Title": "JIMEI小黄鸭智能温度计宝宝洗澡 婴儿水温计 儿童高精度电子水温表", "Pirce": 68.0,
 "Detail": "xxxxx.pngyyyyy.pngccccc.png",
 "Commission": 10.0,
 "Type": 0,1  是的话就表示是外部一键代发 OutSourcing 外部  desc 说明
 "Introduce": " OutSourcing":"222",
 "desc":"1、若商品与描述不符，可无条件退货；\r\n2、本品正常使用问题免费保修；\r\n3、预计发货地：广西  邮费选择",
 "Express": 100.0, 卖家包邮规格金额:"NumOfmem":卖家包邮数量
 "NumOfMem":3,
 "Image": [
 "abc.jpg",
 "bcd.jpg",
 "defgh.jpg"
 ],
 "Specification": [   IsHide 该二级规格是否被隐藏
 {   Stock 库存
 "Image": "334.jpg",
 "SpecTypeName": "勾选【规格1】前的框\n输入规格1的价格", ProdspecSecond 副规格表
 "SpecName": "规格的名称",
 "SpecPrice": 66.0,
 "second": 58,
 "prodspecSecond": [
 {
 "Image": "342.jpg",
 "SpecTypeName": "勾选【规格2】前的框",
 "SpecName": "字符串",
 "Price": 66.0
 ，IsHide：该是否被隐藏
 "ID"：副规格附表ID
 "Stock":库存
 }
 ，IsHide：该是否被隐藏
 "ID"：副规格附表ID
 "Stock":库存
 情况1：返回stock就代表这件商品存在二级规格，那么就得选择二级规格了，相反就不要选择
 情况2：如果有二级规格就沿用上面二级规格的库存，如果没有就得该返回的库存
 "IsHide": true,
 "NumOfMen"：快递包邮数量   0代表 不成包邮，如果不是代表成套数包邮  40
 "express"：快递包邮价格    express：100
 "NeedMoney"：商品的金额    41
 ProdID：
 */


public class GetProdDetailBean implements Serializable{

    /**
     * Status : 888
     * Result : {"Title":"JIMEI小黄鸭智能温度计宝宝洗澡 婴儿水温计 儿童高精度电子水温表","Pirce":68,"Detail":"xxxxx.pngyyyyy.pngccccc.png","Commission":10,"Type":0,"Introduce":"","second":"二级规格数目","Express":100,"NumOfMem":3,"Image":["abc.jpg","bcd.jpg","defgh.jpg"],"Specification":[{"Image":"334.jpg","SpecTypeName":"红色+铅笔","SpecName":"规格的名称","SpecPrice":66,"prodspecSecond":[{"Image":"342.jpg","SpecTypeName":"裙子故意弄破洞","SpecName":"字符串","Price":66.1},{"Image":"342.jpg","SpecTypeName":"红色+铅笔","SpecName":"字符串","Price":66}]}]}
     */

    private int Status;
    /**
     * ResultBean implements Serializable, which Java serialization needs in order to write this
     * field, since it is not transient.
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
     * Product-level data. Prices and amounts (Pirce, SpecialPrice, Express, Commission, second)
     * are doubles; counts and codes (NumOfMem, Sales, Stock, Type) are ints.
     */
    public static class ResultBean implements Serializable{
        /**
         * Title : JIMEI小黄鸭智能温度计宝宝洗澡 婴儿水温计 儿童高精度电子水温表
         * Pirce : 68.0
         * NumOfMem : 5
         * Stock: 5123,
         * Sales: 702,
         * IsCollect : true是否收藏
         * IsHide: true,
         Detail : xxxxx.pngyyyyy.pngccccc.png
         Type : 0,是否是外销  如果是0，代表是正常商品如果是1，代表外销
         Introduce :
         Express : 100.0
         second : 40
         Image : ["abc.jpg","bcd.jpg","defgh.jpg"]
         Specification : [{"Image":"334.jpg","SpecTypeName":"红色+铅笔","SpecName":"规格的名称","SpecPrice":66,"prodspecSecond":[{"Image":"342.jpg","SpecTypeName":"裙子故意弄破洞","SpecName":"字符串","Price":66.1},{"Image":"342.jpg","SpecTypeName":"红色+铅笔","SpecName":"字符串","Price":66}]}]
         **/

        private String Title;
        private double Pirce;
        /**
         * SpecialPrice and RoleMsg are not in the sample response; when unset they read 0 and
         * null.
         */
        private double SpecialPrice;
        private String RoleMsg;
        /**
         * NumOfMem and Express stay as received; nothing in this class decides whether shipping is
         * free.
         */
        private int NumOfMem;
        private String Introduce;
        private double Express;
        private double Commission;
        private int Sales;
        /**
         * This is the product-level Stock. Each SpecificationBean and ProdspecSecondBean also has
         * its own Stock, and this class does not choose between them.
         */
        private int Stock;
        /**
         * The three flags are primitive booleans, so a missing value reads false.
         */
        private boolean IsCollect;
        private boolean IsHide;
        private boolean IsWillSell;
        /**
         * Detail is one string; the sample runs image names together in it, and nothing here
         * splits it.
         */
        private String Detail;
        /**
         * Type is a raw int, and the code does not limit its values.
         */
        private int Type;
        /**
         * second is held as a double, so a whole count such as 40 reads back as 40.0.
         */
        private double second;
        /**
         * Image is a list of names; it is null until set and returned by reference.
         */
        private List<String> Image;
        /**
         * The first level of the spec tree; an empty or null list leaves no options to choose
         * from.
         */
        private List<SpecificationBean> Specification;

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public double getPirce() {
            return Pirce;
        }

        public void setPirce(double Pirce) {
            this.Pirce = Pirce;
        }

        public double getSpecialPrice() {
            return SpecialPrice;
        }

        public void setSpecialPrice(double specialPrice) {
            SpecialPrice = specialPrice;
        }

        public String getRoleMsg() {
            return RoleMsg;
        }

        public void setRoleMsg(String roleMsg) {
            RoleMsg = roleMsg;
        }

        public int getNumOfMem() {
            return NumOfMem;
        }

        public void setNumOfMem(int NumOfMem) {
            this.NumOfMem = NumOfMem;
        }

        public String getIntroduce() {
            return Introduce;
        }

        public void setIntroduce(String Introduce) {
            this.Introduce = Introduce;
        }

        public double getExpress() {
            return Express;
        }

        public void setExpress(double Express) {
            this.Express = Express;
        }

        public int getStock() {
            return Stock;
        }

        public void setStock(int stock) {
            Stock = stock;
        }

        public int getSales() {
            return Sales;
        }

        public void setSales(int sales) {
            Sales = sales;
        }

        /**
         * The accessors for IsCollect and IsHide keep the Is prefix, giving isIsCollect() and
         * isIsHide(), while isWillSell() drops it.
         */
        public boolean isIsCollect() {
            return IsCollect;
        }

        public void setIsCollect(boolean IsCollect) {
            this.IsCollect = IsCollect;
        }

        public boolean isIsHide() {
            return IsHide;
        }

        public void setIsHide(boolean isHide) {
            IsHide = isHide;
        }

        public boolean isWillSell() {
            return IsWillSell;
        }

        public void setWillSell(boolean willSell) {
            IsWillSell = willSell;
        }

        public String getDetail() { return Detail; }

        public void setDetail(String Detail) { this.Detail = Detail; }

        public double getCommission() {
            return Commission;
        }

        public void setCommission(double commission) {
            Commission = commission;
        }

        public int getType() {
            return Type;
        }

        public void setType(int Type) {
            this.Type = Type;
        }

        public double getSecond() {
            return second;
        }

        public void setSecond(double second) {
            this.second = second;
        }

        public List<String> getImage() {
            return Image;
        }

        public void setImage(List<String> Image) {
            this.Image = Image;
        }

        public List<SpecificationBean> getSpecification() {
            return Specification;
        }

        public void setSpecification(List<SpecificationBean> specification) {
            this.Specification = specification;
        }

        /**
         * One main spec option with image, type name, name, price, stock and hide flags, plus its
         * list of second-level options.
         */
        public static class SpecificationBean implements Serializable{
            /**
             * Image : 334.jpg
             * SpecTypeName : 勾选【规格1】前的框
             输入规格1的价格

             * SpecName : 规格的名称
             * SpecPrice : 66.0

             * prodspecSecond : [{"Image":"342.jpg","SpecTypeName":"勾选【规格2】前的框","SpecName":"字符串","Price":66.1},{"Image":"342.jpg","SpecTypeName":"勾选【规格2】前的框","SpecName":"字符串","Price":66}]
             */

            private String Image;
            private String SpecTypeName;
            private String SpecName;
            private double SpecPrice;
            /**
             * IsHide comes from the response, as in the sample; MyHide is not a sample key and is
             * changed only through setMyHide.
             */
            private boolean IsHide;
            /**
             * Stock for this main option; the two-level stock rule described above is applied by
             * callers, not in this class.
             */
            private int Stock;
            private boolean MyHide;
            /**
             * Null until set; the getter returns this same list, so edits change the spec.
             */
            private List<ProdspecSecondBean> prodspecSecond;

            /**
             * Starts false and is changed only by setCurrect.
             */
            private boolean isCurrect;//私自加的

            /**
             * isHide()/setHide() and isIsHide()/setIsHide() read and write the same IsHide field,
             * so either pair gives the same value.
             */
            public boolean isHide() {
                return IsHide;
            }

            public void setHide(boolean hide) {
                IsHide = hide;
            }

            public boolean isCurrect() {
                return isCurrect;
            }

            public void setCurrect(boolean currect) {
                isCurrect = currect;
            }

            public int getStock() {
                return Stock;
            }

            public void setStock(int stock) {
                Stock = stock;
            }

            public String getImage() {
                return Image;
            }

            public void setImage(String Image) {
                this.Image = Image;
            }

            public String getSpecTypeName() {
                return SpecTypeName;
            }

            public void setSpecTypeName(String SpecTypeName) {
                this.SpecTypeName = SpecTypeName;
            }

            public String getSpecName() {
                return SpecName;
            }

            public void setSpecName(String SpecName) {
                this.SpecName = SpecName;
            }

            public double getSpecPrice() {
                return SpecPrice;
            }

            public void setSpecPrice(double SpecPrice) {
                this.SpecPrice = SpecPrice;
            }

            public boolean isIsHide() {
                return IsHide;
            }

            public void setIsHide(boolean IsHide) {
                this.IsHide = IsHide;
            }

            public boolean isMyHide() {
                return MyHide;
            }

            public void setMyHide(boolean myHide) {
                MyHide = myHide;
            }

            public List<ProdspecSecondBean> getProdspecSecond() {
                return prodspecSecond;
            }

            public void setProdspecSecond(List<ProdspecSecondBean> prodspecSecond) {
                this.prodspecSecond = prodspecSecond;
            }

            /**
             * One second-level option under a main spec, holding its own ID, image, names, Stock,
             * Price and hide flag.
             */
            public static class ProdspecSecondBean implements Serializable {
                /**
                 * Image : 342.jpg
                 * SpecTypeName : 勾选【规格2】前的框
                 * SpecName : 字符串
                 * Price : 66.1
                 */
                private String ID;
                private String Image;
                private String SpecTypeName;
                private String SpecName;
                /**
                 * This option's own stock count, separate from the parent spec's Stock and from
                 * the product's.
                 */
                private int Stock;
                /**
                 * Price is a double. In the sample it is 66.1 under a parent SpecPrice of 66, so
                 * it can differ from the parent price.
                 */
                private double Price;
                private boolean IsHide;//是否被隐藏了？如果是就显示隐藏了
                private boolean isCurrect;//自行添加

                /**
                 * As in SpecificationBean, two accessor pairs share the IsHide field.
                 */
                public boolean isHide() {
                    return IsHide;
                }

                public void setHide(boolean hide) {
                    IsHide = hide;
                }

                /**
                 * isCurrect starts false, only setCurrect changes it, and it is held apart from
                 * IsHide.
                 */
                public boolean isCurrect() {
                    return isCurrect;
                }

                public void setCurrect(boolean currect) {
                    isCurrect = currect;
                }

                public String getID() {
                    return ID;
                }

                public void setID(String ID) {
                    this.ID = ID;
                }

                public String getImage() {
                    return Image;
                }

                public void setImage(String Image) {
                    this.Image = Image;
                }

                public String getSpecTypeName() {
                    return SpecTypeName;
                }

                public void setSpecTypeName(String SpecTypeName) {
                    this.SpecTypeName = SpecTypeName;
                }

                public String getSpecName() {
                    return SpecName;
                }

                public void setSpecName(String SpecName) {
                    this.SpecName = SpecName;
                }

                public int getStock() {
                    return Stock;
                }

                public void setStock(int stock) {
                    Stock = stock;
                }

                public double getPrice() {
                    return Price;
                }

                public void setPrice(double Price) {
                    this.Price = Price;
                }

                public boolean isIsHide() {
                    return IsHide;
                }

                public void setIsHide(boolean IsHide) {
                    this.IsHide = IsHide;
                }
            }
        }
    }
}
