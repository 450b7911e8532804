/*
 * Holds one category entry read by Gson: the JSON keys category, _id and items fill the private
 * fields, and the getters and setters only read or replace them.
 */
package network.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Celeb {

    @SerializedName("category")
    private String mCategory;
    @SerializedName("_id")
    private int m_id;
    /**
     * Left null when the JSON has no items key; getItems hands back this same list, not a copy.
     */
    @SerializedName("items")
    private List<Item> mItems;

    public String getCategory() {
        return mCategory;
    }

    public void setCategory(String category) {
        mCategory = category;
    }

    public int get_id() {
        return m_id;
    }

    public void set_id(int id) {
        m_id = id;
    }

    public List<Item> getItems() {
        return mItems;
    }

    public void setItems(List<Item> items) {
        mItems = items;
    }
}
