package com.example.mofajingling.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * One search text the user entered (greenDAO entity, table SEARCH_HISTORY_BEAN).
 */
@Entity
public class SearchHistoryBean {

    @Id(autoincrement = true)
    private Long id;
    private String name;

    @Generated
    public SearchHistoryBean(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    @Generated
    public SearchHistoryBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
