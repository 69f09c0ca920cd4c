/*
 * A Kotlin function reference to the VisibilityNotifierImpl constructor, used as a two-argument
 * factory from a player view and a visibility listener. The Kotlin runtime calls the Object
 * invoke, which casts its arguments and forwards to the typed one. getOwner, getName and
 * getSignature describe the referenced constructor for reflection.
 */
package pl.wp.player;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import pl.wp.player.view.WPPlayerView;
import pl.wp.player.view.visibilitynotifier.VisibilityNotifier;
import pl.wp.player.view.visibilitynotifier.impl.VisibilityNotifierImpl;

final class VisibilityNotifierFactory extends FunctionReference implements Function2 {
    public static final VisibilityNotifierFactory INSTANCE = new VisibilityNotifierFactory();

    VisibilityNotifierFactory() {
        super(2);
    }

    public final VisibilityNotifierImpl invoke(WPPlayerView view, VisibilityNotifier.Listener listener) {
        return new VisibilityNotifierImpl(view, listener);
    }

    /**
     * FunctionReference implements the function types raw, so the typed invoke above is reached
     * through this one.
     */
    @Override
    public final Object invoke(Object view, Object listener) {
        // Arguments of any other type fail here with a ClassCastException.
        return invoke((WPPlayerView) view, (VisibilityNotifier.Listener) listener);
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(VisibilityNotifierImpl.class);
    }

    @Override
    public final String getName() {
        // "<init>" is the JVM name for a constructor, and the trailing V in the signature below is
        // its void return.
        return "<init>";
    }

    @Override
    public final String getSignature() {
        return "<init>(Lpl/wp/player/view/WPPlayerView;Lpl/wp/player/view/visibilitynotifier/VisibilityNotifier$Listener;)V";
    }
}
