package pl.melnolia.saggitarius.factory;

/**
 * The caller's layout for a native advert and the ids in it that the factory fills. An id of 0
 * means the layout has no such view.
 */
public interface IAdvertViewConfig {

    int getLayoutId();

    int getTitleTextViewId();

    int getImageViewId();

    int getWebViewId();
}
