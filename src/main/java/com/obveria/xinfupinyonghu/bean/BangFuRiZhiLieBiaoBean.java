/*
 * Holds a list of log entries, each with title, time and url strings and plain getters and
 * setters.
 */
package com.obveria.xinfupinyonghu.bean;

import java.util.List;

public class BangFuRiZhiLieBiaoBean {

    private List<LogListBean> log_list;

    public List<LogListBean> getLog_list() {
        return log_list;
    }

    public void setLog_list(List<LogListBean> log_list) {
        this.log_list = log_list;
    }

    /**
     * Has the same three fields as DangAnBean.ArchivesListBean but is a separate type, so the two
     * cannot be mixed in one list.
     */
    public static class LogListBean {
        private String title;
        private String time;
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
