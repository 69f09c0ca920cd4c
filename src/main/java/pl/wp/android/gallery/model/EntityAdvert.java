/*
 * Entity subtype that marks a gallery slot as an advert. The constructor forces type to advert and
 * keeps a numeric rekid together with the set of handled advert types, both of which setters can
 * change later.
 */
package pl.wp.android.gallery.model;

import java.util.EnumSet;

import pl.melnolia.saggitarius.pojo.adverts.AdvertType;

public class EntityAdvert extends Entity {

    private int mRekid;
    private EnumSet<AdvertType.ADVERT_TYPE> mHandledAdverts;

    public EntityAdvert(final int rekid, final EnumSet<AdvertType.ADVERT_TYPE> handledAdverts) {
        super();
        mRekid = rekid;
        mHandledAdverts = handledAdverts;
        type = Type.advert;
    }

    public EnumSet<AdvertType.ADVERT_TYPE> getHandledAdverts() {
        return mHandledAdverts;
    }

    public int getRekid() {
        return mRekid;
    }

    public void setHandledAdverts(final EnumSet<AdvertType.ADVERT_TYPE> handledAdverts) {
        mHandledAdverts = handledAdverts;
    }

    public void setRekid(final int rekid) {
        mRekid = rekid;
    }
}
