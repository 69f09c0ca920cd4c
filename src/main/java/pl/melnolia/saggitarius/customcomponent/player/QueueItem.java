/*
 * Wraps one entry of a playback queue, either a content clip or a VAST creative, and tags it with
 * a ReturnType that the other methods branch on. A clip entry takes its type from the clip, and a
 * creative entry takes it from the creative's type. The statistics getters pick between clip data
 * and creative data by that type. The parcel form holds only the type, the creative and the URL,
 * so getClip returns null on an item rebuilt from a parcel.
 */
package pl.melnolia.saggitarius.customcomponent.player;

import android.os.Parcel;
import android.os.Parcelable;

import pl.melnolia.saggitarius.pojo.clip.Clip;
import pl.melnolia.saggitarius.pojo.clip.LiveClip;
import pl.melnolia.saggitarius.pojo.clip.MaterialClip;
import pl.melnolia.saggitarius.pojo.clip.WPTVClip;
import pl.melnolia.saggitarius.pojo.vast.Creative;

public class QueueItem implements Parcelable {

    ReturnType mType;
    Clip mClip;
    Creative mCreative;
    String mUrl;

    public QueueItem(Clip clip) {
        mClip = clip;
        mType = mClip.getClipType();
    }

    /**
     * mType stays null for a null creative, or for a creative type other than Linear or
     * CompanionAds.
     */
    public QueueItem(Creative creative) {
        mCreative = creative;
        if (mCreative != null) {
            if (mCreative.getType().equals(Creative.Type.Linear)) {
                mType = ReturnType.Linear;
            } else if (mCreative.getType().equals(Creative.Type.CompanionAds)) {
                mType = ReturnType.CompanionAd;
            }
        }
    }

    public ReturnType getType() {
        return mType;
    }

    public String getUrl() {
        return mUrl;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields must be read in the same order writeToParcel writes them. A type written as -1 is
     * read back as null, and any other value is an ordinal into ReturnType.values().
     */
    private QueueItem(Parcel in) {
        int tmpType = in.readInt();
        this.mType = tmpType == -1 ? null : ReturnType.values()[tmpType];
        this.mCreative = in.readParcelable(Creative.class.getClassLoader());
        this.mUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // -1 stands for a null type, because an enum ordinal is never negative.
        dest.writeInt(this.mType == null ? -1 : this.mType.ordinal());
        dest.writeParcelable(this.mCreative, 0);
        dest.writeString(this.mUrl);
    }

    public static final Parcelable.Creator<QueueItem> CREATOR = new Parcelable.Creator<QueueItem>() {
        @Override
        public QueueItem createFromParcel(Parcel source) {
            return new QueueItem(source);
        }

        @Override
        public QueueItem[] newArray(int size) {
            return new QueueItem[size];
        }
    };

    @Override
    public String toString() {
        // Concatenating with an empty string turns a null type into the text "null" instead of
        // throwing.
        return mType + "";
    }

    public Clip getClip() {
        return mClip;
    }

    public Creative getCreative() {
        return mCreative;
    }


    /**
     * A MaterialClip gives its clip duration cut to int. Every other type reads the creative's
     * duration in seconds.
     */
    public long getStatisticsMtt() {

        return getType().equals(ReturnType.MaterialClip) ? getClip().getDuration().intValue() : getCreative().getDurationInSeconds();
    }

    public String getStatisticsMp() {
        return getType().equals(ReturnType.MaterialClip) ? "material" : "reklama";
    }


    public String getStatisticsMu(boolean isHD) {
        // MaterialClip and LiveClip choose the HD or SD URL by isHD. WPTVClip ignores isHD and
        // uses its single URL. Any other type falls through to the URI of the creative's default
        // media file.
        return getType().equals(ReturnType.MaterialClip) ? (isHD ? ((MaterialClip) getClip()).getHdUrl().getUrl() : ((MaterialClip) mClip).getSdUrl().getUrl()) : getType().equals(ReturnType.LiveClip) ? (isHD ? ((LiveClip) getClip()).getHdUrl().getBasicUrl() : ((LiveClip) getClip()).getSdUrl().getBasicUrl()) : getType().equals(ReturnType.WPTVClip) ? ((WPTVClip) getClip()).getWPTVUrl().getBasicUrl() : getCreative().getDefaultMediaFile().getUri().toString();
    }

    public String getStatisticMre() {
        return getType().equals(ReturnType.MaterialClip) ? getClip().getMediaPlayerSource() : getCreative().getMediaType();

    }

}
