/*
 * Rejects a body element that is null or has empty data or type, then adds checks by kind: video
 * types need data that is itself an http URL, and iframe types need data holding a URL plus both
 * an opening and a closing iframe tag. Other types, such as html or plain, pass once data and type
 * are present.
 */
package pl.wp.android.news.data.validation;

import pl.wp.android.news.core.LiveTextHelper;
import pl.wp.android.news.imageloader.Logger;
import pl.wp.android.news.data.model.BodyElement;

public class BodyElementValidator implements Validator<BodyElement> {

    @Override
    public boolean validate(BodyElement bodyElement) {
        if (bodyElement == null) {
            Logger.logWarning(this, "Null Body Element");
            return false;
        }

        if (null == bodyElement.getData() || bodyElement.getData().isEmpty()) {
            Logger.logWarning(this, "No data");
            return false;
        }

        if (null == bodyElement.getType() || bodyElement.getType().isEmpty()) {
            Logger.logWarning(this, "No type");
            return false;
        }

        if (bodyElement.isVideo() && !LiveTextHelper.isHttpUrl(bodyElement.getData())) {
            Logger.logWarning(this, "Invalid url for video: " + bodyElement.getData());
            return false;
        }

        // An iframe without its closing tag fails even when it holds a valid URL.
        if (bodyElement.isIframe()
                && (!LiveTextHelper.containsUrl(bodyElement.getData())
                        || !bodyElement.getData().contains("<iframe")
                        || !bodyElement.getData().contains("</iframe>"))) {
            Logger.logWarning(this, "Invalid iframe");
            return false;
        }

        return true;
    }
}
