/*
 * Holds a task list of TaskListBean entries, each with string rw_id, title and num;
 * PopRenWuAdapter shows the titles.
 */
package com.obveria.xinfupinyonghu.bean;

import java.util.List;

public class AddRenWuXiaLaBean {

    /**
     * Stays null until set, because the getter does not substitute an empty list.
     */
    private List<TaskListBean> task_list;

    public List<TaskListBean> getTask_list() {
        return task_list;
    }

    public void setTask_list(List<TaskListBean> task_list) {
        this.task_list = task_list;
    }

    /**
     * All three values are strings, num included, so any arithmetic needs parsing by the caller.
     */
    public static class TaskListBean {
        private String rw_id;
        private String title;
        private String num;

        public String getRw_id() {
            return rw_id;
        }

        public void setRw_id(String rw_id) {
            this.rw_id = rw_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }
}
