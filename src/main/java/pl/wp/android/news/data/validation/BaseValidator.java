package pl.wp.android.news.data.validation;

import java.util.Iterator;
import java.util.List;

/**
 * Validates a whole list in place: the items that fail validate are removed from it.
 */
public abstract class BaseValidator<T> implements Validator<T> {

    /**
     * A null list (as LiveVideoPipeline makes of an empty one) is returned as it is.
     */
    public List<T> validateAll(List<T> items) {
        if (items != null) {
            for (Iterator<T> iterator = items.iterator(); iterator.hasNext(); ) {
                if (!validate(iterator.next())) {
                    iterator.remove();
                }
            }
        }
        return items;
    }
}
