/*
 * Gson target for a reply that carries a selfie_secret string and an _id of any JSON type.
 */
package network.model;

import com.google.gson.annotations.SerializedName;

public class SelfieResponse {

    @SerializedName ("selfie_secret")
    private String mSelfieSecret;

    public String getSelfieSecret() {
        return mSelfieSecret;
    }

    public void setSelfieSecret(String selfieSecret) {
        mSelfieSecret = selfieSecret;
    }

    public Object get_id() {
        return m_id;
    }

    public void set_id(Object id) {
        m_id = id;
    }

    /**
     * Typed as Object, so Gson picks the Java type from the JSON value: a number becomes a Double
     * and text becomes a String.
     */
    @SerializedName ("_id")
    private Object m_id;
}
