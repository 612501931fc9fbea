/*
 * Holder for the short-video feed: a total and a list of videos with name, topic, content, likes,
 * share text and like state, plus a type and an ad object for slots the client inserts. Like
 * count, like state, share, type and ad have setters, so code can update an entry in place after a
 * like or when placing an ad.
 */
package com.example.mofajingling.bean;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * The short-video feed. Items of type 2 are ad slots the client inserts itself.
 */
public class VideoListBean {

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
            private String name;
            private String topic;
            private String content;
            private int likeNum;
            private String share;
            private boolean hasLike;
            /**
             * Public as well as behind getType and setType. Server items that carry no type read
             * 0.
             */
            public int type;
            /**
             * Set by the client on ad slots; not part of the answer.
             */
            public transient TTNativeExpressAd ad;

            public int getId() {
                return id;
            }

            public int getPid() {
                return pid;
            }

            public String getUrl() {
                return url;
            }

            public String getName() {
                return name;
            }

            public String getTopic() {
                return topic;
            }

            public String getContent() {
                return content;
            }

            public int getLikeNum() {
                return likeNum;
            }

            /**
             * Changing likeNum alone does not change hasLike; the two are set separately.
             */
            public void setLikeNum(int likeNum) {
                this.likeNum = likeNum;
            }

            public String getShare() {
                return share;
            }

            public void setShare(String share) {
                this.share = share;
            }

            public boolean isHasLike() {
                return hasLike;
            }

            public void setHasLike(boolean hasLike) {
                this.hasLike = hasLike;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            /**
             * Returns null for entries that are not ad slots, so check type or null before using
             * the ad.
             */
            public TTNativeExpressAd getAd() {
                return ad;
            }

            public void setAd(TTNativeExpressAd ad) {
                this.ad = ad;
            }
        }
    }
}
