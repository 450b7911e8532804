/*
 * Callback that receives the catalog Item the user tapped.
 */
package interfaces;

import network.model.Item;

public interface OnClickCeleb {
    void onClickCeleb(Item item);
}
