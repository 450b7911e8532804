/*
 * Callback with no arguments and no result, named onUpdate.
 */
package interfaces;

public interface OnUpdate {
    void onUpdate();
}
