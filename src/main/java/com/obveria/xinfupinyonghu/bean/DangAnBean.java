/*
 * Holds an archives list alongside three one-field objects for region, town and village, each
 * carrying only a name. Every value is a string, a list or one of these objects, set through plain
 * setters and null until set.
 */
package com.obveria.xinfupinyonghu.bean;

import java.util.List;

public class DangAnBean {

    private List<ArchivesListBean> archives_list;
    /**
     * Region, town and village are single objects here, unlike PopXianBean and PopCunBean, which
     * hold lists of towns and villages with ids.
     */
    private RegionBean region;
    private TownBean town;
    private VillageBean village;

    public List<ArchivesListBean> getArchives_list() {
        return archives_list;
    }

    public void setArchives_list(List<ArchivesListBean> archives_list) {
        this.archives_list = archives_list;
    }

    public RegionBean getRegion() {
        return region;
    }

    public void setRegion(RegionBean region) {
        this.region = region;
    }

    public TownBean getTown() {
        return town;
    }

    public void setTown(TownBean town) {
        this.town = town;
    }

    public VillageBean getVillage() {
        return village;
    }

    public void setVillage(VillageBean village) {
        this.village = village;
    }

    /**
     * Each archive entry is a title, a time and a url; the time is kept as text, so sorting by it
     * is lexical.
     */
    public static class ArchivesListBean {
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

    public static class RegionBean {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * This TownBean has no id and is a different type from PopXianBean.TownBean, so it cannot be
     * passed to PopXiangAdapter.
     */
    public static class TownBean {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class VillageBean {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
