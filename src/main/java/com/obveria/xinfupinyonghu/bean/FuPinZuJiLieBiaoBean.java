/*
 * Holds a list of entries, each carrying a date split into day and month strings, a times string,
 * an address, text content and three image strings.
 */
package com.obveria.xinfupinyonghu.bean;

import java.util.List;

public class FuPinZuJiLieBiaoBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * Day and month are separate strings, so a display that joins them must do so itself, and
         * no year is stored.
         */
        private String day;
        private String month;
        /**
         * times is a single string beside day and month, kept in whatever format the setter was
         * given.
         */
        private String times;
        private String address;
        private String content;
        /**
         * Images sit in three fixed fields, image_one, image_two and image_san, rather than a
         * list, so there is no place for a fourth image.
         */
        private String image_one;
        private String image_two;
        private String image_san;

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getTimes() {
            return times;
        }

        public void setTimes(String times) {
            this.times = times;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImage_one() {
            return image_one;
        }

        public void setImage_one(String image_one) {
            this.image_one = image_one;
        }

        public String getImage_two() {
            return image_two;
        }

        public void setImage_two(String image_two) {
            this.image_two = image_two;
        }

        public String getImage_san() {
            return image_san;
        }

        public void setImage_san(String image_san) {
            this.image_san = image_san;
        }
    }
}
