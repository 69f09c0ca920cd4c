package pl.melnolia.saggitarius.factory;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import pl.melnolia.saggitarius.core.SaggitariusConfig;
import pl.melnolia.saggitarius.handler.SaggitariusAdvertClickHandler;
import pl.melnolia.saggitarius.pojo.Response;

/**
 * Builds the view of one advert type from a server response. makeAdvertView creates and fills in
 * one step; a null config means the factory's default.
 */
public interface ISaggitariusFactory {

    View createView(Context context, Response response, SaggitariusConfig saggitariusConfig, ViewGroup containerView, IAdvertViewConfig config, SaggitariusAdvertClickHandler advertClickHandler) throws Exception;

    View fillView(Context context, Response response, SaggitariusConfig saggitariusConfig, IAdvertViewConfig config, View generatedView, SaggitariusAdvertClickHandler advertClickHandler) throws Exception;

    View makeAdvertView(Context context, Response response, SaggitariusConfig saggitariusConfig, ViewGroup containerView, IAdvertViewConfig config, SaggitariusAdvertClickHandler advertClickHandler) throws Exception;

    IAdvertViewConfig getDefaultConfig();
}
