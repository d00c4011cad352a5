/*
 * One selectable payment channel: the name shown in the list, and the id used to choose the
 * payment path and saved for quick pay.
 */
package com.midedor.sdk.entity;

import java.io.Serializable;

public final class PayChannel implements Serializable {
    private String name;
    private Long id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
