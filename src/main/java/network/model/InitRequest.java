/*
 * Start-up request body that carries a user id, a subscription flag and an open_all flag under
 * snake_case JSON keys.
 */
package network.model;

import com.google.gson.annotations.SerializedName;

public class InitRequest {
    @SerializedName("user_id")
    private String mUserId;
    @SerializedName("has_subscription")
    private boolean hasSubscription;
    @SerializedName("open_all")
    private boolean openAll;

    /**
     * Reads the same mUserId field as getUserId.
     */
    public String getmUserId() {
        return mUserId;
    }

    public boolean getHasSubscription() {
        return hasSubscription;
    }

    /**
     * This two-argument form leaves openAll at the boolean default false, so Gson still writes
     * open_all as false.
     */
    public InitRequest(String mUserId, boolean hasSubscription) {
        this.mUserId = mUserId;
        this.hasSubscription = hasSubscription;
    }

    public InitRequest(String mUserId, boolean hasSubscription, boolean openAll) {
        this.mUserId = mUserId;
        this.openAll = openAll;
        this.hasSubscription = hasSubscription;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }
}
