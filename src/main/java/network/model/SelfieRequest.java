/*
 * Request body that sends a user id and a buffer string under the JSON keys user_id and buffer.
 */
package network.model;

import com.google.gson.annotations.SerializedName;

public class SelfieRequest {
    @SerializedName ("user_id")
    private String mUserId;
    @SerializedName ("buffer")
    private String buffer;

    public SelfieRequest(String userId, String buffer) {
        mUserId = userId;
        this.buffer = buffer;
    }

    /**
     * The getmUserId/setmUserId pair and the getUserId/setUserId pair both work on the same
     * mUserId field, so either pair sees the other's writes.
     */
    public String getmUserId() {
        return mUserId;
    }

    public void setmUserId(String mUserId) {
        this.mUserId = mUserId;
    }

    public String getBuffer() {
        return buffer;
    }

    public void setBuffer(String buffer) {
        this.buffer = buffer;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }
}
