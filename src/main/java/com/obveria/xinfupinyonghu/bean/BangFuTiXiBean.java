/*
 * Holds a list of entries that each pair a string id with a name; the list is null until setList
 * is called.
 */
package com.obveria.xinfupinyonghu.bean;

import java.util.List;

public class BangFuTiXiBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * No equals is defined, so entries compare by identity.
     */
    public static class ListBean {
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

        public void setName(String name) {
            this.name = name;
        }
    }
}
