/*
 * Lets dynamic animations drive either a FloatValueHolder or a platform FloatProperty through the
 * single FloatPropertyCompat interface. The type field is fixed by whichever constructor is used,
 * and it picks the branch in both getValue and setValue.
 */
package R;

import android.util.FloatProperty;

import androidx.dynamicanimation.animation.FloatPropertyCompat;
import androidx.dynamicanimation.animation.FloatValueHolder;

public final class FloatPropertyAdapter extends FloatPropertyCompat {
    public final Object target;
    public final int type;

    /**
     * Type 0 constructor; the name passed to the superclass is always "FloatValueHolder".
     */
    public FloatPropertyAdapter(FloatValueHolder floatValueHolder) {
        super("FloatValueHolder");
        this.type = 0;
        this.target = floatValueHolder;
    }

    @Override // androidx.dynamicanimation.animation.FloatPropertyCompat
    public final float getValue(Object obj) {
        // Type 0 ignores obj and reads the held value; any other type reads the property from obj
        // and unboxes the Float it returns.
        switch (this.type) {
            case 0:
                return ((FloatValueHolder) this.target).getValue();
            default:
                return ((Float) ((FloatProperty) this.target).get(obj)).floatValue();
        }
    }

    @Override // androidx.dynamicanimation.animation.FloatPropertyCompat
    public final void setValue(Object obj, float f) {
        switch (this.type) {
            case 0:
                ((FloatValueHolder) this.target).setValue(f);
                break;
            default:
                ((FloatProperty) this.target).setValue(obj, f);
                break;
        }
    }

    /**
     * Type 1 constructor: str names the property, and values are read from and written to whatever
     * object the animation passes in.
     */
    public FloatPropertyAdapter(String str, FloatProperty<?> floatProperty) {
        super(str);
        this.type = 1;
        this.target = floatProperty;
    }
}
