package pl.melnolia.saggitarius.factory;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import pl.melnolia.saggitarius.core.SaggitariusConfig;
import pl.melnolia.saggitarius.handler.SaggitariusAdvertClickHandler;
import pl.melnolia.saggitarius.pojo.Content;
import pl.melnolia.saggitarius.pojo.Response;

/**
 * Stand-in for the Saggitarius ad SDK's banner, rectangle and interstitial factories (an ad
 * service, not rebuilt): a plain block of the response's size in dp, with its text, in amber.
 */
public class PlainAdvertFactory implements ISaggitariusFactory {

    @Override
    public View createView(Context context, Response response, SaggitariusConfig saggitariusConfig, ViewGroup containerView, IAdvertViewConfig config, SaggitariusAdvertClickHandler advertClickHandler) {
        Content content = response.getContent();
        float density = context.getResources().getDisplayMetrics().density;
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0xFFFFE082);
        view.setTextColor(0xFF3E2723);
        view.setLayoutParams(new FrameLayout.LayoutParams((int) (content.getSize().getWidth() * density),
                (int) (content.getSize().getHeight() * density), Gravity.CENTER));
        return view;
    }

    @Override
    public View fillView(Context context, Response response, SaggitariusConfig saggitariusConfig, IAdvertViewConfig config, View generatedView, SaggitariusAdvertClickHandler advertClickHandler) {
        ((TextView) generatedView).setText(response.getContent().getNativeText());
        return generatedView;
    }

    @Override
    public View makeAdvertView(Context context, Response response, SaggitariusConfig saggitariusConfig, ViewGroup containerView, IAdvertViewConfig config, SaggitariusAdvertClickHandler advertClickHandler) {
        return fillView(context, response, saggitariusConfig, config,
                createView(context, response, saggitariusConfig, containerView, config, advertClickHandler), advertClickHandler);
    }

    @Override
    public IAdvertViewConfig getDefaultConfig() {
        return null;
    }
}
