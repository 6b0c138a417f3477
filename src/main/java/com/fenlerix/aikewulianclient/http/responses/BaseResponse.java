/*
 * Generic envelope for a JSON reply: an integer code, a message, a payload typed by T, and paging
 * details read from the "page" key into PageBean. Each subclass fixes T to a concrete type, so
 * Gson can read the concrete payload type from the superclass signature.
 */
package com.fenlerix.aikewulianclient.http.responses;

import com.google.gson.annotations.SerializedName;

public abstract class BaseResponse<T> {

    public int code;
    public String msg;
    public T data;
    @SerializedName("page")
    public PageBean page;

    /**
     * A non-static inner class, so every PageBean belongs to an enclosing response; it holds the
     * total item count, the page size and the current page number.
     */
    public class PageBean {
        public int total;//总的条数
        public int pageSize;//每页的条数
        public int pageNow;//当前页数

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageNow() {
            return pageNow;
        }

        public void setPageNow(int pageNow) {
            this.pageNow = pageNow;
        }

        @Override
        public String toString() {
            return "PageBean{" +
                    "total=" + total +
                    ", pageSize=" + pageSize +
                    ", pageNow=" + pageNow +
                    '}';
        }
    }
}
