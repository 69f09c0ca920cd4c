/*
 * Groups advert types from the Saggitarius library into named EnumSets and indexes them by
 * three-character placement keys in three lookup maps, A, B and C. The static initializer fills
 * these maps once, when the class loads. Several keys share one set instance, so the maps hold
 * references rather than copies. showAdvert hands a placement to a SaggitariusAdvert together with
 * the activity's root content view. The two predicates classify a single type by identity
 * comparison against fixed enum constants.
 */
package pl.wp.android.news.core;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.EnumSet;
import java.util.HashMap;

import pl.melnolia.saggitarius.constructor.SaggitariusAdvert;
import pl.melnolia.saggitarius.pojo.adverts.AdvertType;
import pl.melnolia.saggitarius.pojo.adverts.AdvertType.ADVERT_TYPE;

public class AdvertTypeSets {

    public static final EnumSet<AdvertType.ADVERT_TYPE> hardNativeTypes = EnumSet.of(ADVERT_TYPE.HARD_NATIVE_CAROUSEL,
            ADVERT_TYPE.NATIVE_RECTANGLE, ADVERT_TYPE.AD_MOB_RECTANGLE);
    public static final EnumSet<AdvertType.ADVERT_TYPE> nativeArticleTypes = EnumSet.of(ADVERT_TYPE.NATIVE_AD_ARTICLE,
            ADVERT_TYPE.NATIVE_NETSPRINT, ADVERT_TYPE.NATIVE_FACEBOOK);
    /**
     * This is an alias, not a copy: defaultNativeTypes and nativeArticleTypes are the same mutable
     * EnumSet object, so a change made through either name shows up under both keys "003" and
     * "004" of map A.
     */
    public static final EnumSet<ADVERT_TYPE> defaultNativeTypes = nativeArticleTypes;
    public static final EnumSet<AdvertType.ADVERT_TYPE> overlayTypes = AdvertType.getOverlaySet();

    /**
     * Each id is resolved through getAdvertTypeBasedOnId during class initialization; EnumSet.of
     * throws NullPointerException if any lookup yields null, and then the whole class fails to
     * load.
     */
    public static final EnumSet<ADVERT_TYPE> typesGroup3021And3031 = EnumSet.of(
            ADVERT_TYPE.getAdvertTypeBasedOnId(3021), ADVERT_TYPE.getAdvertTypeBasedOnId(3031)
    );
    public static final EnumSet<ADVERT_TYPE> bannerTypes3000s = EnumSet.of(
            ADVERT_TYPE.getAdvertTypeBasedOnId(3001),
            ADVERT_TYPE.getAdvertTypeBasedOnId(3011),
            ADVERT_TYPE.getAdvertTypeBasedOnId(3021),
            ADVERT_TYPE.getAdvertTypeBasedOnId(3031),
            ADVERT_TYPE.getAdvertTypeBasedOnId(3041)
    );
    public static final EnumSet<ADVERT_TYPE> bannerTypesSubset = EnumSet.of(
            ADVERT_TYPE.getAdvertTypeBasedOnId(3001),
            ADVERT_TYPE.getAdvertTypeBasedOnId(3011),
            ADVERT_TYPE.getAdvertTypeBasedOnId(3041)
    );

    public static final EnumSet<ADVERT_TYPE> types2000s = EnumSet.of(
            ADVERT_TYPE.getAdvertTypeBasedOnId(2001),
            ADVERT_TYPE.getAdvertTypeBasedOnId(2021),
            ADVERT_TYPE.getAdvertTypeBasedOnId(2041),
            ADVERT_TYPE.getAdvertTypeBasedOnId(2201)
    );

    public static final EnumSet<ADVERT_TYPE> types5000s = EnumSet.of(
            ADVERT_TYPE.getAdvertTypeBasedOnId(5001),
            ADVERT_TYPE.getAdvertTypeBasedOnId(5011),
            ADVERT_TYPE.getAdvertTypeBasedOnId(5021),
            ADVERT_TYPE.getAdvertTypeBasedOnId(5201)
    );

    public static final EnumSet<ADVERT_TYPE> types3000s = EnumSet.of(
            ADVERT_TYPE.getAdvertTypeBasedOnId(3001),
            ADVERT_TYPE.getAdvertTypeBasedOnId(3011),
            ADVERT_TYPE.getAdvertTypeBasedOnId(3021),
            ADVERT_TYPE.getAdvertTypeBasedOnId(3031),
            ADVERT_TYPE.getAdvertTypeBasedOnId(3041)
    );
    public static final EnumSet<ADVERT_TYPE> types3000Subset = EnumSet.of(
            ADVERT_TYPE.getAdvertTypeBasedOnId(3001),
            ADVERT_TYPE.getAdvertTypeBasedOnId(3011),
            ADVERT_TYPE.getAdvertTypeBasedOnId(3041)
    );

    /**
     * This set has the same members as types2000s, and types5000sSubset likewise matches
     * types5000s, but they are distinct objects, so map C's entries stay independent of map B's.
     */
    public static final EnumSet<ADVERT_TYPE> types2000sSubset = EnumSet.of(
            ADVERT_TYPE.getAdvertTypeBasedOnId(2001),
            ADVERT_TYPE.getAdvertTypeBasedOnId(2021),
            ADVERT_TYPE.getAdvertTypeBasedOnId(2041),
            ADVERT_TYPE.getAdvertTypeBasedOnId(2201)
    );

    public static final EnumSet<ADVERT_TYPE> types5000sSubset = EnumSet.of(
            ADVERT_TYPE.getAdvertTypeBasedOnId(5001),
            ADVERT_TYPE.getAdvertTypeBasedOnId(5011),
            ADVERT_TYPE.getAdvertTypeBasedOnId(5021),
            ADVERT_TYPE.getAdvertTypeBasedOnId(5201)
    );

    /**
     * Maps a placement key to its allowed types; HashMap.get returns null for any key not put in
     * the static block, so callers must handle an unlisted placement. These public maps are plain,
     * unsynchronized HashMaps.
     */
    public static final HashMap<String, EnumSet<ADVERT_TYPE>> advertTypesByPlaceA = new HashMap<>();

    public static final HashMap<String, EnumSet<ADVERT_TYPE>> advertTypesByPlaceB = new HashMap<>();

    public static final HashMap<String, EnumSet<ADVERT_TYPE>> advertTypesByPlaceC = new HashMap<>();

    static {
        advertTypesByPlaceA.put("006", hardNativeTypes);
        advertTypesByPlaceA.put("003", nativeArticleTypes);
        advertTypesByPlaceA.put("004", defaultNativeTypes);
        advertTypesByPlaceA.put("005", overlayTypes);

        // A key present in several maps resolves differently depending on the map asked: "003"
        // gives the native article set in A, the 3021/3031 pair in B and all five 3000s ids in C.
        advertTypesByPlaceB.put("003", typesGroup3021And3031);
        advertTypesByPlaceB.put("015", bannerTypes3000s);
        advertTypesByPlaceB.put("016", bannerTypes3000s);
        advertTypesByPlaceB.put("017", bannerTypes3000s);
        advertTypesByPlaceB.put("018", bannerTypes3000s);
        advertTypesByPlaceB.put("019", bannerTypes3000s);
        advertTypesByPlaceB.put("020", bannerTypes3000s);
        advertTypesByPlaceB.put("005", bannerTypesSubset);
        advertTypesByPlaceB.put("011", bannerTypesSubset);
        advertTypesByPlaceB.put("012", bannerTypesSubset);
        advertTypesByPlaceB.put("030", types2000s);
        advertTypesByPlaceB.put("031", types2000s);
        advertTypesByPlaceB.put("032", types2000s);
        advertTypesByPlaceB.put("010", types5000s);

        advertTypesByPlaceC.put("003", types3000s);
        advertTypesByPlaceC.put("005", types3000Subset);
        advertTypesByPlaceC.put("011", types3000Subset);
        advertTypesByPlaceC.put("012", types3000Subset);

        advertTypesByPlaceC.put("030", types2000sSubset);
        advertTypesByPlaceC.put("010", types5000sSubset);
    }


    /**
     * Does nothing when the activity is null or has no android.R.id.content view;
     * saggitariusAdvert is dereferenced only after both checks pass.
     */
    public static void showAdvert(Activity activity, SaggitariusAdvert saggitariusAdvert, String placement) {
        if (activity != null) {

            ViewGroup view = (ViewGroup) activity.findViewById(android.R.id.content);

            if (view != null) {
                saggitariusAdvert.showAdvert(placement, view);
            }


        }
    }


    /**
     * Identity comparison is valid because enum constants are singletons; a null type matches none
     * of the six constants and yields false.
     */
    public static boolean isInterstitial(ADVERT_TYPE type) {
        return
                type == ADVERT_TYPE.AD_MOB_INTERSTITIAL ||
                type == ADVERT_TYPE.FACEBOOK_INTERSTITIAL ||
                type == ADVERT_TYPE.HARD_NATIVE_INTERSTITIAL ||
                type == ADVERT_TYPE.INTERSTITIAL_IN_GALLERY ||
                type == ADVERT_TYPE.INTERSTITIAL_RESPONSIVE ||
                type == ADVERT_TYPE.INTERSTITIAL_STANDARD;

    }

    /**
     * NATIVE_BUISNESS_CLICK counts as native here although no EnumSet above contains it, so
     * isNative and membership in nativeArticleTypes can disagree.
     */
    public static boolean isNative(ADVERT_TYPE type) {
        return
                type == ADVERT_TYPE.NATIVE_NETSPRINT ||
                type == ADVERT_TYPE.NATIVE_AD_ARTICLE ||
                type == ADVERT_TYPE.NATIVE_FACEBOOK ||
                type == ADVERT_TYPE.NATIVE_BUISNESS_CLICK;
    }
}
