/*
 * Stand-in for the afinal library's @Table (net.tsz.afinal), written for this project: names an
 * entity's table. Without it the table is the class name with dots turned into underscores.
 */
package net.tsz.afinal.annotation.sqlite;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Table {
	String name() default "";
}
