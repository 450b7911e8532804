/*
 * Realm-stored entry with age and image strings, exposed only through getters.
 */
package network.model;

import io.realm.RealmObject;

public class Child extends RealmObject {
    private String age;
    private String image;

    public String getAge() {
        return age;
    }

    public String getImage() {
        return image;
    }
}
