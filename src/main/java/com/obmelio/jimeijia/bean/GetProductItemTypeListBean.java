/*
 * Holds a status code and a Result with the category's name and image and its list of
 * subcategories, each an ID-and-name pair.
 */
package com.obmelio.jimeijia.bean;

import java.util.List;

/**
 * 分类的子分类列表
 * URL：/api/APP_Product/GetProductItemTypeList  GET  参数：modelID（分类ID）
 * {"Status":1,"Result":{"Name":"","Image":"","ItemTypeList":[{"ID":"","Name":""}]}}
 */
public class GetProductItemTypeListBean {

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
         * Name: category name, Image: header image of the category.
         */
        private String Name;
        private String Image;
        /**
         * Null when the answer has no list; otherwise each entry holds one subcategory.
         */
        private List<ItemTypeListBean> ItemTypeList;

        public String getName() {
            return Name;
        }

        public String getImage() {
            return Image;
        }

        public List<ItemTypeListBean> getItemTypeList() {
            return ItemTypeList;
        }

        public static class ItemTypeListBean {
            private String ID;
            private String Name;

            /**
             * The only bean here with a constructor, so entries can be built in code as well as
             * read from the answer. Both values are stored as given, null included.
             */
            public ItemTypeListBean(String ID, String Name) {
                this.ID = ID;
                this.Name = Name;
            }

            public String getID() {
                return ID;
            }

            public String getName() {
                return Name;
            }
        }
    }
}
