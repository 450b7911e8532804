/*
 * Realm-stored result that holds an integer _id and a list of Child entries.
 */
package network.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.List;

public class CelebResponse extends RealmObject{
    @SerializedName ("_id")
    private int m_id;
    @SerializedName ("children")
    private RealmList<Child> children;

    public int getM_id() {
        return m_id;
    }

    /**
     * Returns the RealmList field itself, typed as List, not a copy.
     */
    public List<Child> getChildren() {
        return children;
    }
}
