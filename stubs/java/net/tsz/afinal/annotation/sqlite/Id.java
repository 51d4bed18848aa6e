/*
 * Stand-in for the afinal library's @Id (net.tsz.afinal), written for this project: marks the
 * primary key field. Without it a field named id (or _id) is the key.
 */
package net.tsz.afinal.annotation.sqlite;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Id {
	/** The column name; empty means the field's name. */
	String column() default "";
}
