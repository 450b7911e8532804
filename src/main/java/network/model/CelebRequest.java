/*
 * Request body that pairs a celebrity name with a selfie secret and a user id, which Gson writes
 * under the snake_case keys celebrity_name, selfie_secret and user_id.
 */
package network.model;

import com.google.gson.annotations.SerializedName;

public class CelebRequest {
    @SerializedName("celebrity_name")
    private String mCelebrityName;
    @SerializedName("selfie_secret")
    private String mSelfieSecret;
    @SerializedName("user_id")
    private String mUserId;

    /**
     * Arguments go in name, secret, user id order; all three are Strings, so a swapped pair still
     * compiles but sends its values under the wrong keys.
     */
    public CelebRequest(String mCelebrityName, String mSelfieSecret, String mUserId) {
        this.mCelebrityName = mCelebrityName;
        this.mSelfieSecret = mSelfieSecret;
        this.mUserId = mUserId;
    }

    public String getCelebrityName() {
        return mCelebrityName;
    }

    public void setCelebrityName(String celebrityName) {
        mCelebrityName = celebrityName;
    }

    public String getSelfieSecret() {
        return mSelfieSecret;
    }

    public void setSelfieSecret(String selfieSecret) {
        mSelfieSecret = selfieSecret;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }
}
