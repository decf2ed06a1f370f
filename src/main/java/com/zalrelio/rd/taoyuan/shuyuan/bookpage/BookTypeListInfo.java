/*
 * Gson model of a book-type tree reply: the child types, each giving the id and name the library
 * screens show and open.
 */
package com.zalrelio.rd.taoyuan.shuyuan.bookpage;

import java.util.List;

public class BookTypeListInfo {
    private List<ChildrenBean> children;

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public static class ChildrenBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }
    }
}
