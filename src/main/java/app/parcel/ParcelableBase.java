/*
 * Abstract SafeParcelable base that passes null to its superclass constructor.
 */
package app.parcel;

import app.base.AbstractParcelBase;

public abstract class ParcelableBase extends AbstractParcelBase implements SafeParcelable {

    public static final int version= 0;


protected ParcelableBase(){
    super(null);
}
}
