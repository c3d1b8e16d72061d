/*
 * Holds a status code and a Result that wraps the comment list. Each comment has the poster's head
 * portrait and nick name, the text, a list of image strings and an int star count.
 */
package com.obmelio.jimeijia.bean;

import java.util.List;

/** Answer of /api/APP_Product/GetProdutCommontList: the comments of a product. */
public class GetProductCommentListBean {

    private int Status;
    private ResultBean Result;

    public int getStatus() {
        return Status;
    }

    public ResultBean getResult() {
        return Result;
    }

    public static class ResultBean {

        private List<CommentListBean> commentList;

        public List<CommentListBean> getCommentList() {
            return commentList;
        }

        public static class CommentListBean {

            private String HeadPortrait;
            private String NickName;
            private String Comment;
            /**
             * Unlike the single image strings elsewhere, this is a list, so a comment can carry
             * zero or more pictures, or null.
             */
            private List<String> Image;
            /**
             * Defaults to 0 when unset, and no range is enforced here.
             */
            private int Star;

            public String getHeadPortrait() {
                return HeadPortrait;
            }

            public String getNickName() {
                return NickName;
            }

            public String getComment() {
                return Comment;
            }

            public List<String> getImage() {
                return Image;
            }

            public int getStar() {
                return Star;
            }
        }
    }
}
