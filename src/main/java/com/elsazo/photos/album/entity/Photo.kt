/*
 * Holds one media item and carries it across process boundaries as a Parcelable. writeToParcel and
 * createFromParcel must keep the same field order, including the two selection flags written after
 * the constructor fields. Null strings read back as empty except albumName, and a missing uri
 * reads back as Uri.EMPTY.
 */
package com.elsazo.photos.album.entity

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * One image or video read from the MediaStore: its uri, file path, MIME type, size and album. It is
 * returned to the caller as the selection result, so it is Parcelable.
 */
class Photo(
    val title: String,
    val uri: Uri,
    val path: String,
    val type: String,
    val width: Int,
    val height: Int,
    val orientation: Int,
    val size: Long,
    val duration: Long,
    val dateAdded: Long,
    val albumName: String?,
) : Parcelable {

    var isSelected = false

    var selectedOriginal = false

    /**
     * Matches any MIME type containing "video", e.g. video/mp4; an empty type counts as a photo.
     */
    val isVideo: Boolean get() = type.contains("video")

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeParcelable(uri, flags)
        dest.writeString(path)
        dest.writeString(type)
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeInt(orientation)
        dest.writeLong(size)
        dest.writeLong(duration)
        dest.writeLong(dateAdded)
        dest.writeString(albumName)
        // Booleans are written as ints, 1 for true; reading treats any other value as false.
        dest.writeInt(if (isSelected) 1 else 0)
        dest.writeInt(if (selectedOriginal) 1 else 0)
    }

    override fun describeContents() = 0

    /**
     * Named CREATOR so the companion is exposed as the static CREATOR field that Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<Photo> {
        override fun createFromParcel(source: Parcel): Photo = Photo(
            source.readString() ?: "",
            source.readParcelable(Uri::class.java.classLoader) ?: Uri.EMPTY,
            source.readString() ?: "",
            source.readString() ?: "",
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readLong(),
            source.readLong(),
            source.readLong(),
            source.readString(),
        ).apply {
            isSelected = source.readInt() == 1
            selectedOriginal = source.readInt() == 1
        }

        override fun newArray(size: Int): Array<Photo?> = arrayOfNulls(size)
    }
}
