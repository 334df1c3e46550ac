package com.telbenex.juxianperson.bean;

import java.util.List;

/**
 * The areas one level below a given area (request {"id": parentId}; id 0 gives the towns, a
 * town's id its areas, an area's id its villages).
 */
public class VillageBean {

    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * One town, area or village.
     */
    public static class ItemsBean {

        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * A spinner's ArrayAdapter shows each row through toString().
         */
        @Override
        public String toString() {
            return title;
        }
    }
}
