/*
 * Gson target for one item inside a Celeb category, covering id, image, name, text, a position
 * list, availability, tags, rating, a used flag and a list of integers for days_hours_left, each
 * filled from the JSON key in its annotation.
 */
package network.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Item {

    @SerializedName("_id")
    private int m_id;
    @SerializedName("image")
    private String mImage;
    @SerializedName("name")
    private String mName;
    @SerializedName("text")
    private String mText;
    /**
     * Values arrive as Long, and the list has whatever length the JSON gives.
     */
    @SerializedName("position")
    private List<Long> mPosition;
    @SerializedName("category")
    private String mCategory;
    /**
     * This is a boxed Boolean, so a missing available key leaves null, not false; using
     * getAvailable() directly in a condition then throws NullPointerException.
     */
    @SerializedName("available")
    private Boolean mAvailable;
    @SerializedName("tags")
    private List<String> tags;
    /**
     * This is a primitive int, so a missing rating reads as 0, unlike the Boolean fields, which
     * become null.
     */
    @SerializedName("rating")
    private int rating;
    /**
     * Boxed like mAvailable, so it is null when is_used is missing.
     */
    @SerializedName("is_used")
    private Boolean isUsed;
    /**
     * No length is enforced here, so callers that index into this list must check its size first.
     */
    @SerializedName("days_hours_left")
    private List<Integer> daysHoursLeft;

    public List<Integer> getDaysHoursLeft() {
        return daysHoursLeft;
    }

    public void setDaysHoursLeft(List<Integer> daysHoursLeft) {
        this.daysHoursLeft = daysHoursLeft;
    }

    /**
     * The getter and setter names drop the is prefix of the isUsed field.
     */
    public Boolean getUsed() {
        return isUsed;
    }

    public void setUsed(Boolean used) {
        isUsed = used;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public String getName() {
        return mName;
    }

    public String getText() {
        return mText;
    }

    public String getCategory() {
        return mCategory;
    }

    public Boolean getAvailable() {
        return mAvailable;
    }

    public void setAvailable(Boolean available) {
        mAvailable = available;
    }

    public String getImage() {
        return mImage;
    }

    public void setImage(String image) {
        mImage = image;
    }

    public List<Long> getPosition() {
        return mPosition;
    }

    public void setPosition(List<Long> position) {
        mPosition = position;
    }

    public int get_id() {
        return m_id;
    }

    public void set_id(int id) {
        m_id = id;
    }

}
