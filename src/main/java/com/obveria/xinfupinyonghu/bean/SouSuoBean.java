/*
 * Holds a list of results, each with string id, title and url; SouSuoAdapter shows the titles.
 */
package com.obveria.xinfupinyonghu.bean;

import java.util.List;

public class SouSuoBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Nothing ties the three fields together, so an entry may carry a title with a null url, and
     * each getter returns exactly what was set.
     */
    public static class ListBean {
        private String id;
        private String title;
        private String url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
