/*
 * Hands out one shared validator per model class, creating it on first request and caching it in a
 * static map. forClass is synchronized, so concurrent first requests for a class still create one
 * instance, which every later caller shares. Classes are matched by exact equality, so a subclass
 * or any other type gets null, and that null is cached too.
 */
package pl.wp.android.news.data.validation;

import java.util.HashMap;
import java.util.Map;

import pl.wp.android.gallery.model.Entity;
import pl.wp.android.news.data.model.Article;
import pl.wp.android.news.data.model.ArticleThumbnail;
import pl.wp.android.news.data.model.BodyElement;

public class ValidatorFactory {

    private static Map<Class, Validator> validators = new HashMap<>();

    public static synchronized <T> Validator<T> forClass(Class<T> clazz) {
        Validator validator = validators.get(clazz);
        if (validator == null) {
            validator = create(clazz);
            validators.put(clazz, validator);
        }
        return validator;
    }

    @SuppressWarnings("unchecked")
    private static <T> Validator<T> create(Class<T> clazz) {
        Validator validator = null;

        if (BodyElement.class.equals(clazz)) {
            validator = new BodyElementValidator();
        } else if (ArticleThumbnail.class.equals(clazz)) {
            validator = new ArticleThumbnailValidator();
        } else if (Article.class.equals(clazz)) {
            validator = new ArticleValidator();
        } else if (Entity.class.equals(clazz)) {
            validator = new EntityValidator();
        }

        return validator;
    }
}
