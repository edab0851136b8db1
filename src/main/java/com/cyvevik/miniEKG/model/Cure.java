/*
 * Holds the ADD_CURE_LOG_URL reply. Gson reads ex from JSON key "ex" and cureLogId from key "k";
 * without a no-arg constructor, code builds it through the two-argument one.
 */
package com.cyvevik.miniEKG.model;

import com.google.gson.annotations.SerializedName;

public class Cure {
    @SerializedName("ex")
    private String ex;
    @SerializedName("k")
    private Integer cureLogId;

    public Cure(String ex, Integer cureLogId) {
        this.ex = ex;
        this.cureLogId = cureLogId;
    }


    public String getEx() {
        return ex;
    }

    public void setEx(String ex) {
        this.ex = ex;
    }

    public Integer getCureLogId() {
        return cureLogId;
    }

    public void setCureLogId(Integer cureLogId) {
        this.cureLogId = cureLogId;
    }


}
