/*
 * Stand-in for the afinal library's @Property (net.tsz.afinal), written for this project: gives a
 * field's column another name than the field's own.
 */
package net.tsz.afinal.annotation.sqlite;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Property {
	/** The column name; empty means the field's name. */
	String column() default "";
}
