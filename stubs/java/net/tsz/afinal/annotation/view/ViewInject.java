/*
 * Stand-in for the afinal library's @ViewInject (net.tsz.afinal), written for this project: the
 * field receives findViewById(id) when FinalActivity injects views; click, longClick and itemClick
 * name methods of the injecting object that become the view's listeners.
 */
package net.tsz.afinal.annotation.view;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewInject {
	int id();

	String click() default "";

	String longClick() default "";

	String itemClick() default "";
}
