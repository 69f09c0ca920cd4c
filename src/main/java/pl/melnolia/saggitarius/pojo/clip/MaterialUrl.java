/*
 * Holds one on-demand stream variant with a single address. It can be built directly, restored
 * from an Android Parcel, or read from JSON through a Gson deserializer. The deserializer accepts
 * the address either as a plain string or as an array, of which only the first element is kept.
 * The Parcel constructor and writeToParcel must keep the same field order (quality, url, type), or
 * restored objects get their fields swapped.
 */
package pl.melnolia.saggitarius.pojo.clip;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;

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

    private MaterialUrl (Parcel parcel) {
        quality = parcel.readString();
        url = parcel.readString();
        type = parcel.readString();
    }

    public MaterialUrl(final String quality, final String url, final String type) {
        this.quality = quality;
        this.url = url;
        this.type = type;
    }

    // Each call returns a new deserializer instance. Gson uses it for MaterialUrl values once it
    // is registered as a type adapter for this class.
    public static JsonDeserializer<MaterialUrl> getDeserializer() {
        return new JsonDeserializer<MaterialUrl>() {
            @Override public MaterialUrl deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                JsonObject obj = json.getAsJsonObject();
                // The "quality", "type" and "url" keys must be present, because their elements are
                // used without a null check.
                String q = obj.get("quality").getAsString();
                String t = obj.get("type").getAsString();
                JsonElement tmp = obj.get("url");
                String u = null;
                if (tmp.isJsonPrimitive()) {
                    u = tmp.getAsString();
                } else {
                    ArrayList<String> ul = new ArrayList<String>();
                    for (JsonElement item : tmp.getAsJsonArray()) {
                        ul.add(item.getAsString());
                    }
                    if (!ul.isEmpty()) {
                        u = ul.get(0);
                    }
                }
                return new MaterialUrl(q, u, t);
            }
        };
    }

    // Returns 0 because no file descriptors are written into the Parcel.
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
