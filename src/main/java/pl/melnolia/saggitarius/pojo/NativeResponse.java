/*
 * Flattens a Response into the fields a native advert view needs: link, title, image URL or
 * bitmap, HTML body, control code and URLs. The constructor fills them in three passes, from the
 * generic content, then a Netsprint advert, then a Facebook native ad. Each later source that is
 * present overwrites the link, title and image URL set before it. The string getters pass through
 * getSafeString, so callers get an empty string instead of null.
 */
package pl.melnolia.saggitarius.pojo;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.facebook.ads.NativeAd;

import java.util.ArrayList;

import pl.melnolia.saggitarius.core.Saggitarius;
import pl.melnolia.saggitarius.core.SaggitariusUtils;
import pl.melnolia.saggitarius.customcomponent.UtilsUnescapeECMA;
import pl.melnolia.saggitarius.netsprint.pojo.BuisnessClickRectangle;
import pl.melnolia.saggitarius.netsprint.pojo.Image;
import pl.melnolia.saggitarius.netsprint.pojo.NetsprintAdvert;
import pl.melnolia.saggitarius.netsprint.pojo.NetsprintNative;

public class NativeResponse {
  private NativeAd mFacebookNativeAd;
  private int mType;
  private String mImageUrl;
  private String bodyHTML;
  private String mTitle;
  private String mLinkUrl;
  private boolean externalLink;
  /**
   * Starts as an empty list but is replaced by whatever the response holds, which may be null.
   */
  private ArrayList<String> mControlUrl = new ArrayList<>();
  private String mControlCode;
  private NetsprintAdvert mNetsprintAdvert;
  private Bitmap mImage;

  public NativeResponse(Response response) {
    if (response != null) {
      mType = response.getType();
      mControlCode = response.getControlCode();
      mControlUrl = response.getControlURL();

      if (response.getContent() != null) {
        mLinkUrl = SaggitariusUtils.makeProperUrlString(response.getContent().getLinkURL());
        mTitle = response.getContent().getNativeText();
        mImageUrl = SaggitariusUtils.makeProperUrlString(response.getContent().getNativeImage());
        mImage = response.getContent().getNativeImageFromBase64();
        externalLink = response.getContent().isExternalLink();
        bodyHTML = response.getContent().getBody();
      }

      if (response.getNetsprintAdvert() != null) {
        mNetsprintAdvert = response.getNetsprintAdvert();

        if(mNetsprintAdvert.getAdvert() instanceof NetsprintNative){
          NetsprintNative netsprintNative = (NetsprintNative) mNetsprintAdvert.getAdvert();

          mLinkUrl = netsprintNative.getClickUrl();

          if((mLinkUrl != null) && (!mLinkUrl.contains("http:")) && (!mLinkUrl.contains("https:"))){
            mLinkUrl = "https:" + mLinkUrl;
          }

          try {
            mTitle = UtilsUnescapeECMA.unescapeJavaScript(netsprintNative.getTitle());
          } catch (Exception e) {
            mTitle = netsprintNative.getTitle();
          }

          // Only the first image of the list is used; an empty or missing list keeps the image URL
          // from the content pass.
          if(netsprintNative.getImages() != null && netsprintNative.getImages().size() > 0) {
            mImageUrl = UtilsUnescapeECMA.unescapeJavaScript(((Image) netsprintNative.getImages().get(0)).getUrl());

            if ((mImageUrl != null) && (!mImageUrl.contains("http:")) && (!mImageUrl.contains("https:"))) {
              mImageUrl = "https:" + mImageUrl;
            }
          }
        } else if(mNetsprintAdvert.getAdvert() instanceof BuisnessClickRectangle){
          BuisnessClickRectangle buisnessClickRectangle = (BuisnessClickRectangle) mNetsprintAdvert.getAdvert();
          String html = buisnessClickRectangle.getHtml();

          if(html != null) {
            try {
              bodyHTML = UtilsUnescapeECMA.unescapeJavaScript(html);
            } catch (Exception e) {
              bodyHTML = html;
            }
          }
        }

        // Any Netsprint advert, native or rectangle, marks the link as internal.
        externalLink = false;
      }

      if (response.getFacebookNativeAd() != null) {
        mFacebookNativeAd = response.getFacebookNativeAd();

        // The Facebook pass replaces the link with the AdChoices link and the image URL with the
        // cover image URL; the bitmap and HTML body stay as set earlier.
        mLinkUrl = mFacebookNativeAd.getAdChoicesLinkUrl();
        mTitle = mFacebookNativeAd.getAdTitle();
        mImageUrl = mFacebookNativeAd.getAdCoverImage().getUrl();

        externalLink = false;
      }
    } else {
      // With a null response all fields keep their defaults, so the string getters return empty
      // strings and getControlUrl() an empty list.
      if(Saggitarius.getInstance().isLogsEnabled()) Log.e("Saggitarius", "Error creating native response class");
    }
  }

  public void getAdvertView(Context context, View view) {}

  public void getAdvertView(Context context, int howManyAdverts) {
  }

  public String getBodyHTML() {
    return bodyHTML;
  }

  public String getControlCode() {
    return getSafeString(mControlCode);
  }

  public ArrayList<String> getControlUrl() {
    return mControlUrl;
  }

  public NativeAd getFacebookNativeAd() {
    return mFacebookNativeAd;
  }

  public Bitmap getImage() {
    return mImage;
  }

  public String getImageUrl() {
    return getSafeString(mImageUrl);
  }

  public String getLinkUrl() {
    return getSafeString(mLinkUrl);
  }

  public NetsprintAdvert getNetsprintAdvert() {
    return mNetsprintAdvert;
  }

  /**
   * Maps null to an empty string; the other string getters use it so views can bind values without
   * null checks.
   */
  public String getSafeString(String input) {
    return input == null ? "" : input;
  }

  public String getTitle() {
    return getSafeString(mTitle);
  }

  public int getType() {
    return mType;
  }

  public boolean isExternalLink() {
    return externalLink;
  }

  public void setExternalLink(boolean externalLink) {
    this.externalLink = externalLink;
  }

  @Override
  public String toString() {
    return "NativeResponse{" +
        "\nmLinkUrl=" + mLinkUrl +
        "\nmTitle=" + mTitle +
        "\nmImageUrl=" + mImageUrl +
        "\nmControlUrl=" + mControlUrl +
        "\nmControlCode=" + mControlCode +
        "\n}";
  }
}
