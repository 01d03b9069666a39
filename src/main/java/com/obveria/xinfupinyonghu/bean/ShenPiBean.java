/*
 * Holds a list of entries, each with a title string and a statues string; statues is free text,
 * not a number or enum, so comparisons must match its exact text.
 */
package com.obveria.xinfupinyonghu.bean;

import java.util.List;

public class ShenPiBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String title;
        private String statues;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getStatues() {
            return statues;
        }

        public void setStatues(String statues) {
            this.statues = statues;
        }
    }
}
