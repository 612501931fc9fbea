/*
 * Read-only holder for a home-page answer whose data part carries two lists, carousel entries of
 * id and url and items with image, name and like count. No method in the class sets a field, so
 * every getter returns whatever was filled in from outside.
 */
package com.example.mofajingling.bean;

import java.util.List;

/**
 * Home page: carousel (groups) and recommended videos.
 */
public class BannerBean {

    /**
     * Stays null when nothing fills it, so callers must check it before reaching either list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<CarouselBean> carousel;
        /**
         * Either list may be null rather than empty when it was never filled, so check for null
         * before iterating.
         */
        private List<VoiceListBean> voice_list;

        public List<CarouselBean> getCarousel() {
            return carousel;
        }

        public List<VoiceListBean> getVoice_list() {
            return voice_list;
        }

        public static class CarouselBean {

            private int id;
            private String url;

            public int getId() {
                return id;
            }

            public String getUrl() {
                return url;
            }
        }

        public static class VoiceListBean {

            /**
             * The ints default to 0 and the Strings to null when absent, so a 0 pid or likeNum can
             * mean either a real zero or no value.
             */
            private int id;
            private int pid;
            private String url;
            private String img;
            private String name;
            private int likeNum;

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

            public String getName() {
                return name;
            }

            public int getLikeNum() {
                return likeNum;
            }
        }
    }
}
