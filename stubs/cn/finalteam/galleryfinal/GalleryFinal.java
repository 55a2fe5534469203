// Stand-in for GalleryFinal (cn.finalteam.galleryfinal.GalleryFinal): there is no picker or camera here, so the gallery hands
// back pictures queued beforehand with the test hook GalleryFinal.queuePicks(String... paths); none queued → failure "no picture".
package cn.finalteam.galleryfinal;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class GalleryFinal {

    private static final LinkedList<String> queuedPaths = new LinkedList<>();

    /** Test hook: the picture files the next gallery or camera calls hand back, in order. */
    public static void queuePicks(String... paths) {
        Collections.addAll(queuedPaths, paths);
    }

    /** The config serves the picker screen, which this stand-in does not have. */
    public static void init(CoreConfig config) {
    }

    /** One picture. */
    public static void openGallerySingle(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        deliver(requestCode, new ArrayList<PhotoInfo>(), 1, callback);
    }

    /** The preselected pictures and then the picked ones, up to the config's maximum. */
    public static void openGalleryMuti(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        deliver(requestCode, new ArrayList<>(config.selected), config.maxSize, callback);
    }

    /** The taken picture. */
    public static void openCamera(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        deliver(requestCode, new ArrayList<PhotoInfo>(), 1, callback);
    }

    private static void deliver(int requestCode, List<PhotoInfo> result, int max, OnHanlderResultCallback callback) {
        if (queuedPaths.isEmpty()) {
            callback.onHanlderFailure(requestCode, "no picture");
            return;
        }
        while (!queuedPaths.isEmpty() && result.size() < max) {
            result.add(new PhotoInfo(queuedPaths.removeFirst()));
        }
        callback.onHanlderSuccess(requestCode, result);
    }

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }
}
