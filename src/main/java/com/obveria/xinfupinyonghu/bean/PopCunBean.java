/*
 * Holds a list of villages, each with a string id and name; PopCunAdapter reads only the names.
 */
package com.obveria.xinfupinyonghu.bean;

import java.util.List;

public class PopCunBean {

    /**
     * Null until setVillage is called, and a TextAdapter built from a null list throws on
     * getCount.
     */
    private List<VillageBean> village;

    public List<VillageBean> getVillage() {
        return village;
    }

    public void setVillage(List<VillageBean> village) {
        this.village = village;
    }

    public static class VillageBean {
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
