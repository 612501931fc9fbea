/*
 * Read-only holder for one page of pictures belonging to a group, each with ids, url, img and a
 * seen flag. Unlike the other paged holders it carries total but no size.
 */
package com.example.mofajingling.bean;

import java.util.List;

/**
 * Paged list of the pictures of a group / of "my" pictures.
 */
public class GroupPictureBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * total defaults to 0 and list to null when not filled.
         */
        private int total;
        private List<ListBean> list;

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
            private String img;
            /**
             * A missing value reads as false, the same as not seen.
             */
            private boolean see;

            public int getId() {
                return id;
            }

            public int getPid() {
                return pid;
            }

            public String getUrl() {
                return url;
            }

            public String getImg() {
                return img;
            }

            public boolean isSee() {
                return see;
            }
        }
    }
}
