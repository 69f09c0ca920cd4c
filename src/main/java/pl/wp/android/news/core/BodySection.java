/*
 * A section accumulates text in a StringBuilder until finish() moves it into the inherited data
 * field and drops the builder. After that, getData returns the frozen string, and toHtml wraps
 * that content in a full HTML page.
 */
package pl.wp.android.news.core;

import android.content.Context;

import pl.wp.android.news.R;
import pl.wp.android.news.data.model.BodyElement;

public class BodySection extends BodyElement {

    private StringBuilder contentBuilder;

    private int index;

    public BodySection(BodyElement element, int index) {
        super();
        contentBuilder = new StringBuilder();
        this.index = index;
        // Renderable elements that are not plain become "html" sections; everything else keeps the
        // source element's own type.
        if (element.isRenderable() && !element.isPlane()) {
            super.type = "html";
        } else {
            super.type = element.getType();
        }
        append(element.getData());
    }

    public int getIndex() {
        return index;
    }

    public String toHtml(Context context) {
        StringBuilder htmlBuilder = new StringBuilder();

        htmlBuilder.append("<html>");

        // Doubled percent signs in the head resource are collapsed to single ones, because the
        // string is inserted directly rather than passed through a formatter.
        String head = context.getString(R.string.STR_HEAD_BODY_ELEMENT_EX)
                .replaceAll("%%", "%");

        htmlBuilder.append(head);
        htmlBuilder.append("<body>");
        htmlBuilder.append(getData());
        // The Twitter widgets script is appended only when the content mentions the liveblog host
        // string, so other sections load no external script.
        if (getData().contains("liveblog.news.example")) {
            htmlBuilder.append("<script charset=\"utf-8\" src=\"https://platform.twitter.com/widgets.js\">\n" +
                    "</script>");
        }
        htmlBuilder.append("</body>");
        htmlBuilder.append("</html>");

        return htmlBuilder.toString();

    }

    /**
     * Must be called before finish() or the first getData(); both leave contentBuilder null, and a
     * later append would throw NullPointerException.
     */
    public void append(String content) {
        contentBuilder.append(content);
    }

    public void finish() {
        super.data = contentBuilder.toString();
        contentBuilder = null;
    }

    @Override
    public String getData() {
        if (super.data == null) {
            finish();
        }

        return super.data;
    }
}
