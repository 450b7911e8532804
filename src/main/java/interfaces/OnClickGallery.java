/*
 * Callback that GalleryActivity implements to open the system image picker.
 */
package interfaces;

public interface OnClickGallery {
    void onClickGallery();
}
