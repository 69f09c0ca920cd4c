package pl.melnolia.saggitarius.pojo;

import android.util.Log;

import com.facebook.ads.NativeAd;

import java.util.ArrayList;

import pl.melnolia.saggitarius.core.Saggitarius;
import pl.melnolia.saggitarius.netsprint.pojo.NetsprintAdvert;
import pl.melnolia.saggitarius.pojo.adverts.AdvertType;

/**
 * An object representing the result of Saggitarius communication with server.
 */
public class Response {

  /**
   * getContent() exposes only the first element of this list.
   */
  private ArrayList<Content> content;
  private boolean isMockup = false;
  private String controlCode;
  private ArrayList<String> controlURL;
  private String debugString;
  private NetsprintAdvert mNetsprintAdvert;
  private int type;

  /**
   * Transient, so serialization skips these; they are attached afterwards through setters or built
   * on demand.
   */
  private transient NativeAd mFacebookNativeAd;
  private transient NativeResponse mNativeResponse;

  private String mSlot;


  /**
   * Return the content object in this Response. Will only return the first item if it there are
   * several.
   *
   * @return content object.
   */
  public Content getContent() {
    // A null or empty list yields null.
    Content content = null;
    if (this.content != null && !this.content.isEmpty()) {
      if (this.content.size() > 1 && Saggitarius.getInstance().isLogsEnabled()) {
        Log.w("Saggitarius",
            "getContent called when content size is:" + this.content.size());
      }
      content = this.content.get(0);
    }
    return content;
  }

  /**
   * Returns an array list of content objects.
   *
   * @return content array.
   */
  public ArrayList<Content> getContentArray() {
    return this.content;
  }

  /**
   * Method returns control/timeout code.
   *
   * @return code, or null if not defined.
   */
  public String getControlCode() {
    return this.controlCode;
  }

  /**
   * Method returns all urls defined in create response.
   *
   * @return an array list with all urls.
   */
  public ArrayList<String> getControlURL() {
    return this.controlURL;
  }

  public String getDebugString() {
    return debugString;
  }

  public NativeAd getFacebookNativeAd() {
    return mFacebookNativeAd;
  }

  /** Returns constructed data for standard and native advert.
   *
   * @return converted advert data, or null for mockup responses.
   */
  public NativeResponse getNativeResponse() {
    // Built once and cached. Changes made to this Response after the first call are not reflected.
    // A mockup never gets one, so every call returns null.
    if (mNativeResponse == null) {
      if (!isMockup) {
        mNativeResponse = new NativeResponse(this);
      }
    }

    return mNativeResponse;
  }

  public NetsprintAdvert getNetsprintAdvert() {
    return mNetsprintAdvert;
  }

  public String getSlot() {
      return mSlot;
  }

  /**
   * Return the type of the Response returned.
   *
   * @return type id.
   */
  public int getType() {
    return this.type;
  }

    /**
     * Unknown ids map to NONE.
     */
    public AdvertType.ADVERT_TYPE getTypeEnum() {
        return AdvertType.ADVERT_TYPE.getAdvertTypeBasedOnId(this.type);
    }

  public boolean isMockup() {
    return isMockup;
  }

  public void setContent(ArrayList<Content> content) {
    this.content = content;
  }

  public void setDebugString(String debugString) {
    this.debugString = debugString;
  }

  public void setFacebookNativeAd(NativeAd facebookNativeAd) {
    mFacebookNativeAd = facebookNativeAd;
  }

  public void setMockup(boolean isMockup) {
    this.isMockup = isMockup;
  }

  public void setNetsprintAdvert(NetsprintAdvert netsprintAdvert) {
    mNetsprintAdvert = netsprintAdvert;
  }

  public void setSlot(String mSlot) {
      this.mSlot = mSlot;
  }

  public void setType(int type) {
    this.type = type;
  }
}
