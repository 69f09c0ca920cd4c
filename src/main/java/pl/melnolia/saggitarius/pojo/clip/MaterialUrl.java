package pl.melnolia.saggitarius.pojo.clip;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.f.j_2;
import com.google.f.k;
import com.google.f.l;
import com.google.f.o;
import com.google.f.p;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Parcelable URL entry holding a single URL string.
 */
@SuppressWarnings ("all")
public class MaterialUrl implements Parcelable {
    // Recreates instances from a Parcel
    public static final Creator<MaterialUrl> CREATOR = new Creator<MaterialUrl>() {
        @Override public MaterialUrl createFromParcel(final Parcel source) {
            return new MaterialUrl(source);
        }

        @Override public MaterialUrl[] newArray(final int size) {
            return new MaterialUrl[size];
        }
    };
    private String quality;
    private String type;
    private String url;

    // Reads in the order quality, url, type. writeToParcel must keep this order, or the fields
    // come back swapped.
    private MaterialUrl (Parcel parcel) {
        quality = parcel.readString();
        url = parcel.readString();
        type = parcel.readString();
    }

    // Argument order is quality, url, type, unlike LiveUrl, which takes type before the URLs.
    public MaterialUrl(final String quality, final String url, final String type) {
        this.quality = quality;
        this.url = url;
        this.type = type;
    }

    public static k<MaterialUrl> getDeserializer() {
        return new k<MaterialUrl>() {
            // Reads the quality, type and url members of the element and passes them to the public
            // constructor in its quality, url, type order.
            @Override public MaterialUrl deserialize(l json, Type typeOfT, j_2 context) throws p {
                o obj = json.l();
                String q = obj.a("quality").toString();
                String t = obj.a("type").toString();
                l tmp = obj.a("url");
                String u = null;
                if (tmp.j()) {
                    u = tmp.c();
                } else {
                    ArrayList<String> ul = new ArrayList<String>();
                    for (l item : tmp.m()) {
                        ul.add(item.c());
                    }
                }
                return new MaterialUrl(q, u, t);
            }
        };
    }

    // No file descriptors are written, so no content flags are set.
    @Override public int describeContents() {
        return 0;
    }

    public String getQuality() {
        return this.quality;
    }

    public String getType() {
        return this.type;
    }

    public String getUrl() {
        return this.url;
    }

    public void setQuality(final String quality) {
        this.quality = quality;
    }

    public void setType(final String type) {
        this.type = type;
    }

    public void setUrl(final String url) {
        this.url = url;
    }

    @Override public void writeToParcel(final Parcel dest, final int flags) {
        // Same order as read in the Parcel constructor
        dest.writeString(this.quality);
        dest.writeString(this.url);
        dest.writeString(this.type);
    }
}
