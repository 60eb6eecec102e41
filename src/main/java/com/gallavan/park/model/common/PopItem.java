package com.gallavan.park.model.common;

/**
 * A plain key/value entry for the pop-up lists.
 */
public class PopItem implements IPopItem {

    private String key;
    private String value;

    /**
     * Key and value are kept as given, nulls included; nothing checks them.
     */
    public PopItem(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public String getValue() {
        return value;
    }
}
