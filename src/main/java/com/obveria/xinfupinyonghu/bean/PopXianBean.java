/*
 * Holds a list of towns, each a string id and name; PopXiangAdapter takes these TownBean entries
 * and shows their names.
 */
package com.obveria.xinfupinyonghu.bean;

import java.util.List;

public class PopXianBean {

    private List<TownBean> town;

    public List<TownBean> getTown() {
        return town;
    }

    public void setTown(List<TownBean> town) {
        this.town = town;
    }

    /**
     * Has an id, unlike DangAnBean.TownBean, so the two are separate types.
     */
    public static class TownBean {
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
