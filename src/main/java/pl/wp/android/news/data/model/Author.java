package pl.wp.android.news.data.model;

import java.io.Serializable;

/**
 * The article's author: a name and the url of a picture.
 */
public class Author implements Serializable {

    private String img;
    private String name;

    public Author(String img, String name) {
        this.img = img;
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }
}
