/*
 * One-method check that answers whether a value is acceptable; ValidatorFactory hands out one
 * implementation per model class.
 */
package pl.wp.android.news.data.validation;

public interface Validator<T> {
    boolean validate(T t);
}
