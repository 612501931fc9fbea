package com.example.mofajingling.bean;

import java.util.List;

/**
 * "Is this favourited?" answer: a non-empty data array means yes.
 */
public class GetMyUser {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
    }
}
