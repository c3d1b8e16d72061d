/*
 * Response model for the detail of one discover entry: Status plus a ResultBean with introduction
 * and detail text, a single nested CommentBean, a list of image strings, an int Type and the
 * linked ProdID. Members are plain get/set pairs, and no field is parsed or validated here.
 */
package com.obmelio.jimeijia.bean;

import java.util.List;

/**
 *  商品发现那边实现详情
 *  FunName：GetDiscoverDetails
 URL：/api/APP_Checked/GetDiscoverDetails

 请求方式：Post
 Format:Json
 参数列表：
 字段	类型	描述	说明
 Token	String	登录Token	>32位
 CommanID	String


 返回值示例：
 {"Status":888,"Result":{"Introduct":"","Detail":"","Comment":{"Commentid":"","NickName":"","Image":"","Comment":""},"Picture":{},"Type":1，"ProdID":""}}
 */

public class GetDiscoverDetailsBean {

    /**
     * Status : 888
     * Result : {"Introduct":"","Detail":"","Comment":{"Commentid":"","NickName":"","Image":"","Comment":""},"Picture":{},"Type":1,"ProdID":""}
     */

    private int Status;
    /**
     * Starts null, and every other field is reached through it.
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
         * Introduct :
         * Detail :
         * Comment : {"Commentid":"","NickName":"","Image":"","Comment":""}
         * Picture : {}
         * Type : 1
         * ProdID :
         */

        private String Introduct;
        private String Detail;
        /**
         * A single comment object rather than a list, so only one comment is held per entry.
         */
        private CommentBean Comment;
        /**
         * Null until set; the getter returns this same list object, so edits by callers change the
         * bean.
         */
        private List<String> ImageList;
        /**
         * Type is a raw int, and nothing here limits which values it takes.
         */
        private int Type;
        private String ProdID;

        public CommentBean getComment() {
            return Comment;
        }

        public void setComment(CommentBean Comment) {
            this.Comment = Comment;
        }

        public String getDetail() {
            return Detail;
        }

        public void setDetail(String Detail) {
            this.Detail = Detail;
        }

        public String getIntroduct() {
            return Introduct;
        }

        public void setIntroduct(String Introduct) {
            this.Introduct = Introduct;
        }

        public String getProdID() {
            return ProdID;
        }

        public void setProdID(String ProdID) {
            this.ProdID = ProdID;
        }

        public int getType() {
            return Type;
        }

        public void setType(int Type) {
            this.Type = Type;
        }

        public List<String> getImageList() {
            return ImageList;
        }

        /**
         * Assigns without "this." because the lower-case parameter imageList does not shadow the
         * field ImageList.
         */
        public void setImageList(List<String> imageList) {
            ImageList = imageList;
        }

        /**
         * The nested comment: its ID, the nickname, an image string and the comment text, all held
         * as strings.
         */
        public static class CommentBean {
            /**
             * Commentid :
             * NickName :
             * Image :
             * Comment :
             */

            private String Commentid;
            private String NickName;
            private String Image;
            /**
             * Comment here is the text, while ResultBean.Comment is this whole object; the same
             * name means different things at the two levels.
             */
            private String Comment;

            public String getCommentid() {
                return Commentid;
            }

            public void setCommentid(String Commentid) {
                this.Commentid = Commentid;
            }

            public String getNickName() {
                return NickName;
            }

            public void setNickName(String NickName) {
                this.NickName = NickName;
            }

            public String getImage() {
                return Image;
            }

            public void setImage(String Image) {
                this.Image = Image;
            }

            public String getComment() {
                return Comment;
            }

            public void setComment(String Comment) {
                this.Comment = Comment;
            }
        }
    }
}
