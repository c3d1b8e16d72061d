/*
 * Response model for the paged daily-free list: Status and a ResultBean holding a page number and
 * a list of ProdBean entries, each with only an ID and a poster image name. It carries data only.
 * The Type, PageIndex and PageSize listed above are sent by the requesting code and are not held
 * here.
 */
package com.obmelio.jimeijia.bean;

import java.util.List;

/**
 * 获取用户FreeDaily信息
 FunName：GetDailyFree
 URL：/好多URL/API/APP_Marketing/ /api/APP_Marketing/GetDailyFree

 请求方式：Post
 Format:Json
 参数列表：
 字段	类型	描述	说明
 Token	String	登录Token	>32位
 Type 1：Banner
 2：明星单品推荐
 3：优惠专卖
 4：机能特卖
 PageIndex	int	页码	从1开始
 PageSize	int	单页大小	默认10

 返回值示例：

 商品列表：

 {"Status":888,"Result":{"page":70,"prod":[{"ID":"a0a7585002032c8dff560902a7c4fdef","ProdPoster":"b240b4d945b728ce5e7e4111aac4df8d.png"},{"ID":"d17a45839d5ad55aca595ff2dc9d23b9","ProdPoster":"3fc7098eFb9ed23143b88@690"},{"ID":"5cfad57f1f5210608109c99dc02f3a00","ProdPoster":"354e74b76875930ed7cb49e90e49125e.png"},{"ID":"78190369bd9ab70fc6de7d92e890c86a","ProdPoster":"01c0a5587bd0d5693e1c7ece7b4f1966.png"}]}}
 */


public class GetDailyFreeBean {

    /**
     * Status : 888
     * Result : {"page":70,"prod":[{"ID":"a0a7585002032c8dff560902a7c4fdef","ProdPoster":"b240b4d945b728ce5e7e4111aac4df8d.png"},{"ID":"d17a45839d5ad55aca595ff2dc9d23b9","ProdPoster":"3fc7098e Fb9ed23143b88@690"},{"ID":"5cfad57f1f5210608109c99dc02f3a00","ProdPoster":"354e74b76875930ed7cb49e90e49125e.png"},{"ID":"78190369bd9ab70fc6de7d92e890c86a","ProdPoster":"01c0a5587bd0d5693e1c7ece7b4f1966.png"}]}
     */

    private int Status;
    /**
     * Starts null, so callers check it before reading page or prod.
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
     * Holds one page of results; page comes from the response, not from a request counter.
     */
    public static class ResultBean {
        /**
         * page : 70
         * prod : [{"ID":"a0a7585002032c8dff560902a7c4fdef","ProdPoster":"b240b4d945b728ce5e7e4111aac4df8d.png"},{"ID":"d17a45839d5ad55aca595ff2dc9d23b9","ProdPoster":"3fc7098e Fb9ed23143b88@690"},{"ID":"5cfad57f1f5210608109c99dc02f3a00","ProdPoster":"354e74b76875930ed7cb49e90e49125e.png"},{"ID":"78190369bd9ab70fc6de7d92e890c86a","ProdPoster":"01c0a5587bd0d5693e1c7ece7b4f1966.png"}]
         */

        private int page;
        /**
         * prod is returned by reference and is null until set; an empty or null prod leaves
         * nothing to iterate, so callers null-check it.
         */
        private List<ProdBean> prod;

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public List<ProdBean> getProd() {
            return prod;
        }

        public void setProd(List<ProdBean> prod) {
            this.prod = prod;
        }

        /**
         * One entry. ID identifies the product, and ProdPoster holds an image name, which in the
         * sample is a bare file name rather than a full address, so callers combine it with a base
         * location.
         */
        public static class ProdBean {
            /**
             * ID : a0a7585002032c8dff560902a7c4fdef
             * ProdPoster : b240b4d945b728ce5e7e4111aac4df8d.png
             */

            private String ID;
            private String ProdPoster;

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getProdPoster() {
                return ProdPoster;
            }

            public void setProdPoster(String ProdPoster) {
                this.ProdPoster = ProdPoster;
            }
        }
    }
}
