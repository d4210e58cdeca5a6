package unnamed;

import java.io.File;
import java.util.List;

public interface ImagePickerCallback {
    /** The picked images, copied to files of the app's own. */
    void onImagesPicked(List<File> imageFiles, ImagePicker.ImageSource source, int type);
}
