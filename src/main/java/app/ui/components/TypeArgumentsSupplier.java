/*
 * Returns either the size of the stored type list or the classifier of its first KType, depending
 * on kind.
 */
package app.ui.components;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KType;

public final class TypeArgumentsSupplier implements Function0 {
    public final int kind;
    public final List types;

    public TypeArgumentsSupplier(List types, int kind) {
        this.kind = kind;
        this.types = types;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 return the boxed size, which is 0 for an empty list. Kind 2 and every
        // other value read element 0, so an empty list throws IndexOutOfBoundsException.
        switch(this.kind) {
            case 0:
                return this.types.size();
            case 1:
                return this.types.size();
            case 2:
                return ((KType)this.types.get(0)).getClassifier();
            default:
                return ((KType)this.types.get(0)).getClassifier();
        }
    }
}
