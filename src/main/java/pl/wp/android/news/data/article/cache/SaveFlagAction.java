/*
 * Shared, stateless handler that passes each emitted Boolean save outcome to the static
 * TileSetRepository.onSaveResult; a value that is not a Boolean fails the cast.
 */
package pl.wp.android.news.data.article.cache;

import rx.functions.Action1;

final class SaveFlagAction implements Action1 {

    private static final SaveFlagAction INSTANCE = new SaveFlagAction();

    private SaveFlagAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object saveSuccessful) {
        TileSetRepository.onSaveResult((Boolean) saveSuccessful);
    }
}
