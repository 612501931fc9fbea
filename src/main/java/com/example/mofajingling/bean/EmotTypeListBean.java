/*
 * Read-only holder for a list of categories, each an id and a name, with paging counts beside it.
 */
package com.example.mofajingling.bean;

import java.util.List;

/**
 * Category (tab) list.
 */
public class EmotTypeListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * size and total read 0 and list reads null when the answer omits them.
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

            /**
             * id defaults to 0 and name to null when absent.
             */
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
