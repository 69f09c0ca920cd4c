package pl.wp.android.news.data.article.cache;

import j.c.b_2;

/**
 * Passes each emitted value to TileSetRepository.onSaveResult; the value must be a Boolean.
 */
final class SaveFlagAction implements b_2 {

    private static final SaveFlagAction INSTANCE = new SaveFlagAction();

    private SaveFlagAction() {
    }

    public static b_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object saveSuccessful) {
        TileSetRepository.onSaveResult((Boolean) saveSuccessful);
    }
}
