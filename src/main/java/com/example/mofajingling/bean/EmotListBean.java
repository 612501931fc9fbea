/*
 * Read-only holder for one page of pictures: a data part with paging counts and a list of id, pid,
 * url and img entries. The entries are Serializable and partly settable, so screens can rebuild or
 * pass them on.
 */
package com.example.mofajingling.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Paged list of pictures (wallpapers, memes, avatars, search results).
 */
public class EmotListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Both counts default to 0 when absent, and the list stays null.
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

        /**
         * Passed between screens in the "list" extra.
         */
        public static class ListBean implements Serializable {

            /**
             * Every field is an int or a String, so Java serialization of an entry needs no
             * further Serializable types.
             */
            private int id;
            private int pid;
            private String url;
            private String img;

            public int getId() {
                return id;
            }

            /**
             * id, pid and url have setters, but img has only a getter, so a copy built with
             * setters keeps img null.
             */
            public void setId(int id) {
                this.id = id;
            }

            public int getPid() {
                return pid;
            }

            public void setPid(int pid) {
                this.pid = pid;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getImg() {
                return img;
            }
        }
    }
}
