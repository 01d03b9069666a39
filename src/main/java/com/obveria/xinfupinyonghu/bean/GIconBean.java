/*
 * Holds a list of icons, each made of a title and an image string.
 */
package com.obveria.xinfupinyonghu.bean;

import java.util.List;

public class GIconBean {

    private List<IconBean> icon;

    public List<IconBean> getIcon() {
        return icon;
    }

    public void setIcon(List<IconBean> icon) {
        this.icon = icon;
    }

    public static class IconBean {
        /**
         * The field and its accessors are spelled titel, so the bean property is titel, not title.
         */
        private String titel;
        private String img;

        public String getTitel() {
            return titel;
        }

        public void setTitel(String titel) {
            this.titel = titel;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
