/*
 * Holder for a list of groups in which each group carries its own pictures. Here data is a list at
 * the top level, not an object with a list inside it.
 */
package com.example.mofajingling.bean;

import java.io.Serializable;
import java.util.List;

/**
 * "My" groups, each with all its pictures.
 */
public class MyGroupListBean {

    /**
     * Null when not filled, so check before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Passed to GroupDetailWallpaperActivity in the "dataBean" extra.
     */
    public static class DataBean implements Serializable {

        private int id;
        private int pid;
        private String name;
        private int num;
        private boolean see;
        /**
         * Serializing a DataBean also writes each element of img_list, so ImgListBean must stay
         * Serializable for the extra to work.
         */
        private List<ImgListBean> img_list;

        public int getId() {
            return id;
        }

        public int getPid() {
            return pid;
        }

        public String getName() {
            return name;
        }

        public int getNum() {
            return num;
        }

        public boolean isSee() {
            return see;
        }

        public List<ImgListBean> getImg_list() {
            return img_list;
        }

        /**
         * Only id and url; no setters, so an entry keeps what was filled in.
         */
        public static class ImgListBean implements Serializable {

            private int id;
            private String url;

            public int getId() {
                return id;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
