/*
 * Read-only holder for one page of groups or video wallpapers: a data part with paging counts and
 * a list of items, each with ids, name, url, picture count and a seen flag. No method sets a
 * field.
 */
package com.example.mofajingling.bean;

import java.util.List;

/**
 * Paged list of groups / video wallpapers.
 */
public class DymicWallpagerBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * size and total are plain ints, so both read 0 when the answer omits them; the list can
         * be null in that case.
         */
        private int size;
        private int total;
        private List<ListBean> list;

        public int getSize() {
            return size;
        }

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int id;
            private int pid;
            private String name;
            private String url;
            private int num;
            /**
             * Defaults to false when absent, so a missing value reads the same as not seen.
             */
            private boolean see;

            public int getId() {
                return id;
            }

            public int getPid() {
                return pid;
            }

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }

            public int getNum() {
                return num;
            }

            public boolean isSee() {
                return see;
            }
        }
    }
}
