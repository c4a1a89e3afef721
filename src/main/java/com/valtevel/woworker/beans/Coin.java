package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The company coin: its names, icon and info text.
 */
public class Coin implements Serializable {
    @SerializedName("coin_icon")
    private String coinIcon;
    @SerializedName("coin_info_text")
    private String coinInfoText;
    /**
     * The singular and plural names are separate; the caller picks one by count.
     */
    @SerializedName("coin_name")
    private String coinName;
    @SerializedName("coin_name_plural")
    private String coinNamePlural;

    public String getCoinIcon() {
        return coinIcon;
    }

    public String getCoinInfoText() {
        return coinInfoText;
    }

    public String getCoinName() {
        return coinName;
    }

    public String getCoinNamePlural() {
        return coinNamePlural;
    }
}
