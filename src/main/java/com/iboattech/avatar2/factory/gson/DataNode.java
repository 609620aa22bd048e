package com.iboattech.avatar2.factory.gson;

/**
 * One entry of a list: a part (tips is its name) or a background (icon is its file path).
 */
public class DataNode {

    private final String tips;
    private final String icon;

    public DataNode(String tips, String icon) {
        this.tips = tips;
        this.icon = icon;
    }

    public String getTips() {
        return tips;
    }

    public String getIcon() {
        return icon;
    }
}
