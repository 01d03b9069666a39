/*
 * Holds three independent lists: list entries with id, type and name, lunbo entries with images,
 * url and title, and task_list entries with title and url. Any one of them may be null or empty
 * while the others are filled.
 */
package com.obveria.xinfupinyonghu.bean;

import java.util.List;

public class ShouYeLieBiaoBean {

    private List<ListBean> list;
    private List<LunboBean> lunbo;
    private List<TaskListBean> task_list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public List<LunboBean> getLunbo() {
        return lunbo;
    }

    public void setLunbo(List<LunboBean> lunbo) {
        this.lunbo = lunbo;
    }

    public List<TaskListBean> getTask_list() {
        return task_list;
    }

    public void setTask_list(List<TaskListBean> task_list) {
        this.task_list = task_list;
    }

    public static class ListBean {
        private String id;
        /**
         * type is a string, so any branching on it compares text.
         */
        private String type;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class LunboBean {
        /**
         * images is a single string, not a list, despite its plural name.
         */
        private String images;
        private String url;
        private String title;

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * This TaskListBean has only title and url, so it is not AddRenWuXiaLaBean.TaskListBean and
     * cannot feed PopRenWuAdapter.
     */
    public static class TaskListBean {
        private String title;
        /**
         * Held exactly as given, with no parsing or checks.
         */
        private String url;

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
