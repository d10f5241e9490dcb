// Stand-in for the static-analysis annotation of the same name (an outside tool's library): it
// marks a field whose name looks like a password but which holds none.
package com.fortify.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.LOCAL_VARIABLE, ElementType.PARAMETER})
public @interface FortifyNotPassword
{
}
