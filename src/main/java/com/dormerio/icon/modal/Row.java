/*
 * Pairs an Item with an optional category label; the one-argument constructor leaves category
 * null, and RecyclerAdapter passes it straight to setText.
 */
package com.dormerio.icon.modal;

import network.model.Item;

public class Row {
    private Item item;
    private String category;

    public Row(Item item) {
        this.item = item;
    }

    public Row(Item item, String category) {
        this.item = item;
        this.category = category;
    }

    public String getCategory() {
        return category;
    }

    public Item getItem() {
        return item;
    }

}
