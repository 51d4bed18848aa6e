/*
 * Stand-in for the afinal library's FinalActivity (net.tsz.afinal), written for this project: an
 * Activity whose setContentView fills its @ViewInject fields, and initInjectedView, which does the
 * same for any object (fragment, adapter, holder) from a given view. A field gets
 * findViewById(id); the methods named by click, longClick and itemClick become the view's listeners.
 */
package net.tsz.afinal;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.tsz.afinal.annotation.view.ViewInject;

public class FinalActivity extends Activity {

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		initInjectedView(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		initInjectedView(this);
	}

	@Override
	public void setContentView(View view, LayoutParams params) {
		super.setContentView(view, params);
		initInjectedView(this);
	}

	/** Fills activity's @ViewInject fields from its window's views. */
	public static void initInjectedView(Activity activity) {
		initInjectedView(activity, activity.getWindow().getDecorView());
	}

	/**
	 * Fills injectedSource's @ViewInject fields (those of its class and of its superclasses) with
	 * the views of sourceView that carry their ids. A field whose view is not there is left as it
	 * is.
	 */
	public static void initInjectedView(Object injectedSource, View sourceView) {
		if (injectedSource == null || sourceView == null) {
			return;
		}
		for (Class<?> c = injectedSource.getClass(); c != null && !isFrameworkClass(c);
				c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				ViewInject inject = field.getAnnotation(ViewInject.class);
				if (inject == null) {
					continue;
				}
				View view = sourceView.findViewById(inject.id());
				if (view == null) {
					continue;
				}
				try {
					field.setAccessible(true);
					field.set(injectedSource, view);
				} catch (IllegalAccessException e) {
					throw new IllegalStateException("cannot inject " + field, e);
				} catch (IllegalArgumentException e) {
					throw new IllegalStateException("view " + view.getClass().getName()
							+ " does not fit " + field, e);
				}
				wireListeners(injectedSource, view, inject);
			}
		}
	}

	private static void wireListeners(final Object source, View view, ViewInject inject) {
		final String click = inject.click().trim();
		if (click.length() > 0) {
			final Method m = findMethod(source.getClass(), click, View.class);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					invoke(source, m, v);
				}
			});
		}
		final String longClick = inject.longClick().trim();
		if (longClick.length() > 0) {
			final Method m = findMethod(source.getClass(), longClick, View.class);
			view.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					Object r = invoke(source, m, v);
					return r instanceof Boolean ? (Boolean) r : true;
				}
			});
		}
		final String itemClick = inject.itemClick().trim();
		if (itemClick.length() > 0) {
			if (!(view instanceof AdapterView)) {
				throw new IllegalStateException("itemClick " + itemClick + " needs an AdapterView, not "
						+ view.getClass().getName());
			}
			final Method m = findMethod(source.getClass(), itemClick, AdapterView.class, View.class,
					int.class, long.class);
			((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
					invoke(source, m, parent, v, position, id);
				}
			});
		}
	}

	/** The method name(params) of clazz or of a superclass, whatever its access. */
	private static Method findMethod(Class<?> clazz, String name, Class<?>... params) {
		for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
			try {
				Method m = c.getDeclaredMethod(name, params);
				m.setAccessible(true);
				return m;
			} catch (NoSuchMethodException e) {
				// look in the superclass
			}
		}
		throw new IllegalStateException(clazz.getName() + " has no method " + name
				+ java.util.Arrays.toString(params));
	}

	private static Object invoke(Object source, Method m, Object... args) {
		try {
			return m.invoke(source, args);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			}
			if (cause instanceof Error) {
				throw (Error) cause;
			}
			throw new IllegalStateException(cause);
		}
	}

	private static boolean isFrameworkClass(Class<?> c) {
		String n = c.getName();
		return n.startsWith("android.") || n.startsWith("java.") || n.startsWith("javax.")
				|| n.startsWith("androidx.");
	}
}
