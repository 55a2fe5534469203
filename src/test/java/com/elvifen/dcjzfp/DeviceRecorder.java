package com.elvifen.dcjzfp;

import android.media.MediaRecorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

/**
 * The device's recorder, played by the host: Robolectric's recorder, and where a stopped recording has left no
 * file, a small placeholder video (a bare MP4 'ftyp' box) at the output path, as the device would have written.
 */
@Implements(MediaRecorder.class)
public class DeviceRecorder extends ShadowMediaRecorder {

    @Implementation
    @Override
    protected void stop() {
        super.stop();
        File file = new File(getOutputPath());
        if (!file.exists()) {
            byte[] ftyp = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2', 0, 0, 0, 0,
                    'm', 'p', '4', '2', 'i', 's', 'o', 'm'};
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(ftyp);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
