/*
 * Two-way mapping contract between a model type MODEL and its database type DB.
 */
package pl.wp.android.news.data.converter;

public interface Converter<MODEL,DB> {

    MODEL toModel(DB dbObj);

    DB toRealm(MODEL model);
}
