// Stand-in for the vincent file picker's VideoFile (com.vincent.filepicker.filter.entity.VideoFile): a picked video's path and thumbnail.
package com.vincent.filepicker.filter.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Keeps only path and thumbnail; the picker's VideoFile also carries fields such as name, size and
 * duration.
 */
public class VideoFile implements Parcelable {

    private final String path;
    private final String thumbnail;

    public VideoFile(String path, String thumbnail) {
        this.path = path;
        this.thumbnail = thumbnail;
    }

    public String getPath() {
        return path;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(thumbnail);
    }

    public static final Creator<VideoFile> CREATOR = new Creator<VideoFile>() {
        @Override
        public VideoFile createFromParcel(Parcel in) {
            return new VideoFile(in.readString(), in.readString());
        }

        @Override
        public VideoFile[] newArray(int size) {
            return new VideoFile[size];
        }
    };
}
