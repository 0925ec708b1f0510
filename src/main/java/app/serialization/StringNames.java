/*
 * A runtime-retained annotation that carries an array of string names, which can be read through
 * reflection.
 */
package app.serialization;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface StringNames {
    String[] names();
}
