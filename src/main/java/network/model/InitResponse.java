/*
 * Gson target for the start-up reply: an integer _id, a list of Celeb categories, a trial count
 * and the user id, each set from the JSON key named in its annotation.
 */
package network.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InitResponse {
    @SerializedName("_id")
    private int m_id;
    @SerializedName("celeb")
    private List<Celeb> mCeleb;
    /**
     * Stays 0 when the reply has no trials key, because Gson leaves a missing primitive at its
     * default.
     */
    @SerializedName("trials")
    private int mTrials;
    @SerializedName("user_id")
    private String mUserId;

    public List<Celeb> getCeleb() {
        return mCeleb;
    }

    public void setCeleb(List<Celeb> celeb) {
        mCeleb = celeb;
    }

    public int getTrials() {
        return mTrials;
    }

    public void setTrials(int trials) {
        mTrials = trials;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public int get_id() {
        return m_id;
    }

    public void set_id(int id) {
        m_id = id;
    }

}
