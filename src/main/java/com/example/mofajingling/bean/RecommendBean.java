/*
 * Holder for one page of recommended items or categories with covers. The server fields are
 * read-only. The loaded flag is the one field code can change, and it carries list state on each
 * entry.
 */
package com.example.mofajingling.bean;

import java.util.List;

/**
 * Recommended items; also the category-with-cover lists.
 */
public class RecommendBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The counts read 0 and the list reads null when absent.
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
            private String url;
            private int likeNum;
            private String name;
            /**
             * name and enName are separate Strings; either may be null.
             */
            private String enName;
            /**
             * Client-side state of the list: whether the image was loaded already.
             */
            private boolean loaded;

            public int getId() {
                return id;
            }

            public int getPid() {
                return pid;
            }

            public String getUrl() {
                return url;
            }

            public int getLikeNum() {
                return likeNum;
            }

            public String getName() {
                return name;
            }

            public String getEnName() {
                return enName;
            }

            public boolean isLoaded() {
                return loaded;
            }

            /**
             * The only setter in the class, so loaded is the only value that changes after the
             * entry is filled.
             */
            public void setLoaded(boolean loaded) {
                this.loaded = loaded;
            }
        }
    }
}
