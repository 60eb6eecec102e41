/*
 * Contract for items shown in a pop-up list, each exposing a display key and a display value as
 * strings.
 */
package com.gallavan.park.model.common;

public interface IPopItem {

    /**
     * 显示的key
     */
    String getKey();

    /**
     * 显示的value
     */
    String getValue();
}
