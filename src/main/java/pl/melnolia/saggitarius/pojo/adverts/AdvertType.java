/*
 * Maps the numeric advert type ids that Response.getTypeEnum() resolves to enum constants, each
 * paired with the factory class for that kind of advert, and groups the constants into sets by
 * placement. Lookups scan the constants in declaration order and fall back to NONE, whose factory
 * class is null. Each set getter builds a new EnumSet per call, so a caller can change its result
 * without affecting other callers. getHandledAdvertsString turns a set into a semicolon-separated
 * list of ids, and the isAdvert helpers answer set membership for a raw id.
 */
package pl.melnolia.saggitarius.pojo.adverts;

import java.util.EnumSet;
import java.util.Iterator;

import pl.melnolia.saggitarius.factory.AdvertTypeAdhessionFull;
import pl.melnolia.saggitarius.factory.AdvertTypeAdhessionHalf;
import pl.melnolia.saggitarius.factory.AdvertTypeAdhessionStandard;
import pl.melnolia.saggitarius.factory.AdvertTypeAppTarget;
import pl.melnolia.saggitarius.factory.AdvertTypeBannerAdMob;
import pl.melnolia.saggitarius.factory.AdvertTypeBuisnessClick;
import pl.melnolia.saggitarius.factory.AdvertTypeBusinessClickRectangle;
import pl.melnolia.saggitarius.factory.AdvertTypeControl;
import pl.melnolia.saggitarius.factory.AdvertTypeFacebookBanner;
import pl.melnolia.saggitarius.factory.AdvertTypeFacebookInterstitial;
import pl.melnolia.saggitarius.factory.AdvertTypeFacebookNative;
import pl.melnolia.saggitarius.factory.AdvertTypeHardNativeCarousel;
import pl.melnolia.saggitarius.factory.AdvertTypeHardNativeInterstitial;
import pl.melnolia.saggitarius.factory.AdvertTypeInterstitialAdMob;
import pl.melnolia.saggitarius.factory.AdvertTypeInterstitialInGallery;
import pl.melnolia.saggitarius.factory.AdvertTypeInterstitialResponsive;
import pl.melnolia.saggitarius.factory.AdvertTypeInterstitialStandard;
import pl.melnolia.saggitarius.factory.AdvertTypeNativeAdArticle;
import pl.melnolia.saggitarius.factory.AdvertTypeNativeAdOpinion;
import pl.melnolia.saggitarius.factory.AdvertTypeNativeBanner;
import pl.melnolia.saggitarius.factory.AdvertTypeNativeImage;
import pl.melnolia.saggitarius.factory.AdvertTypeNetSprint;
import pl.melnolia.saggitarius.factory.AdvertTypeRectangle;
import pl.melnolia.saggitarius.factory.AdvertTypeRectangleAdMob;
import pl.melnolia.saggitarius.factory.AdvertTypeTeleshowProgramAny;
import pl.melnolia.saggitarius.factory.AdvertTypeTeleshowProgramDB;
import pl.melnolia.saggitarius.factory.AdvertTypeTeleshowPromoLink;
import pl.melnolia.saggitarius.factory.AdvertTypeVideoBreak;
import pl.melnolia.saggitarius.factory.AdvertTypeVideoPreRoll;
import pl.melnolia.saggitarius.factory.ISaggitariusFactory;

public class AdvertType {

    /**
     * Each constant holds a distinct id; PROMO_CHANNEL_OPENFM shares AdvertTypeControl with
     * CONTROL, so two ids can lead to the same factory.
     */
    public enum ADVERT_TYPE {
        /**
         * NONE is declared first, so id 1 and every unknown id both resolve to it;
         * getFactoryClass() returns null for this constant.
         */
        NONE(1, null),
        CONTROL(0, AdvertTypeControl.class),
        APP_TARGET(1036, AdvertTypeAppTarget.class),

        NATIVE_AD_ARTICLE(2001, AdvertTypeNativeAdArticle.class),
        NATIVE_AD_OPINION(2011, AdvertTypeNativeAdOpinion.class),
        NATIVE_NETSPRINT(2021, AdvertTypeNetSprint.class),
        NATIVE_BUISNESS_CLICK(2041, AdvertTypeBuisnessClick.class),
        HARD_NATIVE_CAROUSEL(2101, AdvertTypeHardNativeCarousel.class),
        NATIVE_FACEBOOK(2201, AdvertTypeFacebookNative.class),

        NATIVE_RECTANGLE(3001, AdvertTypeRectangle.class),
        AD_MOB_RECTANGLE(3011, AdvertTypeRectangleAdMob.class),
        NATIVE_BANNER(3021, AdvertTypeNativeBanner.class),
        AD_MOB_BANNER(3031, AdvertTypeBannerAdMob.class),
        BUISNESS_CLICK_RECTANGLE(3041, AdvertTypeBusinessClickRectangle.class),

        INTERSTITIAL_IN_GALLERY(4001, AdvertTypeInterstitialInGallery.class),
        HARD_NATIVE_INTERSTITIAL(4011, AdvertTypeHardNativeInterstitial.class),
        INTERSTITIAL_STANDARD(5001, AdvertTypeInterstitialStandard.class),
        INTERSTITIAL_RESPONSIVE(5011, AdvertTypeInterstitialResponsive.class),

        AD_MOB_INTERSTITIAL(5021, AdvertTypeInterstitialAdMob.class),
        FACEBOOK_INTERSTITIAL(5201, AdvertTypeFacebookInterstitial.class),

        ADHESSION_FULL(6001, AdvertTypeAdhessionFull.class),
        ADHESSION_HALF(6011, AdvertTypeAdhessionHalf.class),
        ADHESSION_STANDARD(6021, AdvertTypeAdhessionStandard.class),
        FACEBOOK_BANNER(6201, AdvertTypeFacebookBanner.class),

        VIDEO_BREAK(7001, AdvertTypeVideoBreak.class),
        VIDEO_PRE_ROLL(7011, AdvertTypeVideoPreRoll.class),

        /**
         * Declaration order, not id order, sets the ordinal that EnumSet iteration follows, so
         * this 4031 entry comes after 7011 in getHandledAdvertsString output.
         */
        NATIVE_IMAGE(4031, AdvertTypeNativeImage.class),

        PROMO_CHANNEL_OPENFM(1041, AdvertTypeControl.class),

        TELESHOW_PROGRAM_FROM_DB(1201, AdvertTypeTeleshowProgramDB.class),
        TELESHOW_PROGRAM_ANY(1211, AdvertTypeTeleshowProgramAny.class),
        TELESHOW_PROMO_LINK(1221, AdvertTypeTeleshowPromoLink.class);


        int mAdvertTypeId;
        Class<? extends ISaggitariusFactory> mFactoryClass;

        ADVERT_TYPE(int id, Class<? extends ISaggitariusFactory> clazz) {
            mAdvertTypeId = id;
            mFactoryClass = clazz;
        }

        /**
         * Linear search over values(), which returns a fresh array each call; the first constant
         * whose id matches wins, and NONE is returned when none does, never null.
         */
        public static ADVERT_TYPE getAdvertTypeBasedOnId(int advertTypeId) {
            for (ADVERT_TYPE type : values()) {
                if (type.getAdvertTypeId() == advertTypeId) {
                    return type;
                }
            }

            return NONE;
        }

        public int getAdvertTypeId() {
            return mAdvertTypeId;
        }

        public Class<? extends ISaggitariusFactory> getFactoryClass() {
            return mFactoryClass;
        }
    }

    /**
     * Holds every constant except NONE and AD_MOB_INTERSTITIAL, so id 5021 is accepted by the
     * overlay set but not by this one.
     */
    public static EnumSet<ADVERT_TYPE> getFullSet() {
        return EnumSet.of(ADVERT_TYPE.INTERSTITIAL_STANDARD,
                ADVERT_TYPE.INTERSTITIAL_RESPONSIVE,
                ADVERT_TYPE.CONTROL,

                ADVERT_TYPE.NATIVE_BANNER,
                ADVERT_TYPE.NATIVE_NETSPRINT,
                ADVERT_TYPE.NATIVE_BUISNESS_CLICK,
                ADVERT_TYPE.APP_TARGET,
                ADVERT_TYPE.NATIVE_AD_ARTICLE,
                ADVERT_TYPE.NATIVE_AD_OPINION,
                ADVERT_TYPE.AD_MOB_BANNER,
                ADVERT_TYPE.NATIVE_FACEBOOK,
                ADVERT_TYPE.HARD_NATIVE_CAROUSEL,

                ADVERT_TYPE.NATIVE_RECTANGLE,
                ADVERT_TYPE.AD_MOB_RECTANGLE,
                ADVERT_TYPE.BUISNESS_CLICK_RECTANGLE,

                ADVERT_TYPE.INTERSTITIAL_IN_GALLERY,
                ADVERT_TYPE.HARD_NATIVE_INTERSTITIAL,

                ADVERT_TYPE.FACEBOOK_INTERSTITIAL,

                ADVERT_TYPE.ADHESSION_STANDARD,
                ADVERT_TYPE.ADHESSION_FULL,
                ADVERT_TYPE.ADHESSION_HALF,
                ADVERT_TYPE.FACEBOOK_BANNER,

                ADVERT_TYPE.VIDEO_BREAK,
                ADVERT_TYPE.VIDEO_PRE_ROLL,

                ADVERT_TYPE.NATIVE_IMAGE,

                ADVERT_TYPE.PROMO_CHANNEL_OPENFM,

                ADVERT_TYPE.TELESHOW_PROGRAM_FROM_DB,
                ADVERT_TYPE.TELESHOW_PROGRAM_ANY,
                ADVERT_TYPE.TELESHOW_PROMO_LINK);
    }

    /**
     * Joins the ids in the set's iteration order, which for an EnumSet is declaration order
     * whatever order the set was built in. For getNativeSet() this gives
     * "0;2001;2011;2021;2041;2201;3001;3021". A null or empty set gives an empty string.
     */
    public static String getHandledAdvertsString(EnumSet<AdvertType.ADVERT_TYPE> advertid) {
        StringBuilder sb = new StringBuilder();

        if (advertid != null) {

            Iterator<ADVERT_TYPE> iterator = advertid.iterator();

            while (iterator.hasNext()) {
                // Each id is followed by ";", so {CONTROL, APP_TARGET} builds "0;1036;" before the
                // last character is removed.
                sb.append(iterator.next().getAdvertTypeId() + ";");
            }
        }

        // Drop the trailing separator, if any was added.
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }

        return sb.toString();
    }

    /**
     * CONTROL is included here, as it is in the full and overlay sets.
     */
    public static EnumSet<ADVERT_TYPE> getNativeSet() {
        return EnumSet.of(ADVERT_TYPE.CONTROL,
                ADVERT_TYPE.NATIVE_AD_ARTICLE,
                ADVERT_TYPE.NATIVE_AD_OPINION,
                ADVERT_TYPE.NATIVE_RECTANGLE,
                ADVERT_TYPE.NATIVE_BANNER,
                ADVERT_TYPE.NATIVE_NETSPRINT,
                ADVERT_TYPE.NATIVE_BUISNESS_CLICK,
                ADVERT_TYPE.NATIVE_FACEBOOK);
    }

    /**
     * The sets overlap: BUISNESS_CLICK_RECTANGLE is in this set and in the 300x250 set, so
     * membership in one set does not rule out another.
     */
    public static EnumSet<ADVERT_TYPE> getNative_300_100_Set() {
        return EnumSet.of(ADVERT_TYPE.NATIVE_AD_ARTICLE,
                ADVERT_TYPE.NATIVE_AD_OPINION,

                ADVERT_TYPE.NATIVE_NETSPRINT,
                ADVERT_TYPE.BUISNESS_CLICK_RECTANGLE,

                ADVERT_TYPE.NATIVE_FACEBOOK,
                ADVERT_TYPE.FACEBOOK_BANNER,

                ADVERT_TYPE.AD_MOB_BANNER,
                ADVERT_TYPE.NATIVE_BANNER);
    }

    /**
     * The only set here that contains AD_MOB_INTERSTITIAL; it also takes FACEBOOK_BANNER and
     * AD_MOB_BANNER.
     */
    public static EnumSet<ADVERT_TYPE> getOverlaySet() {
        return EnumSet.of(ADVERT_TYPE.CONTROL,

                ADVERT_TYPE.AD_MOB_INTERSTITIAL,
                ADVERT_TYPE.INTERSTITIAL_RESPONSIVE,
                ADVERT_TYPE.INTERSTITIAL_STANDARD,
                ADVERT_TYPE.FACEBOOK_BANNER,
                ADVERT_TYPE.FACEBOOK_INTERSTITIAL,

                ADVERT_TYPE.ADHESSION_FULL,
                ADVERT_TYPE.ADHESSION_HALF,

                ADVERT_TYPE.AD_MOB_RECTANGLE,
                ADVERT_TYPE.AD_MOB_BANNER,

                ADVERT_TYPE.ADHESSION_STANDARD,
                ADVERT_TYPE.HARD_NATIVE_INTERSTITIAL,
                ADVERT_TYPE.VIDEO_PRE_ROLL,
                ADVERT_TYPE.VIDEO_BREAK);
    }

    /**
     * Unlike getNativeSet() and getOverlaySet(), this set leaves out CONTROL, so a control
     * response with id 0 does not match it.
     */
    public static EnumSet<ADVERT_TYPE> getRectangle_300_250_Set() {
        return EnumSet.of(ADVERT_TYPE.AD_MOB_RECTANGLE,
                ADVERT_TYPE.BUISNESS_CLICK_RECTANGLE,

                ADVERT_TYPE.TELESHOW_PROGRAM_FROM_DB,
                ADVERT_TYPE.TELESHOW_PROGRAM_ANY,

                ADVERT_TYPE.NATIVE_RECTANGLE,
                ADVERT_TYPE.HARD_NATIVE_CAROUSEL);
    }

    /**
     * Resolves the id first, so an unknown id becomes NONE, which no set contains, and the result
     * is false; 2021 gives NATIVE_NETSPRINT and true, 9999 gives false.
     */
    public static boolean isAdvertNative(int typeId) {
        return AdvertType.getNativeSet().contains(AdvertType.ADVERT_TYPE.getAdvertTypeBasedOnId(typeId));
    }

    /**
     * Same lookup against the 300x100 set: 3041 is true here and also true for
     * isAdvertRectangle300x250.
     */
    public static boolean isAdvertNative300x100(int advertType) {
        return AdvertType.getNative_300_100_Set().contains(AdvertType.ADVERT_TYPE.getAdvertTypeBasedOnId(advertType));
    }

    /**
     * Builds the set anew on each call, so frequent checks allocate; 2101 (HARD_NATIVE_CAROUSEL)
     * returns true.
     */
    public static boolean isAdvertRectangle300x250(int advertType) {
        return AdvertType.getRectangle_300_250_Set().contains(AdvertType.ADVERT_TYPE.getAdvertTypeBasedOnId(advertType));
    }

}
